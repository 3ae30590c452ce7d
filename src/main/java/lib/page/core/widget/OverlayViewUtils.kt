/*
 * Shows one floating view at a time in a system overlay window, lets it be dragged, and removes it
 * on request or after a delay. openOverlayView stores the view, the WindowManager and the layout
 * params in this object's shared fields. addMoveField's touch handler then edits those params
 * through setCoordinateUpdate, so dragging only works once a view has been opened.
 * closeOverlayView and the timer clear the same mOverlayView field, and errors from adding or
 * removing windows are reported to Crashlytics instead of being thrown.
 */
package lib.page.core.widget
import unnamed.DimenConverter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.WindowManager.LayoutParams
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.Timer
import java.util.TimerTask
import lib.page.core.R
import unnamed.AppContext

object OverlayViewUtils {
    var mOverlayView: View? = null
    var timer: Timer? = null
    lateinit var manager: WindowManager
    lateinit var wmParams: LayoutParams
    var startX = 0f
    var startY = 0f

    fun openOverlayView(view: View, gravity: Int = -1) {
        try {
            val metrics = AppContext.getContext().resources.displayMetrics
            val margin = DimenConverter.dpToPx(AppContext.getContext(),6f)
            // The window spans the screen width minus the margin on each side; with an 18 px
            // margin on a 1080 px wide screen, it is 1044 px wide.
            val pixelWidth = metrics.widthPixels - margin*2
            manager = AppContext.getContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
            var layoutFlag = 0
            // A view that is already shown is removed first, so only the newest overlay stays on
            // screen.
            if (mOverlayView != null) {
                manager.removeView(mOverlayView)
            }
            mOverlayView = view
            layoutFlag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                LayoutParams.TYPE_APPLICATION_OVERLAY
            } else {
                LayoutParams.TYPE_PHONE
            }
            wmParams = LayoutParams(
                pixelWidth,
                LayoutParams.WRAP_CONTENT,
                layoutFlag,
                LayoutParams.FLAG_NOT_FOCUSABLE or LayoutParams.FLAG_NOT_TOUCH_MODAL or LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                PixelFormat.TRANSLUCENT
            )
            // -1 is the default and selects top, horizontally centred placement.
            if (gravity == -1) {
                wmParams.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
            } else {
                wmParams.gravity = gravity
            }
            manager.addView(view, wmParams)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    var prevX = 0f
    var prevY = 0f
    /**
     * rawX and rawY are screen coordinates, so the delta stays correct while the window itself
     * moves. Returning false leaves the event unconsumed for other handlers such as clicks.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun addMoveField(touchArea: View) {
        touchArea.setOnTouchListener { v, event ->
            if(event.action == MotionEvent.ACTION_DOWN) {
                // 최초 터치를 시작할 때 현재 좌표를 별도 저장
                prevX = event.rawX
                prevY = event.rawY
            } else if(event.action == MotionEvent.ACTION_MOVE) {
                // 이동한 좌표 계산 후 이를 윈도우 매니저에 반영
                val currX = event.rawX
                val currY = event.rawY
                setCoordinateUpdate(currX - prevX, currY - prevY)
                // 좌표 변경
                prevX = currX
                prevY = currY
            }
            false
        }
    }

    private fun setCoordinateUpdate(x: Float, y: Float) {
        // Deltas are truncated to whole pixels, so a move of 3.7 px shifts the window by 3.
        wmParams.x += x.toInt()
        wmParams.y += y.toInt()
        manager.updateViewLayout(mOverlayView, wmParams)
    }

    fun closeOverlayView() {
        try {
            // Fetches the WindowManager locally, so it does not depend on openOverlayView having
            // set the shared manager.
            val manager = AppContext.getContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
            if (mOverlayView != null) {
                manager.removeView(mOverlayView)
                mOverlayView = null
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    fun makeSample(): View {
        val inflater = AppContext.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val layoutId = R.layout.overlay_contents
        val layout = inflater.inflate(layoutId, null)
        addMoveField(layout)
        return layout
    }

    fun startCloseTimer(delay: Long) {
        // Any pending timer is cancelled first, so only the most recent delay closes the overlay.
        timer?.cancel()
        timer = Timer()
        timer?.schedule(object : TimerTask() {
            override fun run() {
                // This runs on the Timer's background thread, so the close is posted to the main thread.
                Handler(Looper.getMainLooper()).post { closeOverlayView() }
            }
        }, delay)
    }


}
