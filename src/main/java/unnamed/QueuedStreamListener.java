/*
 * Wraps a transport listener so that byte, error and completion callbacks run on a supplied
 * executor. Streams delivered through onStreams are instead held in a FIFO queue for the caller to
 * take with pollStream. Both constructor arguments are required, and a null for either throws a
 * NullPointerException.
 */
package unnamed;

import com.google.common.base.Preconditions;

import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Queue;

public final class QueuedStreamListener implements TransportCallbacks.TransportListener {
    public final TransportCallbacks.TransportListener listener;
    public final TransportExecutor executor;
    public final Queue<InputStream> queue = new ArrayDeque<>();

    public QueuedStreamListener(TransportCallbacks.TransportListener listener, TransportExecutor executor) {
        this.listener = Preconditions.checkNotNull(listener, "listener");
        this.executor = Preconditions.checkNotNull(executor, "transportExecutor");
    }

    @Override
    public void onStreams(StreamCallbacks.StreamIterator stream) {
        // Drains the iterator on the calling thread until next returns null. These streams are
        // queued here and are not forwarded to the wrapped listener.
        while (true) {
            InputStream is = stream.next();
            if (is == null) {
                return;
            }
            this.queue.add(is);
        }
    }

    @Override
    public void onBytes(final int position) {
        this.executor.execute(new Runnable() {
            public void run() {
                QueuedStreamListener.this.listener.onBytes(position);
            }
        });
    }

    @Override
    public void onError(final Throwable errorCause) {
        this.executor.execute(new Runnable() {
            public void run() {
                QueuedStreamListener.this.listener.onError(errorCause);
            }
        });
    }

    @Override
    public void onDone(final boolean success) {
        this.executor.execute(new Runnable() {
            public void run() {
                QueuedStreamListener.this.listener.onDone(success);
            }
        });
    }

    /**
     * Returns the oldest queued stream, or null when the queue is empty.
     */
    public InputStream pollStream() {
        return this.queue.poll();
    }

    public interface TransportExecutor {
        void execute(Runnable task);
    }
}
