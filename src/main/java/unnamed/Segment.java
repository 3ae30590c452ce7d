package unnamed;

/**
 * A segment of a buffer.
 *
 * <p>Each segment in a buffer is a doubly-linked list node referencing the following and
 * preceding segments in the buffer.
 *
 * <p>The underlying byte arrays of segments may be shared. When a segment's byte array is shared
 * its byte data may not be changed, except that the owner segment is allowed to append to the
 * segment, writing data at {@code limit} and beyond. Positions, limits, prev, and next references
 * are not shared.
 */
public final class Segment {
  /** The next byte of application data byte to read in this segment. */
  public int pos;

  /** The first byte of available data ready to be written to. */
  public int limit;

  /** True if other segments use the same byte array. */
  public boolean shared;

  /** True if this segment owns the byte array and can append to it, extending {@code limit}. */
  public boolean owner;

  /** Next segment in a linked or circularly-linked list. */
  public Segment next;

  /** Previous segment in a circularly-linked list. */
  public Segment prev;

  public final byte[] data;

  /** Creates a new segment over the given byte array. */
  public Segment(byte[] data, int pos, int limit, boolean shared, boolean owner) {
    this.data = data;
    this.pos = pos;
    this.limit = limit;
    this.shared = shared;
    this.owner = owner;
  }

  /** Creates an new empty segment that owns its own backing buffer. */
  public Segment() {
    // 8192 is the fixed segment capacity that split, compact and writeTo assume.
    this.data = new byte[8192];
    this.owner = true;
    this.shared = false;
  }

  /**
   * Splits off the first {@code byteCount} bytes into a new segment placed before this one and
   * returns it.
   */
  public final Segment split(int byteCount) {
    // byteCount must lie in 1..readable bytes; zero or a value above limit - pos throws.
    if (byteCount <= 0 || byteCount > limit - pos) {
      throw new IllegalArgumentException();
    }

    Segment prefix;

    // At 1024 bytes or more the array is shared, not copied, which makes this segment's array
    // read-only for others.
    if (byteCount >= 1024) {
      // Large prefixes share the byte array instead of copying it.
      prefix = sharedCopy();
    } else {

      prefix = BufferPool.obtain();
      System.arraycopy(data, pos, prefix.data, 0, byteCount);
    }

    // sharedCopy starts at this pos while a pooled segment starts at 0, so adding to prefix.pos
    // covers both.
    prefix.limit = prefix.pos + byteCount;
    pos += byteCount;

    // The prefix goes between prev and this, so prev must be set: the segment has to be in a list.
    prev.push(prefix);

    return prefix;
  }

  /**
   * Inserts {@code segment} after this one in the circular list and returns it.
   */
  public final Segment push(Segment segment) {
    segment.prev = this;
    segment.next = next;
    next.prev = segment;
    next = segment;
    return segment;
  }

  /**
   * Call this when the tail and its predecessor may both be less than half full. This will copy
   * data so that segments can be recycled.
   */
  public final void compact() {
    // Merging needs a distinct predecessor to receive the bytes.
    if (prev == this) {
      // Can't compact a list with a single segment.
      throw new IllegalStateException();
    }
    if (!prev.owner) {
      return; // Cannot compact: prev isn't writable.
    }
    int byteCount = limit - pos;
    int availableByteCount =
        8192 - prev.limit + (prev.shared ? 0 : prev.pos); // Bytes we can write to prev.
    if (byteCount > availableByteCount) {
      return; // Cannot compact: not enough writable space in prev.
    }
    // Moves the bytes before unlinking, then returns this segment to the pool.
    writeTo(prev, byteCount);
    pop();
    BufferPool.recycle(this);
  }

  /** Moves {@code byteCount} bytes from this segment to {@code sink}. */
  public final void writeTo(Segment sink, int byteCount) {
    if (!sink.owner) {
      throw new IllegalArgumentException();
    }
    // When the bytes do not fit after limit, readable data is first moved to index 0 to reuse the
    // consumed space.
    if (sink.limit + byteCount > 8192) {
      // We can't fit byteCount bytes at the sink's current position. Shift sink first.
      if (sink.shared) {
        // A shared array cannot have its bytes moved, since other segments read the same
        // positions.
        throw new IllegalArgumentException();
      }
      if (sink.limit + byteCount - sink.pos > 8192) {
        throw new IllegalArgumentException();
      }
      // Example: pos 3000, limit 8000, 2000 incoming: 5000 bytes move to 0, leaving limit 7000
      // after the write.
      System.arraycopy(sink.data, sink.pos, sink.data, 0, sink.limit - sink.pos);
      sink.limit -= sink.pos;
      sink.pos = 0;
    }

    System.arraycopy(data, pos, sink.data, sink.limit, byteCount);
    sink.limit += byteCount;
    pos += byteCount;
  }

  /** Removes this segment from its list and returns the next one, or null if it was the only one. */
  public final Segment pop() {
    // Null is returned when this was the only segment in its circular list.
    Segment result = next != this ? next : null;
    prev.next = next;
    next.prev = prev;
    next = null;
    prev = null;
    return result;
  }

  /**
   * Returns a new segment that shares the underlying byte array with this.
   */
  public final Segment sharedCopy() {
    // Marks the original shared too, so neither segment shifts bytes that the other can see.
    shared = true;

    return new Segment(data, pos, limit, true /* shared */, false /* not-owner */);
  }

  /**
   * Returns a new segment that owns a private copy of the underlying byte array.
   */
  public final Segment unsharedCopy() {
    // The cloned array is private, so the copy owns it and may write anywhere.
    return new Segment((byte[])data.clone(), pos, limit, false /* shared */, true /* owner */);
  }
}
