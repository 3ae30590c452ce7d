package lib.lannovik.learning.cover;

import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import lib.lannovik.MainActivity2;
import lib.lannovik.MainActivity2_;
import lib.lannovik.R;
import lib.lannovik.data.CategoryItem2;
import unnamed.AppSettings;
import unnamed.CategoryRepository2;
import unnamed.Navigator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** The cover page as a flash card: the word in view, the rest under the cover until Answer. */
@RunWith(RobolectricTestRunner.class)
public class CoverPageTest {
    private String studyMode;
    private CategoryItem2 currentItem;
    private MainActivity2 main;

    @Before
    public void openTheCoverPage() {
        studyMode = AppSettings.INSTANCE.getStudyMode();
        currentItem = CategoryRepository2.INSTANCE.getCurrentItem();
        AppSettings.INSTANCE.setStudyMode("cover");
        // a window that a finger touches is in touch mode
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        main = Robolectric.buildActivity(MainActivity2_.class).setup().get();
        Navigator.initialize(main);
        ShadowLooper.idleMainLooper();
    }

    @After
    public void putTheStudyBack() {
        AppSettings.INSTANCE.setStudyMode(studyMode);
        CategoryRepository2.INSTANCE.setCurrentItem(currentItem);
    }

    private Rect onScreen(int id) {
        View view = main.findViewById(id);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    /** A finger down and up on the middle of the view, handed on by the window as a touch is. */
    private void tap(int id) {
        Rect bounds = onScreen(id);
        View window = main.getWindow().getDecorView();
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, bounds.centerX(), bounds.centerY(), 0);
            window.dispatchTouchEvent(event);
            event.recycle();
        }
        ShadowLooper.idleMainLooper();
    }

    private String word() {
        return ((TextView) main.findViewById(R.id.text_main_word)).getText().toString();
    }

    private boolean covered(int id) {
        return main.findViewById(R.id.layout_cover).getVisibility() == View.VISIBLE
                && onScreen(R.id.layout_cover).contains(onScreen(id));
    }

    @Test
    public void theMeaningIsCoveredUntilAnswerAndTheNextWordIsCoveredAgain() {
        assertTrue(main.getLearningPage() instanceof CoverLearningFragment);
        String first = word();
        assertTrue(covered(R.id.text_mean_word));
        assertFalse(Rect.intersects(onScreen(R.id.layout_cover), onScreen(R.id.layout_main_word)));

        tap(R.id.button_show_answer);
        assertEquals(View.GONE, main.findViewById(R.id.layout_cover).getVisibility());

        tap(R.id.button_cover_next);
        assertNotEquals(first, word());
        assertTrue(covered(R.id.text_mean_word));
    }

    @Test
    public void theMemoButtonOverTheCoverTakesItsTap() {
        assertTrue(onScreen(R.id.layout_cover).contains(onScreen(R.id.btn_fab_mother)));
        tap(R.id.btn_fab_mother);
        assertTrue(main.getLearningPage().getMContainer$LibLannoVik_productRelease().isExpanded());
    }
}
