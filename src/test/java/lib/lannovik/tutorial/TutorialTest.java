package lib.lannovik.tutorial;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import lib.lannovik.MainActivity2_;
import lib.lannovik.R;
import androidx.test.platform.app.InstrumentationRegistry;

import org.androidannotations.api.BackgroundExecutor;

import unnamed.Navigator;
import unnamed.StudyReviewManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TutorialTest {
    @After
    public void forgetTheEditedLevels() {
        StudyReviewManager.INSTANCE.setFlagJ(false);
        BackgroundExecutor.setExecutor(BackgroundExecutor.DEFAULT_EXECUTOR);
    }

    @Test
    public void theLastPageFinishesIntoTheMainScreen() {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        BackgroundExecutor.setExecutor(Runnable::run);
        TutorialActivity2_ tutorial = Robolectric.buildActivity(TutorialActivity2_.class).setup().get();
        Navigator.initialize(tutorial);
        for (int i = 1; i < TutorialFragment2.NUM_PAGES; i++) {
            tutorial.findViewById(R.id.button_next).performClick();
            ShadowLooper.idleMainLooper();
        }
        assertEquals(View.GONE, tutorial.findViewById(R.id.button_next).getVisibility());

        View end = null;
        for (Fragment page : tutorial.getSupportFragmentManager().getFragments()) {
            View button = page.requireView().findViewById(R.id.button_end);
            if (button.getVisibility() == View.VISIBLE) end = button;
        }
        assertNotNull("the last page shows its end button", end);
        end.performClick();
        ShadowLooper.idleMainLooper();

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity2_.class.getName(), next.getComponent().getClassName());
        assertTrue(tutorial.isFinishing());
        assertTrue(StudyReviewManager.hasEditedLevels());
    }
}
