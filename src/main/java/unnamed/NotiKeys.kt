package unnamed

/**
 * Preference keys of the review notification sources chosen in NotiReviewSettingActivity. Each is
 * a Boolean read with a default of true.
 */
object NotiKeys {
    @JvmStatic fun keyUnknownCertain(): String = "KEY_NOTI_SOURCE_UNKNOWN_CERTAIN"
    @JvmStatic fun keyInterval(): String = "KEY_NOTI_SOURCE_INTERVAL"
    @JvmStatic fun keyToday(): String = "KEY_NOTI_SOURCE_TODAY"
    @JvmStatic fun keyYesterday(): String = "KEY_NOTI_SOURCE_YESTERDAY"
    @JvmStatic fun keyWeek(): String = "KEY_NOTI_SOURCE_WEEK"
    @JvmStatic fun keyMonth(): String = "KEY_NOTI_SOURCE_MONTH"
    @JvmStatic fun keyStudy(): String = "KEY_NOTI_SOURCE_STUDY"
    @JvmStatic fun keyMatchingGame(): String = "KEY_NOTI_SOURCE_MATCHING_GAME"
}
