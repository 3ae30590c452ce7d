package unnamed

/** This app's values. */
class AppNavigatorImpl : AppNavigator {
    override fun getDatabaseName(): String = "enhe.db"

    override fun getAppId(): String = "enhe"
}
