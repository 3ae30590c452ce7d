/*
 * Declares a sink that writes bytes, numbers and text and can be used both as an Okio Sink and as
 * a NIO WritableByteChannel. Each write method returns a ByteSink, so writes can be chained before
 * emit, emitCompleteSegments or flush.
 */
package unnamed

import java.io.IOException
import java.nio.channels.WritableByteChannel

import okio.Buffer
import okio.ByteString
import okio.Sink
import okio.Source

interface ByteSink : Sink, WritableByteChannel {

    /**
     * The buffer is exposed both as a property and as a function, so implementers supply both.
     */
    val buffer: Buffer

    fun buffer(): Buffer

    @Throws(IOException::class)
    fun write(source: ByteArray): ByteSink

    @Throws(IOException::class)
    fun write(source: ByteArray?, offset: Int, byteCount: Int): ByteSink

    @Throws(IOException::class)
    fun writeAll(source: Source): Long

    @Throws(IOException::class)
    fun writeByte(b: Int): ByteSink

    @Throws(IOException::class)
    fun writeShort(s: Int): ByteSink

    @Throws(IOException::class)
    fun writeInt(i: Int): ByteSink

    @Throws(IOException::class)
    fun writeDecimalLong(v: Long): ByteSink

    @Throws(IOException::class)
    fun writeHexadecimalUnsignedLong(v: Long): ByteSink

    @Throws(IOException::class)
    fun writeByteString(byteString: ByteString): ByteSink

    @Throws(IOException::class)
    fun writeUtf8(string: String): ByteSink

    @Throws(IOException::class)
    fun writeUtf8(string: String, beginIndex: Int, endIndex: Int): ByteSink

    @Throws(IOException::class)
    fun emitCompleteSegments(): ByteSink

    @Throws(IOException::class)
    fun emit(): ByteSink

    @Throws(IOException::class)
    override fun flush()
}
