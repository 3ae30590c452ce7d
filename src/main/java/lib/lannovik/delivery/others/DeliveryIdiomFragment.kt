/*
 * Shows one idiom entry from the content table of a shared view model, and lets the user save or
 * share a rendered image of it. onCreateView inflates the binding first, then calls observeContent
 * and btnOnClick, and both read that binding. Each new table refills the texts. It also shows or
 * hides the explanation, the short form, the main image and up to six example rows, and attaches
 * speech playback to the main text and to each example. The download and share buttons call
 * goneBtnForScreen(false), which switches the layout to its capture styling and suspends until a
 * separately launched block completes a deferred bitmap.
 */
package lib.lannovik.delivery.others

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.SpannedString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.util.concurrent.atomic.AtomicReference

import lib.lannovik.R
import lib.lannovik.databinding.FragmentDeliveryIdiomBinding
import lib.lannovik.delivery.others.viewmodel.DeliveryOthersViewModel

import unnamed.DimenConverter
import unnamed.ImageSaver
import unnamed.Logger2
import unnamed.HttpClient
import unnamed.Navigator
import unnamed.SpeechPlayer
import unnamed.TextFormatter

/**
 * binding is assigned in onCreateView and every other member reads it, so none of them may run
 * before that call.
 */
class DeliveryIdiomFragment : Fragment() {
    lateinit var binding: FragmentDeliveryIdiomBinding
    /**
     * ViewModelLazy builds the model on first access to viewModel, from store, factory and
     * creation-extras providers that each receive this fragment; that first access happens when
     * observeContent registers its observer.
     */
    private val viewModel: DeliveryOthersViewModel by ViewModelLazy(
        DeliveryOthersViewModel::class,
        IdiomActivityViewModelStoreProvider(this),
        IdiomActivityViewModelFactoryProvider(this),
        IdiomActivityCreationExtrasProvider(null, this)
    )
    /**
     * Set only by getBitmapFromView; as a lateinit property, reading it before that method has run
     * throws UninitializedPropertyAccessException.
     */
    lateinit var screenjob: Job

