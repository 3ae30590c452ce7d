package unnamed;

import com.google.gson.Gson;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AdConfigTest {
    @Test
    public void keySetFlattensItsKeyMapsAndLaterMapsWin() {
        String json = "{\"group\":[\"main\"],\"ad\":\"admob\",\"keyset\":{\"admob\":{\"type\":\"native\",\"use\":true,"
                + "\"key\":[{\"unit\":\"u1\",\"id\":\"a\"},{\"unit\":\"u2\"}]},\"none\":{\"type\":\"rect\"}}}";
        AdConfig config = new Gson().fromJson(json, AdConfig.class);
        assertEquals("admob", config.getAd());
        AdConfig.AdKeySet set = config.getKeyset().get("admob");
        assertEquals("native", set.getType());
        assertEquals("u2", set.getValues().get("unit"));
        assertEquals("a", set.getValues().get("id"));
        assertTrue(config.getKeyset().get("none").getValues().isEmpty());
    }
}
