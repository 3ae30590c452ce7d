package unnamed;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import java.nio.IntBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The helper class to return the biggest size a widget can be on this device.
 */
public class MaxWidgetHelper {

    public static final String TAG = "ci2";

    public static String getTag() {
        return TAG;
    }

    /**
     * Return the maximum width dimension support by this device,
     * as stored in {@link WidgetUtils}.
     *
     * @return max supported width
     */
    public static int getMaxWidgetSize(Context context) {
        // Returns whatever value WidgetUtils holds, which loadMaxWidgetSize stores once its query
        // finishes.
        return WidgetUtils.getMaxWidth(context);
    }

    /**
     * This method loads an empty {@link GLSurfaceView} into the given container,
     * then uses it to find out the maximum width dimension this device can support,
     * pass this value to the callback, and store internally for future usage.
     *
     * @param container - container to use to find the max width
     * @param callback  - the callback to pass the value to once loaded
     */
    public static void loadMaxWidgetSize(final ViewGroup container, @NonNull final MaxWidgetCallback callback) {
        // The GL view exists only to query GL_MAX_TEXTURE_SIZE. It matches the parent's width and
        // is one pixel high.
        final GLSurfaceView glView = new GLSurfaceView(container.getContext());
        glView.setRenderer(new MaxWidthRenderer(container, callback, glView));

        final ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        glView.setLayoutParams(lp);
        // addView is posted to the container's thread, and rendering begins once the view is
        // attached.
        container.post(new Runnable() {
            @Override
            public void run() {
                container.addView(glView);
            }
        });
    }

    public interface MaxWidgetCallback {
        void onMaxWidgetSizeRetrieved(int value);
    }

    public static class MaxWidthRenderer implements GLSurfaceView.Renderer {

        public ViewGroup container;
        public MaxWidgetCallback callback;
        public GLSurfaceView glView;

        public MaxWidthRenderer(ViewGroup container, MaxWidgetCallback callback, GLSurfaceView glView) {
            this.container = container;
            this.callback = callback;
            this.glView = glView;
        }

        public static void release(MaxWidthRenderer renderer) {
            renderer.clearReferences();
        }

        public final void clearReferences() {
            container = null;
            callback = null;
            glView = null;
        }

        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            gl.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);

            // Runs on the GL thread while its context is current, which the query needs.
            final IntBuffer intBuffer = IntBuffer.allocate(1);
            gl.glGetIntegerv(GL10.GL_MAX_TEXTURE_SIZE, intBuffer);
            final int size = intBuffer.get(0);

            // After release clears the fields, a later surface creation stops here instead of
            // reporting again.
            if (container == null || container.getContext() == null) {
                LogUtil.warning(getTag(), "onSurfaceCreated | mWidget or its context are null, cannot pull max widget size.");
                clearReferences();
                return;
            }

            final Context context = container.getContext();
            // onSurfaceCreated runs on the render thread, so view removal and the callback are
            // posted to the main looper.
            new Handler(context.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    try {
                        container.removeView(glView);
                        // For example, a texture limit of 4096 reports 3996.
                        final int actualSize = size - 100;
                        LogUtil.info(getTag(), "onMaxWidgetSizeRetrieved :: size " + actualSize);
                        // The callback runs before storing, so if it throws, the size is not
                        // saved.
                        callback.onMaxWidgetSizeRetrieved(actualSize);
                        WidgetUtils.setMaxWidgetSize(context, actualSize);
                    } catch (Exception ex) {
                        LogUtil.error(getTag(), ex.getMessage(), ex);
                    } finally {
                        // Releasing in finally drops the references even when the callback or
                        // storing fails.
                        release(MaxWidthRenderer.this);
                    }
                }
            });
        }

        @Override
        public void onSurfaceChanged(GL10 gl, int width, int height) {
        }

        @Override
        public void onDrawFrame(GL10 gl) {
            gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
        }
    }
}
