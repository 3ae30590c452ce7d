package unnamed;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import org.robolectric.shadows.ShadowSettings;

import java.util.List;

import lib.lannovik.data.user.ReviewItem;

import lib.lannovik.data.CategoryItem2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The study data as the start and the main screen read it, from a fresh install. */
@RunWith(RobolectricTestRunner.class)
public class StudyDataTest {
    @After
    public void forgetTheEditedLevels() {
        StudyReviewManager.INSTANCE.setFlagJ(false);
    }

    @Test
    public void theShippedContentListsItsItemsInOrder() {
        CategoryRepository2 content = CategoryRepository2.INSTANCE;
        assertEquals(10, content.countItems());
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
        WordStore.INSTANCE.removeLearnLevelItem(3, id);
        assertEquals(atThree, CategoryList.INSTANCE.countLevelItems(3));
    }

    @Test
    public void theReviewScheduleReturnsItemsSeenOnItsDateAndNoneEarlier() {
        ShadowSettings.setCanDrawOverlays(true);
        // the house is seen by no other test; words seen earlier in the process are due too
        CategoryItem2 house = CategoryRepository2.INSTANCE.findItemById(3);
        int before = StudyReviewManager.INSTANCE.getReviewItemsByDateItem(
                StudyReviewManager.INSTANCE.getDateItemForToday(ReviewTypes.DateType.today())).size();
        StudyReviewManager.INSTANCE.addHistory("main", "app", house);

        ReviewTypes.DateItem today = StudyReviewManager.INSTANCE.getDateItemForToday(ReviewTypes.DateType.today());
        List<ReviewItem.Item> due = StudyReviewManager.INSTANCE.getReviewItemsByDateItem(today);
        assertEquals(before + 1, due.size());
        boolean houseDue = false;
        for (ReviewItem.Item item : due) houseDue |= item.getItemId() == house.getItemId();
        assertTrue(houseDue);

        // the yesterday group looks at the day before: an item first seen today isn't due there yet
        ReviewTypes.DateItem yesterday = StudyReviewManager.INSTANCE.getDateItemForToday(ReviewTypes.DateType.yesterday());
        assertTrue(StudyReviewManager.INSTANCE.getReviewItemsByDateItem(yesterday).isEmpty());
    }

    @Test
    public void theIntervalGroupTakesItemsSeenAsOftenAsThePickCount() {
        ShadowSettings.setCanDrawOverlays(true);
        CategoryItem2 sun = CategoryRepository2.INSTANCE.findItemById(7);
        StudyReviewManager.INSTANCE.addHistory("main", "app", sun);
        StudyReviewManager.INSTANCE.addHistory("main", "app", sun);
        boolean sunListed = false;
        try (android.database.Cursor seenTwice = StudyReviewManager.INSTANCE.queryHistory(0, 2)) {
            while (seenTwice.moveToNext()) sunListed |= seenTwice.getInt(seenTwice.getColumnIndexOrThrow("item_id")) == sun.getItemId();
        }
        assertTrue(sunListed);
    }

    @Test
    public void favouritesAndWrongAnswersAreAddedListedAndRemoved() {
        CategoryItem2 item = CategoryRepository2.INSTANCE.findItemById(3);
        int id = item.getItemId();

        assertTrue(CategoryList.INSTANCE.toggleFavoriteItem(item.getCategoryId(), item.getItem()));
        assertTrue(CategoryList.INSTANCE.getFavoriteIds().contains(id));
        assertFalse(CategoryList.INSTANCE.toggleFavoriteItem(item.getCategoryId(), item.getItem()));
        assertFalse(CategoryList.INSTANCE.getFavoriteIds().contains(id));

        assertFalse(CategoryList.INSTANCE.addCategoryIfAbsent(item));
        assertTrue(CategoryList.INSTANCE.hasItem(6, id));
        // a second wrong answer of the same item adds no second row
        assertTrue(CategoryList.INSTANCE.addCategoryIfAbsent(item));
    }
}
