package unnamed;

import android.graphics.drawable.BitmapDrawable;

/**
 * 이미지 로딩 완료 후 흰색 이미지 감지 + 다이얼로그 표시 Runnable.
 *
 * - 흰색 픽셀 16777215 감지 시 No Image 처리
 * - 정상 이미지 시 다이얼로그 표시 + 트래킹 호출
 */
public class ImageReadyRunnable implements Runnable {

    public final ImageRequestListener listener;

    public ImageReadyRunnable(ImageRequestListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // A bitmap whose sampled color equals 16777215 counts as No Image, and the dialog is not
        // shown. The cast assumes a BitmapDrawable. A null drawable goes to the show branch, and
        // tracking fires only when AdUtils.canShow allows the show.
        if (listener.imageView.getDrawable() != null
                && AdUtils.getBitmapColor(((BitmapDrawable) listener.imageView.getDrawable()).getBitmap()) == 16777215) {
            if (InterstitialDialog.getAdListener(listener.dialog) != null
                    && !InterstitialDialog.isFinished(listener.dialog)) {
                InterstitialDialog.setFinishedFromInner(listener.dialog, true);
                InterstitialDialog.getAdListener(listener.dialog).onLoadedAdInfo(false, "No Image");
            }
        } else if (AdUtils.canShow(InterstitialDialog.contextOf(listener.dialog))) {
            InterstitialDialog.callSuperShowFromInner(listener.dialog);
            new ClickTracker(InterstitialDialog.contextOf(listener.dialog))
                    .track(listener.trackUrl, listener.trackData);
        }
    }
}
