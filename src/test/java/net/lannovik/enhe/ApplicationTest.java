package net.lannovik.enhe;

import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import unnamed.Navigator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ApplicationTest {
    private final Application app = (Application) RuntimeEnvironment.getApplication();

    private File contentDatabase() throws Exception {
        File file = app.getDatabasePath(Navigator.getNavigator().getDatabaseName());
        file.getParentFile().mkdirs();
        file.createNewFile();
        return file;
    }

    @Test
    public void aChangedVersionCodeDropsTheContentDatabaseAndIsStored() throws Exception {
        SharedPreferences version = app.getSharedPreferences("VERSION", 0);
        version.edit().putInt("last_version_code", Navigator.getVersionCode() + 1).commit();
        File db = contentDatabase();
        File other = new File(db.getParentFile(), "user.db");
        other.createNewFile();

        app.handleVersionChange();

        assertFalse(db.exists());
        assertTrue(other.exists());
        assertEquals(Navigator.getVersionCode(), version.getInt("last_version_code", 0));
    }

    @Test
    public void theSameVersionCodeKeepsTheContentDatabase() throws Exception {
        File db = contentDatabase();
        app.handleVersionChange();
        assertTrue(db.exists());
        assertFalse(app.getSharedPreferences("VERSION", 0).getBoolean("first_time", true));
    }
}
