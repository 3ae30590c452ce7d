// Stand-in for part of the tappx SDK (its internals, renamed into this package; the SDK is not served by any registry here).
package unnamed;

import com.tappx.ads.NetworkRequest;
import com.tappx.ads.RequestTask;

public class NetworkRequestTask<T> extends RequestTask {
    public NetworkRequestTask(NetworkRequest<T> request) {
        setRequest(request);
    }

    @Override
    public void run() {
    }
}
