package unnamed;

import java.io.InputStream;

/**
 * Stand-in for gRPC's StreamListener.MessageProducer as QueuedStreamListener names it: next gives
 * the next message, or null when there is none.
 */
public interface StreamCallbacks {

    interface StreamIterator {
        InputStream next();
    }
}
