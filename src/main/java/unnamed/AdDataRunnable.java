package unnamed;

/**
 * 웹 기반 광고(mbadapter, mbmixadapter) 표시 Runnable (10ms 지연).
 *
 * 지연 후 showWebAdFromInner로 WebView 기반 광고를 표시.
 */
public class AdDataRunnable implements Runnable {

    public final InterstitialLoadCallback callback;
    public final AdResponse response;
    public final String webUrl;

    public AdDataRunnable(InterstitialLoadCallback callback, AdResponse response,
                                 String webUrl) {
        this.callback = callback;
        this.response = response;
        this.webUrl = webUrl;
    }

    /**
     * Posted from onAdData with a 10 ms delay. webUrl receives adResponse.getUnitId() from that
     * call, so it holds the adapter's unit id.
     */
    @Override
    public void run() {
        InterstitialDialog.showWebAdFromInner(
                callback.responseRunnable.listener.dialog,
                response.getAdapterName(),
                webUrl);
    }
}
