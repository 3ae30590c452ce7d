package lib.lannovik.delivery;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import lib.lannovik.R;
import lib.lannovik.delivery.others.DeliveryOthersActivity;
import unnamed.StudyReviewManager;

import static org.junit.Assert.assertEquals;

/** The unit choice of a delivery category, opened from the unit on the delivery screen. */
@RunWith(RobolectricTestRunner.class)
public class DeliveryUnitTest {
    @After
    public void startTheCategoryOver() {
        StudyReviewManager.INSTANCE.saveDeliveryTime("0", "103");
    }

    private static DeliveryOthersActivity openThePatternOfTheDay() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeliveryOthersActivity.class)
                .putExtra(DeliveryOthersActivity.getExtraKey(), "{\"categoryCode\":103,\"uiType\":3}");
        DeliveryOthersActivity cards = Robolectric.buildActivity(DeliveryOthersActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return cards;
    }

    private static String unit(DeliveryOthersActivity cards) {
        return ((TextView) cards.findViewById(R.id.txt_unit_title)).getText().toString();
    }

    @Test
    public void anotherUnitOfTheCategoryIsWhereItsNextDeliveryStarts() {
        DeliveryOthersActivity cards = openThePatternOfTheDay();
        assertEquals("Requests", unit(cards));

        cards.findViewById(R.id.container_unit).performClick();
        ShadowLooper.idleMainLooper();
        DialogSelectList units = (DialogSelectList) cards.getSupportFragmentManager().findFragmentByTag("DialogSelectList");
        LinearLayout rows = units.requireView().findViewById(R.id.container_selection);
        assertEquals(2, rows.getChildCount());
        rows.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Offers", unit(cards));
        cards.finish();

        assertEquals("Offers", unit(openThePatternOfTheDay()));
    }

    @Test
    public void nextOnTheLastCardOfTheCategoryKeepsThatCard() {
        DeliveryOthersActivity cards = openThePatternOfTheDay();
        // the category's four cards, then one more
        for (int i = 0; i < 4; i++) cards.findViewById(R.id.btn_next).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Offers", unit(cards));
        assertEquals("4", ((TextView) cards.findViewById(R.id.txt_unit_index)).getText().toString());
    }
}
