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
    public void todaysStudiedWordsAreCounted() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        int before = Integer.parseInt(StudyReviewManager.INSTANCE.getTodayTotalCount());
        StudyReviewManager.INSTANCE.addHistory("main", "app", CategoryRepository2.INSTANCE.findItemById(1));
        StudyReviewManager.INSTANCE.addHistory("main", "app", CategoryRepository2.INSTANCE.findItemById(2));

        LearnStatisticsActivity stats = Robolectric.buildActivity(LearnStatisticsActivity.class).setup().get();
        TextView today = stats.findViewById(R.id.text_learn_statistics_today_count);
        // the statistics are read off the main thread
        for (int i = 0; i < 100 && today.getText().length() == 0; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(String.valueOf(before + 2), today.getText().toString());
    }
}
