package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import lib.lannovik.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds the learn-level buttons of the host screen (learnlevel_buttons, button_unknown,
 * button_uncertain, button_learned) when the screen's views are notified, and wires their clicks.
 */
public final class LearnLevelButtonsBinder extends LearnLevelButtons implements OnViewChangedListener {

    public Context context;
    public Object rootFragment;

    private LearnLevelButtonsBinder(Context context, Object rootFragment) {
        this.context = context;
        this.rootFragment = rootFragment;
        // Registers with the notifier in effect, so it must be made while the host screen's
        // notifier is installed.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public static LearnLevelButtonsBinder getInstance(Context context, Object rootFragment) {
        return new LearnLevelButtonsBinder(context, rootFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        learnLevelButtons = (LinearLayout) hasViews.internalFindViewById(R.id.learnlevel_buttons);
        buttonUnknown = (LinearLayout) hasViews.internalFindViewById(R.id.button_unknown);
        buttonUncertain = (LinearLayout) hasViews.internalFindViewById(R.id.button_uncertain);
        buttonLearned = (LinearLayout) hasViews.internalFindViewById(R.id.button_learned);
        if (buttonUnknown != null) {
            buttonUnknown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LearnLevelButtonsBinder.this.onClickUnknown(view);
                }
            });
        }
        if (buttonUncertain != null) {
            buttonUncertain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LearnLevelButtonsBinder.this.onClickUncertain(view);
                }
            });
        }
        if (buttonLearned != null) {
            buttonLearned.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LearnLevelButtonsBinder.this.onClickLearned(view);
                }
            });
        }
    }
}
