package unnamed

import net.lannovik.enhe.R

/** This app's values. */
class AppNavigatorImpl : AppNavigator {
    override fun getDatabaseName(): String = "enhe.db"

    override fun getAppId(): String = "enhe"

    override fun getThemeId(): Int = R.style.AppTheme

    override fun getFavoriteItemId(): Int = -1

    override fun getWrongAnswerItemId(): Int = -2
}
