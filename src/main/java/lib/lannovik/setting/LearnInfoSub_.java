/*
 * Binds the learning-statistics section's views and routes its update methods to the threads they
 * need. Registration works as in the other sections: the constructors and rebind add this object
 * to the current OnViewChangedNotifier. On a view change it fills the count, level, icon and
 * delimiter fields, wires the three level rows to openEditLevel1 through openEditLevel3, and then
 * calls refreshAll. The overridden count loaders hand the base code to BackgroundExecutor, and the
 * view updaters post the base code to the main thread. A base method that calls the updaters from
 * a background task therefore still touches views on the main thread.
 */
package lib.lannovik.setting;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import lib.lannovik.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LearnInfoSub_ extends LearnInfoSub
        implements OnViewChangedListener {

    public Context context;
    public Object bean;

    public LearnInfoSub_(Context context) {
        this.context = context;
        initInjector();
    }

    public LearnInfoSub_(Context context, Object bean) {
        this.context = context;
        this.bean = bean;
        initInjector();
    }

    public static LearnInfoSub_ getInstance_(Context context) {
        return new LearnInfoSub_(context);
    }

    public static LearnInfoSub_ getInstance_(Context context, Object bean) {
        return new LearnInfoSub_(context, bean);
    }

    public void rebind(Context context) {
        this.context = context;
        initInjector();
    }

    public final void initInjector() {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any id missing from the host layout leaves its field null; only the three clickable rows
        // below are null-checked here.
        layout_learn_count = ((LinearLayout) hasViews.internalFindViewById(R.id.layout_learn_count));
        text_total = ((TextView) hasViews.internalFindViewById(R.id.text_total));
        text_today = ((TextView) hasViews.internalFindViewById(R.id.text_today));
        text_maxcombo = ((TextView) hasViews.internalFindViewById(R.id.text_maxcombo));
        layout_unknown = ((LinearLayout) hasViews.internalFindViewById(R.id.layout_unknown));
        text_unknown = ((TextView) hasViews.internalFindViewById(R.id.text_unknown));
        layout_confuse = ((LinearLayout) hasViews.internalFindViewById(R.id.layout_confuse));
        text_confuse = ((TextView) hasViews.internalFindViewById(R.id.text_confuse));
        layout_known = ((LinearLayout) hasViews.internalFindViewById(R.id.layout_known));
        text_known = ((TextView) hasViews.internalFindViewById(R.id.text_known));
        text_title_total = ((TextView) hasViews.internalFindViewById(R.id.text_title_total));
        ImageView iconTotal = ((ImageView) hasViews.internalFindViewById(R.id.image_diamond_total));
        text_title_today = ((TextView) hasViews.internalFindViewById(R.id.text_title_today));
        text_title_maxcombo = ((TextView) hasViews.internalFindViewById(R.id.text_title_maxcombo));
        icon_unknown = ((ImageView) hasViews.internalFindViewById(R.id.icon_unknown));
        icon_confuse = ((ImageView) hasViews.internalFindViewById(R.id.icon_confuse));
        icon_known = ((ImageView) hasViews.internalFindViewById(R.id.icon_known));
        delimiter1 = hasViews.internalFindViewById(R.id.delimiter1);
        delimiter2 = hasViews.internalFindViewById(R.id.delimiter2);
        {
            // Each level row (unknown, confuse, known) opens the editor for its own level,
            // numbered 1 to 3 in that order.
            LinearLayout view = layout_unknown;
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        LearnInfoSub_.this.openEditLevel1();
                    }

                });
            }
        }
        {
            LinearLayout view = layout_confuse;
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        LearnInfoSub_.this.openEditLevel2();
                    }

                });
            }
        }
        {
            LinearLayout view = layout_known;
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        LearnInfoSub_.this.openEditLevel3();
                    }

                });
            }
        }
        // Called after every lookup and listener, so refreshAll works on filled fields.
        LearnInfoSub_.super.refreshAll();
    }

    @Override
    public void updateCountViews() {
        // The base update is posted to the main thread with zero delay, so it runs after this call
        // returns, not inline.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                LearnInfoSub_.super.updateCountViews();
            }
        }, 0L);
    }

    @Override
    public void updateLevelCountViews() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                LearnInfoSub_.super.updateLevelCountViews();
            }
        }, 0L);
    }

    @Override
    public void updateLearnCount() {
        // Queues the base count loading on the library's background executor with no delay; the
        // caller returns at once, before any count is loaded.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    LearnInfoSub_.super.updateLearnCount();
                } catch (Throwable e) {
                    // A failure is passed to the default uncaught-exception handler, so it
                    // surfaces as it would on any other thread instead of ending inside the
                    // executor task.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void updateLearnLevelCount$LibLannoVik_productRelease() {
        // Same background path as updateLearnCount, applied to the per-level counts.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    LearnInfoSub_.super.updateLearnLevelCount$LibLannoVik_productRelease();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }
}
