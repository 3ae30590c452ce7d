/*
 * Represents one logical byte string spread across several byte arrays, finding each byte through
 * the directory. Content operations such as utf8, base64, toString and toAsciiUppercase first
 * flatten everything into one array and delegate to ByteData. equals, hashCode, digest, getByte,
 * write and rangeEquals walk the segments directly. The superclass receives the EMPTY data, so
 * every content access must go through these overrides. Example: segments A, using positions 2..4,
 * and B, using positions 0..3, give a directory of [3, 7, 2, 0] and a size of 7.
 */
package unnamed

import java.security.MessageDigest

// directory holds each segment's cumulative end offset, followed by each segment's start position
internal class SegmentedByteString(
        @field:Transient val segments: Array<ByteArray>,
        @field:Transient val directory: IntArray
) : ByteData(ByteData.EMPTY.data) {
    /**
     * Each call builds a fresh contiguous copy of all bytes before decoding.
     */
    override fun utf8(): String {
        return toByteString().utf8()
    }

    override fun digest(algorithm: String): ByteData {
        val digest = MessageDigest.getInstance(algorithm)
        var segmentCount = segments.size
        var pos = 0
        var segmentPos = 0
        while (pos < segmentCount) {
            val segmentOffset = directory[segmentCount + pos]
            val nextSegmentOffset = directory[pos]
            // For each segment, the length is its cumulative end minus the previous end, read from
            // its start position. In the example, A contributes 3 bytes from position 2 and B
            // contributes 7 − 3 = 4 bytes from position 0.
            digest.update(segments[pos], segmentOffset, nextSegmentOffset - segmentPos)
            segmentPos = nextSegmentOffset
            ++pos
        }
        return ByteData(digest.digest())
    }

    override fun base64(): String {
        return toByteString().base64()
    }

    override fun equals(other: Any?): Boolean {
        return ((other === this
                || other is ByteData
                && other.size() == size()
                && rangeEquals(0, other, 0, size()))) as Boolean
    }

    override fun hashCode(): Int {
        // Zero means not yet computed, so content whose hash is genuinely 0 is recomputed on every
        // call.
        val result = hash()
        if (result != 0) {
            return result
        }
        var hashCode = 1
        val segmentCount = segments.size
        var segmentPos = 0
        var segmentOffset = 0
        while (segmentPos < segmentCount) {
            val nextSegmentOffset = directory[segmentCount + segmentPos]
            val segmentSize = directory[segmentPos]
            val segment = segments[segmentPos]
            // The loop bound is the start position plus the segment length. For A this is 2 + (3 −
            // 0) = 5, so positions 2..4 are hashed. The result is the base-31 polynomial over the
            // bytes in order, starting from 1, so it depends only on the content and not on how
            // the bytes are split.
            val nextSegmentPos = segmentSize - segmentOffset + nextSegmentOffset
            for (i in nextSegmentOffset until nextSegmentPos) {
                hashCode = hashCode * 31 + segment[i]
            }
            segmentOffset = segmentSize
            ++segmentPos
        }
        return hashCode.also {
            hash(it)
        }
    }

    override fun toString(): String {
        return toByteString().toString()
    }

    override fun byteArray(): ByteArray {
        return internalArray()
    }

    /**
     * Allocates a new array on each call, so byteArray also returns a separate copy each time.
     */
    override fun internalArray(): ByteArray {
        val result = ByteArray(size())
        val segmentCount = segments.size
        var i = 0
        var pos = 0
        var segmentOffset = 0
        while (i < segmentCount) {
            val segmentPos = directory[segmentCount + i]
            val nextSegmentPos = directory[i]
            val size = nextSegmentPos - segmentOffset
            val segment = segments[i]
            segment.copyInto(result, pos, segmentPos, segmentPos + size)
            pos += size
            segmentOffset = nextSegmentPos
            ++i
        }
        return result
    }

    fun toByteString(): ByteData {
        return ByteData(internalArray())
    }

    override fun getByte(pos: Int): Byte {
        // The check is against the total size, which is the last cumulative end, before any
        // segment is chosen.
        Util.checkOffsetAndCount(directory[segments.size - 1].toLong(), pos.toLong(), 1L)
        val segment = Segments.indexOf(this, pos)
        val segmentOffset = if (segment == 0) 0 else directory[segment - 1]
        val segmentPos = directory[segments.size + segment]
        // The index inside the segment is pos minus the previous cumulative end plus the segment's
        // start. In the example, pos 4 falls in segment 1, giving 4 − 3 + 0 = 1, so segments[1][1]
        // is read.
        return this.segments[segment][pos - segmentOffset + segmentPos]
    }

    override fun totalSize(): Int {
        // With no segments, the index −1 makes this throw.
        return directory[segments.size - 1]
    }

    /**
     * Builds Segment objects over slices of the stored arrays and links them into the buffer's
     * circular list, then grows the buffer's size once by byteCount after the loop.
     */
    override fun write(buffer: Buffer, offset: Int, byteCount: Int) {
        val segmentCount = offset + byteCount
        var s = Segments.indexOf(this, offset)
        var currentOffset = offset
        while (currentOffset < segmentCount) {
            val segmentOffset = if (s == 0) 0 else directory[s - 1]
            val segmentSize = directory[s] - segmentOffset
            val segmentPos = directory[segments.size + s]
            // Despite its name, this is a length: the bytes from currentOffset up to the end of
            // the segment or the end of the request, whichever comes first. Example: offset 2 and
            // byteCount 3 give a 1-byte slice at A's position 4, then a 2-byte slice at B's
            // position 0.
            val segmentSliceEnd = minOf(segmentCount, segmentOffset + segmentSize) - currentOffset
            val segmentSliceOffset = segmentPos + (currentOffset - segmentOffset)
            val segmentSlice = Segment(this.segments[s], segmentSliceOffset, segmentSliceOffset + segmentSliceEnd, true, false)
            // An empty buffer gets a one-element ring whose prev and next both point to the slice.
            // Otherwise the slice is pushed after the tail, which is head.prev.
            if (buffer.head == null) {
                segmentSlice.prev = segmentSlice
                segmentSlice.next = segmentSlice.prev
                buffer.head = segmentSlice.next
            } else {
                val tail = buffer.head!!.prev as Segment
                tail.push(segmentSlice)
            }
            currentOffset += segmentSliceEnd
            ++s
        }
        buffer.setSize(buffer.size() + byteCount)
    }

    override fun rangeEquals(offset: Int, other: ByteData, otherOffset: Int, byteCount: Int): Boolean {
        // Only this side's range is checked here. The other side's bounds are left to
        // other.rangeEquals, which is called once per segment chunk.
        if (offset >= 0 && offset <= size() - byteCount) {
            val limit = offset + byteCount
            var currentOffset = offset
            var currentOtherOffset = otherOffset
            var s = Segments.indexOf(this, offset)

            while (currentOffset < limit) {
                val segmentOffset = if (s == 0) 0 else this.directory[s - 1]
                val segmentSize = this.directory[s] - segmentOffset
                val segmentPos = this.directory[this.segments.size + s]
                val byteCountInSegment = minOf(limit, segmentOffset + segmentSize) - currentOffset
                if (!other.rangeEquals(currentOtherOffset, this.segments[s], segmentPos + (currentOffset - segmentOffset), byteCountInSegment)) {
                    return false
                }

                currentOtherOffset += byteCountInSegment
                currentOffset += byteCountInSegment
                ++s
            }

            return true
        } else {
            return false
        }
    }

    override fun rangeEquals(offset: Int, other: ByteArray, otherOffset: Int, byteCount: Int): Boolean {
        // Both ranges are checked up front. A byteCount of 0 with valid offsets skips the loop and
        // returns true.
        if (offset >= 0 && offset <= size() - byteCount && otherOffset >= 0 && otherOffset <= other.size - byteCount) {
            val limit = offset + byteCount
            var currentOffset = offset
            var currentOtherOffset = otherOffset
            var s = Segments.indexOf(this, offset)

            while (currentOffset < limit) {
                val segmentOffset = if (s == 0) 0 else this.directory[s - 1]
                val segmentSize = this.directory[s] - segmentOffset
                val segmentPos = this.directory[this.segments.size + s]
                val byteCountInSegment = minOf(limit, segmentOffset + segmentSize) - currentOffset
                if (!Util.rangeEquals(this.segments[s], segmentPos + (currentOffset - segmentOffset), other, currentOtherOffset, byteCountInSegment)) {
                    return false
                }

                currentOtherOffset += byteCountInSegment
                currentOffset += byteCountInSegment
                ++s
            }

            return true
        } else {
            return false
        }
    }

    /**
     * Uppercasing works on a flattened copy, so the result is a contiguous ByteData rather than a
     * segmented one.
     */
    override fun toAsciiUppercase(): ByteData {
        return toByteString().toAsciiUppercase()
    }
}
