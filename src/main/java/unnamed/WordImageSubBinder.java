package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import lib.lannovik.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds the image word section's views and click handlers when the host screen's views are
 * notified; the section's own setup (initViews) runs once they are bound.
 */
public final class WordImageSubBinder extends WordImageSection implements OnViewChangedListener {

    public Context context;
    public Object rootFragment;

    private WordImageSubBinder(Context context, Object rootFragment) {
        this.context = context;
        this.rootFragment = rootFragment;
        // Registers with the notifier in effect, so it must be made while the host screen's
        // notifier is installed.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public static WordImageSubBinder getInstance(Context context, Object rootFragment) {
        return new WordImageSubBinder(context, rootFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        LinearLayout main = hasViews.internalFindViewById(R.id.layout_main_word_image);
        // A screen without this section leaves it unbound.
        if (main == null) {
            return;
        }
        layoutMain = main;
        textVoice2Symbol = (TextView) hasViews.internalFindViewById(R.id.text_voice2_symbol_word_image);
        textMain = (TextView) hasViews.internalFindViewById(R.id.text_main_word_image);
        layoutTts = (LinearLayout) hasViews.internalFindViewById(R.id.layout_tts_word_image);
        iconTts = (ImageView) hasViews.internalFindViewById(R.id.icon_tts_word_image);
        textTts = (TextView) hasViews.internalFindViewById(R.id.text_tts_word_image);
        layoutGrammar = (LinearLayout) hasViews.internalFindViewById(R.id.layout_grammer_word_image);
        textGrammar = (TextView) hasViews.internalFindViewById(R.id.text_grammer_word_image);
        textMean = (TextView) hasViews.internalFindViewById(R.id.text_mean_word_image);
        layoutBeginnerImageOpen = (LinearLayout) hasViews.internalFindViewById(R.id.layout_beginner_image_open);
        layoutBeginnerImageClose = (LinearLayout) hasViews.internalFindViewById(R.id.layout_beginner_image_close);
        imageBeginnerImage = (ImageView) hasViews.internalFindViewById(R.id.image_beginner_image);
        layoutDetail = (LinearLayout) hasViews.internalFindViewById(R.id.layout_detail_word_image);
        buttonReportError = (Button) hasViews.internalFindViewById(R.id.button_report_error_word_image);

        layoutMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WordImageSubBinder.this.onClickRefresh(view);
            }
        });
        layoutBeginnerImageOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WordImageSubBinder.this.showImage(false);
            }
        });
        layoutBeginnerImageClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WordImageSubBinder.this.showImage(true);
            }
        });
        buttonReportError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WordImageSubBinder.this.onClickErrorReport$LibLannoVik_productRelease(view);
            }
        });
        initViews();
    }
}
