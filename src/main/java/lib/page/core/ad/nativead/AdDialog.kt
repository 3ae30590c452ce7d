/*
 * Shows a full-screen dialog that plays a loading animation, either Lottie or a frame drawable,
 * then hosts a native ad supplied by an AdModule, with a close button that unlocks after a
 * countdown. Callers build it with a companion factory, and initValue reads the Bundle arguments
 * back in onCreate. After that there are two paths: load() preloads the ad and show(manager, ...)
 * adds the dialog once the module reports ready, or show(adModel, ...) adds it at once and
 * onViewCreated asks the module to render the model. In preload mode the ad is attached to
 * adLayout only after the loading animation finishes. isShow gates dismiss cleanup, which releases
 * the controller and the module and then notifies the Listener.
 */
package lib.page.core.ad.nativead

import android.animation.Animator
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.google.gson.Gson

import lib.page.core.BaseActivity2
import lib.page.core.R
import lib.page.core.databinding.DialogNativeAdBinding

import unnamed.AdController
import unnamed.AdModels
import unnamed.AdModule
import unnamed.Analytics
import unnamed.NativeAdmob
import unnamed.AppContext
import unnamed.FlagHolder
import unnamed.Logger2
import unnamed.MemoRenderer
import unnamed.Prefs
import unnamed.UserContent

class AdDialog : DialogFragment() {
    /**
     * Set only in onCreateView, so activeClose and setTimer need the view to exist; onLoadFail
     * checks isInitialized because it can run earlier.
     */
    lateinit var binding: DialogNativeAdBinding

    /**
     * Built once, in load() or onCreate, and only when the model's provider is "admob"; otherwise
     * it stays null and every show or attach call on it is skipped.
     */
    var adModule: AdModule? = null

    var adModel: AdModels.AdModel? = null
    /**
     * False while the countdown runs and set true only in its onFinish; this is what lets the back
     * key through in onCreateDialog.
     */
    var canClose: Boolean = false
    var action: String? = null
    /**
     * Raw resource ids where -1 means none; animation at -1 selects the frame-drawable loading
     * path in onViewCreated.
     */
    var animation: Int = -1
    var repeatAnimation: Int = -1
    /**
     * Countdown length in milliseconds, overwritten from the ad model or from the module's
     * duration(); at 100 or less setTimer runs no countdown.
     */
    var duration: Long = 5000
    /**
     * Set by both show overloads; onDismiss runs its cleanup only while this is true and then
     * clears it, so cleanup happens once per show.
     */
    var isShow = false
    /**
     * True after load() and false after show(adModel, ...). It decides whether onViewCreated
     * attaches a preloaded ad after the animation or shows the model immediately, and whether the
     * Lottie animation loops.
     */
    var isPreload = false
    var isDelivery = false
    var text: String? = ""
    var memo: UserContent? = null
    var listener: Listener? = null

    /**
     * onFail is called when show finds the module not ready or the fragment already added;
     * onDismiss is called after dismiss cleanup.
     */
    interface Listener{
        fun onFail()
        fun onDismiss()
    }

