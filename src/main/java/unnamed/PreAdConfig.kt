package unnamed

/**
 * The pre-ad part of the app's ad remote config (see RemoteAdConfig). BaseActivity2 hands its
 * model to both ad controllers; no code reads a field of it.
 */
class PreAdConfig {
    class PreAdModel
}
