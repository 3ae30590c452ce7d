package lib.lannovik.setting;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import androidx.recyclerview.widget.RecyclerView;

import lib.lannovik.MainActivity2_;
import lib.lannovik.data.CategoryItem2;
import lib.lannovik.editedlist.EditedListActivity_;
import lib.lannovik.R;
import lib.lannovik.setting.general.scale.vocab.VocabSizeActivity_;
import lib.lannovik.setting.noti.NotiReviewSettingActivity;
import unnamed.AppSettings;
import unnamed.CategoryList;
import unnamed.CategoryRepository2;
import unnamed.Navigator;
import unnamed.NotiKeys;
import unnamed.Prefs;
import unnamed.WordStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private SettingActivity2_ settings(boolean fromIcon) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingActivity2_.class);
        if (fromIcon) intent.putExtra("CLICK_ICON", true);
        return Robolectric.buildActivity(SettingActivity2_.class, intent).setup().get();
    }

    @Test
    public void fromTheIconTheReviewPopupShowsAndLeadsToTheMainScreen() {
        SettingActivity2_ plain = settings(false);
        assertEquals(View.GONE, plain.findViewById(R.id.popup_slide_main).getVisibility());
        assertEquals(View.VISIBLE, plain.findViewById(R.id.button_close).getVisibility());

        SettingActivity2_ fromIcon = settings(true);
        assertEquals(View.VISIBLE, fromIcon.findViewById(R.id.popup_slide_main).getVisibility());
        assertEquals(View.GONE, fromIcon.findViewById(R.id.button_close).getVisibility());
        fromIcon.findViewById(R.id.btn_lockscreen).performClick();
        assertTrue(fromIcon.isFinishing());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity2_.class.getName(), next.getComponent().getClassName());
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void aLearnLevelCountOpensItsListWithTheMarkedItem() {
        CategoryItem2 water = CategoryRepository2.INSTANCE.findItemById(2);
        CategoryList.INSTANCE.saveCategoryItem(2, water);
        try {
            SettingActivity2_ settings = settings(false);
            settings.findViewById(R.id.layout_confuse).performClick();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(EditedListActivity_.class.getName(), next.getComponent().getClassName());
            assertEquals(2, next.getIntExtra("edit_level", -1));

            EditedListActivity_ list = Robolectric.buildActivity(EditedListActivity_.class, next).setup().get();
            ShadowLooper.idleMainLooper();
            RecyclerView rows = list.findViewById(R.id.list_content);
            assertEquals(WordStore.getLearnLevelItemIds(2).size(), rows.getAdapter().getItemCount());
            assertTrue(shows(rows, "water"));
        } finally {
            WordStore.INSTANCE.removeLearnLevelItem(2, water.getItemId());
        }
    }

    @Test
    public void reviewNotificationSourcesTurnOffButNotTheLastOne() {
        NotiReviewSettingActivity sources = Robolectric.buildActivity(NotiReviewSettingActivity.class).setup().get();
        int[] rows = {R.id.item_unknown_certain, R.id.item_interval, R.id.item_today, R.id.item_yesterday,
                R.id.item_week, R.id.item_month, R.id.item_study};
        for (int row : rows) sources.findViewById(row).performClick();
        assertEquals(false, Prefs.get(NotiKeys.keyToday(), true));
        assertEquals(false, Prefs.get(NotiKeys.keyMonth(), true));
        assertEquals("the last source stays on", true, Prefs.get(NotiKeys.keyStudy(), true));
    }

    private static ListView findList(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView list = findList(((ViewGroup) view).getChildAt(i));
                if (list != null) return list;
            }
        }
        return null;
    }

    @Test
    public void aPickedWordSizeIsStoredAndShownAndTheDefaultRestoresIt() {
        VocabSizeActivity_ sizes = Robolectric.buildActivity(VocabSizeActivity_.class).setup().get();
        Navigator.initialize(sizes);
        TextView sample = sizes.findViewById(R.id.text_main_word);
        float density = sizes.getResources().getDisplayMetrics().scaledDensity;

        sizes.findViewById(R.id.item_word).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = findList(dialog.getWindow().getDecorView());
        String[] values = sizes.getResources().getStringArray(R.array.setting_word_word_font_size_values);
        int last = values.length - 1;
        list.performItemClick(list.getChildAt(last), last, last);
        ShadowLooper.idleMainLooper();

        int picked = Integer.parseInt(values[last]);
        assertEquals(picked, AppSettings.INSTANCE.getVocabWord());
        assertEquals(picked * density, sample.getTextSize(), 0.01f);

        sizes.findViewById(R.id.item_default).performClick();
        int fallback = Navigator.getConstants().vocbWordFontSize();
        assertEquals(fallback, AppSettings.INSTANCE.getVocabWord());
        assertEquals(fallback * density, sample.getTextSize(), 0.01f);
    }
}
