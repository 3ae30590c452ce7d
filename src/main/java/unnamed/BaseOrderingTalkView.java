package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

import lib.lannovik.data.CategoryItem2;

/**
 * The ordering quiz of the quiz page: the item's sentence (a talk item's example, a pattern
 * item's sentence) split at its spaces, some words blanked by difficulty, and the user puts the
 * word chips back in order. The question is the sentence's meaning; delete takes back the last
 * chip, hint clears the wrong chips and places the next right word.
 */
public class BaseOrderingTalkView extends OrderingQuizBase {

    public TextView questionText;
    public TextView userAnswerText;
    public ImageButton deleteButton;
    public ImageButton hintButton;
    public LinearLayout exampleRowsLayout;

    /** The quiz's views are this view's own; the board is cleared in them. */
    @Override
    public void loadCategory(CategoryItem2 category) {
        titleView = questionText;
        contentView = userAnswerText;
        iconButton = hintButton;
        rowContainer = exampleRowsLayout;
        super.loadCategory(category);
    }

    @Override
    public void loadWords(CategoryItem2 category) {
        answerText = category.item.word;
        words = new ArrayList<>(Arrays.asList(answerText.trim().split("\\s+")));
        titleText = category.item.getMeaningFirstLine();
        applyColors();
    }

    @Override
    public int countWords() {
        return words.size();
    }

    /** The sentence as the chips build it; blanks stay as they are. */
    public String getUserAnswer() {
        ArrayList<String> placed = new ArrayList<>();
        for (int i = 0; i < wordCount; i++) {
            placed.add(slots.get(i));
        }
        return TextUtils.join(" ", placed);
    }

    public void onDeleteClick() {
        undoLastPlacement();
    }

    public void onHintClick(View view) {
        checkAnswer(view);
    }
}
