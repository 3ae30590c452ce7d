package unnamed;

import android.app.Activity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The app-open ad entry that the splash waits on: it always ends in a status that moves the splash on. */
@RunWith(RobolectricTestRunner.class)
public class AppOpenAdTest {
    private final List<Integer> statuses = new ArrayList<>();
    private boolean notReady;
    private final AppContext.ShowCallback callback = () -> notReady = true;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStatus(AdUnitStatus status) {
        statuses.add(status.getStatus());
    }

    @Before
    public void register() {
        EventBus.getDefault().register(this);
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    private AppContext app() {
        return (AppContext) RuntimeEnvironment.getApplication();
    }

    @Test
    public void anOpenAdThatDoesNotFillPostsFailOnTheMainThread() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdModels.OpenAd openAd = new AdModels.OpenAd();
        openAd.setAdId("open-unit");

        app().showOpenAd(activity, callback, openAd);
        assertTrue("the answer comes later, as the SDK posts it", statuses.isEmpty());
        ShadowLooper.idleMainLooper();

        assertEquals(List.of(0), statuses);
    }

    @Test
    public void noUnitIdIsNotReadyAtOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        app().showOpenAd(activity, callback, null);
        assertEquals(List.of(4), statuses);
        assertTrue(notReady);

        EventBus.getDefault().unregister(this);
        app().showOpenAd(activity, callback, new AdModels.OpenAd());
        assertEquals("no longer delivered after unregister", List.of(4), statuses);
        EventBus.getDefault().register(this);
    }
}
