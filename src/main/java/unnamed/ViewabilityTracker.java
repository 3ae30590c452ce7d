/*
 * Gathers, for one pass, which ad sessions have a trackable ad view and which views are involved.
 * refresh walks the active sessions from SessionManager2 and checks each session's root view and
 * every ancestor through findViewName. Sessions whose chain passes are recorded in adNames and
 * viewNames, and each of their tracked views gets a ViewEntry. Sessions that fail land in
 * invalidNames with a reason in failureReasons. getViewState then classifies views using
 * parentViews and the obstructed flag. refresh only adds to these collections, so results from
 * earlier passes remain until clear() is called.
 */
package unnamed;

import android.view.View;
import android.view.ViewParent;

import com.iab.omid.library.ViewState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

//用于追踪添加过的view

public class ViewabilityTracker {

    /**
     * Groups one tracked view's TrackedView with the ids of every session that tracks that same
     * view.
     */
    public static class ViewEntry {
        public final TrackedView session;
        public final ArrayList<String> names;

        public ViewEntry(TrackedView session, String name) {
            this.names = new ArrayList<>();
            this.session = session;
            addName(name);
        }

        public TrackedView getSession() {
            return session;
        }

        public void addName(String name) {
            this.names.add(name);
        }

        public ArrayList<String> getNames() {
            return this.names;
        }
    }

    /**
     * Maps each valid session's root view to its session id; consumed entry by entry through
     * removeViewName.
     */
    public final HashMap<View, String> viewNames = new HashMap<>();

    public final HashMap<View, ViewEntry> viewEntries = new HashMap<>();

    /**
     * Filled only for sessions whose root view failed findViewName; sessions with no ad view are
     * not recorded here.
     */
    public final HashMap<String, View> viewsByName = new HashMap<>();

    /**
     * Holds every view on an accepted root's ancestor chain, including the root itself.
     */
    public final HashSet<View> parentViews = new HashSet<>();

    public final HashSet<String> adNames = new HashSet<>();

    public final HashSet<String> invalidNames = new HashSet<>();

    /**
     * Maps a session id to "noAdView", "noWindowFocus" or the reason returned by
     * ViewUtils.getInvalidReason.
     */
    public final HashMap<String, String> failureReasons = new HashMap<>();

    /**
     * Set by markObstructed and reset only by clear; while true, any view outside parentViews
     * reports OBSTRUCTION_VIEW.
     */
    public boolean obstructed;

    public String removeViewName(View view) {
        if (viewNames.size() == 0) {
            return null;
        }

        String name = viewNames.get(view);
        if (name != null) {
            viewNames.remove(view);
        }
        return name;
    }

    public final void addViewEntry(TrackedView session, AdSession adSession) {
        // The session is skipped once its referenced view is gone.
        View view = session.getViewReference().get();
        if (view == null) {
            return;
        }
        ViewEntry entry = viewEntries.get(view);
        // When sessions "a" and "b" both track view V, V gets one entry with names [a, b], and the
        // TrackedView from "a" is kept.
        if (entry != null) {
            entry.addName(adSession.getId());
        } else {
            viewEntries.put(view, new ViewEntry(session, adSession.getId()));
        }
    }

    public final void addAllViews(AdSession session) {
        for (TrackedView root : session.getTrackedViews()) {
            addViewEntry(root, session);
        }
    }

    public HashSet<String> getAdNames() {
        return adNames;
    }

    public View getViewByName(String name) {
        return viewsByName.get(name);
    }

    public String getFailureReason(String name) {
        return failureReasons.get(name);
    }

    public HashSet<String> getInvalidNames() {
        return invalidNames;
    }

    public ViewEntry removeViewEntry(View view) {
        ViewEntry entry = viewEntries.get(view);
        if (entry != null) {
            viewEntries.remove(view);
        }
        return entry;
    }

    public ViewState getViewState(View view) {
        // The parent check comes first, so an ancestor stays PARENT_VIEW even after
        // markObstructed.
        if (parentViews.contains(view)) {
            return ViewState.PARENT_VIEW;
        }
        if (obstructed) {
            return ViewState.OBSTRUCTION_VIEW;
        }
        return ViewState.UNDERLYING_VIEW;
    }

    public void refresh() {

        SessionManager2 sessionManager = SessionManager2.getInstance();
        if (sessionManager == null) {
            // Without a session manager the pass records nothing.
            return;
        }

        for (AdSession adSession : sessionManager.getAdSessions()) {
            View rootView = adSession.getAdView();

            // Inactive sessions are skipped entirely and appear in no collection.
            if (adSession.isActive()) {
                String sessionName = adSession.getId();

                if (rootView == null) {
                    this.invalidNames.add(sessionName);
                    this.failureReasons.put(sessionName, "noAdView");
                    continue;
                }

                String failureReason = findViewName(rootView);
                // A null reason means the root and all its ancestors passed.
                if (failureReason == null) {
                    this.adNames.add(sessionName);
                    this.viewNames.put(rootView, sessionName);
                    addAllViews(adSession);
                } else {
                    this.invalidNames.add(sessionName);
                    this.viewsByName.put(sessionName, rootView);
                    this.failureReasons.put(sessionName, failureReason);
                }
            }
        }
    }

    // Returns why the view cannot be tracked, or null after recording the view and its ancestors
    public final String findViewName(View rootView) {

        // A root without window focus is rejected before any ancestor is examined.
        if (!rootView.hasWindowFocus()) {
            return "noWindowFocus";
        }

        HashSet<View> traversed = new HashSet<>();
        View current = rootView;

        while (current != null) {

            String name = ViewUtils.getInvalidReason(current);
            if (name != null) {
                return name;
            }

            // Ancestors are collected locally first; for root R inside P inside D, an invalid P
            // returns P's reason and adds none of R, P or D to parentViews.
            traversed.add(current);
            ViewParent parent = current.getParent();
            // The walk stops when the parent is null or is not a View.
            current = parent instanceof View ? (View) parent : null;
        }

        // Only a fully valid chain reaches this point, so parentViews never receives views from a
        // rejected chain.
        parentViews.addAll(traversed);

        return null;

    }

    public void clear() {
        this.viewNames.clear();
        this.viewEntries.clear();
        this.viewsByName.clear();
        this.parentViews.clear();
        this.adNames.clear();
        this.invalidNames.clear();
        this.failureReasons.clear();
        // The obstruction flag is reset along with the collections, so the next pass starts
        // unobstructed.
        this.obstructed = false;
    }

    public void markObstructed() {
        this.obstructed = true;
    }
}
