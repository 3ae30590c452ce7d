package unnamed

import lib.lannovik.data.Category2

/** One app's values, which [Navigator] hands to every part. */
interface AppNavigator {
    /** The name of the content database file. */
    fun getDatabaseName(): String

    fun getAppId(): String

    /** The style of the app's screens. */
    fun getThemeId(): Int

    /** The item id of the placeholder row that holds the favourites list's place (level 5). */
    fun getFavoriteItemId(): Int

    /** The item id of the placeholder row that holds the wrong answers list's place (level 6). */
    fun getWrongAnswerItemId(): Int

    /** The heading shown above a category in the category choice, or "" for none. */
    fun getHeaderText(category: Category2): String
}
