/*
 * Builds and schedules a floating popup that appears after a configurable delay.
 * scheduleOverlayWork enqueues a one-shot OverlayWorker after the stored number of minutes.
 * createView inflates the popup and fills it with either a review card, built from the next item
 * StudyReviewManager requires, or a help card from UnitRepository. When remote config yields a
 * background URL, it loads that image through Glide before revealing the popup. Tapping the card
 * or its button closes the overlay, opens OverlayAdActivity and updates a per-day click counter in
 * Prefs; the close button only dismisses, rescheduling the worker when the repeat preference is 1.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import lib.page.core.widget.OverlayViewUtils
import lib.lannovik.R
import lib.lannovik.data.Item2
import lib.lannovik.databinding.ContinuousUsePopupBinding
import lib.lannovik.overlay.OverlayAdActivity
import lib.lannovik.overlay.OverlayWorker
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Random
import java.util.concurrent.TimeUnit

class ContinuousUseOverlay {

    companion object {
        /**
         * Prefs key for the overlay delay, read as whole minutes by scheduleOverlayWork and by
         * createView's title text.
         */
        private val delayTimeKey = "OVERLAY_DELAY_TIME"
        private val delayOnKey = "OVERLAY_DELAY_ON"
        /**
         * Unique-work name; every schedule call uses it, so at most one overlay job is pending at
         * a time.
         */
        private val workKey = "OVERLAY_WORK"

        fun getDelayOnKey(): String {
            return this.delayOnKey
        }

        fun getDelayTimeKey(): String {
            return this.delayTimeKey
        }

        fun getWorkKey(): String {
            return this.workKey
        }

        /**
         * Renders a delay in minutes with localized unit words: 45 gives "45 <minute>", 60 gives
         * "1 <hour>", 120 gives "2 <hours>", and 90 gives "1 <hours> 30<minute>", with no space
         * before the minute word in the hour form.
         */
        fun formatDelay(context: Context, delay: Int): String {

            val smin = context.getString(R.string.minute)
            val shours = context.getString(R.string.hours)
            val shour = context.getString(R.string.hour)

            if(delay < 60) return "$delay $smin"

            val min = delay % 60
            var h = if(delay == 60) "${delay / 60} $shour" else "${delay / 60} $shours"
            if(min > 0) h += " ${min}$smin"

            return h
        }

        /**
         * Same rules as formatDelay, reading strings from the application context and appending "
         * >", so 30 gives "30 <minute> >".
         */
        fun formatDelayWithArrow(delay: Int): String {

            val context = AppContext.getContext()
            val smin = context.getString(R.string.minute)
            val shours = context.getString(R.string.hours)
            val shour = context.getString(R.string.hour)

            if(delay < 60) return "$delay $smin >"

            val min = delay % 60
            var h = if(delay == 60) "${delay / 60} $shour" else "${delay / 60} $shours"
            if(min > 0) h += " ${min}$smin"

            return "$h >"
        }

        /** Without the overlay permission the overlay service shows nothing; the pass is logged. */
        fun onPermissionDenied() {
            Logger2.info("JDOE_OVERLAY :: no overlay permission")
            Analytics.logEvent("OVERLAY_PERMISSION_DENIED")
        }

        /**
         * The stored delay falls back to OverlayDurationDialog.defaultValue(); a delay of 0 or
         * less sets no initial delay, so the worker becomes eligible to run at once.
         */
        fun scheduleOverlayWork() {

            val delay = Prefs.get(getDelayTimeKey(), OverlayDurationDialog.defaultValue())
            val workRequestBuilder = OneTimeWorkRequest.Builder(OverlayWorker::class.java)

            if(delay > 0) workRequestBuilder.setInitialDelay(delay.toLong(), TimeUnit.MINUTES)

            val appContext = AppContext.getContext()

            // If no application context is available, nothing is enqueued and nothing is logged.
            appContext?.let {
                // REPLACE cancels any still-pending overlay job, so calling this again restarts
                // the countdown instead of stacking popups.
                WorkManager.getInstance(it)
                    .enqueueUniqueWork(getWorkKey(), ExistingWorkPolicy.REPLACE, workRequestBuilder.build())
                Logger2.info("JDOE_OVERLAY :: startOverlayWorker : $delay")
            }
        }

    }

    /**
     * Chosen at random per popup; REVIEW is only possible when a review item exists.
     */
    enum class PopupType {
        TYPE_REVIEW,
        TYPE_HELP
    }


    /**
     * Stamps today's date on every call, not only when it returns false: the first call of a day
     * returns false and records the day, and later calls that day return true. The click counters
     * depend on this order.
     */
    fun isClickedToday(): Boolean {
        val today = Date(System.currentTimeMillis())
        // The day is compared as a yyyyMMdd string in the device's default time zone, so the day
        // rolls over at local midnight.
        val sdf = SimpleDateFormat("yyyyMMdd")
        val sToday = sdf.format(today)

        val dateClicked: String? = Prefs.get("DATE_OVERLAY_CLICKED", null)

        if (dateClicked == null || sToday != dateClicked) {
            Prefs.set("DATE_OVERLAY_CLICKED", sToday)
            return false;
        }

        return true
    }


    /**
     * Builds a random background image URL from the remote-config JSON, or returns null when the
     * config is empty, lacks a positive count for this app, or any step throws.
     */
    fun fetchBackgroundUrl(): String? {
        var url: String? = null
        try {

            // Only the last dot-separated segment of the package name is used.
            val addrEx = AppContext.getContext().packageName.split(".")
            val addr = addrEx[addrEx.size - 1]

            val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

            val configSettings = FirebaseRemoteConfigSettings.Builder()
                .build()

            firebaseRemoteConfig.setConfigSettingsAsync(configSettings)

            addr.replace("2", "")
            // substring throws when the segment is shorter than two characters; the catch below
            // then turns that into a null result.
            val addrPrefix = addr.substring(0, 2)

            firebaseRemoteConfig.fetchAndActivate()
			// getString returns the values active at this moment; the fetch started just above
			// completes asynchronously.
			var config_value: String = firebaseRemoteConfig.getString("overlay_bg_configure")
			Logger2.debug("exception before : ${config_value}")

			if (config_value.isNotEmpty()) {
                val jsonObject = JSONObject(config_value);
                val file_type = jsonObject.optString("file_type");
                val addrFromFirebase = jsonObject.optString("addr");
                val countItem = jsonObject.optJSONObject("overlay_bg")
                // overlay_bg.count is the zero-padded width of the image index, and
                // overlay_bg.<prefix> is how many images exist for this prefix; optInt yields 0
                // when a key is absent.
                val countSize = if (countItem != null) countItem.optInt("count") else 0

                val packageJson = jsonObject.optJSONObject("overlay_bg")
                val packageNameSize = if (packageJson != null) packageJson.optInt(addrPrefix) else 0

                if(packageNameSize > 0 && countSize > 0) {
                    // Index in 1..packageNameSize inclusive. Example: with 12 images and width 3,
                    // a draw of 6 gives "7", padded to "007".
                    var randomIndex = (Random().nextInt(packageNameSize) + 1).toString()
                    val lastLength = countSize

                    // pad the index with leading zeros up to the configured width
                    while (randomIndex.length < lastLength) {
                        randomIndex = "0$randomIndex"
                    }

                    // With prefix "ab" and index "007", the result is addr + "ab_007" + file_type.
                    url = addrFromFirebase + addrPrefix + "_" + randomIndex + file_type
                    Logger2.warn("exception after : ${url}")
                    return url
                }
            }

        } catch (e: Exception) {
            // Any failure, including malformed JSON, is reported to Crashlytics and yields null.
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        return url
    }

    /**
     * Returns null when the help branch has no overlay data; otherwise returns the popup root with
     * the close button wired.
     */
    fun createView(settingDelay: Int): View? {

        val inflater: LayoutInflater = AppContext.getContext()
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.continuous_use_popup, null)
        val binding = ContinuousUsePopupBinding.bind(view)

        // Kept hidden while a background loads; BackgroundLoadListener reveals it on success or
        // failure, and without a URL it is shown at once.
        view.visibility = View.GONE
        val url = fetchBackgroundUrl()
        if(url != null) {
            // RoundedCorners uses a 25-pixel radius applied after CenterCrop; the listener runs
            // before the target receives the drawable.
            Glide.with(view.context)
                .load(url)
                .transform(CenterCrop(), RoundedCorners(25))
                .listener(
                    BackgroundLoadListener(view)
                )
                .into(
                    BackgroundTarget(binding)
                )
        }
        else {
            view.visibility = View.VISIBLE
        }

        val delay = Prefs.get(getDelayTimeKey(), OverlayDurationDialog.defaultValue())
        // sDelay is the localized title sentence with the formatted delay inserted, shared by both
        // popup types.
        val sDelay = view.context.getString(R.string.setting_overlay_continuous_use).format(formatDelay(view.context, delay))

        // pick one of the popup types at random
        val baseTarget = PopupType.values().toList().shuffled().first()

        val triple = StudyReviewManager.getNextRequiredItem()

        // With no pending review item, the popup always falls back to the help type.
        val type = if(triple != null) {
            baseTarget
        } else {
            PopupType.TYPE_HELP
        }

        val res = when(type) {
            PopupType.TYPE_REVIEW -> {
                Analytics.logEvent("SHOW_OVERLAY_VIEW")

                if(triple != null) {
                    Logger2.debug("Triple : ${triple} ${triple.third.toInt()}")
                    // first and second are the ids passed to findItemByIds; a missing item or item
                    // data leaves the text fields and card click handlers unset, but the view is
                    // still returned.
                    val item = CategoryRepository2.findItemByIds(triple.first, triple.second)

                    if(item != null) {
                        val itemData = item.item
                        if(itemData != null) {

                            val content = itemData.displayWord
                            val itemKind = itemData.itemType
                            val ss = WordNotifier.maskContent(content, itemKind).replace("\u220E", "_")

                            binding.contentField.text = ss
                            binding.txtMeaning.text = itemData.getMeaningFirstLine()

                            binding.fieldOverlay.setOnClickListener {
                                onItemOverlayClick(itemData, it)
                            }
                            binding.goMyApp.setOnClickListener {
                                onGoAppClick(itemData, it)
                            }
                        }
                    }


                    // Characters 0 and 2 serve as placeholders that ImageSpans replace with icons;
                    // index 1 stays a plain space.
                    val contTitle = SpannableStringBuilder("I G $sDelay")

                    // third picks the second icon: 5 wrong, 1 don't-know, 2 confused, 4 bookmark.
                    // Value 0 spans only the launcher icon over indices 0 to 3. Any other value
                    // leaves the title without icons.
                    when(triple.third.toInt()) {

                        5 -> {
                            var drawable = ContextCompat.getDrawable(view.context, R.drawable.ic_launcher)
                            if(drawable != null) {
                                // ImageSpan draws the drawable at its bounds, so each icon becomes
                                // a square the height of one title line.
                                drawable.setBounds(0, 0, binding.contTitle.lineHeight, binding.contTitle.lineHeight)
                                contTitle.setSpan(ImageSpan(drawable), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            }

                            drawable = ContextCompat.getDrawable(view.context, R.drawable.ic_wrong)
                            if(drawable != null) {
                                drawable.setBounds(0, 0, binding.contTitle.lineHeight, binding.contTitle.lineHeight)
                                contTitle.setSpan(ImageSpan(drawable), 2, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            }
                        }
                        1 -> {
                            var drawable = ContextCompat.getDrawable(view.context, R.drawable.ic_launcher)
                            if(drawable != null) {
                                drawable.setBounds(0, 0, binding.contTitle.lineHeight, binding.contTitle.lineHeight)
                                contTitle.setSpan(ImageSpan(drawable), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            }

                            drawable = ContextCompat.getDrawable(view.context, R.drawable.dontknow_icon_pre)
                            if(drawable != null) {
                                drawable.setBounds(0, 0, binding.contTitle.lineHeight, binding.contTitle.lineHeight)
                                contTitle.setSpan(ImageSpan(drawable), 2, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            }
                        }
                        2 -> {
                            var drawable = ContextCompat.getDrawable(view.context, R.drawable.ic_launcher)
                            if(drawable != null) {
                                drawable.setBounds(0, 0, binding.contTitle.lineHeight, binding.contTitle.lineHeight)
                                contTitle.setSpan(ImageSpan(drawable), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            }

                            drawable = ContextCompat.getDrawable(view.context, R.drawable.confused_icon_pre)
                            if(drawable != null) {
                                drawable.setBounds(0, 0, binding.contTitle.lineHeight, binding.contTitle.lineHeight)
                                contTitle.setSpan(ImageSpan(drawable), 2, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            }
                        }
                        4 -> {
                            var drawable = ContextCompat.getDrawable(view.context, R.drawable.ic_launcher)
                            if(drawable != null) {
                                drawable.setBounds(0, 0, binding.contTitle.lineHeight, binding.contTitle.lineHeight)
                                contTitle.setSpan(ImageSpan(drawable), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            }

                            drawable = ContextCompat.getDrawable(view.context, R.drawable.bookmark_button_pre_bk_theme_1)
                            if(drawable != null) {
                                drawable.setBounds(0, 0, binding.contTitle.lineHeight, binding.contTitle.lineHeight)
                                contTitle.setSpan(ImageSpan(drawable), 2, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            }
                        }
                        0 -> {
                            val drawable = ContextCompat.getDrawable(view.context, R.drawable.ic_launcher)
                            if(drawable != null) {
                                drawable.setBounds(0, 0, binding.contTitle.lineHeight, binding.contTitle.lineHeight)
                                contTitle.setSpan(ImageSpan(drawable), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                                binding.contTitle.text = contTitle
                            }
                        }
                    }

                    // Assigned after the when so that every case, including those without icons,
                    // gets the title.
                    binding.contTitle.text = contTitle

                    view

                } else {
                    null
                }

            }

            PopupType.TYPE_HELP -> {
                Analytics.logEvent("SHOW_OVERLAY_VIEW_B")

                val overlayData = UnitRepository.getInstance().getOverlayData();

                overlayData?.let {

                    var contTitle = SpannableStringBuilder("\u220E $sDelay")
                    var drawable = ContextCompat.getDrawable(view.context, R.drawable.ic_launcher)

                    if(drawable != null) {
                        drawable.setBounds(0, 0, binding.contTitle.lineHeight, binding.contTitle.lineHeight)
                        contTitle.setSpan(ImageSpan(drawable), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        binding.contTitle.text = contTitle
                    }

                    binding.contentField.letterSpacing = 0.0f
                    binding.contentField.text = it.content
                    binding.contentField.maxLines = 3
                    // getDimensionPixelSize gives pixels and the textSize setter takes scaled
                    // pixels, so dividing by density converts it; for example, 48 px at density 3
                    // gives 16.
                    binding.contentField.textSize = view.context.resources.getDimensionPixelSize(R.dimen.overlay_popup_main_txt_size) / view.context.resources.displayMetrics.density
                    binding.txtMeaning.visibility = View.GONE
                    binding.goMyApp.text = it.buttonText

                    // Help cards open OverlayAdActivity without item extras.
                    binding.fieldOverlay.setOnClickListener(this::onHelpOverlayClick)
                    binding.goMyApp.setOnClickListener(this::onHelpGoAppClick)

                }

                if(overlayData != null) view else null
            }
        }


        if(res != null) {
            // The close button is wired only on a popup that will be shown.
            binding.closeBtn.setOnClickListener(this::onCloseClick)
            return res;
        }

        return null
    }

    /**
     * Closes the overlay first, then opens OverlayAdActivity with the item's id and type as
     * extras.
     */
    fun openItemDetail(item: Item2) {
        Analytics.logEvent("CLICK_OVERLAY_VIEW")
        OverlayViewUtils.closeOverlayView()
        val detailIntent = Intent(AppContext.getContext(), OverlayAdActivity::class.java)
        // NEW_TASK is required because the activity is started from the application context, not
        // from an activity.
        detailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        detailIntent.putExtra("item_id", item.itemId)
        detailIntent.putExtra("type", item.itemType)
        AppContext.getContext().startActivity(detailIntent)

        // isClickedToday stamps today, so the first click of a day resets the count to 1 and later
        // clicks that day increment it; a missing count reads as 1, becoming 2.
        if(isClickedToday()) {
            Prefs.set("DATE_OVERLAY_CLICKED_COUNT", Prefs.get("DATE_OVERLAY_CLICKED_COUNT", 1) + 1)
        } else {
            Prefs.set("DATE_OVERLAY_CLICKED_COUNT", 1)
        }
    }

    fun openHelpDetail() {
        Analytics.logEvent("CLICK_OVERLAY_VIEW_B")
        OverlayViewUtils.closeOverlayView()
        val detailIntent = Intent(AppContext.getContext(), OverlayAdActivity::class.java)
        detailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        AppContext.getContext().startActivity(detailIntent)

        // Same per-day counting as openItemDetail.
        if(isClickedToday()) {
            Prefs.set("DATE_OVERLAY_CLICKED_COUNT", Prefs.get("DATE_OVERLAY_CLICKED_COUNT", 1) + 1)
        } else {
            Prefs.set("DATE_OVERLAY_CLICKED_COUNT", 1)
        }
    }

    fun onItemOverlayClick(item: Item2, view: View) {
        openItemDetail(item)
    }

    fun onGoAppClick(item: Item2, view: View) {
        openItemDetail(item)
    }

    fun onHelpOverlayClick(view: View) {
        openHelpDetail()
    }

    fun onHelpGoAppClick(view: View) {
        openHelpDetail()
    }

    /**
     * Dismissing does not count as a click; the worker is rescheduled only when
     * OVERLAY_POPUP_REPEAT equals 1.
     */
    fun onCloseClick(view: View) {
        OverlayViewUtils.closeOverlayView()

        if(Prefs.get("OVERLAY_POPUP_REPEAT", 0) == 1) {
            scheduleOverlayWork()
        }
    }

    /**
     * Reveals the popup with the fade-in animation whether or not the background loaded, so a
     * failed image never leaves it hidden.
     */
    class BackgroundLoadListener(private val view: View) : RequestListener<Drawable> {

        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {

            Logger2.info("JDOE_OVERLAY :: BG onLoadFailed")

            view.visibility = View.VISIBLE

            val animation = AnimationUtils.loadAnimation(AppContext.getContext(), R.anim.overlay_anim_op)
            view.startAnimation(animation)

            // Returning false lets Glide continue its normal handling; in onResourceReady this
            // means BackgroundTarget still receives the drawable.
            return false
        }

        override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {

            Logger2.info("JDOE_OVERLAY :: BG onLoaded")

            view.visibility = View.VISIBLE

            val animation = AnimationUtils.loadAnimation(AppContext.getContext(), R.anim.overlay_anim_op)
            view.startAnimation(animation)

            return false
        }
    }

    /**
     * Sets the loaded image as the card background and shows the background view; clearing the
     * load leaves both unchanged.
     */
    class BackgroundTarget(private val binding: ContinuousUsePopupBinding) : CustomTarget<Drawable>() {
        override fun onLoadCleared(placeholder: Drawable?) {}

        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {

            binding.fieldOverlay.background = resource
            binding.viewBackground.visibility = View.VISIBLE
        }
    }

}
