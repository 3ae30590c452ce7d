package lib.lannovik.quiz;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import lib.lannovik.MainActivity2;
import lib.lannovik.MainActivity2_;
import lib.lannovik.R;
import lib.lannovik.data.CategoryItem2;
import lib.lannovik.editedlist.EditedListActivity;
import lib.lannovik.editedlist.EditedListActivity_;
import unnamed.AppSettings;
import unnamed.BaseOrderingTalkView;
import unnamed.CategoryRepository2;
import unnamed.ErrorHandler;
import unnamed.Navigator;
import unnamed.QuizBlock;
import unnamed.ReportErrorDialog;
import unnamed.CategoryList;
import unnamed.CategoryRepository;
import unnamed.StudyReviewManager;
import unnamed.WordStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The quiz mode of the main screen: the category's words asked one by one, and their results. */
@RunWith(RobolectricTestRunner.class)
public class QuizTest {

    @After
    public void studyModeAndFirstWordBack() {
        AppSettings.INSTANCE.setStudyMode("study");
        CategoryRepository2.INSTANCE.setCurrentItem(CategoryRepository2.INSTANCE.getFirstItem());
    }

    private static void idle() {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper();
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    private static boolean inWrongAnswers(int itemId) {
        Cursor c = CategoryRepository.getInstance().editedItems.queryItem(6, itemId);
        try {
            return c.getCount() > 0;
        } finally {
            c.close();
        }
    }

    private static TextView choice(View quiz, String meaning, boolean right) {
        for (int id : new int[]{R.id.button_quiz_choice_1, R.id.button_quiz_choice_2, R.id.button_quiz_choice_3, R.id.button_quiz_choice_4}) {
            TextView button = quiz.findViewById(id);
            if (button.getVisibility() == View.VISIBLE && button.getText().toString().equals(meaning) == right) return button;
        }
        throw new AssertionError("no such choice");
    }

    /** Submits the choice: the result sheet comes up with the item's result. */
    private static void submit(MainActivity2 main, TextView choice, String meaning) {
        choice.performClick();
        main.findViewById(R.id.button_submit).performClick();
        idle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.screen_quiz_result3).getVisibility());
        assertEquals(meaning, ((TextView) main.findViewById(R.id.text_main_mean3)).getText().toString());
    }

    /** Puts the result sheet away or opens it, as a drag does. */
    private static void drag(MainActivity2 main, int state) {
        BottomSheetBehavior.from(main.findViewById(R.id.container_quiz_result_3)).setState(state);
        idle();
    }

    @Test
    public void asksTheWordsOneByOneStoresAWrongAnswerAndLogsARightOne() {
        AppSettings.INSTANCE.setStudyMode("quiz");
        MainActivity2 main = Robolectric.buildActivity(MainActivity2_.class).setup().get();
        // as the launcher screen does
        Navigator.initialize(main);
        idle();
        QuizFragment quiz = (QuizFragment) main.getSupportFragmentManager().findFragmentById(R.id.container_learning);
        assertNotNull(quiz);
        View question = main.findViewById(R.id.layout_quiz_type_4x1);
        assertEquals("apple", ((TextView) question.findViewById(R.id.text_quiz_question)).getText().toString());
        int apple = quiz.getCurrentItem().getItemId();
        boolean wasWrong = inWrongAnswers(apple);

        TextView wrong = choice(question, "a round fruit", false);
        submit(main, wrong, "a round fruit");
        assertEquals(wrong.getText().toString(), ((TextView) main.findViewById(R.id.text_main_content_wrong)).getText().toString());
        main.findViewById(R.id.button_retry3).performClick();
        idle();
        assertTrue(inWrongAnswers(apple));
        EditedListActivity_ wrongAnswers = Robolectric.buildActivity(EditedListActivity_.class,
                new Intent(main, EditedListActivity_.class).putExtra(EditedListActivity.KEY, 6)).setup().get();
        idle();
        assertTrue(shows(wrongAnswers.findViewById(R.id.list_content), "apple"));
        // back on the main screen
        Navigator.initialize(main);
        // a wrong answer asks the word again
        assertEquals(apple, quiz.getCurrentItem().getItemId());

        main.findViewById(R.id.button_uncertain).performClick();
        assertEquals(2, CategoryList.INSTANCE.getLevelOf(apple));
        main.findViewById(R.id.button_uncertain).performClick();
        assertEquals(0, CategoryList.INSTANCE.getLevelOf(apple));

        submit(main, choice(question, "a round fruit", true), "a round fruit");
        // the opened result shows the word's detail and reports an error as the study page does
        drag(main, BottomSheetBehavior.STATE_EXPANDED);
        assertEquals(View.VISIBLE, main.findViewById(R.id.container_detail_word).getVisibility());
        assertEquals("a round fruit", ((TextView) main.findViewById(R.id.text_definition)).getText().toString());
        main.findViewById(R.id.button_report_error_right).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ReportErrorDialog);
        ShadowDialog.getLatestDialog().dismiss();
        main.findViewById(R.id.button_next3).performClick();
        idle();
        assertEquals("water", ((TextView) main.findViewById(R.id.layout_quiz_type_4x1)
                .findViewById(R.id.text_quiz_question)).getText().toString());
        // the next right answer moves on once, on the page on show
        submit(main, choice(question, "a clear liquid", true), "a clear liquid");
        main.findViewById(R.id.button_next3).performClick();
        idle();
        assertEquals("house", ((TextView) main.findViewById(R.id.layout_quiz_type_4x1)
                .findViewById(R.id.text_quiz_question)).getText().toString());
        assertEquals(3, CategoryRepository2.INSTANCE.getCurrentItem().getItemId());
        List<kotlin.Pair<Integer, Integer>> answered = StudyReviewManager.INSTANCE.getMonthAgoItems();
        assertNotNull(answered);
        boolean found = false;
        for (kotlin.Pair<Integer, Integer> row : answered) found |= row.getSecond() == apple;
        assertTrue(found);
        if (!wasWrong) WordStore.INSTANCE.removeItem(6, apple);
    }

    private static QuizFragment quizPage() {
        AppSettings.INSTANCE.setStudyMode("quiz");
        MainActivity2 main = Robolectric.buildActivity(MainActivity2_.class).setup().get();
        Navigator.initialize(main);
        idle();
        return (QuizFragment) main.getSupportFragmentManager().findFragmentById(R.id.container_learning);
    }

    private static int wrongAnswerRows(int itemId) {
        Cursor c = CategoryRepository.getInstance().getReadableDatabase().rawQuery(
                "SELECT COUNT(*) FROM edited WHERE level = 6 AND active = 1 AND item_id = ?", new String[]{String.valueOf(itemId)});
        try {
            c.moveToFirst();
            return c.getInt(0);
        } finally {
            c.close();
        }
    }

    @Test
    public void aWrongAnswerIsStoredOnceARightOneNotAndNoAnswerIsWrong() {
        QuizFragment quiz = quizPage();
        CategoryItem2 item = CategoryRepository2.INSTANCE.findItemById(3);
        quiz.getMItemContoller$LibLannoVik_productRelease().moveToItem(item);
        ErrorHandler navigator = quiz.getMQuizBlock$LibLannoVik_productRelease().components.errorHandler;
        int before = wrongAnswerRows(3);
        try {
            navigator.recordAnswer("word", "word");
            assertEquals(before, wrongAnswerRows(3));
            navigator.recordAnswer("other", "word");
            navigator.recordAnswer("other", "word");
            assertEquals(1, wrongAnswerRows(3));

            // submitted with no choice picked
            quiz.requireActivity().findViewById(R.id.button_submit).performClick();
            assertFalse(quiz.getMResultBlock3$LibLannoVik_productRelease().isCorrect());
        } finally {
            if (before == 0) WordStore.INSTANCE.removeItem(6, 3);
        }
    }

    @Test
    public void theOrderingQuizBuildsTheSentenceFromItsWordChipsAndTheHintMendsAWrongOrder() {
        QuizFragment quiz = quizPage();
        CategoryRepository2.INSTANCE.setCurrentItem(CategoryRepository2.INSTANCE.findItemById(6));
        quiz.getMItemContoller$LibLannoVik_productRelease().moveToItem(CategoryRepository2.INSTANCE.findItemById(6));
        View page = quiz.requireView();
        assertEquals(View.VISIBLE, page.findViewById(R.id.layout_quiz_type_ordering_talk).getVisibility());
        assertEquals("A friendly greeting.", ((TextView) page.findViewById(R.id.text_question_ordering_talk)).getText().toString());
        QuizBlock block = quiz.getMQuizBlock$LibLannoVik_productRelease();
        BaseOrderingTalkView ordering = block.orderingView;
        List<Integer> blanks = new ArrayList<>(ordering.selectedIndexes);
        Collections.sort(blanks);
        assertTrue(blanks.size() >= 2);

        // the last blank's word put first is a wrong order
        chip(ordering, ordering.words.get(blanks.get(blanks.size() - 1))).performClick();
        assertFalse("How are you?".equals(block.getUserWord()));
        page.findViewById(R.id.button_hint_ordering_talk).performClick();
        for (int i = 1; i < blanks.size(); i++) chip(ordering, ordering.words.get(blanks.get(i))).performClick();
        assertEquals("How are you?", block.getUserWord());

        page.findViewById(R.id.button_submit).performClick();
        assertTrue(quiz.getMResultBlock3$LibLannoVik_productRelease().isCorrect());
        // the result's Next asks the next talk item
        idle();
        MainActivity2 main = (MainActivity2) quiz.requireActivity();
        main.findViewById(R.id.button_next3).performClick();
        idle();
        assertEquals("Said when meeting someone.", ((TextView) main.findViewById(R.id.text_question_ordering_talk)).getText().toString());
    }

    private static TextView chip(BaseOrderingTalkView ordering, String word) {
        for (TextView chip : ordering.optionViews) {
            if (chip.isEnabled() && chip.getText().toString().equals(word)) return chip;
        }
        throw new AssertionError("no chip " + word);
    }
}
