package lib.lannovik.delivery.matching;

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

/** The matching game pairs the words seen lately with their meanings. */
@RunWith(RobolectricTestRunner.class)
public class MatchingGameTest {
    @Test
    public void aSeenWordIsOfferedWithItsMeaning() {
        ShadowSettings.setCanDrawOverlays(true);
        StudyReviewManager.INSTANCE.addHistory("main", "app", CategoryRepository2.INSTANCE.findItemById(2));

        MatchingGameActivity game = Robolectric.buildActivity(MatchingGameActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("water", ((TextView) game.findViewById(R.id.text_match_content)).getText().toString());
        assertEquals("a clear liquid", ((TextView) game.findViewById(R.id.text_match_mean)).getText().toString());
    }
}
