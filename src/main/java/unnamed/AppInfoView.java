/*
 * Binds a header text view and an item layout when a view-change notification arrives, and moves
 * the base class's data refresh onto a background thread. The constructor stores the context and
 * data and then registers the instance with OnViewChangedNotifier, so onViewChanged is called
 * later with a view finder. That callback looks up the views, wires the item click to onItemClick,
 * and calls setupView last so setup sees the bound fields. refreshData submits a
 * BackgroundExecutor task that reaches the base implementation through callSuperRefreshData and
 * superRefreshData.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import lib.lannovik.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AppInfoView extends AppInfoSub implements OnViewChangedListener {

    public Context context;

    public Object data;

    public static AppInfoView create(
            Context context,
            Object data
    ) {
        return new AppInfoView(context, data);
    }

    public AppInfoView(
            Context context,
            Object data
    ) {
        super();
        this.context = context;
        this.data = data;
        // Runs after context and data are assigned, so both fields are set before the instance is
        // registered for notifications.
        this.inject();
    }

    /**
     * Runs the base class's refreshData for the given view.
     */
    public static void callSuperRefreshData(AppInfoView view) {
        view.superRefreshData();
    }

    public final void inject() {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {

        this.headerView = (TextView) viewFinder.internalFindViewById(R.id.header_app_info);

        this.itemLayout = (LinearLayout) viewFinder.internalFindViewById(R.id.item_app_info);

        // The lookup may yield null when the layout has no such id, so the click listener is
        // attached only when the view was found.
        if (this.itemLayout != null) {
            this.itemLayout.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            onItemClick();

                        }
                    }
            );
        }

        setupView();
    }

    @Override
    public void refreshData() {

        // The base refresh runs through BackgroundExecutor instead of on the calling thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {

                try {
                    // Calls the base refreshData rather than this override, so the task runs the
                    // real refresh instead of scheduling itself again.
                    AppInfoView.callSuperRefreshData(AppInfoView.this);
                } catch (Throwable th) {

                    // Failures go to the default uncaught handler instead of propagating into
                    // BackgroundExecutor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
                }
            }
        });
    }

    /**
     * Lets callSuperRefreshData run the base implementation and skip the background scheduling in
     * refreshData.
     */
    private void superRefreshData() {
        super.refreshData();
    }
}
