package unnamed;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import lib.lannovik.data.CategoryItem2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The study data as the start and the main screen read it, from a fresh install. */
@RunWith(RobolectricTestRunner.class)
public class StudyDataTest {
    @Test
    public void theShippedContentListsItsItemsInOrder() {
        CategoryRepository2 content = CategoryRepository2.INSTANCE;
        assertEquals(9, content.countItems());
        CategoryItem2 first = content.getFirstItem();
        assertEquals("apple", first.getItem().getWord());
        assertEquals("water", content.findItemById(2).getItem().getWord());
    }

    @Test
    public void theTutorialFlagTurnsOnEditedLevelsAndTheCategoryChoiceIsStored() {
        assertFalse(StudyReviewManager.hasEditedLevels());
        StudyReviewManager.INSTANCE.setFlagJ(true);
        assertTrue(StudyReviewManager.hasEditedLevels());

        StudyReviewManager.INSTANCE.saveCategoryIds("2, 3", 2, 0);
        // read back from user.db, not from the manager's memory
        assertEquals("2, 3", StudyReviewManager.INSTANCE.getCategoryIdsString());
    }
}
