package unnamed

import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import lib.page.core.BaseActivity2

/**
 * Base of the app's own dialogs: a plain Dialog without the platform title bar, on a transparent
 * window background so the subclass layout draws its own card, as wide as the screen allows.
 * Subclasses set their layout in onCreate. The no-argument form opens on the activity in front.
 */
open class BaseDialog(context: Context) : Dialog(context) {

    constructor() : this(Navigator.getCurrentActivity() ?: AppContext.getContext())

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onStart() {
        super.onStart()
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Closes the dialog and shows the full-screen ad of the given action on the activity behind it
     * (the action's ad should have been preloaded with BaseActivity2.preloadAd). Without such an
     * activity the dialog just closes.
     */
    fun dismissWithAd(action: String) {
        dismiss()
        var host: Context? = context
        while (host is ContextWrapper && host !is BaseActivity2) host = host.baseContext
        (host as? BaseActivity2)?.showNativeFullScreenAds(null, action)
    }
}
