package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import lib.lannovik.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Settings panel "support": looks up its rows when the settings layout is set, wires their taps and sets them up.
 */
public final class SupportSub_ extends SettingPresenter implements OnViewChangedListener {

    public Context context;
    public Object rootFragment;

    private SupportSub_(Context context, Object rootFragment) {
        this.context = context;
        this.rootFragment = rootFragment;
        init_();
    }

    public static SupportSub_ getInstance_(Context context, Object rootFragment) {
        return new SupportSub_(context, rootFragment);
    }

    private void init_() {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        TextView headerView = hasViews.internalFindViewById(R.id.header_support);
        if (headerView != null) {
            setHeaderSupport(headerView);
        }
        LinearLayout cautionBatteryView = hasViews.internalFindViewById(R.id.item_caution_battery);
        if (cautionBatteryView != null) {
            setCautionBattery(cautionBatteryView);
            cautionBatteryView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SupportSub_.this.requestBatteryPermission();
                }
            });
        }
        LinearLayout otherLanguagesView = hasViews.internalFindViewById(R.id.item_other_languages);
        if (otherLanguagesView != null) {
            setOtherLanguages(otherLanguagesView);
            otherLanguagesView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SupportSub_.this.openOtherLanguages();
                }
            });
        }
        LinearLayout shareView = hasViews.internalFindViewById(R.id.item_share);
        if (shareView != null) {
            setShare(shareView);
            shareView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SupportSub_.this.shareApp();
                }
            });
        }
        LinearLayout feedbackView = hasViews.internalFindViewById(R.id.item_feedback);
        if (feedbackView != null) {
            setFeedback(feedbackView);
            feedbackView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SupportSub_.this.openVoiceOfCustomer();
                }
            });
        }
        LinearLayout goPlaystoreView = hasViews.internalFindViewById(R.id.item_go_playstore);
        if (goPlaystoreView != null) {
            setGoPlaystore(goPlaystoreView);
            goPlaystoreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SupportSub_.this.openGooglePlay();
                }
            });
        }
        LinearLayout tutorialView = hasViews.internalFindViewById(R.id.item_tutorial);
        if (tutorialView != null) {
            setTutorial(tutorialView);
        }
        LinearLayout shortcutView = hasViews.internalFindViewById(R.id.item_shortcut);
        if (shortcutView != null) {
            setShortcut(shortcutView);
            shortcutView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SupportSub_.this.openLink();
                }
            });
        }
        setupItems();
    }
}
