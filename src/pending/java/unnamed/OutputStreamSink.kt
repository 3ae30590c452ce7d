/*
 * Drains bytes from a segmented Buffer into a blocking OutputStream, consuming them from the
 * buffer as they are written. write copies from one head segment at a time and checks the timeout
 * before each chunk; flush, close and timeout pass straight through.
 */
package unnamed

import java.io.IOException
import java.io.OutputStream
import unnamed.Buffer
import okio.SegmentPool
import unnamed.Sink
import okio.Timeout
import okio.checkOffsetAndCount

class OutputStreamSink(
    private val out: OutputStream,
    private val timeout: Timeout
) : Sink {

    @Throws(IOException::class)
    override fun write(source: Buffer, byteCount: Long) {
        // byteCount must lie between 0 and source.size, otherwise checkOffsetAndCount throws
        // before anything is written.
        checkOffsetAndCount(source.size, 0, byteCount)
        var remaining = byteCount
        while (remaining > 0) {
            timeout.throwIfReached()
            val head = source.head!!
            // Copies at most what the head segment holds; for example, pos 100 and limit 8192
            // allow 8092 bytes now, and the rest comes from later segments.
            val toCopy = minOf(remaining, (head.limit - head.pos).toLong()).toInt()
            out.write(head.data, head.pos, toCopy)

            head.pos += toCopy
            remaining -= toCopy
            source.size -= toCopy

            // a fully written segment goes back to the pool
            if (head.pos == head.limit) {
                source.head = head.pop()
                SegmentPool.recycle(head)
            }
        }
    }

    override fun flush() = out.flush()
    override fun close() = out.close()

    override fun timeout() = timeout

    override fun toString() = "sink($out)"
}
