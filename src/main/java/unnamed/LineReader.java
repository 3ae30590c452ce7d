/*
 * Reads newline-terminated lines of UTF-8 text from an InputStream through a reusable byte buffer.
 * readLine first scans the buffered bytes for '\n'. If there is none, it copies the rest into a
 * growing ByteArrayOutputStream and refills the buffer through fillBuffer until a newline appears,
 * then decodes the bytes and drops one '\r' before the newline. readLine and close both lock on
 * the input stream. close nulls the buffer, and readLine checks for that to reject use after
 * closing.
 */
package unnamed;

import com.google.common.base.Charsets;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

public class LineReader implements Closeable {

    private static final int DEFAULT_CAPACITY = 8192;

    public final InputStream input;
    public final Charset charset;

    public byte[] buffer;
    public int position;
    public int limit;

    public LineReader(InputStream in, Charset charset) {
        this(in, DEFAULT_CAPACITY, charset);
    }

    public LineReader(InputStream in, int capacity, Charset charset) {
        if (in == null || charset == null) {
            throw new NullPointerException();
        }
        if (capacity < 0) {
            throw new IllegalArgumentException("capacity <= 0");
        }
        // Any charset other than UTF_8 is rejected, so all decoding below uses UTF-8.
        if (!(charset.equals(Charsets.UTF_8))) {
            throw new IllegalArgumentException("Unsupported encoding");
        }

        this.input = in;
        this.charset = charset;
        buffer = new byte[capacity];
    }

    public String readLine() throws IOException {
        synchronized (input) {
            if (buffer == null) {
                throw new IOException("LineReader is closed");
            }
            // Read more data if we are at the end of the buffered data.
            if (position >= limit) {
                // position and limit both start at 0, so the first call always fills the buffer
                // here. At end of stream fillBuffer throws EOFException instead of returning null.
                fillBuffer();
            }

            for (int i = position; i != limit; ++i) {
                if (buffer[i] == '\n') {
                    // We think we found a line.
                    int lineEnd = (i != position && buffer[i - 1] == '\r')
                            ? i - 1
                            : i;
                    // Example: with a buffer holding "ab\r\ncd" and position 0, the scan finds
                    // '\n' at index 3 and '\r' at index 2. It decodes "ab" and leaves position at
                    // 4 for the next call.
                    String res = new String(buffer, position, lineEnd - position,
                            charset.name());
                    position = i + 1;
                    return res;
                }
            }

            // Let's try the slow path.
            /*
             * Fill buffer as much as possible; there was no new-line char found
             * earlier, so we read lot of data into a ByteArrayOutputStream
             * until we find a new line.
             */

            ByteArrayOutputStream out = new ByteArrayOutputStream(
                    (limit - position) + 80
            ) {
                /*
                 * Decodes the collected bytes with the reader's charset,
                 * dropping a trailing '\r'.
                 */
                @Override
                public String toString() {
                    // The '\r' and '\n' can arrive in different buffer fills, so the pair is only
                    // recognised after the '\n' is found. A '\r' at the end of the collected bytes
                    // is the first half of the line terminator.
                    int length = count;
                    if (length > 0 && buf[length - 1] == '\r') {
                        length -= 1;
                    }

                    try {
                        return new String(buf, 0, length, charsetOf(LineReader.this).name());
                    } catch (UnsupportedEncodingException e) {
                        throw new AssertionError(e);
                    }
                }
            };
            outerLoop:
            while (true) {
                // Nothing from position to limit is a newline, so all of it belongs to the line
                // and is saved before fillBuffer overwrites the buffer. If the stream ends first,
                // the EOFException from fillBuffer leaves readLine, and the bytes collected so far
                // go with the local stream.
                out.write(buffer, position, limit - position);
                // Mark unfilled.
                limit = -1;
                fillBuffer();

                // Still searching for the line-term.
                for (int i = position; i != limit; ++i) {
                    if (buffer[i] == '\n') {
                        if (i != position) {
                            out.write(buffer, position, i - position);
                        }
                        position = i + 1;
                        break outerLoop;
                    }
                }
            }

            return out.toString();
        }
    }

    public static Charset charsetOf(LineReader reader) {
        return reader.charset;
    }


    @Override
    public void close() throws IOException {
        synchronized (input) {
            if (buffer != null) {
                buffer = null;
                input.close();
            }
        }
    }


    /**
     * Call this only once the bytes from position to limit have been consumed or copied, since the
     * read overwrites the buffer from index 0.
     */
    public final void fillBuffer() throws IOException {
        int result = input.read(buffer, 0, buffer.length);
        if (result == -1) {
            throw new EOFException();
        }
        position = 0;
        limit = result;
    }
}
