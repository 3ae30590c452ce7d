package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import lib.lannovik.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds the talk section's views and click handler when the host screen's views are notified;
 * the section's own setup (initViews) runs once they are bound.
 */
public final class TalkSubBinder extends TalkSection implements OnViewChangedListener {

    public Context context;
    public Object rootFragment;

    private TalkSubBinder(Context context, Object rootFragment) {
        this.context = context;
        this.rootFragment = rootFragment;
        // Registers with the notifier in effect, so it must be made while the host screen's
        // notifier is installed.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public static TalkSubBinder getInstance(Context context, Object rootFragment) {
        return new TalkSubBinder(context, rootFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        LinearLayout main = hasViews.internalFindViewById(R.id.layout_main_talk);
        // A screen without this section leaves it unbound.
        if (main == null) {
            return;
        }
        layoutMain = main;
        iconTts = (ImageView) hasViews.internalFindViewById(R.id.icon_tts_talk);
        textMain = (TextView) hasViews.internalFindViewById(R.id.text_main_talk);
        textMean = (TextView) hasViews.internalFindViewById(R.id.text_mean_talk);
        layoutWords = (LinearLayout) hasViews.internalFindViewById(R.id.layout_words_talk);
        textWords = (TextView) hasViews.internalFindViewById(R.id.text_words_talk);

        layoutMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TalkSubBinder.this.onClickTalkContainer(view);
            }
        });
        initViews();
    }
}
