package unnamed;

/**
 * The PIN as old versions kept it in the preferences; SettingData.getPinCode moves it to "pin_code".
 */
@Deprecated
public final class LegacySettings {

    private static final String KEY_PIN_CODE = "setting_pin_code";

    private LegacySettings() {
    }

    /** The kept PIN, or "" when none is kept. */
    public static String getPinCode() {
        return Prefs.get(KEY_PIN_CODE, "");
    }

    public static void setPinCode(String pinCode) {
        Prefs.set(KEY_PIN_CODE, pinCode);
    }
}
