/*
 * Runs a word-ordering quiz. A category's words form a sentence with some positions blanked, and
 * the blanked words are offered as tappable options laid out in rows. loadCategory builds the
 * board in a fixed order, and tapping an option fills the next blank. undoLastPlacement reverses
 * the last fill, and checkAnswer acts as a hint that clears wrong fills and places the next
 * correct word. filledIndexes and filledViews grow and shrink together, so entry k of one matches
 * entry k of the other.
 */
package unnamed;

import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lib.lannovik.data.CategoryItem2;
import lib.lannovik.quiz.QuizFragment;
import lib.lannovik.quiz.quiz.ordering.LayoutQuizOrderingExampleRow;

public abstract class OrderingQuizBase {

    public ScrollView scrollView;
    public TextView titleView;
    public TextView contentView;
    public ImageButton iconButton;
    public LinearLayout rowContainer;

    public List<String> words = new ArrayList<>();
    public List<Integer> selectedIndexes = new ArrayList<>();
    /**
     * Maps each position to the word shown there, or to blankMarker while it is blank.
     */
    public Map<Integer, String> slots = new HashMap<>();
    public List<Integer> filledIndexes = new ArrayList<>();
    public List<TextView> optionViews = new ArrayList<>();
    public List<View> filledViews = new ArrayList<>();

    public String blankMarker = "___";
    public String titleText;
    public String answerText;

    public QuizFragment quizFragment;
    public IndexPicker picker;
    public int wordCount = 0;
    public int rowCount = 0;

    public abstract void loadWords(CategoryItem2 category);
    public abstract int countWords();

    public final void placeWord(View view, String word) {
        int start = 0;
        // The search starts at the most recently filled slot, which is no longer blank, so the
        // first blank from there on is chosen. Example: with blanks at 1, 3 and 4 and slot 1
        // filled, the search skips slot 1 and the given word at slot 2, then fills slot 3. If no
        // blank is left, nothing changes.
        if (filledIndexes.size() > 0) {
            start = filledIndexes.get(filledIndexes.size() - 1);
        }
        for (int i = start; i < wordCount; i++) {
            String current = slots.get(i);
            if (!TextUtils.equals(current, blankMarker)) {
                continue;
            }
            slots.put(i, word);
            filledIndexes.add(i);
            filledViews.add(view);
            refreshText();
            updateEnabled();
            break;
        }
    }

    public final void placeWordByText(String text) {
        TextView target = null;
        // The loop does not stop at a match, so when several options share the text, the last one
        // is used.
        for (TextView tv : optionViews) {
            String value = tv.getText().toString();
            if (TextUtils.equals(value, text)) {
                target = tv;
            }
        }
        if (target != null) {
            placeWord(target, text);
        }
    }

