package lib.lannovik.delivery.review;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

import java.util.ArrayList;
import java.util.List;

import lib.lannovik.R;
import lib.lannovik.data.user.ReviewItem;
import lib.lannovik.delivery.preview.PreviewMatchingActivity;
import unnamed.CategoryRepository2;
import unnamed.ReviewTypes;
import unnamed.StudyReviewManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Today's review: the words seen today come back with their meanings. */
@RunWith(RobolectricTestRunner.class)
public class ReviewActivityTest {
    @Test
    public void aWordSeenTodayIsReviewedWithItsMeaning() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        StudyReviewManager.INSTANCE.addHistory("main", "app", CategoryRepository2.INSTANCE.findItemById(2));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReviewActivity.class)
                .putExtra("type", ReviewTypes.DateType.today());
        // other words seen today (in the same process) are due as well
        List<ReviewItem.Item> due = StudyReviewManager.INSTANCE.getReviewItemsByDateItem(
                StudyReviewManager.INSTANCE.getDateItemForToday(ReviewTypes.DateType.today()));
        List<String> meanings = new ArrayList<>();
        for (ReviewItem.Item item : due) {
            meanings.add(CategoryRepository2.INSTANCE.findItemById(item.getItemId()).getItem().getMeaningFirstLine());
        }
        assertTrue(meanings.contains("a clear liquid"));

        ReviewActivity review = Robolectric.buildActivity(ReviewActivity.class, intent).setup().get();
        TextView count = review.findViewById(R.id.txt_review_count);
        // the list is read off the main thread
        for (int i = 0; i < 100 && !("0 / " + due.size()).contentEquals(count.getText()); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("0 / " + due.size(), count.getText().toString());
        assertTrue(meanings.contains(((TextView) review.findViewById(R.id.text_mean)).getText().toString()));
    }

    @Test
    public void thePreviewGameRowOfTheOtherReviewsOpensThePreviewGame() {
        ShadowSettings.setCanDrawOverlays(true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReviewActivity.class)
                .putExtra("type", ReviewTypes.DateType.today());
        ReviewActivity review = Robolectric.buildActivity(ReviewActivity.class, intent).setup().get();
        review.findViewById(R.id.btn_others).performClick();
        ShadowLooper.idleMainLooper();
        DialogSelectDelivery chooser = (DialogSelectDelivery) review.getSupportFragmentManager().findFragmentByTag("select_delivery");
        chooser.requireView().findViewById(R.id.layout_preview_matching_game).performClick();
        Intent game = shadowOf(review).getNextStartedActivity();
        assertEquals(PreviewMatchingActivity.class.getName(), game.getComponent().getClassName());
        assertEquals(CategoryRepository2.INSTANCE.getCurrentItem().getItemId(), game.getIntExtra("cur_idx", -1));

        ActivityController<PreviewMatchingActivity> play = Robolectric.buildActivity(PreviewMatchingActivity.class, game).setup();
        ShadowLooper.idleMainLooper();
        play.get().findViewById(R.id.btn_hint).performClick();
        ShadowLooper.idleMainLooper();
        // the hint stays on show when the screen is made again, as on a rotation
        play.recreate();
        ShadowLooper.idleMainLooper();
        assertNotNull(play.get().getSupportFragmentManager().findFragmentByTag("DialogMatchHintSelect"));
    }
}
