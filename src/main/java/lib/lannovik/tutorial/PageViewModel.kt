package lib.lannovik.tutorial

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Holds the page position of one tutorial page; TutorialFragment2 sets it and shows the page's
 * image and buttons whenever it changes.
 */
class PageViewModel : ViewModel() {
    val mIndex: MutableLiveData<Int> = MutableLiveData()

    fun setIndex(index: Int) {
        mIndex.value = index
    }
}
