package lib.lannovik;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import lib.lannovik.delivery.preview.PreviewMatchingActivity;
import lib.lannovik.learning.LearningFragment;
import unnamed.CategoryList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main learning screen on a fresh install: the first category's words, one at a time. */
@RunWith(RobolectricTestRunner.class)
public class MainActivity2Test {
    private static String word(MainActivity2 main) {
        ShadowLooper.idleMainLooper();
        return ((TextView) main.findViewById(R.id.text_main_word)).getText().toString();
    }

    @Test
    public void showsTheFirstWordMovesOnAndBackAndStoresALearnLevel() {
        MainActivity2 main = Robolectric.buildActivity(MainActivity2_.class).setup().get();
        LearningFragment page = main.getLearningPage();
        assertNotNull(page);
        assertEquals("apple", word(main));

        main.findViewById(R.id.button_next).performClick();
        assertEquals("water", word(main));
        main.findViewById(R.id.button_prev).performClick();
        assertEquals("apple", word(main));

        int id = page.getCurrentItem().getItemId();
        main.findViewById(R.id.button_uncertain).performClick();
        assertEquals(2, CategoryList.INSTANCE.getLevelOf(id));
        // the selected button takes the item out of its level again
        main.findViewById(R.id.button_uncertain).performClick();
        assertEquals(0, CategoryList.INSTANCE.getLevelOf(id));
    }

    @Test
    public void theGameButtonOpensThePreviewGameFromTheWordOnShow() {
        MainActivity2 main = Robolectric.buildActivity(MainActivity2_.class).setup().get();
        word(main);
        main.findViewById(R.id.button_preview_game).performClick();
        Intent game = shadowOf(main).getNextStartedActivity();
        assertEquals(PreviewMatchingActivity.class.getName(), game.getComponent().getClassName());
        assertEquals(main.getLearningPage().getCurrentItem().getItemId(), game.getIntExtra("cur_idx", -1));
        assertTrue(game.getBooleanExtra("from_icon", false));
    }
}
