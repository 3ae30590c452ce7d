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

/** The example game: a word's example sentences, one after another. */
@RunWith(RobolectricTestRunner.class)
public class ExampleGameTest {
    private static void assertAsked(ExampleGameActivity game, String progress, String sentence) {
        ShadowLooper.idleMainLooper();
        assertEquals(progress, ((TextView) game.findViewById(R.id.text_progress)).getText().toString());
        assertEquals(sentence, ((TextView) game.findViewById(R.id.text_example)).getText().toString().trim());
    }

    @Test
    public void eachExampleSentenceIsAskedInTurn() {
        // as the item popup opens it, for the word "apple"
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExampleGameActivity.class).putExtra("item_id", 1);
        ExampleGameActivity game = Robolectric.buildActivity(ExampleGameActivity.class, intent).setup().get();
        assertAsked(game, "1/2", "I eat an apple.");
        game.findViewById(R.id.btn_my_result_next).performClick();
        assertFalse(game.isFinishing());
        assertAsked(game, "2/2", "She eats an apple every day.");
        game.findViewById(R.id.btn_my_result_next).performClick();
        assertTrue(game.isFinishing());
    }
}
