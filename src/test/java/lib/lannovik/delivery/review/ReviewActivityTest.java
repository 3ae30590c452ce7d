package lib.lannovik.delivery.review;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

import java.util.ArrayList;
import java.util.List;

import lib.lannovik.R;
import lib.lannovik.data.user.ReviewItem;
import unnamed.CategoryRepository2;
import unnamed.ReviewTypes;
import unnamed.StudyReviewManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Today's review: the words seen today come back with their meanings. */
@RunWith(RobolectricTestRunner.class)
public class ReviewActivityTest {
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view.isShown();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void aWordSeenTodayIsReviewedWithItsMeaning() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        StudyReviewManager.INSTANCE.addHistory("main", "app", CategoryRepository2.INSTANCE.findItemById(2));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReviewActivity.class)
                .putExtra("type", ReviewTypes.DateType.today());
        ReviewActivity review = Robolectric.buildActivity(ReviewActivity.class, intent).setup().get();
        View root = review.getWindow().getDecorView();
        // the list is read off the main thread
        for (int i = 0; i < 100 && !shows(root, "water"); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }

        // other words seen today (in the same process) are due as well
        List<ReviewItem.Item> due = StudyReviewManager.INSTANCE.getReviewItemsByDateItem(
                StudyReviewManager.INSTANCE.getDateItemForToday(ReviewTypes.DateType.today()));
        assertTrue(shows(root, "water"));
        List<String> meanings = new ArrayList<>();
        for (ReviewItem.Item item : due) {
            meanings.add(CategoryRepository2.INSTANCE.findItemById(item.getItemId()).getItem().getMeaningFirstLine());
        }
        assertTrue(meanings.contains("a clear liquid"));
        assertTrue(meanings.contains(((TextView) review.findViewById(R.id.text_mean)).getText().toString()));
        assertEquals("0 / " + due.size(), ((TextView) review.findViewById(R.id.txt_review_count)).getText().toString());
    }
}
