package lib.lannovik;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import lib.lannovik.learning.LearningFragment;
import unnamed.CategoryList;
import unnamed.CategoryPagerPresenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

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

        page.subscribeItem(CategoryPagerPresenter.Move.NEXT);
        assertEquals("water", word(main));
        page.subscribeItem(CategoryPagerPresenter.Move.PRE);
        assertEquals("apple", word(main));

        int id = page.getCurrentItem().getItemId();
        main.findViewById(R.id.button_uncertain).performClick();
        assertEquals(2, CategoryList.INSTANCE.getLevelOf(id));
        // the selected button takes the item out of its level again
        main.findViewById(R.id.button_uncertain).performClick();
        assertEquals(0, CategoryList.INSTANCE.getLevelOf(id));
    }
}
