package lib.page.core.weather;

import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import lib.page.core.R;
import unnamed.Prefs;

import static org.junit.Assert.assertEquals;

/** The weather screen asks the weather host (here a loopback server) where it is and what the sky is. */
@RunWith(RobolectricTestRunner.class)
public class WeatherActivityTest {
    private HttpServer server;

    private void serve(String path, String json) {
        server.createContext(path, exchange -> {
            byte[] body = json.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
    }

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        serve("/json", "{\"status\":\"success\",\"city\":\"Testville\",\"country\":\"Nowhere\",\"lat\":37.5,\"lon\":127.0}");
        serve("/data/2.5/weather", "{\"name\":\"Testville\",\"dt\":0,\"weather\":[{\"description\":\"clear sky\",\"icon\":\"01d\"}],"
                + "\"main\":{\"temp\":21.0,\"temp_min\":18.0,\"temp_max\":24.0,\"humidity\":40},\"wind\":{\"speed\":3.0,\"deg\":90}}");
        server.start();
        Prefs.set(WeatherConnection.WEATHER_HOST, "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /** The view's text, or null while its fragment is being replaced. */
    private static String text(WeatherActivity weather, int id) {
        TextView view = weather.findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    @Test
    public void theGeoIpLocationsWeatherIsShown() throws Exception {
        WeatherActivity weather = Robolectric.buildActivity(WeatherActivity.class).setup().get();
        // the answers come back on OkHttp's threads and are shown on the main thread
        for (int i = 0; i < 200 && !"clear sky".equals(text(weather, R.id.current_desc)); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("clear sky", text(weather, R.id.current_desc));
    }
}
