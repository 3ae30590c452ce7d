/*
 * Builds one horizontal, centered row of tappable word chips for an ordering quiz. The constructor
 * copies the word list, inflates the inner container and adds it to this layout. It then creates
 * one styled TextView per word, in list order, and appends it to both the container and views, so
 * views lines up index by index with words. Tapping a chip passes the chip and its current text to
 * the listener.
 */
package lib.lannovik.quiz.quiz.ordering;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import lib.lannovik.R;

import unnamed.DimenConverter;
import unnamed.FontHelper;
import unnamed.OrderingQuizBase;
import unnamed.ThemeHelper;

public class LayoutQuizOrderingExampleRow extends LinearLayout {

    public List<String> words = new ArrayList<>();
    public Context context;
    public List<TextView> views = new ArrayList<>();
    public LinearLayout layoutContainer;
    public OrderingQuizBase.WordClickListener listener;

    public List<TextView> getViews() {
        return views;
    }

    public LayoutQuizOrderingExampleRow(Context context,
            List<String> words,
            OrderingQuizBase.WordClickListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        // The words are copied into this row's own list, so later changes to the caller's list do
        // not alter the row.
        this.words.addAll(words);
        // Must run before addWordViews, which adds each chip into layoutContainer and would fail
        // while that field is still null.
        inflateLayout();
        addWordViews();
    }

    public final void addWordViews() {
        for (int i = 0; i < words.size(); i++) {
            String word = words.get(i);
            TextView tv = new TextView(this.context);
            // Width wraps the word, height is fixed at 42dp, and weight 0 keeps chips from
            // stretching to fill the row.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, DimenConverter.dpToPx(42), 0.0f);
            int margin = DimenConverter.dpToPx(5);
            layoutParams.setMargins(margin, margin, margin, margin);
            int padding = DimenConverter.dpToPx(8);
            tv.setPadding(padding, padding, padding, padding);
            tv.setLayoutParams(layoutParams);
            FontHelper.setFont(tv, "sans-serif-medium");
            tv.setTextSize(18);
            tv.setText(word);
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The text is read from the tapped view at click time, not taken from the
                    // loop's word.
                    String word = ((TextView) v).getText().toString();
                    // With no listener set, taps are ignored.
                    if (listener != null) {
                        listener.onWordSelected(v, word);
                    }
                }
            });
            this.layoutContainer.addView(tv);
            this.views.add(tv);

            applyStyle(tv);
        }
    }

    public final void applyStyle(TextView tv) {
        tv.setBackgroundResource(ThemeHelper.getLittleRoundButtonBg());
        tv.setTextColor(ThemeHelper.getTextColorStateList());
    }

    public final void inflateLayout() {
        LayoutInflater inflater = LayoutInflater.from(this.context.getApplicationContext());
        // Inflated with no parent, so the XML root's layout params are replaced below before the
        // container is added to this row.
        this.layoutContainer = (LinearLayout) inflater.inflate(R.layout.layout_quiz_ordering_row, null, false);
        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        this.layoutContainer.setLayoutParams(layoutParams);
        this.layoutContainer.setOrientation(LinearLayout.HORIZONTAL);
        this.layoutContainer.setGravity(Gravity.CENTER);
        addView(layoutContainer);
    }
}
