package unnamed

/** One app's values, which [Navigator] hands to every part. */
interface AppNavigator {
    /** The name of the content database file. */
    fun getDatabaseName(): String

    fun getAppId(): String
}
