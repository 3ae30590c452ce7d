package lib.lannovik.overlay

import android.animation.Animator
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import lib.page.core.BaseActivity2
import lib.lannovik.R
import lib.lannovik.databinding.ActivityOverlayLoadingBinding
import lib.lannovik.editedlist.ContentPopupActivity_
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AppContext
import unnamed.AdUnitStatus
import unnamed.Analytics
import unnamed.CoroutineLauncher
import unnamed.Logger2
import unnamed.Prefs
import unnamed.StudyReviewManager

class OverlayAdActivity : BaseActivity2() {

    lateinit var binding: ActivityOverlayLoadingBinding
    var isDelivery: Boolean = false
    var canClose = false
    var deliveryCount = 0
    var duration = 5000L
    var limitJob: Job? = null
    var isShow = false
    var adKey: String? = null
    var action : String? = null

    var animation = -1
    var repeatAnimation = -1

    // Moves on after a short delay unless an app-open ad is shown first
    fun ifDontCallBus() {
        lifecycleScope.launch(Dispatchers.Default) {
            // The job is kept in limitJob so a show event can cancel the 500 ms fallback.
            limitJob = CoroutineLauncher.launch(lifecycleScope, Dispatchers.Main) {
                delay(500)
                nextStep()
            }
        }
    }

    /**
     * With an "item_id" extra the review popup opens, otherwise the select screen; this activity
     * always finishes afterwards.
     */
    fun nextStep(){
        if (intent.hasExtra("item_id")) showReviewPopup()
        else startActivity(Intent(this, OverlaySelectActivity::class.java))
        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAppOpenEvent(event: AdUnitStatus) {
        when (event.getStatus()) {
            -1 -> {
                val state = "${event.getUnitId()}\nIDLE"
            }
            // A failed ad moves on at once instead of waiting for the fallback.
            0 -> {
                val state = "${event.getUnitId()}\nFAIL"
                Analytics.logEvent("overlay_app_open_event_fail")
                limitJob?.cancel()
                nextStep()
                Logger2.log("DEVLOG_APP_OPEN", "EVENT SHOW FAIL!!")
            }
            1 -> {
                val state = "${event.getUnitId()}\nLOADED"
                Analytics.logEvent("overlay_app_open_event_Load")
                Logger2.log("DEVLOG_APP_OPEN", "EVENT SHOW LOADED!!")
            }
            2 -> {
                Logger2.log("DEVLOG_APP_OPEN", "EVENT SHOW!!")
                val state = "${event.getUnitId()}\nSHOW"
                adController?.pauseBanner()
                Analytics.logEvent("overlay_app_open_event_show")
                // Stops the fallback so a shown ad is not followed by nextStep before it is
                // dismissed.
                limitJob?.cancel()
            }
            // Dismissal of the shown ad is the point where the flow continues.
            3 -> {
                Analytics.logEvent("overlay_app_open_event_dismiss")
                nextStep()
                Logger2.log("DEVLOG_APP_OPEN", "EVENT SHOW DISMISS!!")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_overlay_loading)
        binding.lifecycleOwner = this

        deliveryCount = StudyReviewManager.getDailyDeliveryIds().size

        // Stored only on first run; a nonzero value is never overwritten.
        if(Prefs.get("REG_DAILY_PRAY", 0L) == 0L){
            Prefs.set("REG_DAILY_PRAY", System.currentTimeMillis())
        }

        val afterTime = System.currentTimeMillis()

        binding.lotteAniField.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {
            }

            // Runs once, since repeatCount is 0; the ad is requested first and the fallback timer
            // started after it.
            override fun onAnimationEnd(p0: Animator) {
                getOpenAD()
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
                try {
                    ifDontCallBus()
                }catch (e: Exception){
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }

            override fun onAnimationCancel(p0: Animator) {
            }

            override fun onAnimationRepeat(p0: Animator) {
            }

        })

        binding.loadingField.visibility = View.GONE
        binding.lotteLoadingField.visibility =View.VISIBLE
        binding.lotteAniField.setAnimation(R.raw.overlay_lannovik)

        binding.lotteAniField.repeatCount = 0
        binding.lotteAniField.playAnimation()


        // Defaults to 1, which picks the singular string.
        val clickCount = Prefs.get("DATE_OVERLAY_CLICKED_COUNT",1)
        if(clickCount == 1) {
            binding.countField.text = String.format(getString(R.string.overlay_click_count), clickCount)
        } else {
            binding.countField.text = String.format(getString(R.string.overlay_click_counts), clickCount)
        }
    }

    fun showReviewPopup(){
        // Started from the application context, so the new-task flag is needed.
        val intent  = Intent(AppContext.getContext(), ContentPopupActivity_::class.java)
        intent.apply {
            putExtra("is_noti",true)
            // A missing extra gives 0 here, though nextStep only calls this when the extra exists.
            putExtra("item_id", this@OverlayAdActivity.intent.getIntExtra("item_id",0))
            putExtra("stage", "overlay")
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        AppContext.getContext().startActivity(intent)
    }

    // Back is ignored on this screen
    override fun onBackPressed() {

    }
}
