/*
 * A full-screen, dimmed image viewer that loads a URL or a drawable resource from the launching
 * Intent and closes itself when neither is usable. A zoom hint hides after three seconds, and a
 * preference counter stops it from showing after several openings. The companion exposes the extra
 * and preference keys so callers use the same strings.
 */
package lib.lannovik.utils

import android.os.Bundle
import android.view.View
import android.view.ViewGroup.LayoutParams
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lib.lannovik.LockScreenActivity2
import lib.lannovik.R
import lib.lannovik.databinding.ActivityPinchZoomBinding
import unnamed.Prefs

class PinchZoomActivity : LockScreenActivity2() {

    lateinit var binding: ActivityPinchZoomBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_pinch_zoom)

        window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        window.setDimAmount(0.8f)

        // lifecycleScope cancels this job when the activity is destroyed, so the delayed hide
        // won't run afterwards.
        lifecycleScope.launch {
            delay(3000)
            withContext(Dispatchers.Main) {
                binding.imgZoomHint.visibility = View.GONE
            }
        }

        // With -1 as the default, a missing extra fails the > 0 check below.
        val drawableRes = intent.getIntExtra(getDrawableRes(), -1)
        val imgUrl = intent.getStringExtra(getImgUrl())
        // A non-empty URL takes priority over the drawable.
        if (imgUrl != null && imgUrl.isNotEmpty()) {
            Glide.with(this@PinchZoomActivity)
                .load(imgUrl)
                .into(binding.photoView)
        } else if (drawableRes > 0) {
            Glide.with(this@PinchZoomActivity)
                .load(drawableRes)
                .into(binding.photoView)
        } else {
            finish()
        }

        binding.btnClose.setOnClickListener { finish() }

        // The counter starts at 1 and rises by one on each opening. Openings with counts 1 through
        // 9 keep the hint; once it reads 10, the hint is hidden at once and the counter stops
        // rising.
        val pinchTime = Prefs.get(getPinchTime(), 1)
        if (pinchTime == 10) {
            binding.imgZoomHint.visibility = View.GONE
        } else {
            Prefs.set(getPinchTime(), pinchTime + 1)
        }
    }

    companion object {
        private val PINCH_TIME = "pinchTime"
        private val DRAWABLE_RES = "drawable_res"
        private val IMG_URL = "img_url"

        fun getDrawableRes() = DRAWABLE_RES
        fun getImgUrl() = IMG_URL
        fun getPinchTime() = PINCH_TIME
    }
}
