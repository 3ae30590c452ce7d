package unnamed

import lib.lannovik.data.Category2
import net.lannovik.enhe.R

/** This app's values. */
class AppNavigatorImpl : AppNavigator {
    override fun getDatabaseName(): String = "enhe.db"

    override fun getAppId(): String = "enhe"

    override fun getThemeId(): Int = R.style.AppTheme

    // Content items that seed the two lists as their examples (a word with a picture each).
    override fun getFavoriteItemId(): Int = 4

    override fun getWrongAnswerItemId(): Int = 5

    // The few categories of this app's content are listed without group headings.
    override fun getHeaderText(category: Category2): String = ""
}
