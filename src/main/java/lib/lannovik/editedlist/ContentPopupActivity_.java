/*
 * Extends ContentPopupActivity to bind its layout views, click handlers and helper binders, and to
 * move several favorite-icon calls onto a chosen thread. onCreate makes this activity's
 * OnViewChangedNotifier current while init_ registers the activity and fetches the five binder
 * instances, then restores the previous notifier and sets the activity_content_popup layout. Each
 * setContentView override fires the notifier, which calls onViewChanged here: views are looked up,
 * listeners are attached to the ones found, and the base class's initView runs last. The nested
 * builder holds the launch intent and starts it from a support fragment, a framework fragment or a
 * context.
 */
package lib.lannovik.editedlist;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;

import com.airbnb.lottie.LottieAnimationView;

import java.util.HashMap;
import java.util.Map;

import lib.lannovik.R;
import lib.lannovik.data.CategoryItem2;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import unnamed.LearnLevelButtonsBinder;
import org.androidannotations.api.BackgroundExecutor;
import unnamed.PatternSubBinder;
import unnamed.TalkSubBinder;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;
import unnamed.WordImageSubBinder;
import unnamed.WordSubBinder;

public final class ContentPopupActivity_ extends ContentPopupActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Owned by this activity; onViewChanged is reached only through it, so views stay unbound
     * until one of the setContentView overrides fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Per-instance bean store keyed by class, so each class holds at most one bean and putBean
     * with the same class replaces the earlier one.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    public ContentPopupActivity_() {
    }

    /**
     * Must run while onViewChangedNotifier_ is the current notifier (see onCreate) so the
     * registration below lands on this activity's notifier; the bundle argument is not read.
     */
    private void init_(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The binders are assigned before the base onCreate runs, so these fields are already set
        // by the time it executes.
        mLearnLevelButtons = LearnLevelButtonsBinder.getInstance(this, null);
        mWordImageSub = WordImageSubBinder.getInstance(this, null);
        mWordSub = WordSubBinder.getInstance(this, null);
        mTalkSub = TalkSubBinder.getInstance(this, null);
        mPatternSub = PatternSubBinder.getInstance(this, null);
    }

    /**
     * Launch entry point; the builder targets ContentPopupActivity_, the class that binds views
     * and calls initView, rather than the base class.
     */
    public static ContentPopupIntentBuilder intent(Context context) {
        return new ContentPopupIntentBuilder(context);
    }

    public static ContentPopupIntentBuilder intent(Fragment fragment) {
        return new ContentPopupIntentBuilder(fragment);
    }

    public static ContentPopupIntentBuilder intent(androidx.fragment.app.Fragment supportFragment) {
        return new ContentPopupIntentBuilder(supportFragment);
    }

    /**
     * Unchecked cast; yields null when nothing was stored for beanClass, as HashMap.get does.
     */
    public <T>T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    public <T>void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    /**
     * Passes the call to the UI thread through UiThreadExecutor with zero delay, so callers on any
     * thread can reach the base method that touches views.
     */
    @Override
    public void selectFavoriteIcon(final boolean select) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ContentPopupActivity_.super.selectFavoriteIcon(select);
            }
        }, 0L);
    }

    /**
     * Runs the base setFavoriteIcon as a BackgroundExecutor task instead of on the caller's
     * thread; anything it throws there is handed to the default uncaught-exception handler rather
     * than being lost inside the executor.
     */
    @Override
    public void setFavoriteIcon(final CategoryItem2 item) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", (long) 0, "")
        {
            @Override
            public void execute() {
                try {
                    ContentPopupActivity_.super.setFavoriteIcon(item);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Same UI-thread routing as selectFavoriteIcon, with visible captured for the deferred call.
     */
    @Override
    public void showFavoriteIcon(final boolean visible) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ContentPopupActivity_.super.showFavoriteIcon(visible);
            }
        }, 0L);
    }

    /**
     * Same UI-thread routing as selectFavoriteIcon, with favorite captured for the deferred call.
     */
    @Override
    public void updateFavoriteIcon(final boolean favorite) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ContentPopupActivity_.super.updateFavoriteIcon(favorite);
            }
        }, 0L);
    }

    /**
     * Same routing as setFavoriteIcon: the work goes through BackgroundExecutor, and failures go to
     * the default uncaught-exception handler.
     */
    @Override
    public void updateFavoritItem() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", (long) 0, "")
        {
            @Override
            public void execute() {
                try {
                    ContentPopupActivity_.super.updateFavoritItem();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Lets onViewChanged look views up through the HasViews interface; the cast is unchecked, so a
     * wrong target type fails with ClassCastException at the assignment and a missing id gives
     * null.
     */
    @Override
    @SuppressWarnings({
        "unchecked",
        "TypeParameterUnusedInFormals"
    })
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    /**
     * Called by the notifier after every setContentView. Each field is reassigned from the current
     * layout; an id absent from that layout leaves its field null, which is why every listener
     * below is attached only when its view was found.
     */
    @Override
    public void onViewChanged(HasViews viewFinder) {
        layout_title = ((ConstraintLayout) viewFinder.internalFindViewById(R.id.layout_title));
        icon = ((ImageView) viewFinder.internalFindViewById(R.id.icon));
        title = ((TextView) viewFinder.internalFindViewById(R.id.title));
        text_extra_info = ((TextView) viewFinder.internalFindViewById(R.id.text_extra_info));
        button_favorite = ((ImageButton) viewFinder.internalFindViewById(R.id.button_favorite));
        layout_content = ((ConstraintLayout) viewFinder.internalFindViewById(R.id.layout_content));
        scroll = ((ScrollView) viewFinder.internalFindViewById(R.id.scroll));
        container_word_image = ((LinearLayout) viewFinder.internalFindViewById(R.id.container_word_image));
        container_word = ((LinearLayout) viewFinder.internalFindViewById(R.id.container_word));
        container_talk = ((LinearLayout) viewFinder.internalFindViewById(R.id.container_talk));
        container_pattern = ((LinearLayout) viewFinder.internalFindViewById(R.id.container_pattern));
        layout_overlay_buttons = ((LinearLayout) viewFinder.internalFindViewById(R.id.layout_overlay_buttons));
        layout_buttons = ((LinearLayout) viewFinder.internalFindViewById(R.id.layout_buttons));
        button_prev = ((ImageButton) viewFinder.internalFindViewById(R.id.button_prev));
        button_next = ((ImageButton) viewFinder.internalFindViewById(R.id.button_next));
        button_close = ((Button) viewFinder.internalFindViewById(R.id.button_close));
        btn_study = ((LinearLayout) viewFinder.internalFindViewById(R.id.btn_study));
        txt_today_count = ((TextView) viewFinder.internalFindViewById(R.id.txt_today_count));
        btn_delivery = ((ConstraintLayout) viewFinder.internalFindViewById(R.id.btn_delivery));
        txt_delivery_count = ((TextView) viewFinder.internalFindViewById(R.id.txt_delivery_count));
        txt_next_delivery = ((TextView) viewFinder.internalFindViewById(R.id.txt_next_delivery));
        field_close = ((LinearLayout) viewFinder.internalFindViewById(R.id.field_close));
        text_close = ((TextView) viewFinder.internalFindViewById(R.id.text_close));
        // Worked path: setContentView(R.layout.activity_content_popup) in onCreate, then
        // notifyViewChanged(this), then this method, so when initView runs below every view field
        // reflects that layout.
        dialog_lottie = ((LottieAnimationView) viewFinder.internalFindViewById(R.id.dialog_lottie));
        if (button_prev!= null) {
            button_prev.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ContentPopupActivity_.this.onClickButtonPrev();
                }

            }
            );
        }
        if (button_next!= null) {
            button_next.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ContentPopupActivity_.this.onClickButtonNext();
                }

            }
            );
        }
        if (button_close!= null) {
            button_close.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ContentPopupActivity_.this.onClickClose();
                }

            }
            );
        }
        if (field_close!= null) {
            field_close.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ContentPopupActivity_.this.onClickFieldClose();
                }

            }
            );
        }
        if (button_favorite!= null) {
            button_favorite.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // The only handler here that passes the clicked view on to the base method.
                    ContentPopupActivity_.this.onClickBookmarkButton(view);
                }

            }
            );
        }
        if (btn_study!= null) {
            btn_study.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ContentPopupActivity_.this.onClickStudy();
                }

            }
            );
        }
        if (btn_delivery!= null) {
            btn_delivery.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ContentPopupActivity_.this.onClickDelivery();
                }


            }
            );
        }
        // Runs after all views and listeners are bound, so initView can rely on both; it runs
        // again on any later setContentView call.
        initView();
    }

    /**
     * Every setContentView variant calls the base first so the new view tree exists before the
     * notifier asks onViewChanged to search it.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * The notifier swap must wrap both init_ and super.onCreate, because registration inside init_
     * goes to whichever notifier is current; restoring the previous one afterwards leaves that
     * shared static slot as other components expect.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after the notifier is restored, yet still reaches onViewChanged because the
        // overrides call onViewChangedNotifier_ directly.
        setContentView(R.layout.activity_content_popup);
    }

    /**
     * Returned by the static intent methods; which fragment field is set decides how
     * startForResult launches.
     */
    public static class ContentPopupIntentBuilder
        extends ActivityIntentBuilder<ContentPopupActivity_ .ContentPopupIntentBuilder>
    {

        public Fragment frameworkFragment;
        public androidx.fragment.app.Fragment supportFragment;

        public ContentPopupIntentBuilder(Context context) {
            super(context, ContentPopupActivity_.class);
        }

        /**
         * The fragment's activity serves as the context, and the fragment is kept so the result is
         * delivered back to it.
         */
        public ContentPopupIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), ContentPopupActivity_.class);
            frameworkFragment = fragment;
        }

        public ContentPopupIntentBuilder(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), ContentPopupActivity_.class);
            supportFragment = fragment;
        }

        /**
         * Launch order: support fragment first, then framework fragment, then an Activity context
         * through ActivityCompat; a context that is not an Activity gets a plain startActivity, so
         * requestCode is dropped and no result comes back. The support-fragment path passes no
         * launch options.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (frameworkFragment!= null) {
                    frameworkFragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Built on the same context whichever branch did the launch.
            return new PostActivityStarter(context);
        }

    }

}
