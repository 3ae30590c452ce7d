/*
 * Wraps the settings activity. It creates every settings section, binds the activity's own views
 * and offers an intent builder for starting it. onCreate makes the activity's own notifier the
 * current one before init_ runs, so the registration in init_ and those made by section
 * constructors that register all attach to it. The previous notifier is restored after
 * super.onCreate. Each setContentView override then fires notifyViewChanged, which calls
 * onViewChanged on those listeners with this activity as the view source. In that way the sections
 * find their views inside this activity's layout.
 */
package lib.lannovik.setting;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import unnamed.AppInfoView;
import unnamed.SettingsPanel;
import org.androidannotations.api.view.HasViews;
import unnamed.OthersSetting_;
import unnamed.PronunciationSetting_;
import unnamed.SupportSub_;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SettingActivity2_ extends SettingActivity2
        implements HasViews, OnViewChangedListener {

    /**
     * Owned by this activity, and notified directly from the setContentView overrides rather than
     * through the current static notifier.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Keyed by class; getBean returns null for any class that was never put.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current before, so it can be put back once
        // every registration is done.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring before setContentView is safe because notification goes through the activity's
        // own field, not through the current notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        // Setting the layout triggers onViewChanged for the activity and for the sections
        // registered with its notifier.
        setContentView(lib.lannovik.R.layout.activity_setting2);
    }

    private void init_(Bundle savedInstanceState) {
        // The activity registers itself as well, so its own onViewChanged binds the close button
        // and popup views.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mLearnInfoSub = LearnInfoSub_.getInstance_(this, null);
        mDeliverySub = DeliverySub_.getInstance_(this, null);
        mSelectMode = SelectModeSub_.getInstance_(this, null);
        mSupportSub = SupportSub_.getInstance_(this, null);
        mGeneralSub = SettingsPanel.create(this, null);
        mPronunciationSub = PronunciationSetting_.getInstance_(this, null);
        mOthersSub = OthersSetting_.getInstance_(this, null);
        mAppInfoSub = AppInfoView.create(this, null);
    }

    public static SettingActivity2_.IntentBuilder_ intent(Context context) {
        return new SettingActivity2_.IntentBuilder_(context);
    }

    public static SettingActivity2_.IntentBuilder_ intent(Fragment fragment) {
        return new SettingActivity2_.IntentBuilder_(fragment);
    }

    public static SettingActivity2_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new SettingActivity2_.IntentBuilder_(supportFragment);
    }

    public <T> T getBean(Class<T> beanClass) {
        return (T) beans_.get(beanClass);
    }

    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The notification comes after the base call so that the new views exist when listeners
        // look them up.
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

    @Override
    public void onViewChanged(HasViews hasViews) {
        bg = (LinearLayout) hasViews.internalFindViewById(lib.lannovik.R.id.bg);
        scroll = (ScrollView) hasViews.internalFindViewById(lib.lannovik.R.id.scroll);
        button_close = (Button) hasViews.internalFindViewById(lib.lannovik.R.id.button_close);
        popup_dim = (FrameLayout) hasViews.internalFindViewById(lib.lannovik.R.id.popup_dim);
        popup_slide_main = (RelativeLayout) hasViews.internalFindViewById(lib.lannovik.R.id.popup_slide_main);
        btn_lockscreen_container = (LinearLayout) hasViews.internalFindViewById(lib.lannovik.R.id.btn_lockscreen_container);
        btn_lockscreen = (Button) hasViews.internalFindViewById(lib.lannovik.R.id.btn_lockscreen);
        ad_layout = (RelativeLayout) hasViews.internalFindViewById(lib.lannovik.R.id.ad_layout);
        open_ad_status = (TextView) hasViews.internalFindViewById(lib.lannovik.R.id.open_ad_status);
        {
            Button view = button_close;
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        SettingActivity2_.this.onClickButtonClose();
                    }

                });
            }
        }
        // Called after the view fields are assigned, so initView works on looked-up views.
        SettingActivity2_.super.initView();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<SettingActivity2_.IntentBuilder_> {

        public Fragment fragment;
        public androidx.fragment.app.Fragment supportFragment;

        public IntentBuilder_(Context context) {
            super(context, SettingActivity2_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity is used as the context for building the intent.
            super(fragment.getActivity(), SettingActivity2_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), SettingActivity2_.class);
            this.supportFragment = supportFragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The starting call is chosen in order: support fragment, then platform fragment, then
            // an Activity context. A non-Activity context falls through to startActivity, which
            // drops requestCode, so no result comes back.
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode, lastOptions);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
            // The returned starter wraps the builder's context.
            return new PostActivityStarter(context);
        }
    }

}
