package lib.page.core;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lib.lannovik.LockScreenActivity2;
import lib.page.core.ad.nativead.AdDialog;
import unnamed.AppContext;
import unnamed.Prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The screen's ad gates as the remote config sets them, and the full-screen ad flow when no ad fills. */
@RunWith(RobolectricTestRunner.class)
public class BaseActivity2AdTest {
    private static final String OPEN_AD_CONFIG = "{\"interstitial\":{\"ad_list\":\"quiz_end,review_end\",\"ad_map\":{"
            + "\"quiz_end\":{\"provider\":\"admob\",\"enabled\":true,\"duration\":3000,\"ad_unit_ids\":{\"ad_unit_id\":\"unit-1\"}}}},"
            + "\"open_ad\":{\"ad_id\":\"open-1\",\"always_open\":true},\"only_rectangle\":true,\"show_weather_delivery\":true}";

    private final List<String> calls = new ArrayList<>();
    private final AdDialog.Listener listener = new AdDialog.Listener() {
        @Override
        public void onFail() {
            calls.add("fail");
        }

        @Override
        public void onDismiss() {
            calls.add("dismiss");
        }
    };
    private ActivityController<LockScreenActivity2> controller;

    @Before
    public void setUp() {
        Map<String, Object> config = new HashMap<>();
        config.put("enhe_open_ad", OPEN_AD_CONFIG);
        config.put("net_lannovik_enhe", "{\"ad_time\":30000,\"write_history_flag\":true}");
        config.put("overlay_configure", "{\"specific_os_not_show_ad\":false,\"overlay_popup_repeat\":2}");
        config.put("ad_configure", "{\"install_ad_day_off\":false,\"active_preload\":false}");
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(config);
        controller = Robolectric.buildActivity(LockScreenActivity2.class).setup();
    }

    @After
    public void tearDown() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(new HashMap<>());
    }

    private void idleUntil(int count) throws InterruptedException {
        for (int i = 0; i < 100 && calls.size() < count; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    @Test
    public void remoteConfigIsParsedIntoTheGates() {
        BaseActivity2 activity = controller.get();
        assertTrue(activity.getOpenAdConfig().getOpenAd().isAlwaysOpen());
        assertTrue(activity.getAlwaysOpen());
        assertTrue(Prefs.get("only_rectangle", false));
        assertTrue(Prefs.get("show_weather_delivery", false));
        assertEquals(2, Prefs.get("OVERLAY_POPUP_REPEAT", 0));
        assertTrue(AppContext.writeHistoryFlag);
        assertEquals(false, Prefs.get("install_ad_day_off", true));
    }

    @Test
    public void aListedActionWhoseAdDoesNotFillContinuesThroughTheDialog() throws InterruptedException {
        controller.get().showNativeFullScreenAds(listener, "quiz_end", null, null);
        idleUntil(1);
        assertEquals(List.of("dismiss"), calls);
    }

    @Test
    public void anActionThatIsNotListedContinuesAtOnce() throws InterruptedException {
        controller.get().showNativeFullScreenAds(listener, "settings_open", null, null);
        idleUntil(1);
        assertEquals(List.of("fail"), calls);
    }
}
