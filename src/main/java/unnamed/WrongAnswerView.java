/*
 * Binds the wrong-answer result views into fields inherited from BaseWrongAnswerView and wires the
 * retry, answer and guide-retry buttons to base handlers. It also moves onRetry onto the UI
 * thread. The constructor stores context and data and registers with OnViewChangedNotifier.
 * Lookups happen when onViewChanged is called, and that method ends by calling bindListeners.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import lib.lannovik.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WrongAnswerView extends BaseWrongAnswerView implements OnViewChangedListener {

    public Context context;
    public Object data;

    public WrongAnswerView(Context context, Object data){
        this.context = context;
        this.data = data;
        bindViews();
    }

    public static WrongAnswerView create(Context context, Object data){
        return new WrongAnswerView(context, data);
    }

    /**
     * The superclass onRetry is posted to the UI thread with zero delay, and nothing here catches
     * its exceptions.
     */
    @Override
    public void onRetry() {

        UiThreadExecutor.runTask("", () -> WrongAnswerView.super.onRetry(), 0L);
    }

    public final void bindViews(){
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews finder) {

        container = finder.internalFindViewById(R.id.container_wrong);
        resultLayout = finder.internalFindViewById(R.id.layout_result_wrong);

        mainContentText = finder.internalFindViewById(R.id.text_main_content_wrong);
        comboText = finder.internalFindViewById(R.id.text_combo_wrong);

        navigator = finder.internalFindViewById(R.id.navigator_wrong);
        retryButton = finder.internalFindViewById(R.id.button_retry3);
        retryText = finder.internalFindViewById(R.id.text_retry3);
        answerButton = finder.internalFindViewById(R.id.button_answer3);
        answerText = finder.internalFindViewById(R.id.text_answer3);

        guideButtonRetry = finder.internalFindViewById(R.id.guide_button_retry);

        // Listeners are set only on buttons the finder returned. The retry and guide-retry
        // handlers ignore the tapped view, while the answer handler receives it. The text views
        // beside each button get no listener.
        if(retryButton != null)
            retryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WrongAnswerView.this.onRetryClick();
                }
            });

        if(answerButton != null)
            answerButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WrongAnswerView.this.onAnswerClick(v);
                }
            });

        if(guideButtonRetry != null)
            guideButtonRetry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WrongAnswerView.this.onGuideRetryClick();
                }
            });

        // bindListeners runs last, after every field above is assigned and the three buttons are
        // wired.
        bindListeners();
    }
}
