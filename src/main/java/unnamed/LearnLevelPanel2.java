/*
 * Extends BaseLearnLevelPanel to bind its views by id, wire their click handlers and move the base
 * panel's work onto the right threads. The constructor registers with OnViewChangedNotifier. When
 * onViewChanged arrives, it looks up the full and the simple button sets, attaches listeners only
 * to the views that were found, and then calls initViews. loadInBackground and updateInBackground
 * run the base methods through BackgroundExecutor. updateOnUiThread, refreshOnUiThread and
 * setVisible post the base methods through UiThreadExecutor. The static bridges and private
 * callSuper methods let inner classes and VisibilityRestoreTask reach the superclass versions that
 * these overrides hide.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import lib.lannovik.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LearnLevelPanel2 extends BaseLearnLevelPanel implements OnViewChangedListener {
    public Context context;
    public Object arg;

    public LearnLevelPanel2(Context context, Object arg) {
        this.context = context;
        this.arg = arg;
        // Registration happens during construction, so this instance receives onViewChanged once
        // its views can be looked up.
        initInjection();
    }

    /**
     * Static bridges used by the anonymous listeners. Each forwards to the inherited click handler
     * on the given panel.
     */
    public static void clickUnknown(LearnLevelPanel2 panel, View view) {
        panel.onUnknownClicked(view);
    }

    public static void clickUncertain(LearnLevelPanel2 panel, View view) {
        panel.onUncertainClicked(view);
    }

    public static void clickLearned(LearnLevelPanel2 panel, View view) {
        panel.onLearnedClicked(view);
    }

    /**
     * Each superX bridge ends in a callSuper method, so the queued task runs the base
     * implementation. Calling the override instead would only post the same task again, without
     * end.
     */
    public static void superRefreshOnUiThread(LearnLevelPanel2 panel) {
        panel.callSuperRefreshOnUiThread();
    }

    /**
     * Called from VisibilityRestoreTask, outside this class, as the last hop of setVisible.
     */
    public static void superSetVisible(LearnLevelPanel2 panel, boolean visibility) {
        panel.callSuperSetVisible(visibility);
    }

    public static void superUpdateOnUiThread(LearnLevelPanel2 panel, boolean state) {
        panel.callSuperUpdateOnUiThread(state);
    }

    public static void superLoadInBackground(LearnLevelPanel2 panel) {
        panel.callSuperLoadInBackground();
    }

    public static void superUpdateInBackground(LearnLevelPanel2 panel) {
        panel.callSuperUpdateInBackground();
    }

    public final void initInjection() {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void loadInBackground() {
        // The base load runs inside a BackgroundExecutor task rather than on the calling thread. A
        // throwable is handed to the default uncaught-exception handler, so it surfaces instead of
        // staying inside the task.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    LearnLevelPanel2.superLoadInBackground(LearnLevelPanel2.this);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void updateInBackground() {
        // Same pattern as loadInBackground, applied to the base update; failures go to the default
        // uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    LearnLevelPanel2.superUpdateInBackground(LearnLevelPanel2.this);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Factory that only wraps the constructor, so view registration still happens at creation.
     */
    public static LearnLevelPanel2 create(Context context, Object argument) {
        LearnLevelPanel2 view = new LearnLevelPanel2(context, argument);
        return view;
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        // A layout may hold only one of the two button sets. The null checks below attach
        // listeners only to the views that were actually found.
        learnLevelButtons = (LinearLayout) viewFinder.internalFindViewById(R.id.learnlevel_buttons);
        buttonUnknown = (LinearLayout) viewFinder.internalFindViewById(R.id.button_unknown);
        iconUnknown = (ImageView) viewFinder.internalFindViewById(R.id.icon_unknown);
        textUnknown = (TextView) viewFinder.internalFindViewById(R.id.text_unknown);
        buttonUncertain = (LinearLayout) viewFinder.internalFindViewById(R.id.button_uncertain);
        iconUncertain = (ImageView) viewFinder.internalFindViewById(R.id.icon_uncertain);
        textUncertain = (TextView) viewFinder.internalFindViewById(R.id.text_uncertain);
        buttonLearned = (LinearLayout) viewFinder.internalFindViewById(R.id.button_learned);
        iconLearned = (ImageView) viewFinder.internalFindViewById(R.id.icon_learned);
        textLearned = (TextView) viewFinder.internalFindViewById(R.id.text_learned);
        layoutSimpleLearnLevelButtons = (LinearLayout) viewFinder.internalFindViewById(R.id.layout_simple_learnlevel_buttons);
        buttonSimpleUnknown = (ImageButton) viewFinder.internalFindViewById(R.id.button_simple_unknown);
        buttonSimpleUncertain = (ImageButton) viewFinder.internalFindViewById(R.id.button_simple_uncertain);
        buttonSimpleLearned = (ImageButton) viewFinder.internalFindViewById(R.id.button_simple_learned);
        if (buttonUnknown != null) {
            buttonUnknown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Full-size buttons go through the static bridges to the inherited handlers.
                    LearnLevelPanel2.clickUnknown(LearnLevelPanel2.this, view);
                }
            });
        }
        if (buttonUncertain != null) {
            buttonUncertain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LearnLevelPanel2.clickUncertain(LearnLevelPanel2.this, view);
                }
            });
        }
        if (buttonLearned != null) {
            buttonLearned.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LearnLevelPanel2.clickLearned(LearnLevelPanel2.this, view);
                }
            });
        }
        if (buttonSimpleUnknown != null) {
            buttonSimpleUnknown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Simple buttons call their inherited handlers directly through the outer
                    // instance rather than through a bridge.
                    LearnLevelPanel2.this.onSimpleUnknownClicked(view);
                }
            });
        }
        if (buttonSimpleUncertain != null) {
            buttonSimpleUncertain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LearnLevelPanel2.this.onSimpleUncertainClicked(view);
                }
            });
        }
        if (buttonSimpleLearned != null) {
            buttonSimpleLearned.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LearnLevelPanel2.this.onSimpleLearnedClicked(view);
                }
            });
        }
        initViews();
        initViews();
    }

    @Override
    public void updateOnUiThread(final boolean state) {
        // state is captured as final so the queued runnable passes the value given at call time,
        // not a later one.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                LearnLevelPanel2.superUpdateOnUiThread(LearnLevelPanel2.this, state);
            }
        }, 0L);
    }

    @Override
    public void setVisible(boolean visibility) {
        // Visibility takes two UI-thread hops. VisibilityTask posts VisibilityRestoreTask, which
        // then applies the base setVisible with the stored flag.
        UiThreadExecutor.runTask("", new VisibilityTask(this, visibility), 0L);
    }

    @Override
    public void refreshOnUiThread() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                LearnLevelPanel2.superRefreshOnUiThread(LearnLevelPanel2.this);
            }
        }, 0L);
    }

    /**
     * Private wrappers that are the only way code outside this method body, such as the bridges,
     * can invoke the overridden base methods.
     */
    private void callSuperRefreshOnUiThread() {
        super.refreshOnUiThread();
    }

    private void callSuperSetVisible(boolean visibility) {
        super.setVisible(visibility);
    }

    private void callSuperUpdateOnUiThread(boolean state) {
        super.updateOnUiThread(state);
    }

    private void callSuperLoadInBackground() {
        super.loadInBackground();
    }

    private void callSuperUpdateInBackground() {
        super.updateInBackground();
    }
}
