/*
 * Hooks TutorialActivity2 into AndroidAnnotations: it binds the pager and buttons to fields,
 * attaches click handlers, moves two parent methods onto the main thread or a background thread,
 * and offers IntentBuilder to launch it. Control runs from onCreate, which registers this activity
 * as view listener, to setContentView, whose notification calls onViewChanged, which fills the
 * fields and ends with initView. The bean map is a per-instance store reached only through getBean
 * and putBean.
 */
package lib.lannovik.tutorial;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;
import java.util.Map;

import lib.lannovik.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class TutorialActivity2_ extends TutorialActivity2 implements HasViews, OnViewChangedListener {
    /**
     * Gets this activity as its listener during onCreate and is fired by every setContentView
     * overload.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Per-activity object store keyed by class; getBean returns null for a class that was never
     * put.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap();

    private void init_(Bundle savedInstanceState) {
        // Registers on whichever notifier is current, which is onViewChangedNotifier_ only because
        // onCreate swapped it in just before.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context);
    }

    @Override
    public void doneTutorial$LibLannoVik_productRelease() {
        // Hands the parent's doneTutorial to UiThreadExecutor with an empty id and zero delay, so
        // it runs on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                TutorialActivity2_.super.doneTutorial$LibLannoVik_productRelease();
            }
        }, 0L);
    }

    public <T> T getBean(Class<T> cls) {
        return (T) this.beans_.get(cls);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must wrap init_ and super.onCreate so registration lands on this activity's
        // notifier; putting the previous one back keeps later registrations elsewhere from landing
        // here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout triggers onViewChanged, so the bound fields stay null until this call
        // returns.
        setContentView(R.layout.activity_tutorial);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup returns null when the id is not in the layout; each listener is attached only
        // to a view that was found.
        this.pager = (ViewPager) hasViews.internalFindViewById(R.id.pager);
        this.button_prev = (ImageButton) hasViews.internalFindViewById(R.id.button_prev);
        this.button_next = (ImageButton) hasViews.internalFindViewById(R.id.button_next);
        View view_button_close = hasViews.internalFindViewById(R.id.button_close);
        if (view_button_close != null) {
            view_button_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TutorialActivity2_.this.onClickButtonClose();
                }
            });
        }
        if (this.button_prev != null) {
            this.button_prev.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TutorialActivity2_.this.onClickButtonPre();
                }
            });
        }
        if (this.button_next != null) {
            this.button_next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TutorialActivity2_.this.onClickButtonNext();
                }
            });
        }
        // Runs last so initView sees the fields and click handlers already in place.
        initView();
    }

    public <T> void putBean(Class<T> cls, T t) {
        this.beans_.put(cls, t);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void updateSawTutorialData$LibLannoVik_productRelease() {
        // Runs the parent's update off the main thread; any Throwable goes to the default uncaught
        // handler instead of being lost inside the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    TutorialActivity2_.super.updateSawTutorialData$LibLannoVik_productRelease();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static IntentBuilder intent(Fragment fragment) {
        return new IntentBuilder(fragment);
    }

    public static IntentBuilder intent(androidx.fragment.app.Fragment supportFragment) {
        return new IntentBuilder(supportFragment);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Builds an Intent for TutorialActivity2_; the fragment constructors take the context from
     * fragment.getActivity(), so the fragment must be attached.
     */
    public static class IntentBuilder extends ActivityIntentBuilder<IntentBuilder> {
        public Fragment fragment;
        public androidx.fragment.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, TutorialActivity2_.class);
        }

        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), TutorialActivity2_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), TutorialActivity2_.class);
            this.supportFragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            androidx.fragment.app.Fragment fragment = this.supportFragment;
            if (fragment != null) {
                fragment.startActivityForResult(this.intent, requestCode);
            } else {
                Fragment fragment2 = this.fragment;
                if (fragment2 != null) {
                    fragment2.startActivityForResult(this.intent, requestCode, this.lastOptions);
                } else if (this.context instanceof Activity) {
                    ActivityCompat.startActivityForResult((Activity) this.context, this.intent, requestCode, this.lastOptions);
                } else {
                    this.context.startActivity(this.intent, this.lastOptions);
                }
            }
            return new PostActivityStarter(this.context);
        }
    }
}
