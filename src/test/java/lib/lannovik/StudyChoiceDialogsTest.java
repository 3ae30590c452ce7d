package lib.lannovik;

import android.app.Dialog;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

import lib.lannovik.data.CategoryItem2;
import lib.lannovik.learning.LearningFragment;
import lib.lannovik.learning.cover.CoverLearningFragment;
import unnamed.AppSettings;
import unnamed.CategoryList;
import unnamed.CategoryRepository2;
import unnamed.Navigator;
import unnamed.ReportErrorDialog;
import unnamed.SpeechPlayer;
import unnamed.StudyReviewManager;
import unnamed.TtsNoticeDialog;
import unnamed.WordStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The choices that the study page's top bar opens, and the TTS notice of a word's sound. */
@RunWith(RobolectricTestRunner.class)
public class StudyChoiceDialogsTest {
    private MainActivity2 main;
    private String categoryIds;
    private String editLevels;
    private CategoryItem2 currentItem;
    private String studyMode;

    @Before
    public void openTheMainScreen() {
        categoryIds = StudyReviewManager.INSTANCE.getCategoryIdsString();
        editLevels = StudyReviewManager.INSTANCE.getEditLevels();
        currentItem = CategoryRepository2.INSTANCE.getCurrentItem();
        studyMode = AppSettings.INSTANCE.getStudyMode();
        main = Robolectric.buildActivity(MainActivity2_.class).setup().get();
        // as the launcher screen does
        Navigator.initialize(main);
        ShadowLooper.idleMainLooper();
    }

    @After
    public void putTheStudyBack() {
        StudyReviewManager.database.studyInfoStore.updateProgressCategory(categoryIds);
        StudyReviewManager.INSTANCE.setEditLevels(editLevels, -1);
        StudyReviewManager.INSTANCE.loadStudyState();
        CategoryList.INSTANCE.loadItemIds(editLevels);
        CategoryRepository2.INSTANCE.loadCategoriesForSelection();
        CategoryRepository2.INSTANCE.setCurrentItem(currentItem);
        AppSettings.INSTANCE.setStudyMode(studyMode);
        StudyReviewManager.INSTANCE.setDoNotShowTtsNotice(false);
    }

    private Dialog open(int button) {
        main.findViewById(button).performClick();
        ShadowLooper.idleMainLooper();
        return ShadowDialog.getLatestDialog();
    }

    private static void tap(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void tapRow(Dialog dialog, int list, int position) {
        RecyclerView rows = dialog.findViewById(list);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 5000);
        rows.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.layout_item).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void twoChosenCategoriesAreAllThePageShows() {
        Dialog dialog = open(R.id.button_category);
        // the header box takes every category out, then the second and the fourth are chosen
        tap(dialog, R.id.check_category);
        tapRow(dialog, R.id.list_category, 1);
        tapRow(dialog, R.id.list_category, 3);
        tap(dialog, R.id.button_ok);
        assertFalse(dialog.isShowing());

        LearningFragment page = main.getLearningPage();
        // their four words, from the first to the last, and on past the last one
        Set<Integer> shown = new HashSet<>();
        shown.add(page.getCurrentItem().getCategoryId());
        for (int i = 0; i < 4; i++) {
            main.findViewById(R.id.button_next).performClick();
            ShadowLooper.idleMainLooper();
            shown.add(page.getCurrentItem().getCategoryId());
        }
        assertEquals(Set.of(2, 4), shown);
        assertEquals("2, 4", StudyReviewManager.INSTANCE.getCategoryIdsString());
    }

    private void chooseOnlyCategory(int row) {
        Dialog dialog = open(R.id.button_category);
        tap(dialog, R.id.check_category);
        tapRow(dialog, R.id.list_category, row);
        tap(dialog, R.id.button_ok);
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void picturesTalkAndPatternsShowOnTheirCardsOfTheStudyAndTheCoverPage() {
        chooseOnlyCategory(1);
        assertEquals("cat", text(R.id.text_main_word_image));
        assertEquals("a small furry animal", text(R.id.text_mean_word_image));
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_beginner_image_open).getVisibility());
        chooseOnlyCategory(2);
        assertEquals("How are you?", text(R.id.text_main_talk));
        assertEquals("A friendly greeting.", text(R.id.text_mean_talk));

