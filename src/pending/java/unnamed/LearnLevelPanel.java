/*
 * Android panel with three learn-level buttons (unknown, uncertain, learned) that binds its views
 * by resource id when a view-change notification arrives, attaches click listeners, and then runs
 * afterViews. The click listeners go through static helpers that forward to the panel's inherited
 * click handlers. Button updates and resets are re-posted to the UI thread, while loading and
 * updating run on a background executor. The underlying logic of all of them is inherited from
 * BaseLearnView.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import lib.lannovik.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LearnLevelPanel extends BaseLearnView implements OnViewChangedListener {

    public Context context;

    public LearnLevelPanel(Context context) {
        // The constructor only stores context and registers; no views are bound until
        // onViewChanged runs.
        this.context = context;
        registerEvents();
    }

    public final void registerEvents() {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public static LearnLevelPanel create(Context context) {
        return new LearnLevelPanel(context);
    }

    /**
     * {@inheritDoc}
     */
    @Override public void loadInBackground() {
        // Inherited loading runs off the UI thread; any Throwable is reported to the default
        // uncaught-exception handler for the worker thread rather than lost inside the task.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    LearnLevelPanel.super.loadInBackground();
                } catch (Throwable th) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
                }
            }
        });
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.learnLevelButtons = (LinearLayout) hasViews.internalFindViewById(R.id.learnlevel_buttons);
        this.buttonUnknown = (LinearLayout) hasViews.internalFindViewById(R.id.button_unknown);
        this.iconUnknown = (ImageView) hasViews.internalFindViewById(R.id.icon_unknown);
        this.textUnknown = (TextView) hasViews.internalFindViewById(R.id.text_unknown);
        this.buttonUncertain = (LinearLayout) hasViews.internalFindViewById(R.id.button_uncertain);
        this.iconUncertain = (ImageView) hasViews.internalFindViewById(R.id.icon_uncertain);
        this.textUncertain = (TextView) hasViews.internalFindViewById(R.id.text_uncertain);
        this.buttonLearned = (LinearLayout) hasViews.internalFindViewById(R.id.button_learned);
        this.iconLearned = (ImageView) hasViews.internalFindViewById(R.id.icon_learned);
        this.textLearned = (TextView) hasViews.internalFindViewById(R.id.text_learned);

        // Each button gets a listener only if its lookup found a view, so a layout without one of
        // the buttons still binds the rest.
        LinearLayout linearLayout = this.buttonUnknown;
        if (linearLayout != null) {
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LearnLevelPanel.onUnknownClicked(LearnLevelPanel.this, view);
                }
            });
        }
        LinearLayout linearLayout2 = this.buttonUncertain;
        if (linearLayout2 != null) {
            linearLayout2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LearnLevelPanel.onUncertainClicked(LearnLevelPanel.this, view);
                }
            });
        }
        LinearLayout linearLayout3 = this.buttonLearned;
        if (linearLayout3 != null) {
            linearLayout3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LearnLevelPanel.onLearnedClicked(LearnLevelPanel.this, view);
                }
            });
        }
        // afterViews runs after all ten fields are bound and the listeners are set, so it may rely
        // on both.
        afterViews();
    }

    /**
     * {@inheritDoc}
     */
    @Override public void updateButtons(final boolean isFront) {
        // isFront is final so the Runnable can capture it; the inherited update then runs on the
        // UI thread with no delay, whatever thread called this.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                LearnLevelPanel.super.updateButtons(isFront);
            }
        }, 0L);
    }

    /**
     * {@inheritDoc}
     */
    @Override public void updateButtonState(final boolean value) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                LearnLevelPanel.super.updateButtonState(value);
            }
        }, 0L);
    }

    /**
     * {@inheritDoc}
     */
    @Override public void updateInBackground() {
        // Same background pattern as loadInBackground, for the inherited update.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    LearnLevelPanel.super.updateInBackground();
                } catch (Throwable th) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
                }
            }
        });
    }

    /**
     * {@inheritDoc}
     */
    @Override public void resetButtons() {
        // Resets run on the UI thread, like the other button updates.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                LearnLevelPanel.super.resetButtons();
            }
        }, 0L);
    }

    /**
     * Static bridges used by the listeners; each forwards the clicked view to the matching
     * inherited handler on the given panel.
     */
    public static void onUnknownClicked(LearnLevelPanel panel, View view){
        panel.onClickUnknown(view);
    }

    public static void onUncertainClicked(LearnLevelPanel panel, View view){
        panel.onClickUncertain(view);
    }

    public static void onLearnedClicked(LearnLevelPanel panel, View view){
        panel.onClickLearned(view);
    }
}
