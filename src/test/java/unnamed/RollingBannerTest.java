package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.sun.net.httpserver.HttpServer;
import com.telvilia.ads.view.banner.BannerView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import lib.lannovik.learnstatistics.LearnStatisticsActivity;
import lib.page.core.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

/**
 * The rolling banner of a screen, with units as the remote config lists them: a unit whose network
 * has no ad fails and the banner rolls on to the next, and a Coupang unit shows the product that its
 * server (here a loopback server) answers with.
 */
@RunWith(RobolectricTestRunner.class)
public class RollingBannerTest {
    /** The product for widget 222; the server has none for any other widget. */
    private static final String PRODUCT = "{\"requestId\":\"r1\",\"placementGroups\":[{\"properties\":"
            + "{\"impression_url\":\"/track/base\",\"loading_impression_url\":\"/track/load\"},"
            + "\"ads\":[{\"gd\":{\"corpusDoc\":{\"title\":\"Steel kettle\",\"imageMainPath\":\"kettle.png\","
            + "\"price\":\"12900\",\"ratingAverage\":4.5,\"ratingCount\":12,\"clickUrl\":\"/click\","
            + "\"impressionUrl\":\"/track/show\",\"deliveryChargeType\":\"ROCKET\"}}}]}]}";

    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/ads/banner", exchange -> {
            String request;
            try (InputStream in = exchange.getRequestBody()) {
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                in.transferTo(buffer);
                request = buffer.toString(StandardCharsets.UTF_8);
            }
            if (!request.contains("\"widget_id\": \"222\"") || !request.contains("\"AF1\"")) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            byte[] body = PRODUCT.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        Prefs.set(HttpClient.KEY_SERVER_URL, "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stopServer() {
        server.stop(0);
        Prefs.remove(HttpClient.KEY_SERVER_URL);
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(new HashMap<>());
        AdManager.getInstance().loadRollingList();
    }

    /** Sets the units the banner rolls through, in order, and starts a screen that shows the banner. */
    private ViewGroup bannerOf(String group, String keySets) {
        Map<String, Object> config = new HashMap<>();
        config.put("net_lannovik_enhe", "{\"ad_time\":60000,\"group\":[" + group + "],\"keyset\":{" + keySets + "}}");
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(config);
        AdManager.getInstance().loadRollingList();
        ShadowSettings.setCanDrawOverlays(true);
        LearnStatisticsActivity screen = Robolectric.buildActivity(LearnStatisticsActivity.class).setup().get();
        return screen.findViewById(R.id.ad_container);
    }

    private static String coupangUnit(String unit, String widgetId) {
        return "\"" + unit + "\":{\"type\":\"coupang\",\"use\":true,\"key\":[{\"coupang_widget_id\":\"" + widgetId
                + "\",\"coupang_affiliate_id\":\"AF1\",\"coupang_sub_id\":\"sub\"}]}";
    }

    /** The text of the shown banner's view [id], once a banner has shown. */
    private static String shownText(ViewGroup container, int id) throws InterruptedException {
        for (int i = 0; i < 250; i++) {
            ShadowLooper.idleMainLooper();
            if (container.getChildCount() == 1 && container.getChildAt(0) instanceof BannerView) {
                TextView view = container.getChildAt(0).findViewById(id);
                if (view.getText().length() > 0) {
                    return view.getText().toString();
                }
            }
            Thread.sleep(20);
        }
        return null;
    }

    @Test
    public void aCoupangUnitWithNoProductRollsOnToOneThatShowsItsProduct() throws Exception {
        ViewGroup container = bannerOf("\"c1\",\"c2\"", coupangUnit("c1", "111") + "," + coupangUnit("c2", "222"));
        assertNotNull(container);

        assertEquals("Steel kettle", shownText(container, com.telvilia.ads.R.id.tv_title));
        assertEquals("12,900원", shownText(container, com.telvilia.ads.R.id.tv_sale_price));

        // at the refresh the units roll again, and the banner that shows takes the place of the one before
        View shown = container.getChildAt(0);
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertEquals("Steel kettle", shownText(container, com.telvilia.ads.R.id.tv_title));
        assertNotSame(shown, container.getChildAt(0));
    }

    @Test
    public void aMobonUnitWhoseRequestFailsRollsOn() throws Exception {
        ViewGroup container = bannerOf("\"m1\",\"c2\"",
                "\"m1\":{\"type\":\"mobon\",\"use\":true,\"key\":[{\"mobon_unit_id\":\"unit-1\"}]}," + coupangUnit("c2", "222"));

        assertEquals("Steel kettle", shownText(container, com.telvilia.ads.R.id.tv_title));
        // the failure came back through the Mobon SDK's banner callback
        assertTrue(ShadowLog.getLogsForTag("MobonSDK").stream()
                .anyMatch(entry -> entry.msg.startsWith("API_MOBILE_BANNER ERROR")));
    }

    @Test
    public void anAdlibUnitWhoseRequestFailsRollsOn() throws Exception {
        ViewGroup container = bannerOf("\"a1\",\"c2\"",
                "\"a1\":{\"type\":\"adlib\",\"use\":true,\"key\":[{\"adlib_key\":\"key-1\"}]}," + coupangUnit("c2", "222"));

        assertEquals("Steel kettle", shownText(container, com.telvilia.ads.R.id.tv_title));
        // the failure came back through Adlib's request manager
        assertTrue(ShadowLog.getLogsForTag("Adlib").stream()
                .anyMatch(entry -> entry.msg.contains("HTTP Connection : Error")));
    }

    @Test
    public void anAdlibConfigKeepsTheBannerSwitchApartFromTheHalfBannerOne() throws Exception {
        AdlibSettings settings = AdlibSettings.getInstance();
        settings.parseConfig(RuntimeEnvironment.getApplication(),
                new JSONObject("{\"xschedule\":{\"banner_use\":0,\"half_use\":1}}"), "key-1", null);
        assertEquals(0, settings.config.bannerUse);
        assertEquals(1, settings.config.halfUse);
    }
}
