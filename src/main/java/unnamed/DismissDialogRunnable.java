package unnamed;

/**
 * 어댑터 광고 표시 후 다이얼로그 닫기 Runnable (200ms 지연).
 *
 * 다이얼로그가 아직 표시 중이면 닫는다.
 */
public class DismissDialogRunnable implements Runnable {

    public final InterstitialLoadCallback callback;

    public DismissDialogRunnable(InterstitialLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // Runs 200 ms after the mediation ad is shown. The isShowing check skips a dialog that is
        // already closed.
        if (callback.responseRunnable.listener.dialog.isShowing()) {
            callback.responseRunnable.listener.dialog.dismiss();
        }
    }
}
