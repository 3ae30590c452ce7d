package lib.lannovik.overlay

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import lib.page.core.BaseActivity2
import lib.lannovik.R
import lib.lannovik.databinding.ActivityOverlaySelectBinding
import unnamed.AccountUtils
import unnamed.Logger2
import unnamed.Navigator
import unnamed.StudyReviewManager
import unnamed.OverlayDurationDialog

class OverlaySelectActivity : BaseActivity2() {

    lateinit var binding: ActivityOverlaySelectBinding

    /**
     * Each navigation button closes this screen after opening its target.
     */
    private fun initListener() {
        binding.btnNextStudy.setOnClickListener {
            Navigator.openStudy(this, true)
            finish()
        }
        // Only clickable when remain is above zero.
        binding.btnNextDelivery.setOnClickListener {
            Navigator.openDelivery(this)
            finish()
        }
        binding.btnOverlaySetting.setOnClickListener {
            val dialog = OverlayDurationDialog(this).apply {
                // The selection is not acted on here
                setOnDurationSelected { userSelect ->
                }
            }
            dialog.show()
        }
    }

    fun initContent() {
        val bundle = StudyReviewManager.buildDeliveryBundle(this)
        // Guests skip the bundle count but still build the bundle for the name.
        val remain = if(AccountUtils.isGuest){
            0
        }else {
            bundle.getInt("count", 0)
        }
        // Falls back to an empty name when the bundle has none.
        val nextStr = bundle.getString("name", "")

        Logger2.debug("Overlay Remain : $remain, nextStr : $nextStr, today : ${StudyReviewManager.getTodayTotalCount()}")

        // Shows today's total next to the study label, as in "(label 12)".
        binding.txtStudySub.text = "(${getString(R.string.count_today_study)} ${StudyReviewManager.getTodayTotalCount()})"

        // Guests always get 0, so their delivery button is disabled and the count hidden.
        if (remain == 0) {
            binding.btnNextDelivery.isEnabled = false
            binding.txtDeliveryCount.visibility = View.GONE
        } else {
            binding.txtDeliveryCount.text = "${remain}"
            binding.txtDeliverySub.text = "($nextStr)"
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_overlay_select)
        initContent()
        initListener()
    }
}
