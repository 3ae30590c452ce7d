package lib.lannovik.learnstatistics;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

import lib.lannovik.R;
import unnamed.CategoryRepository2;
import unnamed.StudyReviewManager;

import static org.junit.Assert.assertEquals;

/** The statistics count each word studied today. */
@RunWith(RobolectricTestRunner.class)
public class LearnStatisticsTest {
    @Test
    public void todaysStudiedWordsAreCounted() {
        ShadowSettings.setCanDrawOverlays(true);
        StudyReviewManager.INSTANCE.addHistory("main", "app", CategoryRepository2.INSTANCE.findItemById(1));
        StudyReviewManager.INSTANCE.addHistory("main", "app", CategoryRepository2.INSTANCE.findItemById(2));

        LearnStatisticsActivity stats = Robolectric.buildActivity(LearnStatisticsActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("2", ((TextView) stats.findViewById(R.id.text_learn_statistics_today_count)).getText().toString());
    }
}
