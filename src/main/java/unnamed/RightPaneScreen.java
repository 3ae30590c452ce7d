/*
 * Wires the right pane's views and threading onto RightPaneBase. Construction stores the context
 * and argument, registers for view notifications and builds the helper panels. onViewChanged later
 * binds the views by ID, attaches click handlers and calls initViews. Six overrides change only
 * the thread their base method runs on: setRevealed, refreshLayout, setHighlighted and setChecked
 * are queued on the UI thread, while showWord and clearAnswer run on a background executor.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import lib.lannovik.R;
import lib.lannovik.data.CategoryItem2;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RightPaneScreen extends RightPaneBase implements OnViewChangedListener {

    /**
     * Kept so initInjection can pass the same context and argument to every panel factory.
     */
    public Context context = null;
    public Object argument = null;

    public RightPaneScreen(Context c, Object arg) {
        context = c;
        argument = arg;
        initInjection();
    }

    /**
     * A plain factory for the constructor.
     */
    public static RightPaneScreen create(Context c, Object arg) {
        return new RightPaneScreen(c, arg);
    }

    public final void initInjection() {
        // Registering makes onViewChanged receive this object's views later. The panels are built
        // right away, before any view is bound.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        infoPanel = InfoPanelFactory.create(context, argument);
        resultPanel = ResultPanelFactory.create(context, argument);
        talkDetail = TalkDetailView.create(context, argument);
        navigatorPanel = NavigatorPanelFactory.create(context, argument);
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        // Each lookup is cast to the type its base-class field expects. A view absent from the
        // layout leaves its field null.
        rightContainer = (LinearLayout) viewFinder.internalFindViewById(R.id.container_right);
        resultLayout = (LinearLayout) viewFinder.internalFindViewById(R.id.layout_result_right);
        dragHandleIcon = (ImageView) viewFinder.internalFindViewById(R.id.icon_drag_handle_right);
        simpleInfoLayout = (ConstraintLayout) viewFinder.internalFindViewById(R.id.layout_simple_info_right);
        skipGuideText = (TextView) viewFinder.internalFindViewById(R.id.guide_check_skip_simple_right);
        mainContentLayout = (LinearLayout) viewFinder.internalFindViewById(R.id.layout_main_content_right);
        mainContentText = (TextView) viewFinder.internalFindViewById(R.id.text_main_content_right);
        mainMeanText = (TextView) viewFinder.internalFindViewById(R.id.text_main_mean3);
        ttsText = (TextView) viewFinder.internalFindViewById(R.id.text_tts3);
        comboText = (TextView) viewFinder.internalFindViewById(R.id.text_combo_right);
        skipCheckBox = (CheckBox) viewFinder.internalFindViewById(R.id.check_skip_simple_right);
        detailContentLayout = (ConstraintLayout) viewFinder.internalFindViewById(R.id.layout_detail_content3);
        detailScroll = (ScrollView) viewFinder.internalFindViewById(R.id.scroll_detail);
        favoriteButton = (ImageButton) viewFinder.internalFindViewById(R.id.button_favorite_right);
        reportErrorButton = (Button) viewFinder.internalFindViewById(R.id.button_report_error_right);
        otherDivider = viewFinder.internalFindViewById(R.id.divider_other);
        navigatorLayout = (LinearLayout) viewFinder.internalFindViewById(R.id.navigator_right);
        nextButtonLayout = (LinearLayout) viewFinder.internalFindViewById(R.id.button_next3);
        nextButtonText = (TextView) viewFinder.internalFindViewById(R.id.text_button_next3);
        nextIcon = (ImageView) viewFinder.internalFindViewById(R.id.icon_next3);
        todayCountBubble = (ConstraintLayout) viewFinder.internalFindViewById(R.id.bubble_today_count);
        memoField = (ConstraintLayout) viewFinder.internalFindViewById(R.id.field_my_memo);
        // The skip button is kept only as a local, used just to attach its click handler.
        View skipButton = viewFinder.internalFindViewById(R.id.button_skip_simple_right);

        // Each handler is attached only when its view was found, so a layout lacking one of these
        // views does not fail here.
        if (mainContentLayout != null) {
            mainContentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onMainContentClicked();
                }
            });
        }
        if (skipButton != null) {
            skipButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onSkipClicked(v);
                }
            });
        }
        if (favoriteButton != null) {
            favoriteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onFavoriteClicked(v);
                }
            });
        }
        if (nextButtonLayout != null) {
            nextButtonLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onNextClicked();
                }
            });
        }
        if (skipGuideText != null) {
            skipGuideText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onSkipGuideClicked();
                }
            });
        }
        if (reportErrorButton != null) {
            reportErrorButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onReportErrorClicked(v);
                }
            });
        }
        // initViews runs last, so the base-class setup sees every bound view and attached handler.
        initViews();
    }

    @Override
    public void setRevealed(boolean b) {
        // Queued on the UI thread with no delay, so callers on any thread can change this state.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                RightPaneScreen.super.setRevealed(b);
            }
        }, 0l);
    }

    @Override
    public void showWord(CategoryItem2 item) {
        BackgroundExecutor.execute(
                new BackgroundExecutor.Task("", 0L, "") {
                    @Override
                    public void execute() {
                        // The base showWord runs off the UI thread. Any throwable is forwarded to
                        // the default uncaught-exception handler instead of being lost inside the
                        // executor.
                        try {
                            RightPaneScreen.super.showWord(item);
                        } catch (Throwable tr) {
                            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), tr);
                        }
                    }
                });
    }

    @Override
    public void refreshLayout() {
        // Queued on the UI thread like setRevealed.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                RightPaneScreen.super.refreshLayout();
            }
        }, 0l);
    }

    @Override
    public void setHighlighted(boolean b) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                RightPaneScreen.super.setHighlighted(b);
            }
        }, 0l);
    }

    @Override
    public void clearAnswer() {
        BackgroundExecutor.execute(
                new BackgroundExecutor.Task("", 0L, "") {
                    @Override
                    public void execute() {
                        // Runs in the background like showWord, with the same forwarding of
                        // failures.
                        try {
                            RightPaneScreen.super.clearAnswer();
                        } catch (Throwable tr) {
                            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), tr);
                        }
                    }
                });
    }

    @Override
    public void setChecked(boolean b) {
        // Queued on the UI thread like setRevealed.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                RightPaneScreen.super.setChecked(b);
            }
        }, 0l);
    }
}
