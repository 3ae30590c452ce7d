package unnamed;

/**
 * Stand-in for gRPC's MessageDeframer.Listener as QueuedStreamListener names it and its methods
 * (messagesAvailable, bytesRead, deframeFailed, deframerClosed).
 */
public interface TransportCallbacks {

    interface TransportListener {
        void onStreams(StreamCallbacks.StreamIterator stream);

        void onBytes(int position);

        void onError(Throwable errorCause);

        void onDone(boolean success);
    }
}
