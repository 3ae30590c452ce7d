/*
 * Creates the quiz result sheet with a context and data and registers it for view-change
 * notifications. When a notification arrives, it assigns seven view fields from the layout and
 * then runs initialize. Only the screen view gets a click listener, and that listener calls
 * onResultClosed.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;

import lib.page.core.ad.nativead.rect.NativeAdmobView;
import lib.lannovik.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds the quiz result views by id once OnViewChangedNotifier reports the view change.
 */
public final class ViewHolderFragment extends QuizResultSheet implements OnViewChangedListener {

    public Context context;

    public Object data;

    public static ViewHolderFragment create(
            Context context,
            Object data
    ) {
        return new ViewHolderFragment(context, data);
    }

    public ViewHolderFragment(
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

    public final void inject() {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {

        this.wrongIcon = (ImageView) viewFinder.internalFindViewById(R.id.icon_user_answer_wrong);

        this.rightIcon = (ImageView) viewFinder.internalFindViewById(R.id.icon_user_answer_right);

        this.screen = viewFinder.internalFindViewById(R.id.screen_quiz_result3);

        this.stepIcon = (ImageView) viewFinder.internalFindViewById(R.id.icon_quiz_step);

        this.container = (LinearLayout) viewFinder.internalFindViewById(R.id.container_quiz_result_3);

        this.nativeAdView = (NativeAdmobView) viewFinder.internalFindViewById(R.id.rect_native_ad_view);

        this.dialogLottie = (LottieAnimationView) viewFinder.internalFindViewById(R.id.dialog_lottie);

        // The listener is attached only when the screen view is found; without that id, tapping
        // the screen closes nothing.
        if (this.screen != null) {
            this.screen.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            onResultClosed();

                        }
                    }
            );
        }

        // initialize runs after every lookup, so it sees all bound fields. A field can still be
        // null if its id is absent from the layout.
        initialize();
    }
}
