package lib.lannovik.setting

/** The app's fixed setting switches. */
object SettingsConstants {
    /** The settings offer automatic pronunciation, and AppSettings.isAutoTts() honours it. */
    const val USE_AUTO_TTS = true

    /** Whether the lock-screen page shows when the screen turns off, even during a call. */
    const val USE_VIEW_PAGE_SCREEN_OFF = false
}
