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

    @Test
    public void markingALearnLevelMovesTheItemToThatLevel() {
        CategoryItem2 apple = CategoryRepository2.INSTANCE.getFirstItem();
        int id = apple.getItemId();
        int atTwo = CategoryList.INSTANCE.countLevelItems(2);
        int atThree = CategoryList.INSTANCE.countLevelItems(3);

        CategoryList.INSTANCE.saveCategoryItem(2, apple);
        assertEquals(2, CategoryList.INSTANCE.getLevelOf(id));
        assertEquals(atTwo + 1, CategoryList.INSTANCE.countLevelItems(2));
        assertTrue(CategoryList.INSTANCE.getItemIdsForLevel(2).contains(id));

        CategoryList.INSTANCE.saveCategoryItem(3, apple);
        assertEquals(3, CategoryList.INSTANCE.getLevelOf(id));
        assertEquals(atTwo, CategoryList.INSTANCE.countLevelItems(2));
        assertEquals(atThree + 1, CategoryList.INSTANCE.countLevelItems(3));
    }
}
