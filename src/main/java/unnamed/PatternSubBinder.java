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
        if (bindViews(this, hasViews)) {
            refresh();
        }
    }

    /**
     * Binds a pattern card's views and click handlers from the screen's views (the popup's section
     * here, the study page's card in PatternSub); false, with the card unbound, on a screen without
     * the card.
     */
    static boolean bindViews(final PatternCardView card, HasViews hasViews) {
        LinearLayout main = hasViews.internalFindViewById(R.id.layout_main_pattern);
        // A screen without this section leaves it unbound.
        if (main == null) {
            return false;
        }
        card.layoutMain = main;
        card.textMain = (TextView) hasViews.internalFindViewById(R.id.text_main_pattern);
        card.iconTts = (ImageView) hasViews.internalFindViewById(R.id.icon_tts_pattern);
        card.textPatternForm = (TextView) hasViews.internalFindViewById(R.id.text_pattern_form);
        card.textMeanPattern = (TextView) hasViews.internalFindViewById(R.id.text_mean_pattern);
        card.textExplanationPattern = (TextView) hasViews.internalFindViewById(R.id.text_explanation_pattern);
        card.buttonMore = (LinearLayout) hasViews.internalFindViewById(R.id.button_more_pattern);
        card.textMore = (TextView) hasViews.internalFindViewById(R.id.text_more_pattern);
        card.layoutDetailPattern = (LinearLayout) hasViews.internalFindViewById(R.id.layout_detail_pattern);
        card.layoutShortForm = (LinearLayout) hasViews.internalFindViewById(R.id.layout_short_form_pattern);
        card.textShortForm = (TextView) hasViews.internalFindViewById(R.id.text_short_form_pattern);
        card.layoutSimilar = (LinearLayout) hasViews.internalFindViewById(R.id.layout_similar_pattern);
        card.textSimilar = (TextView) hasViews.internalFindViewById(R.id.text_similar_pattern);
        card.layoutVocabulary = (LinearLayout) hasViews.internalFindViewById(R.id.layout_vocabulary_pattern);
        card.textVocabulary = (TextView) hasViews.internalFindViewById(R.id.text_vocabulary_pattern);
        card.layoutReminder = (LinearLayout) hasViews.internalFindViewById(R.id.layout_reminder_pattern);
        card.textReminder = (TextView) hasViews.internalFindViewById(R.id.text_reminder_pattern);
        card.buttonReportError = (Button) hasViews.internalFindViewById(R.id.button_report_error_pattern);
        card.headerShortFormPattern = (TextView) hasViews.internalFindViewById(R.id.header_short_form_pattern);
        card.headerSimilarPattern = (TextView) hasViews.internalFindViewById(R.id.header_similar_pattern);
        card.headerVocabularyPattern = (TextView) hasViews.internalFindViewById(R.id.header_vocabulary_pattern);
        card.headerReminderPattern = (TextView) hasViews.internalFindViewById(R.id.header_reminder_pattern);

        card.layoutMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                card.onClickPatternContainer$LibLannoVik_productRelease(view);
            }
        });
        card.buttonReportError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                card.onClickErrorReport$LibLannoVik_productRelease(view);
            }
        });
        return true;
    }
}
