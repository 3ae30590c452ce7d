/*
 * ShowCallback whose only behaviour is writing a debug log entry when onNotReady is called.
 */
package lib.lannovik

import android.util.Log
import unnamed.AppContext

class AdCompleteListener : AppContext.ShowCallback {
    override fun onNotReady() {
        Log.d("JHCHOI", "onShowAdComplete")
    }
}
