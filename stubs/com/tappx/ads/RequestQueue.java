// Stand-in for part of the tappx SDK (not served by any registry here).
package com.tappx.ads;

public interface RequestQueue {
    void enqueue(NetworkRequest<?> request);

    void onRequestFinished(NetworkRequest request);

    void onRetry(NetworkRequest<?> request, int priority);
}
