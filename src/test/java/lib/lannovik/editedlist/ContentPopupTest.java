package lib.lannovik.editedlist;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;

import lib.lannovik.R;

import static org.junit.Assert.assertEquals;

/** A list row's popup card: the item that the row names, with its meaning. */
@RunWith(RobolectricTestRunner.class)
public class ContentPopupTest {
    @Test
    public void thePopupShowsTheRowsItem() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContentPopupActivity_.class)
                .putExtra("item_id", 2)
                .putExtra("list", new ArrayList<>(Arrays.asList(1, 2)))
                .putExtra("stage", "favorite_popup");
        ContentPopupActivity popup = Robolectric.buildActivity(ContentPopupActivity_.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("water", ((TextView) popup.findViewById(R.id.text_main_word)).getText().toString());
        assertEquals("a clear liquid", ((TextView) popup.findViewById(R.id.text_mean_word)).getText().toString());
    }

    @Test
    public void anItemThatIsNoLongerThereOpensAnEmptyPopup() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContentPopupActivity_.class)
                .putExtra("item_id", 999)
                .putExtra("stage", "favorite_popup");
        ContentPopupActivity popup = Robolectric.buildActivity(ContentPopupActivity_.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, popup.findViewById(R.id.container_word).getVisibility());
    }
}
