package unnamed

import android.app.Activity
import androidx.fragment.app.Fragment

/** Makes the screens' presenters, one for each screen that asks (AndroidAnnotations' getInstance_ form). */
object PresenterFactory {

    /** A new search presenter for the search drawer [fragment] in [activity]. */
    @JvmStatic
    fun createSearchPresenter(activity: Activity?, fragment: Fragment): SearchPresenter = SearchPresenter()
}