    public final void addRow(LayoutQuizOrderingExampleRow row) {
        rowContainer.addView(row);
        rowCount++;
        List<TextView> views = row.getViews();
        optionViews.addAll(views);
        ViewGroup.LayoutParams lp = scrollView.getLayoutParams();
        // More than three rows cap the scroll area at 170dp; three or fewer let it wrap its
        // content.
        if (rowCount > 3) {
            lp.height = DimenConverter.dpToPx(170);
        } else {
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        scrollView.setLayoutParams(lp);
    }

    public final void addRowOfWords(ArrayList<String> words) {
        LayoutQuizOrderingExampleRow row = new LayoutQuizOrderingExampleRow(
                quizFragment.getContext(), words, new OrderingQuizBase.WordClickListener() {
            @Override
            public void onWordSelected(View view, String text) {
                placeWord(view, text);
            }
        });
        addRow(row);
    }

    public void applyColors() {
        titleView.setBackgroundColor(ThemeHelper.getNorColor());
        contentView.setTextColor(ThemeHelper.getMainContentColors());
        iconButton.setImageResource(ThemeHelper.getHintIcon());
    }

    public void undoLastPlacement() {
        if (filledIndexes.size() <= 0) {
            return;
        }
        // Fills are undone last-in first-out, and updateEnabled then re-enables the freed option
        // view.
        int lastIndex = filledIndexes.size() - 1;
        int slotIndex = filledIndexes.get(lastIndex);
        slots.put(slotIndex, blankMarker);
        filledIndexes.remove(lastIndex);
        filledViews.remove(filledViews.size() - 1);
        refreshText();
        updateEnabled();
    }

    public void checkAnswer(View view) {
        int firstBlank = 0;
        for (int i = 0; i < wordCount; i++) {
            String option = words.get(i);
            String user = slots.get(i);
            // At the first position that differs from the answer, every fill at that position or
            // later is cleared. Walking filledIndexes from the end keeps each removal from
            // shifting entries not yet visited. Example: the answer is a b c d, slots 1 and 2 are
            // blank, and slot 1 holds c. Slot 1 is cleared, found blank, and b is then placed
            // there.
            if (!TextUtils.equals(option, user)) {
                for (int j = filledIndexes.size() - 1; j >= 0; j--) {
                    int slotIndex = filledIndexes.get(j);
                    if (slotIndex >= i) {
                        slots.put(slotIndex, blankMarker);
                        filledIndexes.remove(j);
                        filledViews.remove(j);
                    }
                }
            }
            if (TextUtils.equals(slots.get(i), blankMarker)) {
                firstBlank = i;
                break;
            }
        }
        // firstBlank only matters while a selected slot is still blank. The hint places the
        // correct word for it through its option view and records that a hint was used.
        if (hasBlankSlot() == true) {
            String nextWord = words.get(firstBlank);
            placeWordByText(nextWord);
            ConfirmDialogHelper.INSTANCE.onHintUsed();
        }
    }

    public final boolean hasBlankSlot() {
        for (int index : selectedIndexes) {
            if (TextUtils.equals(slots.get(index), blankMarker)) {
                return true;
            }
        }
        return false;
    }

    public String getAnswer() {
        return answerText.trim();
    }

    public final void setupQuestion(int maxWords) {
        pickSlots(maxWords);
        refreshText();
        updateEnabled();
    }

    public void attachFragment(Fragment fragment) {
        quizFragment = (QuizFragment) fragment;
    }

    public final void layoutRows() {
        ArrayList<String> rowWords = new ArrayList<>();
        int limit = 0;
        for (int i = 0; i < selectedIndexes.size(); i++) {
            int index = selectedIndexes.get(i);
            String word = words.get(index);
            if (TextUtils.isEmpty(word)) {
                continue;
            }
            // Rows hold at most 19 characters in total, and a word that would go past that starts
            // a new row. Example: lengths 8, 7 and 6 give rows [8, 7] and [6]. Empty words are
            // skipped, and the order follows the shuffled selectedIndexes.
            if (limit + word.length() > 19) {
                addRowOfWords(rowWords);
                limit = 0;
                rowWords.clear();
            }
            limit += word.length();
            rowWords.add(word);
        }
        if (rowWords.size() > 0) {
            addRowOfWords(rowWords);
            rowWords.clear();
        }
    }

    public final void showTitle() {
        titleView.setText(titleText);
    }

    public List<String> splitIntoChars(String text) {
        // Splitting on the empty pattern gives one string per char, and empty pieces are dropped.
        String[] chars = text.split("");
        List<String> result = new ArrayList<>();
        for (String c : chars) {
            if (TextUtils.isEmpty(c)) {
                continue;
            }
            result.add(c);
        }
        return result;
    }

    /**
     * selectedIndexes is left as it is; pickSlots replaces it during loading.
     */
    public final void clearBoard() {
        rowContainer.removeAllViews();
        rowCount = 0;
        wordCount = 0;
        slots.clear();
        filledIndexes.clear();
        optionViews.clear();
        filledViews.clear();
    }

    public final void pickSlots(int count) {
        picker = new IndexPicker(count);
        DifficultyManager.Difficulty dn = DifficultyManager.SettingsHolder.getDifficulty();
        // Blank count by difficulty: EASY always blanks 2. NORMAL blanks half the words, rounded
        // down, when there are more than 3 words, else 2, so 7 words give 3. Any other level
        // blanks every word, up to 9. pick reads the first n entries of the shuffled list, so n
        // must not exceed count.
        if (dn == DifficultyManager.Difficulty.EASY) {
            selectedIndexes = picker.pick(2);
        } else if (dn == DifficultyManager.Difficulty.NORMAL) {
            int normal = (count > 3) ? (count / 2) : 2;
            selectedIndexes = picker.pick(normal);
        } else {
            int hard = (count > 9) ? 9 : count;
            selectedIndexes = picker.pick(hard);
        }
        // Selected positions start blank; every other position shows its answer word.
        for (int i = 0; i < wordCount; i++) {
            int pos = selectedIndexes.indexOf(i);
            if (pos >= 0) {
                slots.put(i, blankMarker);
            } else {
                slots.put(i, words.get(i));
            }
        }
    }

    public void loadCategory(CategoryItem2 category) {
        // Order matters: wordCount must be set before setupQuestion, because pickSlots and
        // refreshText loop up to it. layoutRows needs the selectedIndexes that setupQuestion
        // picks.
        clearBoard();
        loadWords(category);
        showTitle();
        wordCount = countWords();
        setupQuestion(wordCount);
        layoutRows();
    }

    public void refreshText() {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        for (int i = 0; i < wordCount; i++) {
            String current = slots.get(i);
            boolean isBlank = TextUtils.equals(blankMarker, current);
            boolean isFilled = false;
            for (int index : filledIndexes) {
                if (i == index) {
                    isFilled = true;
                }
            }
            // Blanks take the blank color and given words the question color. Words the user
            // placed keep the default color, as do all words below API 21, where no spans are
            // added. Words are joined with no separator.
            if (isBlank && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                int color = ThemeHelper.getQuizBlankColor();
                ForegroundColorSpan span = new ForegroundColorSpan(color);
                sb.append(current, span, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (!isFilled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                int color = ThemeHelper.getQuizQuestionColor();
                ForegroundColorSpan span = new ForegroundColorSpan(color);
                sb.append(current, span, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                sb.append(current);
            }
        }
        contentView.setText(sb);
    }

    public final void updateEnabled() {
        // Enabling every option first and then disabling the used ones re-enables an option once
        // its fill is undone.
        for (View view : optionViews) {
            view.setEnabled(true);
        }
        for (View view : filledViews) {
            view.setEnabled(false);
        }
    }

    public interface WordClickListener {
        void onWordSelected(View view, String word);
    }

    /**
     * Each pick call reshuffles the whole index list and takes its first count entries.
     */
    public class IndexPicker {
        public List<Integer> indexes = new ArrayList<>();

        public IndexPicker(int count) {
            for (int i = 0; i < count; i++) {
                indexes.add(i);
            }
        }

        public List<Integer> pick(int count) {
            Collections.shuffle(indexes);
            List<Integer> result = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                result.add(indexes.get(i));
            }
            return result;
        }
    }
}