    /**
     * Only registers the listeners; the capture work starts later, in lifecycleScope on the main
     * dispatcher, on each tap.
     */
    fun btnOnClick() {
        binding.btnFunDownload.setOnClickListener {
            lifecycleScope.launch(Dispatchers.Main) {
                // Suspends until the capture block completes its deferred; a null bitmap skips the
                // save call.
                val result = goneBtnForScreen(false)
                result?.let { ImageSaver.saveBitmap(binding.btnFunDownload, it) }
            }
        }

        // The share path passes the clicked view to ImageSaver, while the download path passes
        // btnFunDownload; both hand over the same kind of captured bitmap.
        binding.btnFunShare.setOnClickListener { view ->
            lifecycleScope.launch(Dispatchers.Main) {
                val result = goneBtnForScreen(false)
                result?.let { ImageSaver.shareBitmap(view, it) }
            }
        }
    }
    /**
     * This method only creates the deferred and awaits it; nothing here completes it, so the
     * caller resumes only when the block launched on the main dispatcher below does.
     */
    suspend fun getBitmapFromView(
        layout: View, width: Int, height: Int
    ): Bitmap? {
        // The holder is handed to that main-thread block, and get()!! at the end throws if the
        // holder holds null by the time await is reached.
        val d = AtomicReference<CompletableDeferred<Bitmap?>?>(CompletableDeferred())
                // Runs in a new CoroutineScope on IO, after a one-second pause before sizing the
                // bitmap; the resulting job is kept in screenjob.
                screenjob= CoroutineScope(Dispatchers.IO).launch {
                    delay(1000)
                            // The size comes from the first child of layoutFunScroll, so that view
                            // needs at least one child. For example, a 1080 by 4000 px child gives
                            // a 1080x4000 ARGB_8888 bitmap of 1080*4000*4 = 17,280,000 bytes.
                            val bitmap =
                                Bitmap.createBitmap(
                                    binding.layoutFunScroll.getChildAt(0).width,
                                    binding.layoutFunScroll.getChildAt(0).height,
                                    Bitmap.Config.ARGB_8888
                                )
                            val canvas = Canvas(bitmap)
                            // The layout's own background is painted first so the image keeps its
                            // backdrop; when there is none, the whole canvas is filled black
                            // instead.
                            val bgDrawable = layout.background
                            if (bgDrawable != null) {
                                bgDrawable.draw(canvas)
                            } else {
                                canvas.drawColor(Color.BLACK)
                            }
                            // The canvas, the deferred holder and the bitmap are passed to
                            // IdiomDrawViewToBitmapAction on the main dispatcher, and the awaiting
                            // caller gets whatever that block completes the deferred with.
                            CoroutineScope(Dispatchers.Main).launch(
                                block = IdiomDrawViewToBitmapAction(
                                    this@DeliveryIdiomFragment,
                                    canvas,
                                    d,
                                    bitmap
                                )
                            )
                        }
        return d.get()!!.await()
    }
    // true restores the on-screen layout, false switches to the layout used for the captured image
    suspend fun goneBtnForScreen(b: Boolean): Bitmap? {
        // Both branches only change margins, visibility and background, and the capture block is
        // launched afterwards in either case.
        if (b) {
            // Restoring clears the shape background and zeroes the 40 dp margins that the capture
            // branch set.
            binding.layoutFunMain.background = null
            (binding.layoutFunMain.layoutParams as FrameLayout.LayoutParams).apply {
                leftMargin = DimenConverter.dpToPx(0)
                topMargin = DimenConverter.dpToPx(0)
                bottomMargin = DimenConverter.dpToPx(0)
                rightMargin = DimenConverter.dpToPx(0)
            }
            // The logo, share text and line are hidden again, and the buttons return from
            // INVISIBLE to VISIBLE.
            binding.imageLogo.visibility = View.GONE
            binding.btnFunDownload.visibility = View.VISIBLE
            binding.btnFunShare.visibility = View.VISIBLE
            binding.textShare.visibility = View.GONE
            binding.lineShare.visibility = View.GONE
        } else {
            // For capture, the buttons become INVISIBLE rather than GONE, so they keep their space
            // and the layout does not shift. A 40 dp margin on each side and bg_delivery_shape
            // frame the content, and the logo, category text and line are shown.
            binding.imageLogo.visibility = View.VISIBLE
            binding.btnFunDownload.visibility = View.INVISIBLE
            binding.btnFunShare.visibility = View.INVISIBLE
            (binding.layoutFunMain.layoutParams as FrameLayout.LayoutParams).apply {
                leftMargin = DimenConverter.dpToPx(40)
                topMargin = DimenConverter.dpToPx(40)
                bottomMargin = DimenConverter.dpToPx(40)
                rightMargin = DimenConverter.dpToPx(40)
            }
            binding.layoutFunMain.setBackgroundResource(R.drawable.bg_delivery_shape)
            binding.textShare.visibility = View.VISIBLE
            binding.lineShare.visibility = View.VISIBLE
        }
        // Both values of b launch IdiomCaptureScrollViewBitmap with b and this deferred, so even
        // the restore call (b = true) suspends until that block completes it.
        val deferred = AtomicReference<CompletableDeferred<Bitmap?>?>(CompletableDeferred())
        CoroutineScope(Dispatchers.Main).launch(
            block = IdiomCaptureScrollViewBitmap(b, deferred, this@DeliveryIdiomFragment)
        )

        return deferred.get()!!.await()
    }

