package lib.lannovik.editedlist;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

import java.util.List;

import lib.lannovik.R;
import lib.lannovik.lockservice.DeliveryAlarmReceiver;
import unnamed.CategoryRepository2;
import unnamed.ReviewTypes;
import unnamed.StudyReviewManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** A due review's notification opens the review popup with that period's words. */
@RunWith(RobolectricTestRunner.class)
public class ReviewPopupTest {
    @Test
    public void theReviewNotificationOpensThePopupOfThePeriodsWords() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowSettings.setCanDrawOverlays(true);
        StudyReviewManager.INSTANCE.addHistory("main", "app", CategoryRepository2.INSTANCE.findItemById(2));
        int today = ReviewTypes.DateType.today();

        new DeliveryAlarmReceiver().onReceive(app, new Intent(app, DeliveryAlarmReceiver.class)
                .putExtra("is_review", "1").putExtra("type", String.valueOf(today)));
        int id = DeliveryAlarmReceiver.config.baseRequestCode() + DeliveryAlarmReceiver.config.reviewRequestOffset() + today;
        Notification notification = shadowOf((NotificationManager) app.getSystemService(NotificationManager.class)).getNotification(id);
        assertNotNull(notification);
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(ReviewPopupActivity_.class.getName(), open.getComponent().getClassName());
        assertEquals(today, open.getIntExtra("noti_type", -1));
        List<?> words = (List<?>) open.getSerializableExtra("list");
        assertFalse(words.isEmpty());
        assertEquals(words.get(0), open.getIntExtra("item_id", -1));

        ReviewPopupActivity_ popup = Robolectric.buildActivity(ReviewPopupActivity_.class, open).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(app.getString(R.string.review_today_history), popup.title.getText().toString());
        assertEquals(app.getString(R.string.txt_review_continue), popup.button_close.getText().toString());
    }
}