        chooseMode(R.id.layout_cover);
        chooseOnlyCategory(3);
        assertEquals(View.VISIBLE, main.findViewById(R.id.container_pattern).getVisibility());
        assertEquals("I would like to ...", text(R.id.text_main_pattern));
        assertEquals("polite wish", text(R.id.text_mean_pattern));
        assertEquals("Asks politely for something.", text(R.id.text_explanation_pattern));
        main.findViewById(R.id.button_report_error_pattern).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ReportErrorDialog);
    }

    @Test
    public void noCategoryAtAllIsRefused() {
        Dialog dialog = open(R.id.button_category);
        tap(dialog, R.id.check_category);
        tap(dialog, R.id.button_ok);
        assertTrue(dialog.isShowing());
        assertEquals(main.getString(R.string.select_one_more_category), ShadowToast.getTextOfLatestToast());
        assertEquals(categoryIds, StudyReviewManager.INSTANCE.getCategoryIdsString());
    }

    @Test
    public void aChosenLearnLevelIsWhatThePageShows() {
        CategoryItem2 water = CategoryRepository2.INSTANCE.findItemById(2);
        CategoryList.INSTANCE.saveCategoryItem(2, water);
        try {
            Dialog dialog = open(R.id.button_category);
            tap(dialog, R.id.header_learnlevel);
            // the rows: unknown and uncertain, unknown, uncertain, learned, favourites, wrong answers
            tapRow(dialog, R.id.list_learnlevel, 2);
            tap(dialog, R.id.button_ok);
            assertFalse(dialog.isShowing());
            assertEquals("water", ((TextView) main.findViewById(R.id.text_main_word)).getText().toString());
            assertEquals(2, CategoryList.INSTANCE.getLevelOf(main.getLearningPage().getCurrentItem().getItemId()));
        } finally {
            WordStore.INSTANCE.removeLearnLevelItem(2, water.getItemId());
        }
    }

    private void chooseMode(int row) {
        Dialog dialog = open(R.id.button_mode);
        tap(dialog, row);
        tap(dialog, R.id.button_ok);
    }

    @Test
    public void theChosenStudyModeChangesThePageAndIsKept() {
        chooseMode(R.id.layout_cover);
        assertTrue(main.getLearningPage() instanceof CoverLearningFragment);
        chooseMode(R.id.layout_study);
        assertFalse(main.getLearningPage() instanceof CoverLearningFragment);
        chooseMode(R.id.layout_cover);

        // a restart reads the stored mode
        assertEquals("cover", AppSettings.INSTANCE.getSettingString("key_study_mode"));
        MainActivity2 again = Robolectric.buildActivity(MainActivity2_.class).setup().get();
        assertTrue(again.getLearningPage() instanceof CoverLearningFragment);
    }

    private int speakWithoutEngine() {
        int shown = ShadowDialog.getShownDialogs().size();
        main.findViewById(R.id.layout_main_word).performClick();
        // the system's answer when no text-to-speech engine is there
        SpeechPlayer.getInstance().onInit(TextToSpeech.ERROR);
        ShadowLooper.idleMainLooper();
        return ShadowDialog.getShownDialogs().size() - shown;
    }

    @Test
    public void withoutAnEngineTheSoundShowsTheTtsNoticeUntilItIsTurnedOff() {
        assertEquals(1, speakWithoutEngine());
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice instanceof TtsNoticeDialog);
        tap(notice, R.id.textview_check_do_not_show_again);
        tap(notice, R.id.tts_cancel);
        assertFalse(notice.isShowing());

        assertEquals(0, speakWithoutEngine());
    }
}