    companion object{
        /**
         * Every factory copies any memo JSON pending in Prefs into the arguments. initValue then
         * clears that Prefs entry, so a stored memo reaches only one dialog.
         */
        fun newInstanceDelivery(action:String?, isDelivery:Boolean = false): AdDialog {
            val adDialog = AdDialog()
            val args = Bundle()
            args.putString("action", action)
            args.putBoolean("isDelivery", isDelivery)

            val memoJson = Prefs.get(MY_MEMO_AD_LOADING_VALUE, null)
            if (memoJson != null) {
                args.putString("memo", memoJson)
            }

            adDialog.arguments = args
            return adDialog
        }
        fun newInstanceAnimation(action:String?,  animation: Int, text:String): AdDialog {
            val adDialog = AdDialog()
            val args = Bundle()
            args.putString("action", action)
            args.putInt("animation", animation)
            args.putString("text", text)

            val memoJson = Prefs.get(MY_MEMO_AD_LOADING_VALUE, null)
            if (memoJson != null) {
                args.putString("memo", memoJson)
            }


            adDialog.arguments = args
            return adDialog
        }

        /**
         * The repeatAnimation composition is swapped in by RepeatAnimationListener at the first
         * repeat of animation.
         */
        fun newInstanceRepeat(action:String?, animation: Int, repeatAnimation:Int, text:String): AdDialog {
            val adDialog = AdDialog()
            val args = Bundle()
            args.putString("action", action)
            args.putInt("animation", animation)
            args.putInt("repeatAnimation", repeatAnimation)
            args.putString("text", text)

            val memoJson = Prefs.get(MY_MEMO_AD_LOADING_VALUE, null)
            if (memoJson != null) {
                args.putString("memo", memoJson)
            }


            adDialog.arguments = args
            return adDialog
        }

        /**
         * The VALUE key holds a memo as JSON; the KEY key holds the boolean passed to
         * MemoRenderer.
         */
        private const val MY_MEMO_AD_LOADING_KEY = "MY_MEMO_AD_LOADING_KEY"
        private const val MY_MEMO_AD_LOADING_VALUE = "MY_MEMO_AD_LOADING_VALUE"

        fun getMyMemoAdLoadingKey(): String {
            return MY_MEMO_AD_LOADING_KEY
        }

        fun getMyMemoAdLoadingValue(): String {
            return MY_MEMO_AD_LOADING_VALUE
        }
    }

