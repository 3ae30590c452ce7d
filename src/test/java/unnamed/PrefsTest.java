package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PrefsTest {
    @Test
    public void eachKindIsReadBackFromTheOneFile() {
        Prefs.set("b", true);
        Prefs.set("i", 7);
        Prefs.set("l", 86400000L);
        Prefs.set("f", 1.5f);
        Prefs.set("s", "game");

        assertTrue(Prefs.get("b", false));
        assertEquals(7, Prefs.get("i", 0));
        assertEquals(86400000L, Prefs.get("l", 0L));
        assertEquals(1.5f, Prefs.get("f", 0f), 0f);
        assertEquals("game", Prefs.get("s", ""));
        // a fresh read of the one file that every caller shares
        Context context = AppContext.getContext();
        SharedPreferences file = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        assertEquals(7, file.getInt("i", 0));
        assertEquals("game", file.getString("s", null));
    }

    @Test
    public void missingKeysGiveTheDefaultAndRemoveOrNullClearsAValue() {
        assertEquals(-1L, Prefs.get("none", -1L));
        assertNull(Prefs.getNullable("none", null));
        Prefs.set("s", "x");
        Prefs.set("s", (String) null);
        assertEquals("d", Prefs.get("s", "d"));
        Prefs.set("b", true);
        Prefs.remove("b");
        assertFalse(Prefs.get("b", false));
    }
}
