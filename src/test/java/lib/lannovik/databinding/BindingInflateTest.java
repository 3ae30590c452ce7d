package lib.lannovik.databinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import lib.lannovik.data.user.ReviewItem;
import lib.page.core.databinding.FragmentGalleryPickerBindingImpl;
import lib.page.core.databinding.ItemForBrBindingImpl;
import unnamed.BindingIds;
import unnamed.BindingVariables;
import unnamed.CategoryRepository2;
import unnamed.ReviewItemHolder;
import unnamed.UserContent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BindingInflateTest {
    private LayoutInflater inflater;
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        context.setTheme(net.lannovik.enhe.R.style.AppTheme);
        inflater = LayoutInflater.from(context);
    }

    private ViewDataBinding inflate(int layout) {
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, layout, new FrameLayout(context), false);
        binding.executePendingBindings();
        return binding;
    }

    @Test
    public void layoutsInflateIntoTheirImplWithEveryViewFound() {
        assertEquals(FragmentGalleryPickerBindingImpl.class, inflate(lib.page.core.R.layout.fragment_gallery_picker).getClass());

        ActivityReviewNotifySettingBinding notify = (ActivityReviewNotifySettingBinding) inflate(lib.lannovik.R.layout.activity_review_notify_setting);
        assertEquals(ActivityReviewNotifySettingBindingImpl.class, notify.getClass());
        // the eight included rows come with bindings of their own
        for (ItemReviewSettingBinding row : new ItemReviewSettingBinding[]{notify.itemToday, notify.itemYesterday, notify.itemWeek,
                notify.itemMonth, notify.itemStudy, notify.itemInterval, notify.itemUnknownCertain, notify.itemMatchingGame}) {
            assertNotNull(row.textItemSettingTitle);
        }
        assertSame(notify.getRoot().findViewById(lib.lannovik.R.id.item_today), notify.itemToday.getRoot());

        DialogUsingTimeSettingBinding usingTime = (DialogUsingTimeSettingBinding) inflate(lib.lannovik.R.layout.dialog_using_time_setting);
        assertNotNull(usingTime.fieldOverlay.getRoot());
    }

    @Test
    public void variablesAreSetByTheirIdsOnly() {
        ItemForBrBindingImpl binding = (ItemForBrBindingImpl) inflate(lib.page.core.R.layout.item_for_br);
        assertTrue(binding.setVariable(BindingIds.data, "row"));
        assertTrue(binding.setVariable(BindingIds.vm, null));
        assertFalse(binding.setVariable(BindingIds.item, "other"));
        assertEquals("data", androidx.databinding.DataBindingUtil.convertBrIdToString(BindingIds.data));
    }

    @Test
    public void aMemoRowShowsItsBoundContentAndCountAndStrikesADoneOne() {
        LayoutUserItemLannovikBinding row = (LayoutUserItemLannovikBinding) inflate(lib.lannovik.R.layout.layout_user_item_lannovik);
        UserContent memo = new UserContent();
        memo.setContent("Read a book");
        memo.setEmotionCount(3);
        assertTrue(row.setVariable(BindingVariables.data, memo));
        row.executePendingBindings();
        assertEquals("Read a book", row.textContent.getText().toString());
        assertEquals("3", row.textCount.getText().toString());
        assertEquals(0, row.textContent.getPaintFlags() & android.graphics.Paint.STRIKE_THRU_TEXT_FLAG);

        memo.setUsed(false);
        row.setVariable(BindingVariables.data, memo);
        row.executePendingBindings();
        assertTrue((row.textContent.getPaintFlags() & android.graphics.Paint.STRIKE_THRU_TEXT_FLAG) != 0);
    }

    @Test
    public void aReviewRowShowsItsWordAndDateAndHidesTheDateWhenFolded() {
        LayoutReviewItemBinding row = (LayoutReviewItemBinding) inflate(lib.lannovik.R.layout.layout_review_item);
        assertEquals(LayoutReviewItemBindingImpl.class, row.getClass());
        ReviewItemHolder holder = new ReviewItemHolder(new ReviewItem.Item(1, 2, 1, 0, 0),
                CategoryRepository2.INSTANCE.findItemById(2).getItem(), "12.13", false, 0);
        assertTrue(row.setVariable(BindingVariables.holderItem, holder));
        row.executePendingBindings();
        assertEquals("water", row.textWord.getText().toString());
        assertEquals("12.13", row.textDate.getText().toString());
        assertEquals(android.view.View.VISIBLE, row.textDate.getVisibility());

        holder.setShow(true);
        row.setVariable(BindingVariables.holderItem, holder);
        row.executePendingBindings();
        assertEquals(android.view.View.GONE, row.textDate.getVisibility());
    }
}
