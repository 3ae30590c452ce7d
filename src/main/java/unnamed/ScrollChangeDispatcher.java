/*
 * Registers one scroll listener on a view's ViewTreeObserver and passes each scroll change on to
 * its own list of listeners, holding the view only weakly. release unregisters it from the
 * observer if the view is still reachable, then empties the list.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ScrollChangeDispatcher implements ViewTreeObserver.OnScrollChangedListener {

    public WeakReference<View> viewRef;
    public List<ViewTreeObserver.OnScrollChangedListener> listeners;

    public ScrollChangeDispatcher(View view) {
        listeners = new ArrayList<>();
        if (viewRef == null || (viewRef.get() == null)) {
            viewRef = new WeakReference<>(view);
            ViewTreeObserver vto = view.getViewTreeObserver();
            if (vto != null) {
                vto.addOnScrollChangedListener(this);
            }
        }
    }

    public void addListener(@NonNull ViewTreeObserver.OnScrollChangedListener listener) {
        // Adding the same listener twice keeps a single entry, so it is called once per scroll.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void release() {
        if (viewRef != null && viewRef.get() != null) {
            ViewTreeObserver vto = viewRef.get().getViewTreeObserver();
            if (vto != null) {
                vto.removeOnScrollChangedListener(this);
            }
            // After this, viewRef is null, so a second release only clears the list.
            viewRef.clear();
            viewRef = null;
        }
        listeners.clear();
    }

    public void removeListener(ViewTreeObserver.OnScrollChangedListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    @Override
    public void onScrollChanged() {
        // Listeners are called in the order they were added.
        for (ViewTreeObserver.OnScrollChangedListener l : listeners)
             l.onScrollChanged();
    }
}
