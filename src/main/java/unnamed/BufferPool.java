/*
 * Keeps a free list of Segment objects under the class lock: obtain pops the head or allocates a
 * new Segment when the list is empty, and recycle resets pos and limit before pushing a segment
 * back.
 */
package unnamed;

// Each pooled segment counts as 8192 bytes; the pool holds at most 65536 bytes.
public final class BufferPool {
    public static Segment pool;
    public static long poolSize;

    public static Segment obtain() {
        synchronized (BufferPool.class) {
            if (pool != null) {
                Segment result = pool;
                pool = result.next;
                result.next = null;
                poolSize -= 8192L;
                return result;
            }
        }
        return new Segment();
    }

    public static void recycle(Segment segment) {
        // Linked segments are rejected because next doubles as the free-list link; shared
        // segments, and any that would pass the cap, are dropped.
        if (segment.next != null || segment.prev != null) {
            throw new IllegalArgumentException();
        }
        if (segment.shared) return;
        synchronized (BufferPool.class) {
            if (poolSize + 8192L > 65536L) return;
            poolSize += 8192L;
            segment.next = pool;
            segment.pos = segment.limit = 0;
            pool = segment;
        }
    }
}
