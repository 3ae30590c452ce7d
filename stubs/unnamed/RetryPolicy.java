// Stand-in for part of the tappx SDK (its internals, renamed into this package; the SDK is not served by any registry here).
// It retries nothing: every finished request is delivered.
package unnamed;

import com.tappx.ads.NetworkRequest;
import com.tappx.ads.RequestQueue;

public class RetryPolicy {
    private RequestQueue queue;

    public void attach(RequestQueue queue) {
        this.queue = queue;
    }

    public boolean intercept(NetworkRequest<?> request) {
        return false;
    }

    public void schedule(NetworkRequest<?> request, int priority) {
        if (queue != null) {
            queue.enqueue(request);
        }
    }
}
