package lib.lannovik.quiz;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import lib.lannovik.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The example game: the first word's example sentence with blanks to fill. */
@RunWith(RobolectricTestRunner.class)
public class ExampleGameTest {
    @Test
    public void theFirstExampleIsAskedWithBlanks() {
        ExampleGameActivity game = Robolectric.buildActivity(ExampleGameActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        String answer = ((TextView) game.findViewById(R.id.text_answer)).getText().toString();
        // some words of "I eat an apple." are blanked; the others stand in their places
        assertTrue(answer, answer.contains("___"));
        String[] sentence = {"I", "eat", "an", "apple."};
        String[] shown = answer.trim().split(" ");
        assertEquals(sentence.length, shown.length);
        for (int i = 0; i < shown.length; i++) {
            assertTrue(answer, shown[i].equals("___") || shown[i].equals(sentence[i]));
        }
    }
}
