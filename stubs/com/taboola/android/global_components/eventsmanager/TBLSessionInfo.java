// Stand-in for the Taboola SDK's session info (served only from Taboola's own repository, not
// reachable here): the session id and the user's id that a page's requests carry.
package com.taboola.android.global_components.eventsmanager;

public class TBLSessionInfo {
    private final String sessionId;
    private final String userId;

    public TBLSessionInfo(String sessionId, String userId) {
        this.sessionId = sessionId;
        this.userId = userId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getUserId() {
        return userId;
    }
}
