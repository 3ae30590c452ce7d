package unnamed;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import lib.lannovik._deprecate.model.CategoryItem;

/**
 * The study position and reading choices that old versions kept in the preferences, read once
 * when the info table is upgraded (StudyInfoStore.upgradeToVersion6).
 */
@Deprecated
public final class LegacyPreferences {

    private static final String KEY_LAST_PLAY_CATEGORY = "last_play_category";
    private static final String KEY_PLAY_SENTENCE_ID_LIST = "play_sentence_id_list";
    private static final String KEY_USER_CHOICE_1_ON = "user_choice_1_on";
    private static final String KEY_USER_CHOICE_2_OFF = "user_choice_2_off";
    private static final String KEY_USER_CHOICE_3_ON = "user_choice_3_on";
    private static final String KEY_USER_CHOICE_4_ON = "user_choice_4_on";

    private LegacyPreferences() {
    }

    /** The category last studied (kept as JSON with id and count), or null when none is kept. */
    public static CategoryItem getLastPlayCategory() {
        String json = Prefs.get(KEY_LAST_PLAY_CATEGORY, "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new CategoryItem(new JSONObject(json));
        } catch (JSONException e) {
            Logger2.error(e);
            return null;
        }
    }

    /** The ids of the sentences being studied (kept comma-separated); empty when none are kept. */
    public static List<Integer> getPlaySentenceIdList() {
        List<Integer> ids = new ArrayList<>();
        for (String id : Prefs.get(KEY_PLAY_SENTENCE_ID_LIST, "").split(",")) {
            String trimmed = id.trim();
            if (!trimmed.isEmpty()) {
                ids.add(Integer.valueOf(trimmed));
            }
        }
        return ids;
    }

    // The defaults are those of a fresh info table (StudyInfoStore.insertDefaultUserChoice).
    public static boolean isUserChoice1On() {
        return Prefs.get(KEY_USER_CHOICE_1_ON, false);
    }

    public static boolean isUserChoice2Off() {
        return Prefs.get(KEY_USER_CHOICE_2_OFF, true);
    }

    public static boolean isUserChoice3On() {
        return Prefs.get(KEY_USER_CHOICE_3_ON, true);
    }

    public static boolean isUserChoice4On() {
        return Prefs.get(KEY_USER_CHOICE_4_ON, false);
    }
}