    /**
     * Marks the dialog as preloading and takes the countdown from the model. Exceptions are
     * printed and swallowed, and if adModule stays null, show(manager, ...) neither adds the
     * dialog nor calls onFail.
     */
    fun load(adModel: AdModels.AdModel, baseActivity: BaseActivity2) {
        try {
            val adDuration = adModel.duration
            isPreload = true
            duration = adModel.duration
            if(adModule == null){
                if(adModel.provider == "admob") {
                    adModule = NativeAdmob(baseActivity, this, adDuration, action)
                }
            }
            adModule?.load(adModel)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    fun destroy() {
        adModule?.let {
            it.release()
        }
    }

    /**
     * Reveals the close button at once instead of waiting for a countdown.
     */
    fun onLoadFail() {
        if (this::binding.isInitialized) {
            binding.progressTime.visibility = View.GONE
            binding.progressClose.visibility = View.GONE
            binding.progressCloseBtn.visibility = View.VISIBLE
        }
        Analytics.logEvent("error_native_it_$action")
    }

    fun onLoaded() {
        Analytics.logEvent("load_native_it_$action")
    }

    fun onClick() {
        Analytics.logEvent("click_native_it_$action")
    }

    /**
     * Makes the same UI switch as the countdown's onFinish but leaves canClose unchanged.
     */
    fun activeClose(){
        binding.progressTime.visibility= View.GONE
        binding.progressClose.visibility= View.GONE
        binding.progressCloseBtn.visibility= View.VISIBLE

    }
    /**
     * Counts down duration in 100 ms steps, updating progressTime, progressClose and the given
     * button. On finish it shows the close button, enables btn and sets canClose.
     */
    fun setTimer(btn:Button){
        if(duration > 100) {
            val timer = object : CountDownTimer(duration, 100) {
                override fun onFinish() {
                    binding.progressTime.visibility = View.GONE
                    binding.progressClose.visibility = View.GONE
                    binding.progressCloseBtn.visibility = View.VISIBLE
                    canClose = true

                    // context is null once the fragment is detached; then btn is left as it was,
                    // but canClose is still set above.
                    context?.let {
                        Log.d("NADLOG_NT_AD", "ACTIVE_CLOSE")
                        btn.setText(R.string.close)
                        btn.setTextColor(ContextCompat.getColor(it, R.color.nt_ad_enable_close))
                        btn.setEnabled(true)
                    }

                    Logger2.log("NADLOG_NT_AD", "COUNTDOWN_FINISH!!")


                }

                override fun onTick(millisUntilFinished: Long) {
                    canClose= false
                    // Rounds the seconds up: 4200 ms left gives 4200/1000+1 = 5, and exactly 4000
                    // ms also gives 5.
                    val second = (millisUntilFinished / 1000 + 1)
                    val count = second.toString()

                    binding.progressTime.text = count
                    // The progress bar receives remaining milliseconds, not seconds.
                    binding.progressClose.progress = millisUntilFinished.toInt()

                    context?.let {
                        Log.d("NADLOG_NT_AD", "COUNT_CLOSE")
                        btn.setTextColor(ContextCompat.getColor(it, R.color.nt_ad_disable_close))
                        btn.setText(second.toString())
                        btn.setEnabled(false)
                    }
                }
            }
            binding.progressTime.visibility = View.VISIBLE
            binding.progressClose.visibility = View.VISIBLE
            binding.progressCloseBtn.visibility = View.GONE
            timer.start()
        }else{
            binding.progressTime.visibility = View.GONE
            binding.progressClose.visibility = View.GONE
            binding.progressCloseBtn.visibility = View.VISIBLE
        }
    }

    /**
     * Missing ints default to -1 and a missing delivery flag to false. Decoding the memo also
     * clears its Prefs entry, so the next factory call does not pick up the same memo.
     */
    fun initValue(){
        arguments?.let { arg ->
            action = arg.getString("action")
            animation = arg.getInt("animation", -1)
            repeatAnimation = arg.getInt("repeatAnimation", -1)
            text = arg.getString("text", null)
            isDelivery = arg.getBoolean("isDelivery", false)

            val memoJson = arg.getString("memo", null)
            if(memoJson != null){
                memo = Gson().fromJson(memoJson, UserContent::class.java)
                Prefs.set(MY_MEMO_AD_LOADING_VALUE, null)
            }
        }
    }

    /**
     * Expects the host to be a BaseActivity2 and calls its adController.prepare(); a cast failure
     * is only logged. The module is built here only if adModel was assigned before the fragment
     * was created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        initValue()
        activity?.let {
            try {
                val baseActivity = it as BaseActivity2
                baseActivity.adController?.let{
                    it.prepare()
                }

                action = action
                if(adModel != null) {
                    if(adModule == null){
                        if(adModel!!.provider == "admob") {
                            adModule = NativeAdmob(baseActivity, this, duration, action)
                        }
                    }
                }
            } catch (e: Exception) {
                Logger2.error(e)
            }
        }

        // The style must be set here, before onCreateDialog builds the dialog.
        setStyle(STYLE_NO_TITLE, R.style.dialog_fullscreen)
        isCancelable = true
    }
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        // Swallow the back key while an ad is shown and the close countdown is still running
        dialog.setOnKeyListener { dialogInterface, keyCode, keyEvent ->
            if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent != null && keyEvent.action == KeyEvent.ACTION_UP) {
                // While an ad module exists and the countdown is unfinished, returning true
                // consumes the back key; otherwise default handling cancels the dialog.
                if(adModule != null && !canClose) {
                    true
                }else{
                    false
                }
            } else {
                false
            }
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        binding = DialogNativeAdBinding.inflate(inflater)



        return binding.root
    }




    /**
     * Cleanup order: release the host's controller, remove this dialog from adDialogMap under
     * action, release the module, then notify the listener.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if(isShow == true) {
            Logger2.log("NADLOG", "ONDISMISS")
            val act = activity
            if(act != null) {
                val baseActivity = act as BaseActivity2
                baseActivity.adController?.let {
                    it.release(baseActivity)
                }
                (baseActivity.adDialogMap as MutableMap<String?, AdDialog>).remove(action)
            }
            destroy()

            listener?.let{
                it.onDismiss()
            }

            isShow = false
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The memo overlay and blur appear only when the memo has non-empty text.
        if(memo != null && memo?.getText() != null && (memo?.getText()?.isNotEmpty() ?: false)) {
            binding.fieldBlur.visibility= View.VISIBLE
            MemoRenderer.render( binding.fieldMyMemo, Prefs.get(MY_MEMO_AD_LOADING_KEY,true), memo)
        }else{
            binding.fieldBlur.visibility= View.GONE
        }

        binding.textField.setText(text)

        if(animation > -1) {
            // The FlagHolder is shared with the listener so that only the first repeat switches
            // compositions.
            if(repeatAnimation > -1) {
                val f = FlagHolder()


                f.value = true
                binding.lotteAniField.addAnimatorListener(RepeatAnimationListener(f, this))
            }
            binding.lotteAniField.setAnimation(animation)
            // Without preload the animation loops forever; with preload it plays once, so its end
            // can trigger attaching the ad.
            if(isPreload == false){
                binding.lotteAniField.setRepeatCount(-1)
            }else{
                binding.lotteAniField.setRepeatCount(0)
            }
            binding.loadingField.visibility= View.GONE
            binding.lotteLoadingField.visibility= View.VISIBLE

            if(isPreload == true) {
                Logger2.debug("newSpeed1111")
                binding.lotteAniField.addLottieOnCompositionLoadedListener {
                    // Rescales the speed so one pass lasts about 800 ms. For example, a 2000 ms
                    // composition at speed 1 gets speed 2000/800 = 2.5.
                    val newSpeed = binding.lotteAniField.speed * binding.lotteAniField.duration / 800
                    Logger2.debug("newSpeed : ${newSpeed}")
                    binding.lotteAniField.setSpeed(newSpeed)
                    binding.lotteAniField.addAnimatorListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {}

                        override fun onAnimationEnd(animation: Animator) {

                            adModule?.let {
                                it.attachTo(binding.adLayout)
                            }

                        }

                        override fun onAnimationCancel(animation: Animator) {}
                        override fun onAnimationRepeat(animation: Animator) {}
                    })
                    binding.lotteAniField.playAnimation()
                }
            }else{
                binding.lotteAniField.playAnimation()
            }
        }else {

            // A package-name prefix picks the plain loading drawable. Other apps get the Lottie
            // view for delivery dialogs and the arrow drawable otherwise.
            if (AppContext.getContext().packageName.startsWith("example.app")) {
                binding.loadingField.visibility = View.VISIBLE
                binding.lotteLoadingField.visibility = View.GONE
                binding.loadingField.setImageResource(R.drawable.ad_loading_dia)
            } else {
                if (isDelivery == true) {
                    binding.loadingField.visibility = View.GONE
                    binding.lotteLoadingField.visibility = View.VISIBLE
                } else {
                    binding.loadingField.visibility = View.VISIBLE
                    binding.lotteLoadingField.visibility = View.GONE
                    binding.loadingField.setImageResource(R.drawable.ad_loading_dia_arrow)
                }
            }

            // In the delivery branch no image is set above, so this cast relies on the drawable
            // the loadingField already holds.
            val anim = binding.loadingField.drawable as AnimationDrawable
            if(isPreload == true) {
                // The preloaded ad is attached 400 ms later while the frame animation keeps
                // running.
                binding.loadingField.postDelayed(Runnable {
                    adModule?.let {
                        it.attachTo(binding.adLayout)
                    }
                }, 400)
            }
            anim.start()
        }


        binding.progressCloseBtn.setOnClickListener { dismissAllowingStateLoss() }
        // admob
        if(isPreload == false) {
            adModule?.let {
                it.show(adModel!!, binding.adLayout)
            }
        }
        // A debug preference shows the action name on screen.
        if (Prefs.get(AdController.visibleAdInfoKey, false)) {
            binding.txtDebugAction.visibility = View.VISIBLE
            binding.txtDebugAction.text = action
        }
    }

    /**
     * Used after load(): the dialog is added only when the module is ready and the fragment is not
     * already added, and the module's duration then drives the countdown. If the module is null,
     * nothing happens, yet isShow is already true.
     */
    fun show(manager: FragmentManager, tag: String?, listener: Listener?) {
        isShow = true
        this.listener = listener
        adModule?.let{
            if(it.isReady() && !isAdded) {
                manager.beginTransaction()
                        .add(this, tag)
                        .commitAllowingStateLoss()
                duration = it.duration()
            }else{
                this.listener?.let {
                    it.onFail()
                }
            }
        }
    }

    /**
     * Adds the dialog without a readiness check; onCreate then builds the module from the adModel
     * assigned here.
     */
    fun show(adModel: AdModels.AdModel, manager: FragmentManager, tag:String?, listener: AdDialog.Listener?) {
        isShow = true
        isPreload = false
        this.adModel = adModel
        this.listener = listener
        duration = this.adModel!!.duration

        manager.beginTransaction()
                .add(this, tag)
                .commitAllowingStateLoss()
    }
}
