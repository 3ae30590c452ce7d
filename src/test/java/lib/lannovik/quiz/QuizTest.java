package lib.lannovik.quiz;

import android.database.Cursor;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import lib.lannovik.MainActivity2;
import lib.lannovik.MainActivity2_;
import lib.lannovik.R;
import unnamed.AppSettings;
import unnamed.CategoryList;
import unnamed.CategoryRepository;
import unnamed.StudyReviewManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The quiz mode of the main screen: the category's words asked one by one, and their results. */
@RunWith(RobolectricTestRunner.class)
public class QuizTest {

    @After
    public void studyModeBack() {
        AppSettings.INSTANCE.setStudyMode("study");
    }

    private static void idle() {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper();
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

    /** Submits the choice and puts the result sheet away, as a drag down does. */
    private static void answer(MainActivity2 main, QuizFragment quiz, TextView choice) {
        choice.performClick();
        main.findViewById(R.id.button_submit).performClick();
        idle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.screen_quiz_result3).getVisibility());
        BottomSheetBehavior.from(main.findViewById(R.id.container_quiz_result_3)).setState(BottomSheetBehavior.STATE_HIDDEN);
        idle();
    }

    @Test
    public void asksTheWordsOneByOneStoresAWrongAnswerAndLogsARightOne() {
        AppSettings.INSTANCE.setStudyMode("quiz");
        MainActivity2 main = Robolectric.buildActivity(MainActivity2_.class).setup().get();
        idle();
        QuizFragment quiz = (QuizFragment) main.getSupportFragmentManager().findFragmentById(R.id.container_learning);
        assertNotNull(quiz);
        View question = main.findViewById(R.id.layout_quiz_type_4x1);
        assertEquals("apple", ((TextView) question.findViewById(R.id.text_quiz_question)).getText().toString());
        int apple = quiz.getCurrentItem().getItemId();

        answer(main, quiz, choice(question, "a round fruit", false));
        assertTrue(inWrongAnswers(apple));
        // a wrong answer asks the word again
        assertEquals(apple, quiz.getCurrentItem().getItemId());

        main.findViewById(R.id.button_uncertain).performClick();
        assertEquals(2, CategoryList.INSTANCE.getLevelOf(apple));

        answer(main, quiz, choice(question, "a round fruit", true));
        QuizFragment next = (QuizFragment) main.getSupportFragmentManager().findFragmentById(R.id.container_learning);
        assertEquals("water", ((TextView) main.findViewById(R.id.layout_quiz_type_4x1)
                .findViewById(R.id.text_quiz_question)).getText().toString());
        List<kotlin.Pair<Integer, Integer>> answered = StudyReviewManager.INSTANCE.getMonthAgoItems();
        assertNotNull(answered);
        boolean found = false;
        for (kotlin.Pair<Integer, Integer> row : answered) found |= row.getSecond() == apple;
        assertTrue(found);
    }
}
