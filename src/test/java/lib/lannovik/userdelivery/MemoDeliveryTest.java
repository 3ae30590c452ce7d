package lib.lannovik.userdelivery;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import lib.lannovik.MainActivity2;
import lib.lannovik.MainActivity2_;
import lib.lannovik.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Goals written from the main screen's memo menu come back in the memo delivery. */
@RunWith(RobolectricTestRunner.class)
public class MemoDeliveryTest {
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // the memos are written and read off the main thread
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    private static UserEditActivity editor(MainActivity2 main) {
        main.findViewById(R.id.btn_mylist_add).performClick();
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(UserEditActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(UserEditActivity.class, intent).setup().get();
    }

    private static void write(MainActivity2 main, String text) throws InterruptedException {
        UserEditActivity edit = editor(main);
        ((EditText) edit.findViewById(R.id.edit_view)).setText(text);
        edit.findViewById(R.id.btn_save).performClick();
        waitFor(edit::isFinishing);
        assertTrue(edit.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
    }

    @Test
    public void twoTextGoalsAreSavedAndDeliveredAnEmptyOneIsRefused() throws Exception {
        MainActivity2 main = Robolectric.buildActivity(MainActivity2_.class).setup().get();

        UserEditActivity empty = editor(main);
        empty.findViewById(R.id.btn_save).performClick();
        assertFalse(empty.isFinishing());
        assertNotNull(ShadowToast.getTextOfLatestToast());

        write(main, "Read one English book a month");
        write(main, "Learn ten words a day");

        MemoDeliveryActivity memos = Robolectric.buildActivity(MemoDeliveryActivity.class,
                new Intent().putExtra("type", "goal")).setup().get();
        RecyclerView list = memos.findViewById(R.id.rc_view);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
        assertEquals(2, list.getAdapter().getItemCount());
        java.util.Set<String> goals = new java.util.HashSet<>();
        for (unnamed.UserContent goal : memos.getAdapter().getCurrentList()) goals.add(goal.getContent());
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList("Read one English book a month", "Learn ten words a day")), goals);
    }

    @Test
    public void aTodoDoneInTheListMovesToTheDoneListAndTheSettingsResultRefreshesTheDelivery() throws Exception {
        Intent todos = new Intent().putExtra("type", "todo");
        MemoDeliveryActivity empty = Robolectric.buildActivity(MemoDeliveryActivity.class, todos).setup().get();
        for (String todo : new String[]{"Run a mile", "Call home", "Read a page"}) {
            empty.findViewById(R.id.btn_add).performClick();
            UserEditActivity edit = Robolectric.buildActivity(UserEditActivity.class,
                    shadowOf(empty).getNextStartedActivityForResult().intent).setup().get();
            ((EditText) edit.findViewById(R.id.edit_view)).setText(todo);
            edit.findViewById(R.id.btn_save).performClick();
            waitFor(edit::isFinishing);
        }
        MemoDeliveryActivity memos = Robolectric.buildActivity(MemoDeliveryActivity.class, todos).setup().get();
        RecyclerView delivered = memos.findViewById(R.id.rc_view);
        waitFor(() -> delivered.getAdapter() != null && delivered.getAdapter().getItemCount() == 3);
        int deliveredId = memos.getAdapter().getCurrentList().get(0).getId();

        memos.findViewById(R.id.field_edit).performClick();
        UserListActivity list = Robolectric.buildActivity(UserListActivity.class,
                shadowOf(memos).getNextStartedActivityForResult().intent).setup().get();
        RecyclerView ongoing = list.findViewById(R.id.rc_view);
        waitFor(() -> ongoing.getAdapter() != null && ongoing.getAdapter().getItemCount() == 3);
        assertEquals(3, ongoing.getAdapter().getItemCount());
        assertEquals(0, list.getDoneAdapter().getItemCount());
        ongoing.measure(0, 0);
        ongoing.layout(0, 0, 1000, 4000);
        int row = 0;
        while (list.getAdapter().getCurrentList().get(row).getId() != deliveredId) row++;
        ((lib.lannovik.databinding.LayoutUserItemLannovikBinding) androidx.databinding.DataBindingUtil
                .getBinding(ongoing.findViewHolderForAdapterPosition(row).itemView)).checkDone.performClick();
        waitFor(() -> list.getDoneAdapter().getItemCount() == 1);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(1, list.getDoneAdapter().getItemCount());

        // back on the delivery, the settings' result reloads the three delivered todos
        memos.findViewById(R.id.btn_delivery_setting).performClick();
        shadowOf(memos).receiveResult(shadowOf(memos).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        waitFor(() -> memos.getDoneAdapter().getItemCount() == 1);
        assertEquals(1, memos.getDoneAdapter().getItemCount());
    }
}
