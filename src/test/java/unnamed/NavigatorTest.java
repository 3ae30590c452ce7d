package unnamed;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class NavigatorTest {
    @Test
    public void theCurrentActivityFollowsEachResumeOnceInitialized() {
        Activity splash = Robolectric.buildActivity(Activity.class).setup().get();
        Navigator.initialize(splash);
        assertSame(splash, Navigator.getCurrentActivity());

        ActivityController<Activity> next = Robolectric.buildActivity(Activity.class).setup();
        assertSame(next.get(), Navigator.getCurrentActivity());

    }
}
