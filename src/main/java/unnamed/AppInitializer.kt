package unnamed

/**
 * The app's start-up step, run by Application.onCreate and again by a worker that may run with no
 * activity started: the first call initialises the app for its app id, later calls do nothing.
 */
object AppInitializer {
    private var appId: String? = null

    @JvmStatic
    fun initialize(appId: String) {
        if (this.appId != null) return
        this.appId = appId
        Logger2.log("AppInitializer", "initialize $appId")
    }
}
