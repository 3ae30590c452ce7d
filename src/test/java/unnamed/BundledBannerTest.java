package unnamed;

import android.view.ViewGroup;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

import java.net.InetSocketAddress;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import lib.lannovik.learnstatistics.LearnStatisticsActivity;
import lib.page.core.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A banner unit of a bundled ad SDK asks its host (here a loopback server with no ad) and rolls on to the next unit. */
@RunWith(RobolectricTestRunner.class)
public class BundledBannerTest {
    private static final String BANNER_CONFIG = "{\"ad_time\":30000,\"group\":[\"clip\",\"web\"],\"keyset\":{"
            + "\"clip\":{\"type\":\"velsavia\",\"use\":true,\"key\":[{\"velsavia_adunit_id\":\"unit-v\"}]},"
            + "\"web\":{\"type\":\"tappx\",\"use\":true,\"key\":[{\"tappx_key\":\"unit-t\"}]}}}";

    private HttpServer server;

    @After
    public void tearDown() {
        server.stop(0);
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.emptyMap());
        AdManager.getInstance().loadRollingList();
    }

    @Test
    public void aVelsaviaUnitWithNoFillRollsOnToTheTappxUnit() throws Exception {
        List<String> requests = new CopyOnWriteArrayList<>();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestURI().toString());
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        server.start();
        Prefs.set(HttpClient.KEY_SERVER_URL, "http://127.0.0.1:" + server.getAddress().getPort());
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("net_lannovik_enhe", BANNER_CONFIG));
        AdManager.getInstance().loadRollingList();
        ShadowSettings.setCanDrawOverlays(true);

        LearnStatisticsActivity activity = Robolectric.buildActivity(LearnStatisticsActivity.class).setup().get();
        for (int i = 0; i < 200 && requests.size() < 2; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        ShadowLooper.idleMainLooper();

        assertEquals(2, requests.size());
        assertTrue(requests.get(0), requests.get(0).startsWith("/m/ad?id=unit-v"));
        assertTrue(requests.get(1), requests.get(1).startsWith("/rtb/banner?key=unit-t"));
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.ad_container)).getChildCount());
    }
}
