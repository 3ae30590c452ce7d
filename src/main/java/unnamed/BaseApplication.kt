package unnamed

/** The base of the app's Application class: the [AppContext] singleton that every part reaches. */
open class BaseApplication : AppContext()