    /**
     * Registers one LiveData observer, and each emitted table rebuilds the whole screen. A null
     * table or a missing key becomes an empty string, and an empty string hides the matching view.
     */
    fun observeContent() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.content.observe(viewLifecycleOwner) { table ->
                val mainContent = table?.get("main_content") ?: ""
                val mainContentTTs = table?.get("TTS_main_content") ?: ""
                val meaning = table?.get("meaning") ?: ""
                val explanation = table?.get("explanation") ?: ""
                val shortForm = table?.get("shortform") ?: ""
                val titleContent = table?.get("category_name") ?: ""
                val mainImg = table?.get("image_1") ?: ""
                val explain1Tts = table?.get("TTS_example1") ?: ""
                val explain1 = table?.get("example1") ?: ""
                val explain1Meaning = table?.get("example1_meaning") ?: ""
                val explain2Tts = table?.get("TTS_example2") ?: ""
                val explain2 = table?.get("example2") ?: ""
                val explain2Meaning = table?.get("example2_meaning") ?: ""
                val explain3Tts = table?.get("TTS_example3") ?: ""
                val explain3 = table?.get("example3") ?: ""
                val explain3Meaning = table?.get("example3_meaning") ?: ""
                val explain4Tts = table?.get("TTS_example4") ?: ""
                val explain4 = table?.get("example4") ?: ""
                val explain4Meaning = table?.get("example4_meaning") ?: ""
                val explain5Tts = table?.get("TTS_example5") ?: ""
                val explain5 = table?.get("example5") ?: ""
                val explain5Meaning = table?.get("example5_meaning") ?: ""
                val explain6Tts = table?.get("TTS_example6") ?: ""
                val explain6 = table?.get("example6") ?: ""
                val explain6Meaning = table?.get("example6_meaning") ?: ""
                // The category name goes into textShare, which is shown only in the capture
                // layout.
                binding.textShare.text = titleContent
                // The whole table is logged on every emission.
                Logger2.log("DEVLOG", "table ${table}")
                binding.textMainContent.apply {
                    text = TextFormatter.formatWithColors(
                        mainContent,
                        true,
                        R.color.highlight_theme2,
                        resources.getColor(R.color.main_content_nor_theme2, null)
                    )
                }
                binding.textMeaning.text = meaning
                binding.textFunExplain.text = explanation

                // The speech text falls back to the displayed text. An empty TTS_main_content
                // speaks main_content instead, and if both are empty the click does nothing.
                val ttsMainContent = mainContentTTs.ifEmpty { mainContent }
                (binding.imgMain.layoutParams as LinearLayout.LayoutParams).height =
                    DimenConverter.dpToPx(208)

                binding.textMainContent.setTextColor(
                    resources.getColorStateList(
                        R.color.main_content_theme2,
                        null
                    )
                )
                binding.btnTts.setImageResource(R.drawable.icon_tts_theme2)
                binding.textFunExplain.setTextColor(
                    resources.getColorStateList(
                        R.color.text_tts_light_theme2,
                        null
                    )
                )

                // The listener is replaced on each emission, so it captures the ttsMainContent of
                // the latest table.
                binding.btnMainTts.setOnClickListener {
                    Logger2.log("DEVLOG", "ttsMainContent ${ttsMainContent}")
                    if (ttsMainContent.isNotEmpty()) {
                        Logger2.log("DEVLOG", "실행됨 tts")
                        SpeechPlayer.getInstance().speak(ttsMainContent)
                    }
                }
                // Each optional section below follows one rule: an empty value sets GONE,
                // otherwise VISIBLE and the text is filled.
                if (explanation.isEmpty()) {
                    binding.textFunExplain.visibility = View.GONE
                } else {
                    binding.textFunExplain.visibility = View.VISIBLE
                    binding.textFunExplain.text = explanation
                }

                // mainExplain is tied to example 1 only, so the examples heading is hidden
                // whenever example1 is empty, even if later examples have text.
                if (explain1.isEmpty()) {
                    binding.mainExplain.visibility = View.GONE
                    binding.layoutExample1.visibility = View.GONE
                } else {
                    binding.mainExplain.visibility = View.VISIBLE
                    binding.layoutExample1.visibility = View.VISIBLE
                    setExapmleLayout(
                        root = binding.layoutExample1,
                        example1 = explain1,
                        example1_meaning = explain1Meaning,
                        example1_tts = explain1Tts,
                        text1 = binding.textExplain1,
                        text1Meaning = binding.textExplain1Meaning,
                        ttsBtn = binding.btnExplain1Tts
                    )
                }

                // From example 2 on, example n also shows or hides the divider
                // lineDeliveryExample(n-1) above it. For example, an entry with examples 1 and 2
                // but no 3 shows lineDeliveryExample1 and hides lineDeliveryExample2.
                if (explain2.isEmpty()) {
                    binding.lineDeliveryExample1.visibility = View.GONE
                    binding.layoutExample2.visibility = View.GONE
                } else {
                    binding.lineDeliveryExample1.visibility = View.VISIBLE
                    binding.layoutExample2.visibility = View.VISIBLE
                    setExapmleLayout(
                        root = binding.layoutExample2,
                        example1 = explain2,
                        example1_meaning = explain2Meaning,
                        example1_tts = explain2Tts,
                        text1 = binding.textExplain2,
                        text1Meaning = binding.textExplain2Meaning,
                        ttsBtn = binding.btnExplain2Tts
                    )
                }

                if (explain3.isEmpty()) {
                    binding.lineDeliveryExample2.visibility = View.GONE
                    binding.layoutExample3.visibility = View.GONE
                } else {
                    binding.lineDeliveryExample2.visibility = View.VISIBLE
                    setExapmleLayout(
                        root = binding.layoutExample3,
                        example1 = explain3,
                        example1_meaning = explain3Meaning,
                        example1_tts = explain3Tts,
                        text1 = binding.textExplain3,
                        text1Meaning = binding.textExplain3Meaning,
                        ttsBtn = binding.btnExplain3Tts
                    )
                    binding.layoutExample3.visibility = View.VISIBLE
                }

                // Here the row is filled before its visibility is set; because both happen in the
                // same callback, the visible result matches the other rows.
                if (explain4.isEmpty()) {
                    binding.lineDeliveryExample3.visibility = View.GONE
                    binding.layoutExample4.visibility = View.GONE
                } else {
                    setExapmleLayout(
                        root = binding.layoutExample4,
                        example1 = explain4,
                        example1_meaning = explain4Meaning,
                        example1_tts = explain4Tts,
                        text1 = binding.textExplain4,
                        text1Meaning = binding.textExplain4Meaning,
                        ttsBtn = binding.btnExplain4Tts
                    )
                    binding.lineDeliveryExample3.visibility = View.VISIBLE
                    binding.layoutExample4.visibility = View.VISIBLE
                }
                if (explain5.isEmpty()) {
                    binding.lineDeliveryExample4.visibility = View.GONE
                    binding.layoutExample5.visibility = View.GONE
                } else {
                    binding.lineDeliveryExample4.visibility = View.VISIBLE
                    binding.layoutExample5.visibility = View.VISIBLE
                    setExapmleLayout(
                        root = binding.layoutExample5,
                        example1 = explain5,
                        example1_meaning = explain5Meaning,
                        example1_tts = explain5Tts,
                        text1 = binding.textExplain5,
                        text1Meaning = binding.textExplain5Meaning,
                        ttsBtn = binding.btnExplain5Tts
                    )
                }

                if (explain6.isEmpty()) {
                    binding.lineDeliveryExample5.visibility = View.GONE
                    binding.layoutExample6.visibility = View.GONE
                } else {
                    binding.lineDeliveryExample5.visibility = View.VISIBLE
                    binding.layoutExample6.visibility = View.VISIBLE
                    setExapmleLayout(
                        root = binding.layoutExample6,
                        example1 = explain6,
                        example1_meaning = explain6Meaning,
                        example1_tts = explain6Tts,
                        text1 = binding.textExplain6,
                        text1Meaning = binding.textExplain6Meaning,
                        ttsBtn = binding.btnExplain6Tts
                    )
                }
                // The short form is shown only when the shortform key has text.
                if (shortForm.isEmpty()) {
                    binding.textShortForm.visibility = View.GONE
                } else {
                    binding.textShortForm.visibility = View.VISIBLE
                    binding.textShortForm.text = shortForm
                }

                (binding.btnMainTts.layoutParams as LinearLayout.LayoutParams).apply {
                    // With no image, the main TTS button gets a 32 dp top margin in place of the
                    // image. With an image, the margin is 0 and the URL is built from the base
                    // address, Navigator.getPath(), a slash and the image_1 value, then passed
                    // through resolveUrl. For example, path p and value a.png end in /p/a.png.
                    if (mainImg.isEmpty()) {
                        binding.imgMain.visibility = View.GONE
                        topMargin = DimenConverter.dpToPx(32)
                    } else {
                        binding.imgMain.visibility = View.VISIBLE
                        topMargin = DimenConverter.dpToPx(0)
                        val url =
                            HttpClient.resolveUrl("https://media.example/app/" + Navigator.getPath() + "/" + mainImg)
                        // If the fragment has no activity at this point, no load starts and
                        // imgMain keeps its 208 dp height with no new image.
                        activity?.applicationContext?.let { context ->
                            Glide.with(context).load(url)
                                .listener(object : RequestListener<Drawable> {
                                    // On failure, the fixed 208 dp height becomes WRAP_CONTENT so
                                    // the error drawable sets the height. Returning false lets
                                    // Glide still apply delivery_error_image to imgMain.
                                    override fun onLoadFailed(
                                        e: GlideException?,
                                        model: Any?,
                                        target: Target<Drawable>,
                                        isFirstResource: Boolean
                                    ): Boolean {
                                        (binding.imgMain.layoutParams as LinearLayout.LayoutParams).height =
                                            LinearLayout.LayoutParams.WRAP_CONTENT
                                        return false
                                    }

                                    override fun onResourceReady(
                                        resource: Drawable,
                                        model: Any,
                                        target: Target<Drawable>,
                                        dataSource: DataSource,
                                        isFirstResource: Boolean
                                    ): Boolean {
                                        // Returning false leaves Glide to set the loaded drawable
                                        // on imgMain as usual.
                                        return false
                                    }
                                }).error(R.drawable.delivery_error_image).into(binding.imgMain)
                        }

                    }
                }
                // Waits 100 ms on IO, then runs IdiomScrollToTopAction on the main dispatcher.
                // This uses the fragment's lifecycleScope, not the view's.
                lifecycleScope.launch(Dispatchers.IO) {
                    delay(100)
                    withContext(Dispatchers.Main, IdiomScrollToTopAction(this@DeliveryIdiomFragment))
                }
            }
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The binding must exist before observeContent and btnOnClick run, because both
        // dereference it.
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_delivery_idiom, container, false
        )
        // Gives data binding expressions in the layout this fragment as their lifecycle owner.
        binding.lifecycleOwner = this
        observeContent()
        btnOnClick()

        return binding.root
    }

    /**
     * Fills one example row with the formatted example text and the optional meaning, sets the TTS
     * icon, and makes a click anywhere on root speak example1_tts.
     */
    fun setExapmleLayout(
        root: View,
        example1: String,
        example1_meaning: String,
        example1_tts: String,
        text1: TextView,
        text1Meaning: TextView,
        ttsBtn: ImageView
    ) {
        // The text is read back from text1, so the log shows the CharSequence the view actually
        // holds after formatting.
        text1.text = TextFormatter.format(example1, true)
        val s = text1.text
        Logger2.log("DEVLOG", "ㅎㅇ ${SpannedString.valueOf(s)}")

        // The meaning view is hidden when the meaning is empty and shown again when it is not.
        if (example1_meaning.isEmpty()) {
            text1Meaning.visibility = View.GONE
        } else {
            text1Meaning.visibility = View.VISIBLE
            text1Meaning.text = TextFormatter.formatPlain(example1_meaning)
        }
        // The same theme2 icon is set on every call, whatever the example content.
        ttsBtn.setImageResource(R.drawable.icon_tts_theme2)
        // The row speaks the TTS field as given, not the displayed example text, and each new
        // table replaces this listener with one for the new value.
        root.setOnClickListener {
            SpeechPlayer.getInstance().speak(example1_tts)
        }
    }

}
