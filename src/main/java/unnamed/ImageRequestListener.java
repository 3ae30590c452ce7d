/*
 * Receives the result of loading the interstitial image. A failed load reports No Image once and
 * dismisses the dialog, and when cache is set it still sends the tracking request. A ready image
 * is handed to an ImageReadyRunnable posted on a Handler, which checks the drawable before the
 * dialog is shown.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.widget.ImageView;

import androidx.annotation.Nullable;

/**
 * 전면 광고 이미지 로딩 콜백.
 *
 * 이미지 로딩 성공 시 흰색 이미지 감지 후 표시, 실패 시 다이얼로그 닫기.
 */
public class ImageRequestListener implements ImageLoadCallback<Drawable> {

    public final InterstitialDialog dialog;
    public final boolean cache;
    public final String trackUrl;
    public final String trackData;
    public final ImageView imageView;

    public ImageRequestListener(InterstitialDialog dialog, boolean cache,
                                 String trackUrl, String trackData, ImageView imageView) {
        this.dialog = dialog;
        this.cache = cache;
        this.trackUrl = trackUrl;
        this.trackData = trackData;
        this.imageView = imageView;
    }

    @Override
    public boolean onLoadFailed(@Nullable ImageLoadException imageLoadException, Object model, ImageTarget<Drawable> target, boolean isFirstResource) {
        if (InterstitialDialog.getAdListener(dialog) != null
                && !InterstitialDialog.isFinished(dialog)) {
            InterstitialDialog.setFinishedFromInner(dialog, true);
            InterstitialDialog.getAdListener(dialog).onLoadedAdInfo(false, "No Image");
        }
        // The dialog is dismissed whether or not a listener was notified.
        dialog.dismiss();
        if (cache) {
            new ClickTracker(InterstitialDialog.contextOf(dialog)).track(trackUrl, trackData);
        }
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable collectionResource, Object model, ImageTarget<Drawable> target, ImageDataSource dataSource, boolean isFirstResource) {
        try {
            // new Handler() binds to the current thread's looper, so the check runs after this
            // callback returns; if creating or posting fails, the error is reported as No Image.
            new Handler().post(new ImageReadyRunnable(this));
        } catch (Exception e) {
            e.printStackTrace();
            if (InterstitialDialog.getAdListener(dialog) != null
                    && !InterstitialDialog.isFinished(dialog)) {
                InterstitialDialog.setFinishedFromInner(dialog, true);
                InterstitialDialog.getAdListener(dialog).onLoadedAdInfo(false, "No Image");
            }
        }
        return false;
    }
}
