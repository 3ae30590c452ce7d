package lib.lannovik.quiz;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import lib.lannovik.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The example game: the first word's example sentence with blanks to fill. */
@RunWith(RobolectricTestRunner.class)
public class ExampleGameTest {
    private static void assertAsked(ExampleGameActivity game, String... sentence) {
        ShadowLooper.idleMainLooper();
        String answer = ((TextView) game.findViewById(R.id.text_answer)).getText().toString();
        // some words of the sentence are blanked; the others stand in their places
        assertTrue(answer, answer.contains("___"));
        String[] shown = answer.trim().split(" ");
        assertEquals(sentence.length, shown.length);
        for (int i = 0; i < shown.length; i++) {
            assertTrue(answer, shown[i].equals("___") || shown[i].equals(sentence[i]));
        }
    }

    @Test
    public void eachExampleSentenceIsAskedInTurn() {
        // as the item popup opens it, for the word "apple"
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExampleGameActivity.class).putExtra("item_id", 1);
        ExampleGameActivity game = Robolectric.buildActivity(ExampleGameActivity.class, intent).setup().get();
        assertAsked(game, "I", "eat", "an", "apple.");
        game.findViewById(R.id.btn_my_result_next).performClick();
        assertFalse(game.isFinishing());
        assertAsked(game, "She", "eats", "an", "apple", "every", "day.");
        game.findViewById(R.id.btn_my_result_next).performClick();
        assertTrue(game.isFinishing());
    }
}
