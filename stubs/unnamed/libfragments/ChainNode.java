package unnamed;

/**
 * Stand-in for pcollections' ConsPStack as PersistentHashMap reads it (org.pcollections keeps the
 * first and rest fields private): an immutable linked stack; plus puts an element in front, minus
 * drops the element at an index.
 */
public final class ChainNode<E> {
    private static final ChainNode<Object> EMPTY = new ChainNode<>(null, null);

    public final E first;
    public final ChainNode<E> rest;
    private final int size;

    private ChainNode(E first, ChainNode<E> rest) {
        this.first = first;
        this.rest = rest;
        this.size = rest == null ? 0 : rest.size + 1;
    }

    @SuppressWarnings("unchecked")
    public static <E> ChainNode<E> empty() {
        return (ChainNode<E>) EMPTY;
    }

    public int size() {
        return size;
    }

    public ChainNode<E> plus(E e) {
        return new ChainNode<>(e, this);
    }

    public ChainNode<E> minus(int index) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("Index: " + index + "; size: " + size);
        }
        if (index == 0) {
            return rest;
        }
        return new ChainNode<>(first, rest.minus(index - 1));
    }
}
