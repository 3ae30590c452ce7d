/*
 * Shows a layout, whose resource id arrives in the "popup_layout" intent extra, inside the
 * popupField container and lets the user drag that container by touch. onCreate inflates and
 * attaches the layout, wires dragging through addMoveField, and closes the activity when the
 * inflated view is clicked or when no layout id was passed.
 */
package lib.page.core.widget

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import lib.page.core.BaseActivity2
import lib.page.core.R
import lib.page.core.databinding.ActivityOverlayContentsBinding

class OverViewActivity : BaseActivity2() {
    lateinit var binding: lib.page.core.databinding.ActivityOverlayContentsBinding
    var startX = 0f
    var startY = 0f

    /**
     * event.x and event.y are relative to the touched view, so each move shifts the view by the
     * finger's offset from where it first went down. Returning true consumes every event.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun addMoveField(touchArea: View) {
        touchArea.setOnTouchListener { view: View, event: MotionEvent ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // 시작지점
                    startX = event.x
                    startY = event.y
                }

                MotionEvent.ACTION_MOVE -> {
                    val x = event.x - startX
                    val y = event.y - startY
                    view.x = view.x + x
                    view.y = view.y + y
                }
            }
            return@setOnTouchListener true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before the content view is set, because window features cannot be
        // requested afterwards.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_overlay_contents)

        // -1 marks a missing extra, and the activity then closes without showing anything.
        val layoutId = intent.getIntExtra("popup_layout", -1)
        if (layoutId == -1) {
            finish()
            return
        }

        val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(layoutId, null)
        val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        binding.popupField.addView(view, params)

        addMoveField(binding.popupField)

        view.setOnClickListener {
            finish()
        }
    }
}
