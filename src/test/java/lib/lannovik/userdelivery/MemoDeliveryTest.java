package lib.lannovik.userdelivery;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import lib.lannovik.R;
import unnamed.UserContent;
import unnamed.UserRepository;

import static org.junit.Assert.assertEquals;

/** The memo delivery brings back the user's own goals. */
@RunWith(RobolectricTestRunner.class)
public class MemoDeliveryTest {
    @Test
    public void aWrittenGoalIsDelivered() throws Exception {
        UserContent goal = new UserContent();
        goal.setContent("Read a book");
        // Room keeps the main thread out of its database
        Thread writer = new Thread(() -> UserRepository.create().insert(goal));
        writer.start();
        writer.join();

        MemoDeliveryActivity memos = Robolectric.buildActivity(MemoDeliveryActivity.class).setup().get();
        RecyclerView list = memos.findViewById(R.id.rc_view);
        // the memos are read off the main thread
        for (int i = 0; i < 100 && (list.getAdapter() == null || list.getAdapter().getItemCount() == 0); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Read a book", memos.getAdapter().getCurrentList().get(0).getContent());
    }
}
