/*
 * Holds one bitmap for an ImageView: it starts as the platform's report-image icon, can be
 * replaced by a converted Drawable or cleared with null, and is applied only when both the bitmap
 * and the view are non-null.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class ImagePlaceholder {

    public Bitmap bitmap = null;

    public ImagePlaceholder() {
        Resources res = AppContext.getContext().getResources();
        // If resources are unavailable, the bitmap stays null and applyBitmapTo does nothing.
        if (res != null) {
            bitmap = BitmapFactory.decodeResource(res, android.R.drawable.ic_menu_report_image);
        }
    }

    public void setBitmapFrom(Drawable drawable) {
        if (drawable == null) {
            bitmap = null;
        } else {
            bitmap = DrawableBitmapConverter.toBitmap(drawable);
        }
    }

    public void applyBitmapTo(ImageView imageView) {
        if (bitmap != null && imageView != null) {
            imageView.setImageBitmap(bitmap);
        }
    }
}
