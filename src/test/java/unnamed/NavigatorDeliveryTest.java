package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import lib.lannovik.R;
import lib.lannovik.delivery.others.DeliveryOthersActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The delivery that Navigator opens first: on a fresh install, the day's delivery cards. */
@RunWith(RobolectricTestRunner.class)
public class NavigatorDeliveryTest {
    @Test
    public void theDueDailyDeliveryOpensWithItsCategoriesAndShowsTheFirstCard() {
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        Navigator.openDelivery(main);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DeliveryOthersActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("from_delivery", false));
        assertTrue(next.getStringExtra(DeliveryOthersActivity.getExtraKey()).contains("\"categoryCode\":101"));

        DeliveryOthersActivity cards = Robolectric.buildActivity(DeliveryOthersActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("a round fruit", ((TextView) cards.findViewById(R.id.text_meaning)).getText().toString());
    }
}
