/*
 * Declares one method that supplies a d03 typed by the provider's T.
 */
package unnamed;

public interface ObservableProvider<T> {
    d03<T> getObservable();
}
