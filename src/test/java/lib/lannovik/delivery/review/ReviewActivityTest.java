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

import lib.lannovik.R;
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
    public void aWordSeenTodayIsReviewedWithItsMeaning() {
        ShadowSettings.setCanDrawOverlays(true);
        StudyReviewManager.INSTANCE.addHistory("main", "app", CategoryRepository2.INSTANCE.findItemById(2));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReviewActivity.class)
                .putExtra("type", ReviewTypes.DateType.today());
        ReviewActivity review = Robolectric.buildActivity(ReviewActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();

        View root = review.getWindow().getDecorView();
        assertTrue(shows(root, "water"));
        assertEquals("a clear liquid", ((TextView) review.findViewById(R.id.text_mean)).getText().toString());
        assertEquals("0 / 1", ((TextView) review.findViewById(R.id.txt_review_count)).getText().toString());
    }
}
