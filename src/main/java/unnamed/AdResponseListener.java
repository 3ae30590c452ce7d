/*
 * Receives the interstitial ad server result. On success it posts an AdResponseRunnable to the
 * main looper, so the JSON is handled on the UI thread; on failure it reports the server's error
 * message to the dialog's listener.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

/**
 * 전면 광고 서버 응답 콜백.
 *
 * 응답 성공 시 메인 스레드 Handler Runnable로 광고 데이터 처리를 위임한다.
 */
public class AdResponseListener implements AdCallback {

    public final InterstitialDialog dialog;
    public final boolean useMediation;

    public AdResponseListener(InterstitialDialog dialog, boolean useMediation) {
        this.dialog = dialog;
        this.useMediation = useMediation;
    }

    @Override
    public void onResult(boolean isSuccess, JSONObject result, String errorMessage) {
        if (isSuccess) {
            new Handler(Looper.getMainLooper()).post(new AdResponseRunnable(this, result));
        } else if (InterstitialDialog.getAdListener(dialog) != null && !InterstitialDialog.isFinished(dialog)) {
            // The finished flag is set before the listener is told, so later failure paths on the
            // same dialog see it and do not report again.
            InterstitialDialog.setFinishedFromInner(dialog, true);
            InterstitialDialog.getAdListener(dialog).onLoadedAdInfo(false, errorMessage);
        }
    }
}
