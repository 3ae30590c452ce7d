package unnamed;

/**
 * Stand-in for the result type that Callback2 receives, whose library is unknown; Callback2 reads
 * nothing from it.
 */
public interface CallbackResult {
}
