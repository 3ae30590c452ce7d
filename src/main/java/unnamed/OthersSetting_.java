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
 * Settings panel "others": looks up its rows when the settings layout is set, wires their taps and binds them.
 */
public final class OthersSetting_ extends SettingItemsController implements OnViewChangedListener {

    public Context context;
    public Object rootFragment;

    private OthersSetting_(Context context, Object rootFragment) {
        this.context = context;
        this.rootFragment = rootFragment;
        init_();
    }

    public static OthersSetting_ getInstance_(Context context, Object rootFragment) {
        return new OthersSetting_(context, rootFragment);
    }

    private void init_() {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        TextView headerView = hasViews.internalFindViewById(R.id.header_others);
        if (headerView != null) {
            setHeaderOthers(headerView);
        }
        LinearLayout favoriteLayoutView = hasViews.internalFindViewById(R.id.item_favorite);
        if (favoriteLayoutView != null) {
            setFavoriteLayout(favoriteLayoutView);
            favoriteLayoutView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OthersSetting_.this.openEditLevelA();
                }
            });
        }
        LinearLayout wrongAnswersLayoutView = hasViews.internalFindViewById(R.id.item_wrong_answers);
        if (wrongAnswersLayoutView != null) {
            setWrongAnswersLayout(wrongAnswersLayoutView);
            wrongAnswersLayoutView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OthersSetting_.this.openEditLevelB();
                }
            });
        }
        LinearLayout offAppLayoutView = hasViews.internalFindViewById(R.id.item_off_app);
        if (offAppLayoutView != null) {
            setOffAppLayout(offAppLayoutView);
            offAppLayoutView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OthersSetting_.this.showExpireTimeDialog();
                }
            });
        }
        LinearLayout offForAlarmLayoutView = hasViews.internalFindViewById(R.id.item_off_for_alarm);
        if (offForAlarmLayoutView != null) {
            setOffForAlarmLayout(offForAlarmLayoutView);
            offForAlarmLayoutView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OthersSetting_.this.showAlarmDialog();
                }
            });
        }
        LinearLayout deleteHistoryLayoutView = hasViews.internalFindViewById(R.id.item_delete_history);
        if (deleteHistoryLayoutView != null) {
            setDeleteHistoryLayout(deleteHistoryLayoutView);
            deleteHistoryLayoutView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OthersSetting_.this.showResetProgressDialog();
                }
            });
        }
        LinearLayout pincodeSettingLayoutView = hasViews.internalFindViewById(R.id.item_pincode_setting);
        if (pincodeSettingLayoutView != null) {
            setPincodeSettingLayout(pincodeSettingLayoutView);
            pincodeSettingLayoutView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OthersSetting_.this.onPincodeToggle();
                }
            });
        }
        LinearLayout googleBackupLayoutView = hasViews.internalFindViewById(R.id.item_google_backup);
        if (googleBackupLayoutView != null) {
            setGoogleBackupLayout(googleBackupLayoutView);
            googleBackupLayoutView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OthersSetting_.this.startGoogleSignIn();
                }
            });
        }
        LinearLayout googleSyncLayoutView = hasViews.internalFindViewById(R.id.item_google_sync);
        if (googleSyncLayoutView != null) {
            setGoogleSyncLayout(googleSyncLayoutView);
            googleSyncLayoutView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OthersSetting_.this.startGoogleSignInRetry();
                }
            });
        }
        bindAllViews();
    }
}
