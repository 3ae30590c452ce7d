package lib.lannovik.search;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import lib.lannovik.MainActivity2;
import lib.lannovik.MainActivity2_;
import lib.lannovik.R;
import lib.lannovik.editedlist.ContentPopupActivity_;
import unnamed.Navigator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The search drawer of the main screen: suggestions, word and meaning search, results and history. */
@RunWith(RobolectricTestRunner.class)
public class SearchDrawerTest {

    private static MainActivity2 openMain() {
        MainActivity2 main = Robolectric.buildActivity(MainActivity2_.class).setup().get();
        Navigator.initialize(main);
        ShadowLooper.idleMainLooper();
        return main;
    }

    private static SearchDrawerFragment openDrawer(MainActivity2 main) {
        main.findViewById(R.id.button_search).performClick();
        return (SearchDrawerFragment) main.getSupportFragmentManager()
                .findFragmentById(R.id.container_search_drawer);
    }

    /** Lets the drawer slide to its end, as the frames of the screen would. */
    private static void settle(MainActivity2 main) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        main.findViewById(R.id.drawer_main).computeScroll();
        ShadowLooper.idleMainLooper();
    }

    private static void searchFor(SearchDrawerFragment drawer, String text) {
        drawer.view_auto_search.setText(text);
        drawer.button_search.performClick();
    }

    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String historyKeyword(SearchDrawerFragment drawer, int position) {
        return ((TextView) row(drawer.list_history, position).findViewById(R.id.text_item)).getText().toString();
    }

    private static List<String> historyKeywords(SearchDrawerFragment drawer) {
        List<String> keywords = new ArrayList<>();
        for (int i = 0; i < drawer.list_history.getAdapter().getItemCount(); i++) {
            keywords.add(historyKeyword(drawer, i));
        }
        return keywords;
    }

    @Test
    public void theDrawerSuggestsSearchesOpensAResultAndKeepsTheHistory() {
        MainActivity2 main = openMain();
        SearchDrawerFragment drawer = openDrawer(main);
        settle(main);
        assertTrue(main.isDrawerOpen());
        assertTrue(drawer.tab_word.isSelected());
        assertEquals(View.VISIBLE, drawer.layout_history.getVisibility());

        drawer.view_auto_search.setText("ap");
        assertEquals(View.VISIBLE, drawer.layout_search_auto.getVisibility());
        assertEquals(1, drawer.list_search_auto.getAdapter().getItemCount());

        drawer.button_search.performClick();
        assertEquals(View.VISIBLE, drawer.layout_search_result.getVisibility());
        assertEquals(main.getString(R.string.search_total_result_count, 1),
                drawer.text_search_total_count.getText().toString());
        View result = row(drawer.list_search_result, 0);
        assertEquals("apple", ((TextView) result.findViewById(R.id.search_auto_complete_txt)).getText().toString());

        result.findViewById(R.id.search_auto_complete_wrap).performClick();
        Intent popup = shadowOf(main).getNextStartedActivity();
        assertEquals(ContentPopupActivity_.class.getName(), popup.getComponent().getClassName());
        assertEquals(1, popup.getIntExtra("item_id", -1));

        drawer.view_auto_search.setText("");
        assertEquals(View.VISIBLE, drawer.layout_history.getVisibility());
        assertEquals("ap", historyKeyword(drawer, 0));
        row(drawer.list_history, 0).performClick();
        assertEquals(View.VISIBLE, drawer.layout_search_result.getVisibility());
        assertEquals(1, drawer.list_search_result.getAdapter().getItemCount());

        main.findViewById(R.id.button_delete_all).performClick();
        assertEquals(0, drawer.list_history.getAdapter().getItemCount());

        drawer.getView().findViewById(R.id.button_close).performClick();
        settle(main);
        assertFalse(main.isDrawerOpen());
    }

    @Test
    public void wordAndMeaningSearchApartNothingFoundAndARowsDeleteIcon() {
        SearchDrawerFragment drawer = openDrawer(openMain());

        searchFor(drawer, "fruit");
        assertEquals(View.VISIBLE, drawer.layout_search_result_nothing.getVisibility());
        assertEquals(View.GONE, drawer.layout_search_result.getVisibility());
        assertTrue(drawer.text_search_result_nothing.getText().toString().contains("fruit"));

        drawer.tab_mean.performClick();
        assertTrue(drawer.tab_mean.isSelected());
        searchFor(drawer, "fruit");
        assertEquals(View.VISIBLE, drawer.layout_search_result.getVisibility());
        assertEquals(1, drawer.list_search_result.getAdapter().getItemCount());
        assertEquals("apple", ((TextView) row(drawer.list_search_result, 0)
                .findViewById(R.id.search_auto_complete_txt)).getText().toString());

        // a word typed in the meaning tab looks in the meanings only
        searchFor(drawer, "apple");
        assertEquals(View.VISIBLE, drawer.layout_search_result_nothing.getVisibility());

        drawer.view_auto_search.setText("");
        List<String> kept = historyKeywords(drawer);
        assertTrue(kept.contains("fruit"));
        row(drawer.list_history, kept.indexOf("apple")).findViewById(R.id.icon_item).performClick();
        List<String> left = historyKeywords(drawer);
        assertFalse(left.contains("apple"));
        assertTrue(left.contains("fruit"));
    }
}
