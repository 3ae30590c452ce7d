/*
 * Follows an application's activity lifecycle and hands pause, resume and destroy events to a
 * single listener, while keeping a weak reference to the most recently resumed activity. register
 * stores the listener before subscribing, and release unsubscribes and drops the reference. The
 * shared resumed flag decides whether a destroy is reported.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

public class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    public interface Listener {
        // Called when an activity is destroyed without a resume since the last destroy
        void onDestroyed(Activity activity);

        void onActivityPaused(Activity activity);

        void onActivityResumed(Activity activity);
    }

    public Application application;
    public boolean resumed = false;

    /**
     * Weak, so holding it never keeps a destroyed activity from being garbage collected; null
     * until the first resume and after each destroy.
     */
    @Nullable
    public WeakReference<Activity> activityRef;

    @Nullable
    public Listener listener;

    public ActivityTracker(Application application) {
        this.application = application;
    }

    @Nullable
    public Activity getActivity() {
        if (activityRef != null) {
            return activityRef.get();
        }
        return null;
    }

    public void release() {
        application.unregisterActivityLifecycleCallbacks(this);
        activityRef = null;
    }

    public void register(Listener listener) {
        this.listener = listener;
        application.registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // The flag is not per activity: a resume of any activity suppresses the next destroy
        // report, whichever activity that destroy belongs to.
        if (!resumed && listener != null) {
            listener.onDestroyed(activity);
        }

        if (activityRef != null) {
            activityRef.clear();
        }

        // Cleared on any destroy, even of an activity other than the one referenced.
        activityRef = null;
        resumed = false;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (listener != null) {
            listener.onActivityPaused(activity);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Replaced on every resume, so getActivity returns the latest resumed activity.
        activityRef = new WeakReference<>(activity);

        if (listener != null) {
            listener.onActivityResumed(activity);
        }
        resumed = true;
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }
}
