package unnamed;

/**
 * Abstraction over a queue.
 *
 * @param <T>
 *            the value type
 */
public interface SimpleQueue<T> {
    /**
     * Offers an item to the queue.
     *
     * @param value the value to offer
     * @return true if successful, false otherwise.
     */
    boolean offer(T value);

    /**
     * Takes the next element from the queue.
     *
     * @return the next element
     * @throws Exception on error
     */
    T poll() throws Exception;

    /**
     * Returns true when the queue currently holds no elements to poll.
     */
    boolean isEmpty();

    /**
     * Discard all elements of the queue.
     */
    void clear();
}
