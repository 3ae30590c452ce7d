/*
 * Extends ReviewPopupActivity with the view wiring and threading that the AndroidAnnotations
 * runtime works with. onCreate installs this activity's own OnViewChangedNotifier while the
 * sub-binders are fetched and the parent's onCreate runs, and then restores the previous notifier.
 * Setting the content view fires onViewChanged, which looks up each view field, attaches the click
 * handlers and then calls initView. The favorite-icon methods are rerouted so that icon updates
 * run through UiThreadExecutor and item updates run through BackgroundExecutor. IntentBuilder
 * builds the Intent that opens this activity from a Context, a platform Fragment or an AndroidX
 * Fragment.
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

import org.androidannotations.api.BackgroundExecutor;
import unnamed.LearnLevelButtonsBinder;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import unnamed.PatternSubBinder;
import unnamed.TalkSubBinder;
import unnamed.WordImageSubBinder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import unnamed.WordSubBinder;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ReviewPopupActivity_ extends ReviewPopupActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Holds the listeners registered while it is installed. Every setContentView override calls it
     * so the view fields get rebound.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ =
            new OnViewChangedNotifier();
    /**
     * A per-activity lookup table keyed by class. It starts empty, and only putBean adds to it.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    private void init_(Bundle savedInstanceState) {
        // This runs while onViewChangedNotifier_ is the installed notifier, so the static register
        // call adds this activity as a listener on it.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Each sub-binder is fetched with this activity as its context before super.onCreate runs,
        // so the parent's onCreate can already use the mLearnLevelButtons, mWordImageSub,
        // mWordSub, mTalkSub and mPatternSub fields.
        this.mLearnLevelButtons =
                LearnLevelButtonsBinder.getInstance(this, null);
        this.mWordImageSub =
                WordImageSubBinder.getInstance(this, null);
        this.mWordSub =
                WordSubBinder.getInstance(this, null);
        this.mTalkSub =
                TalkSubBinder.getInstance(this, null);
        this.mPatternSub =
                PatternSubBinder.getInstance(this, null);
    }

    /**
     * Entry point for starting this activity from a Context. The two overloads below cover
     * platform and AndroidX fragments, so a result can return to the fragment itself.
     */
    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context);
    }

    public static IntentBuilder intent(Fragment fragment) {
        return new IntentBuilder(fragment);
    }

    public static IntentBuilder intent(androidx.fragment.app.Fragment supportFragment) {
        return new IntentBuilder(supportFragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was installed before. Ours stays in place only
        // for init_ and super.onCreate, and putting the previous one back stops objects created
        // later from registering on this activity.
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(
                        onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after super.onCreate, so the view fields are still unset while the
        // parent's onCreate runs. They are filled only when this call reaches onViewChanged.
        setContentView(R.layout.activity_content_popup);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The listeners are notified after the layout is attached, so the lookups in onViewChanged
        // can find the new views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public <T> T getBean(Class<T> className) {
        // Unchecked cast from the map. It returns null for a class that was never passed to
        // putBean.
        return (T) beans_.get(className);
    }

    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Plain findViewById on the activity, exposed through HasViews so onViewChanged can
        // resolve views through any HasViews source.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup yields null when the current layout lacks that id. A view of another type under
        // the id throws ClassCastException at the cast.
        layout_title = (ConstraintLayout) hasViews.internalFindViewById(R.id.layout_title);
        icon = (ImageView) hasViews.internalFindViewById(R.id.icon);
        title = (TextView) hasViews.internalFindViewById(R.id.title);
        text_extra_info = (TextView) hasViews.internalFindViewById(R.id.text_extra_info);
        button_favorite = (ImageButton) hasViews.internalFindViewById(R.id.button_favorite);
        layout_content = (ConstraintLayout) hasViews.internalFindViewById(R.id.layout_content);
        scroll = (ScrollView) hasViews.internalFindViewById(R.id.scroll);
        container_word_image = (LinearLayout) hasViews.internalFindViewById(R.id.container_word_image);
        container_word = (LinearLayout) hasViews.internalFindViewById(R.id.container_word);
        container_talk = (LinearLayout) hasViews.internalFindViewById(R.id.container_talk);
        container_pattern = (LinearLayout) hasViews.internalFindViewById(R.id.container_pattern);
        layout_overlay_buttons = (LinearLayout) hasViews.internalFindViewById(R.id.layout_overlay_buttons);
        layout_buttons = (LinearLayout) hasViews.internalFindViewById(R.id.layout_buttons);
        button_prev = (ImageButton) hasViews.internalFindViewById(R.id.button_prev);
        button_next = (ImageButton) hasViews.internalFindViewById(R.id.button_next);
        button_close = (Button) hasViews.internalFindViewById(R.id.button_close);
        btn_study = (LinearLayout) hasViews.internalFindViewById(R.id.btn_study);
        txt_today_count = (TextView) hasViews.internalFindViewById(R.id.txt_today_count);
        btn_delivery = (ConstraintLayout) hasViews.internalFindViewById(R.id.btn_delivery);
        txt_delivery_count = (TextView) hasViews.internalFindViewById(R.id.txt_delivery_count);
        txt_next_delivery = (TextView) hasViews.internalFindViewById(R.id.txt_next_delivery);
        field_close = (LinearLayout) hasViews.internalFindViewById(R.id.field_close);
        text_close = (TextView) hasViews.internalFindViewById(R.id.text_close);
        dialog_lottie = (LottieAnimationView) hasViews.internalFindViewById(R.id.dialog_lottie);

        // Listeners are attached only to views the current layout actually contains, so a layout
        // without one of these buttons does not throw here.
        if (button_prev != null) {
            button_prev.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ReviewPopupActivity_.this.onClickButtonPrev();
                }
            });
        }
        if (button_next != null) {
            button_next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ReviewPopupActivity_.this.onClickButtonNext();
                }
            });
        }
        if (button_close != null) {
            button_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ReviewPopupActivity_.this.onClickClose();
                }
            });
        }
        if (field_close != null) {
            field_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ReviewPopupActivity_.this.onClickFieldClose();
                }
            });
        }
        // This is the only handler that passes the clicked view on, here to onClickBookmarkButton.
        if (button_favorite != null) {
            button_favorite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ReviewPopupActivity_.this.onClickBookmarkButton(view);
                }
            });
        }
        if (btn_study != null) {
            btn_study.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ReviewPopupActivity_.this.onClickStudy();
                }
            });
        }
        if (btn_delivery != null) {
            btn_delivery.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ReviewPopupActivity_.this.onClickDelivery();
                }
            });
        }
        // initView runs after every field lookup and listener setup above, so it can rely on them.
        // It runs again on each later setContentView.
        initView();
        initView();
    }

    @Override
    public void selectFavoriteIcon(final boolean select) {
        // The parent's call is handed to UiThreadExecutor with no delay, so it can be called from
        // the background tasks below and still touch the icon views on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ReviewPopupActivity_.super.selectFavoriteIcon(select);
            }
        }, 0L);
    }

    @Override
    public void updateFavoritItem() {
        // The parent's update runs through BackgroundExecutor with no delay. Any Throwable it
        // throws on the worker thread is passed to the default uncaught exception handler, since
        // no caller is waiting to catch it.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    ReviewPopupActivity_.super.updateFavoritItem();
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    @Override
    public void showFavoriteIcon(final boolean show) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ReviewPopupActivity_.super.showFavoriteIcon(show);
            }
        }, 0L);
    }

    @Override
    public void setFavoriteIcon(final CategoryItem2 item) {
        // Same background handoff as updateFavoritItem, with the item captured as a final
        // parameter for the task.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    ReviewPopupActivity_.super.setFavoriteIcon(item);
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    @Override
    public void updateFavoriteIcon(final boolean isFavorite) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ReviewPopupActivity_.super.updateFavoriteIcon(isFavorite);
            }
        }, 0L);
    }

    /**
     * Remembers which kind of fragment it was built from, so startForResult can send the result
     * back to that fragment rather than only to its activity.
     */
    public static class IntentBuilder extends ActivityIntentBuilder<IntentBuilder> {
        public Fragment fragment;
        public androidx.fragment.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, ReviewPopupActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            // The fragment's activity is the context, so a fragment with no activity attached
            // leaves the builder without one.
            super(fragment.getActivity(), ReviewPopupActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), ReviewPopupActivity_.class);
            this.supportFragment = fragment;
        }

        /**
         * The starter is chosen in this order: the AndroidX fragment, then the platform fragment,
         * then an Activity context. A context that is not an Activity falls back to plain
         * startActivity, where requestCode is ignored and no result comes back.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            androidx.fragment.app.Fragment _supportFragment;
            if ((_supportFragment = supportFragment) != null) {
                _supportFragment.startActivityForResult(intent, requestCode);
            } else if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent, lastOptions);
                }
            }
            // The returned starter wraps only the original context, whatever path started the
            // activity.
            return new PostActivityStarter(context);
        }
    }
}
