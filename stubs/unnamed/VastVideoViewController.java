// Stand-in for part of the velsavia UCX SDK (its internals, renamed into this package; the SDK is not served by any registry here).
// The stand-in has no video player: its layout is an empty frame that create() hands to the
// listener to show; the playback calls do nothing.
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

public class VastVideoViewController {
    private final FrameLayout layout;
    private final BaseVideoViewController.Listener listener;
    private VideoListener videoListener;

    public interface VideoListener {
        void onVideoFinish();

        void onVideoProgress(float now, float total);

        void onVideoPrepared();
    }

    public VastVideoViewController(Context context, Bundle extras, Long broadcastId, BaseVideoViewController.Listener listener) {
        this.layout = new FrameLayout(context);
        this.listener = listener;
    }

    public void create() {
        FrameLayout holder = new FrameLayout(layout.getContext());
        holder.addView(layout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onSetContentView(holder);
    }

    public void prepare() {
    }

    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
    }

    public void handleClick() {
    }

    public void setMuted(boolean muted) {
    }

    public void setVolume(int volume) {
    }

    public void setVideoListener(VideoListener videoListener) {
        this.videoListener = videoListener;
    }

    public void setFullscreenButton(ImageButton button) {
    }

    public View getLayout() {
        return layout;
    }
}
