package lib.lannovik.delivery.matching;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

import java.util.ArrayList;
import java.util.List;

import lib.lannovik.R;
import unnamed.CategoryRepository2;
import unnamed.StudyReviewManager;

import static org.junit.Assert.assertTrue;

/** The matching game pairs the words seen lately with their meanings. */
@RunWith(RobolectricTestRunner.class)
public class MatchingGameTest {
    private static void collect(View view, List<String> words, List<String> meanings) {
        if (view.getId() == R.id.text_match_content) words.add(((TextView) view).getText().toString());
        if (view.getId() == R.id.text_match_mean) meanings.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), words, meanings);
        }
    }

    @Test
    public void aSeenWordIsOfferedWithItsMeaning() {
        ShadowSettings.setCanDrawOverlays(true);
        StudyReviewManager.INSTANCE.addHistory("main", "app", CategoryRepository2.INSTANCE.findItemById(2));

        MatchingGameActivity game = Robolectric.buildActivity(MatchingGameActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // words seen earlier in the same process come too, in shuffled rows
        List<String> words = new ArrayList<>();
        List<String> meanings = new ArrayList<>();
        collect(game.getWindow().getDecorView(), words, meanings);
        assertTrue(words.toString(), words.contains("water"));
        assertTrue(meanings.toString(), meanings.contains("a clear liquid"));
    }
}
