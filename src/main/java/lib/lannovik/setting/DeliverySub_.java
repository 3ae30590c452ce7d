/*
 * Binds the delivery settings section to its views once the host has set its content view. The
 * constructors and rebind register this object with the OnViewChangedNotifier current at that
 * moment. When the host later calls notifyViewChanged, onViewChanged looks up the headers and rows
 * by id and attaches click listeners that forward to handlers in the base class. It then calls
 * setUpItems, so the base class runs only after its view fields are filled.
 */
package lib.lannovik.setting;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DeliverySub_ extends DeliverySub
        implements OnViewChangedListener {

    public Context context;
    /**
     * Stored by the two-argument constructor; SettingActivity2_ passes null here.
     */
    public Object bean;

    public DeliverySub_(Context context) {
        this.context = context;
        // Registers with the OnViewChangedNotifier current at construction; the host must have its
        // own notifier installed first, or this listener will never be called.
        initInjector();
    }

    public DeliverySub_(Context context, Object bean) {
        this.context = context;
        this.bean = bean;
        initInjector();
    }

    public static DeliverySub_ getInstance_(Context context) {
        return new DeliverySub_(context);
    }

    public static DeliverySub_ getInstance_(Context context, Object bean) {
        return new DeliverySub_(context, bean);
    }

    /**
     * Swaps in a new context and registers again, so onViewChanged runs for the next view change
     * under whichever notifier is current when this is called.
     */
    public void rebind(Context context) {
        this.context = context;
        initInjector();
    }

    public final void initInjector() {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The host's lookup returns null for an id that is not in its layout, so each listener
        // block below tests for null and skips a row the layout does not contain.
        headerDelivery = ((TextView) hasViews.internalFindViewById(lib.lannovik.R.id.header_delivery));
        headerOverlay = ((TextView) hasViews.internalFindViewById(lib.lannovik.R.id.header_overlay));
        itemLearnedStatistics = ((LinearLayout) hasViews.internalFindViewById(lib.lannovik.R.id.item_learned_statistics));
        itemReviewSetting = ((LinearLayout) hasViews.internalFindViewById(lib.lannovik.R.id.item_review_setting));
        itemReviewReceiveSetting = ((LinearLayout) hasViews.internalFindViewById(lib.lannovik.R.id.item_review_receive_setting));
        itemOverlaySetting = ((LinearLayout) hasViews.internalFindViewById(lib.lannovik.R.id.item_overlay_setting));
        weatherSetting = ((LinearLayout) hasViews.internalFindViewById(lib.lannovik.R.id.item_weather_setting));
        // This field is filled from the item_user_delivery_pray id, and its tap opens the memo
        // delivery setting screen.
        userDeliveryPray = ((LinearLayout) hasViews.internalFindViewById(lib.lannovik.R.id.item_user_delivery_pray));
        {
            // Copying the field into a local before the null check means the listener is attached
            // to the view that was just looked up.
            LinearLayout view = userDeliveryPray;
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        DeliverySub_.this.startMyMemoDeliverySettingActivity();
                    }

                });
            }
        }
        {
            LinearLayout view = itemLearnedStatistics;
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        DeliverySub_.this.startLearnStatisticsActivity();
                    }

                });
            }
        }
        {
            LinearLayout view = itemReviewSetting;
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        DeliverySub_.this.onClickReviewSetting$LibLannoVik_productRelease();
                    }

                });
            }
        }
        {
            LinearLayout view = itemReviewReceiveSetting;
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        DeliverySub_.this.onClickReviewReceiveSetting$LibLannoVik_productRelease();
                    }

                });
            }
        }
        {
            LinearLayout view = itemOverlaySetting;
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        DeliverySub_.this.showOverlayDurationPicker();
                    }

                });
            }
        }
        {
            LinearLayout view = weatherSetting;
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        DeliverySub_.this.showWeatherSettingDialog();
                    }

                });
            }
        }
        // Runs last so that setUpItems sees every field assigned above; called earlier, it would
        // find nulls on the first binding.
        DeliverySub_.super.setUpItems();
    }

}
