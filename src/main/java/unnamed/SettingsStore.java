package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The user database helper as the stores see it: they use only its readable and writable
 * databases. CategoryRepository is the one implementation.
 */
public abstract class SettingsStore extends SQLiteOpenHelper {
    public SettingsStore(Context context, String name, int version) {
        super(context, name, null, version);
    }
}
