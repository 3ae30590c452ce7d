package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import lib.lannovik.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * The example store of a word card, bound to the card's example container (layout_example) when
 * the views of the screen it was made for are notified.
 */
public final class WordCardBean extends ExampleWordStore implements OnViewChangedListener {

    private final Context context_;
    /** The fragment the card belongs to, when the caller has one; may be null. */
    private final Object rootFragment_;

    private WordCardBean(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    /**
     * A new store; it registers with the notifier in effect, so it must be made while the host
     * screen's notifier is installed (as the card itself is).
     */
    public static WordCardBean getInstance(Context context, Object rootFragment) {
        return new WordCardBean(context, rootFragment);
    }

    private void init_() {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        LinearLayout container = hasViews.internalFindViewById(R.id.layout_example);
        if (container != null) {
            setExampleContainer(container);
        }
    }
}
