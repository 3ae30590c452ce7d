/*
 * Reads and writes single string values in named, app-private SharedPreferences files through one
 * lazily created shared instance, and swallows any failure.
 */
package com.igaworks.ssp.common.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsStore {

    private static PrefsStore instance;

    public static PrefsStore getInstance() {

        if(instance == null) {
            instance = new PrefsStore();
        }

        return instance;
    }

    /**
     * commit() writes to disk before returning, so a following read sees the value. A failure
     * leaves the old value in place without any signal to the caller.
     */
    public void putString(Context context, String prefsname, String key, String value) {
        try {
            SharedPreferences prefs = context.getSharedPreferences(prefsname, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(key, value);
            editor.commit();
        } catch (Exception e) {
        }
    }

    /**
     * Gives defaultvalue when the key is absent or when the lookup throws, for example on a null
     * context.
     */
    public String getString2(Context context, String prefsname, String key, String defaultvalue) {
        String retVal = defaultvalue;

        try {
            SharedPreferences prefs = context.getSharedPreferences(prefsname, Context.MODE_PRIVATE);
            retVal = prefs.getString(key, defaultvalue);
        } catch (Exception e) {
        }

        return retVal;
    }

}
