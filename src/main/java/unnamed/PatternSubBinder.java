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
 * Binds the pattern section's views and click handlers when the host screen's views are
 * notified; theme and text sizes (refresh) are applied once they are bound.
 */
public final class PatternSubBinder extends PatternSection implements OnViewChangedListener {

    public Context context;
    public Object rootFragment;

    private PatternSubBinder(Context context, Object rootFragment) {
        this.context = context;
        this.rootFragment = rootFragment;
        // Registers with the notifier in effect, so it must be made while the host screen's
        // notifier is installed.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public static PatternSubBinder getInstance(Context context, Object rootFragment) {
        return new PatternSubBinder(context, rootFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        LinearLayout main = hasViews.internalFindViewById(R.id.layout_main_pattern);
        // A screen without this section leaves it unbound.
        if (main == null) {
            return;
        }
        layoutMain = main;
        textMain = (TextView) hasViews.internalFindViewById(R.id.text_main_pattern);
        iconTts = (ImageView) hasViews.internalFindViewById(R.id.icon_tts_pattern);
        textPatternForm = (TextView) hasViews.internalFindViewById(R.id.text_pattern_form);
        textMeanPattern = (TextView) hasViews.internalFindViewById(R.id.text_mean_pattern);
        textExplanationPattern = (TextView) hasViews.internalFindViewById(R.id.text_explanation_pattern);
        buttonMore = (LinearLayout) hasViews.internalFindViewById(R.id.button_more_pattern);
        textMore = (TextView) hasViews.internalFindViewById(R.id.text_more_pattern);
        layoutDetailPattern = (LinearLayout) hasViews.internalFindViewById(R.id.layout_detail_pattern);
        layoutShortForm = (LinearLayout) hasViews.internalFindViewById(R.id.layout_short_form_pattern);
        textShortForm = (TextView) hasViews.internalFindViewById(R.id.text_short_form_pattern);
        layoutSimilar = (LinearLayout) hasViews.internalFindViewById(R.id.layout_similar_pattern);
        textSimilar = (TextView) hasViews.internalFindViewById(R.id.text_similar_pattern);
        layoutVocabulary = (LinearLayout) hasViews.internalFindViewById(R.id.layout_vocabulary_pattern);
        textVocabulary = (TextView) hasViews.internalFindViewById(R.id.text_vocabulary_pattern);
        layoutReminder = (LinearLayout) hasViews.internalFindViewById(R.id.layout_reminder_pattern);
        textReminder = (TextView) hasViews.internalFindViewById(R.id.text_reminder_pattern);
        buttonReportError = (Button) hasViews.internalFindViewById(R.id.button_report_error_pattern);
        headerShortFormPattern = (TextView) hasViews.internalFindViewById(R.id.header_short_form_pattern);
        headerSimilarPattern = (TextView) hasViews.internalFindViewById(R.id.header_similar_pattern);
        headerVocabularyPattern = (TextView) hasViews.internalFindViewById(R.id.header_vocabulary_pattern);
        headerReminderPattern = (TextView) hasViews.internalFindViewById(R.id.header_reminder_pattern);

        layoutMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PatternSubBinder.this.onClickPatternContainer$LibLannoVik_productRelease(view);
            }
        });
        buttonReportError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PatternSubBinder.this.onClickErrorReport$LibLannoVik_productRelease(view);
            }
        });
        refresh();
    }
}
