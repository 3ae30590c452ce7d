/*
 * Gives empty bodies to Glide Target's load and lifecycle callbacks, so a subclass only has to
 * implement the remaining abstract Target methods.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;
import com.bumptech.glide.request.target.Target;

@Deprecated
public abstract class EmptyTarget<Z> implements Target<Z> {
    @Override
    public void onLoadStarted(@Nullable Drawable placeholder) {
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }
}
