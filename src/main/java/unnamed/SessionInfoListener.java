package unnamed;

import androidx.annotation.NonNull;

import com.taboola.android.global_components.eventsmanager.TBLSessionInfo;

/**
 * Receives the session's info.
 */
public interface SessionInfoListener {
    /**
     * Passes the session's info.
     *
     * @param sessionInfo - the session's info.
     */
    void onSessionInfo(@NonNull TBLSessionInfo sessionInfo);
}
