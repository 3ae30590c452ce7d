package unnamed

/**
 * Whether the user has the premium (paid) version. The app has no purchase flow, so it reads the
 * stored flag "is_premium", which nothing sets: every user is a regular user.
 */
class PremiumManager private constructor() {

    val isPremium: Boolean
        get() = Prefs.get("is_premium", false)

    companion object {
        private val instance = PremiumManager()

        @JvmStatic
        fun getInstance(): PremiumManager = instance
    }
}
