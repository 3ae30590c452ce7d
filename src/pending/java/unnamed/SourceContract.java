package unnamed;

/**
 * Combines value delivery and subscription, so one object can be passed as both.
 */
public interface SourceContract<T> extends ValueObserver<T>, Subscription2 {

}
