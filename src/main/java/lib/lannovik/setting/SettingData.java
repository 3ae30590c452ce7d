/*
 * Static accessors that each read one stored setting through Prefs.get, falling back to a default
 * when the key is absent. Font sizes are stored as strings: their defaults come from the Navigator
 * constants turned into strings, so stored and default values both pass through the same
 * Integer.parseInt. getChoiceVoice and getChoiceTTS derive their answer from constants or from
 * flags rather than returning one value directly. getPinCode also moves a PIN from the legacy
 * store into the current preferences before reading it.
 */
package lib.lannovik.setting;

import unnamed.CountryCode;
import unnamed.LegacySettings;
import unnamed.Navigator;
import unnamed.Prefs;

import static unnamed.Prefs.get;

@Deprecated
public class SettingData {

    public static String getStudyMode() {
        return get("setting_study_mode", "study");
    }

    public static boolean isAutoTTS() {
        return get("setting_is_autosound", false);
    }

    public static int getVocbFontDefine() {
        // Integer.parseInt throws NumberFormatException if the stored text is not a decimal
        // integer; a stored "18" gives 18.
        return Integer.parseInt(get("setting_word_concise_font_size",
                String.valueOf(Navigator.getConstants().vocbDefineFontSize())));
    }

    public static int getVocbFontWord() {
        return Integer.parseInt(get("setting_word_word_font_size",
                String.valueOf(Navigator.getConstants().vocbWordFontSize())));
    }

    public static int getVocbFontPronunce() {
        return Integer.parseInt(get("setting_word_voice_font_size",
                String.valueOf(Navigator.getConstants().vocbPronunceFontSize())));
    }

    public static int getVocbFontExample() {
        return Integer.parseInt(get("setting_word_example_font_size",
                String.valueOf(Navigator.getConstants().vocbExampleFontSize())));
    }

    public static int getPhraseFontSentence() {
        return Integer.parseInt(get("setting_talk_example_font_size",
                String.valueOf(Navigator.getConstants().phraseSentenceFontSize())));
    }

    public static int getPhraseFontDetail() {
        return Integer.parseInt(get("setting_talk_words_font_size",
                String.valueOf(Navigator.getConstants().phraseDetailFontSize())));
    }

    public static int getPhraseFontMean() {
        return Integer.parseInt(get("setting_talk_explanation_font_size",
                String.valueOf(Navigator.getConstants().phraseMeanFontSize())));
    }

    public static String getStressMark() {
        return get("use_stress_mark", "only_press");
    }

    public static boolean isOkbuttonNext() {
        return get("use_ok_button_next", true);
    }
    @Deprecated
    public static int combo_count_value() {
        return get("combo_count", 0);
    }
    @Deprecated
    public static int study_count_total_value() {
        // Unlike the two combo counters, which default to 0, this total defaults to 1 when unset.
        return get("total_study_count", 1);
    }
    @Deprecated
    public static int combo_max_count_value() {
        return get("max_combo_count", 0);
    }

    public static boolean getUseMarks() {
        return get("setting_is_show_learnlevel_button_on_screen", true);
    }

    public static String getSortWord() {
        return get("setting_onscreen_show_order", "planned");
    }

    public static String getChoiceVoice() {
        // Returns "" when voices are not selectable. Otherwise the stored value is used, or, if
        // unset, "uk" for a UK voice country and "us" for any other.
        if (Navigator.getConstants().isVoiceSelectable()) {
            String defVoice = Navigator.getConstants().voiceCountry() == CountryCode.UK ? "uk" : "us";
            return get("setting_voice_type", defVoice);
        }
        return "";
    }


    /**
     * Returns a key name, not a flag. Only the web flag decides the result: unset or true gives
     * "setting_default_web_tts", and only a stored false gives "setting_default_system_tts".
     */
    public static String getChoiceTTS() {
        boolean webTTs = Prefs.get("setting_default_web_tts", true);
        boolean localTTs = Prefs.get("setting_default_system_tts", false);
        if (webTTs) {
            return "setting_default_web_tts";
        } else {
            return "setting_default_system_tts";
        }
    }


    public static boolean isOffForAlarm() {
        return Prefs.get("setting_avoid_alarm_on", false);
    }

    public static String getOffForAlarmTimeInterval(String defaultTime) {
        return Prefs.get("setting_avoid_time_interval", defaultTime);
    }

    public static long getOffAppTimeout() {
        // Gives 0 when no expiry time stamp has been stored.
        return Prefs.get("setting_onscreen_expire_time_stamp", 0L);
    }

    public static boolean isUsePin() {
        return Prefs.get("setting_move_to_pin_setting", false);
    }

    // Moves a PIN kept in the legacy store into the current preferences.
    public static String getPinCode() {
        // A non-empty legacy PIN is cleared from the legacy store and copied to pin_code, so the
        // move happens once; later calls find the legacy value empty and skip it.
        String old_pin = LegacySettings.getPinCode();
        if (old_pin.isEmpty() == false) {
            LegacySettings.setPinCode("");
            Prefs.set("pin_code", old_pin);
        }
        // Returns "" when no PIN has ever been stored in either place.
        return Prefs.get("pin_code", "");
    }


    public static String getThemeValue() {
        return get("setting_main_theme", "ntheme_2");
    }



}
