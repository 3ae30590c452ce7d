/*
 * Shows one entry from a shared view model's content map and lets the user save or share it as an
 * image. onCreateView inflates the binding and then wires the observer and the button listeners.
 * Each emission of the content map is copied into text views, hides any section whose text is
 * empty, and attaches tap-to-speak listeners. The save and share buttons switch the layout into
 * its share look and suspend until a capture coroutine completes a CompletableDeferred with the
 * bitmap. That deferred, held in an AtomicReference, is the only link between the caller and the
 * capture code.
 */
package lib.lannovik.delivery.others

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.text.SpannedString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.util.concurrent.atomic.AtomicReference

import lib.lannovik.R
import lib.lannovik.databinding.FragmentDeliveryPatternBinding
import lib.lannovik.delivery.others.viewmodel.DeliveryOthersViewModel

import unnamed.DimenConverter
import unnamed.ImageSaver
import unnamed.Logger2
import unnamed.SpeechPlayer
import unnamed.TextFormatter
import unnamed.ThemeHelper

/**
 * Screen for one entry. Every method here reads `binding`, so none of them may run before
 * onCreateView has assigned it.
 */
class DeliveryPatternFragment : Fragment() {

    /**
     * Assigned once in onCreateView. Any earlier access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentDeliveryPatternBinding
    /**
     * Resolved lazily on first access, which happens in observeContent, using the store, factory
     * and extras producers built from this fragment.
     */
    private val viewModel: DeliveryOthersViewModel by ViewModelLazy(DeliveryOthersViewModel::class, ActivityViewModelStoreGetter(this), ActivityViewModelFactoryGetter(this), ActivityCreationExtrasGetter(null, this))
    /**
     * Holds the IO job from the latest getBitmapFromView call; each call replaces it, and reading
     * it before the first call throws.
     */
    lateinit var screenjob: Job
    /**
     * Registers against viewLifecycleOwner, so updates stop when the view is destroyed. Each
     * emission rebinds the whole screen and replaces every click listener set below.
     */
    fun observeContent() {
        viewModel.content.observe(viewLifecycleOwner) { table ->
            Logger2.log("JDOE", "table -> ${table} ")
            // A null table, a missing key or a null value all give "". A value that is not a
            // String makes the `as String?` cast throw ClassCastException. For example, a table
            // holding only "word" to "run" yields word = "run" and "" for every other field.
            val mainContent = table?.get("main_content") as String? ?: ""
            val mainTtsContent = table?.get("TTS_main_content") as String? ?: ""
            val meaning = table?.get("meaning") as String? ?: ""
            val word = table?.get("word") as String? ?: ""
            val explain = table?.get("explanation") as String? ?: ""
            val shortForm = table?.get("shortform") as String? ?: ""
            val similar = table?.get("similar") as String? ?: ""

            // Each example has three keys: spoken text, displayed text and meaning. Only the
            // displayed text decides whether that example's block is shown.
            val TTS_example1 = table?.get("TTS_example1") as String? ?: ""
            val example1 = table?.get("example1") as String? ?: ""
            val example1meaning = table?.get("example1_meaning") as String? ?: ""

            val TTS_example2 = table?.get("TTS_example2") as String? ?: ""
            val example2 = table?.get("example2") as String? ?: ""
            val example2meaning = table?.get("example2_meaning") as String? ?: ""

            val TTS_example3 = table?.get("TTS_example3") as String? ?: ""
            val example3 = table?.get("example3") as String? ?: ""
            val example3meaning = table?.get("example3_meaning") as String? ?: ""

            val TTS_example4 = table?.get("TTS_example4") as String? ?: ""
            val example4 = table?.get("example4") as String? ?: ""
            val example4meaning = table?.get("example4_meaning") as String? ?: ""

            val TTS_example5 = table?.get("TTS_example5") as String? ?: ""
            val example5 = table?.get("example5") as String? ?: ""
            val example5meaning = table?.get("example5_meaning") as String? ?: ""

            val TTS_example6 = table?.get("TTS_example6") as String? ?: ""
            val example6 = table?.get("example6") as String? ?: ""
            val example6meaning = table?.get("example6_meaning") as String? ?: ""


            val category_name = table?.get("category_name") as String? ?: ""

            binding.let {
                it.textShare.setText(category_name)
                // The highlight colour is passed as a resource id, while the normal colour is
                // resolved to an int here before the call.
                it.textMainContent.text =
                    TextFormatter.formatWithColors(
                        mainContent,
                        true,
                        R.color.highlight_theme2,
                        resources.getColor(R.color.main_content_nor_theme2, null)
                    )


                it.textMeaning.text = meaning
                it.textWord.text = word
                // Starts hidden so that the branch below alone decides the button's final state
                // for this emission.
                binding.btnTts.visibility = View.GONE
                // 테마
                if (mainTtsContent.isEmpty()) {
                    it.btnTts.visibility = View.GONE

                } else {
                    // When spoken text exists, the TTS icon is shown and the main text switches to
                    // a colour state list instead of the colour set through the formatter.
                    it.btnTts.visibility = View.VISIBLE
                    it.btnTts.setImageResource(R.drawable.icon_tts_theme2)
                    it.textMainContent.setTextColor(resources.getColorStateList(R.color.main_content_theme2, null))

                }

                // The whole content block is the tap target. With empty spoken text a tap does
                // nothing, and no animation plays.
                it.layoutPatternContent.setOnClickListener {
                    if(mainTtsContent.isNotEmpty()){
                        binding.lottieDelivery.playAnimation()
                        SpeechPlayer.getInstance().speak(mainTtsContent)
                    }

                }


                // An empty explanation hides the view instead of leaving a blank line.
                if (explain.isEmpty()) {
                    it.textFunExplain.visibility = View.GONE
                } else {
                    it.textFunExplain.visibility = View.VISIBLE
                    it.textFunExplain.setText(TextFormatter.formatPlain(explain))
                }


                // For examples 1 to 5, an empty displayed text hides both the block and its
                // divider line. Otherwise both are shown and filled through setExapmleLayout.
                // Everything runs on the main thread, so the order of these calls does not change
                // the result.
                if (example1.isEmpty()) {
                    binding.layoutExample1.visibility = View.GONE
                    binding.lineDeliveryExample1.visibility = View.GONE

                } else {
                    binding.layoutExample1.visibility = View.VISIBLE
                    binding.lineDeliveryExample1.visibility = View.VISIBLE
                    setExapmleLayout(
                        binding.layoutExample1,
                        example1,
                        example1meaning,
                        TTS_example1,
                        binding.textExplain1,
                        binding.textExplain1Meaning,
                        binding.btnExplain1Tts
                    )
                }


                if (example2.isEmpty()) {
                    binding.layoutExample2.visibility = View.GONE
                    binding.lineDeliveryExample2.visibility = View.GONE
                } else {
                    binding.lineDeliveryExample2.visibility = View.VISIBLE
                    binding.layoutExample2.visibility = View.VISIBLE
                    setExapmleLayout(
                        binding.layoutExample2,
                        example2,
                        example2meaning,
                        TTS_example2,
                        binding.textExplain2,
                        binding.textExplain2Meaning,
                        binding.btnExplain2Tts
                    )

                }

                if (example3.isEmpty()) {
                    binding.layoutExample3.visibility = View.GONE
                    binding.lineDeliveryExample3.visibility = View.GONE
                } else {
                    setExapmleLayout(
                        binding.layoutExample3,
                        example3,
                        example3meaning,
                        TTS_example3,
                        binding.textExplain3,
                        binding.textExplain3Meaning,
                        binding.btnExplain3Tts
                    )
                    binding.lineDeliveryExample3.visibility = View.VISIBLE
                    binding.layoutExample3.visibility = View.VISIBLE
                }

                if (example4.isEmpty()) {
                    binding.layoutExample4.visibility = View.GONE
                    binding.lineDeliveryExample4.visibility = View.GONE
                } else {
                    setExapmleLayout(
                        binding.layoutExample4,
                        example4,
                        example4meaning,
                        TTS_example4,
                        binding.textExplain4,
                        binding.textExplain4Meaning,
                        binding.btnExplain4Tts
                    )
                    binding.layoutExample4.visibility = View.VISIBLE
                    binding.lineDeliveryExample4.visibility = View.VISIBLE
                }

                if (example5.isEmpty()) {
                    binding.layoutExample5.visibility = View.GONE
                    binding.lineDeliveryExample5.visibility = View.GONE
                } else {
                    binding.lineDeliveryExample5.visibility = View.VISIBLE
                    binding.layoutExample5.visibility = View.VISIBLE
                    setExapmleLayout(
                        binding.layoutExample5,
                        example5,
                        example5meaning,
                        TTS_example5,
                        binding.textExplain5,
                        binding.textExplain5Meaning,
                        binding.btnExplain5Tts
                    )

                }

                // Only the block's visibility is toggled for example 6; no divider line is
                // touched.
                if (example6.isEmpty()) {
                    binding.layoutExample6.visibility = View.GONE
                } else {
                    binding.layoutExample6.visibility = View.VISIBLE
                    setExapmleLayout(
                        binding.layoutExample6,
                        example6,
                        example6meaning,
                        TTS_example6,
                        binding.textExplain6,
                        binding.textExplain6Meaning,
                        binding.btnExplain6Tts
                    )

                }

                // 약어 동의어
                Logger2.log("JDOE", "shortForm $shortForm")
                // The title and the value are hidden or shown together, so a header never appears
                // without its text.
                if (shortForm.isEmpty()) {
                    it.textShortfrom.visibility = View.GONE
                    it.textShortfromTitle.visibility = View.GONE
                } else {
                    it.textShortfrom.visibility = View.VISIBLE
                    it.textShortfromTitle.visibility = View.VISIBLE
                    it.textShortfrom.text = shortForm
                    ThemeHelper.styleDetailHeader2(it.textShortfromTitle)
                }

                if (similar.isEmpty()) {
                    it.textSimilar.visibility = View.GONE
                    it.textSimilarTitle.visibility = View.GONE
                } else {
                    it.textSimilar.visibility = View.VISIBLE
                    it.textSimilarTitle.visibility = View.VISIBLE
                    it.textSimilar.text = similar
                    ThemeHelper.styleDetailHeader2(it.textSimilarTitle)
                }

                // textWord was already filled above; this block again fills it and toggles it
                // together with its title.
                if (word.isEmpty()) {
                    it.textWordTitle.visibility = View.GONE
                    it.textWord.visibility = View.GONE
                } else {
                    it.textWordTitle.visibility = View.VISIBLE
                    it.textWord.visibility = View.VISIBLE
                    it.textWord.text = word
                    ThemeHelper.styleDetailHeader2(it.textWordTitle)
                }
                // One pass per emission: waits 100 ms off the main thread, then switches to Main
                // before ScrollToTopSuspend runs, since view work must happen on the main thread.
                lifecycleScope.launch(Dispatchers.IO) {
                    delay(100)
                    withContext(Dispatchers.Main, ScrollToTopSuspend(this@DeliveryPatternFragment))

                }

            }

        }
    }

    /**
     * Both buttons first call goneBtnForScreen(false), which puts the layout into its share look
     * before capture. A null bitmap skips the save or the share.
     */
    fun btnOnClick() {
        binding.let { it ->
            it.btnFunDownload.setOnClickListener {
                lifecycleScope.launch(Dispatchers.Main) {
                    val goneBtnBitmap = goneBtnForScreen(false)
                    goneBtnBitmap?.let { bitmap ->
                        Logger2.log("JDOE", "이미지 넣어짐 실행")
                        ImageSaver.saveBitmap(binding.btnFunDownload, bitmap)
                    }
                }

            }

            // Inside this listener, `it` is the clicked share button, which shadows the binding
            // named `it` above. So shareBitmap receives that View.
            it.btnFunShare.setOnClickListener {
                lifecycleScope.launch(Dispatchers.Main) {
                    val goneBtnBitmap = goneBtnForScreen(false)
                    goneBtnBitmap?.let { bitmap ->
                        ImageSaver.shareBitmap(it, bitmap)
                    }
                }
            }
        }

    }

    /**
     * Suspends until the drawing coroutine completes the deferred; if nothing completes it, the
     * caller stays suspended. The bitmap size comes from layoutFunScroll's first child. With
     * ARGB_8888 at 4 bytes per pixel, a 1080 by 5000 child needs 21,600,000 bytes. createBitmap
     * throws if that child's width or height is 0, so it must be laid out within the 1000 ms
     * delay.
     */
    suspend fun getBitmapFromView(view: View, w: Int, h: Int): Bitmap? {
        // Filled in by the drawing coroutine once the bitmap is ready
        val deferredRef = AtomicReference<CompletableDeferred<Bitmap?>?>()
        deferredRef.set(CompletableDeferred())
        screenjob = CoroutineScope(Dispatchers.IO).launch {
            delay(1000)
            val option: Bitmap =
                Bitmap.createBitmap(
                    binding.layoutFunScroll.getChildAt(0).width,
                    binding.layoutFunScroll.getChildAt(0).height,
                    Bitmap.Config.ARGB_8888
                )
            val canvas = Canvas(option)

            // Paints the view's background drawable first, or solid black when there is none. The
            // drawing coroutine then works on top of this canvas.
            view.background?.draw(canvas) ?: canvas.drawColor(Color.BLACK)

            // Drawing is handed to the main dispatcher with the canvas, the deferred reference and
            // the bitmap. That coroutine is expected to complete the deferred this method awaits.
            CoroutineScope(Dispatchers.Main).launch(
                block = DrawViewBitmapSuspend(
                    this@DeliveryPatternFragment,
                    canvas,
                    deferredRef,
                    option
                )
            )

        }
        return deferredRef.get()!!.await()
    }


    /**
     * `true` restores the normal look: logo hidden, buttons shown, no background, share label and
     * line hidden, all four margins set from 0 dp. `false` gives the share look: logo shown,
     * buttons gone, the shape background, share label and line shown, and only the left and right
     * margins set from 40 dp. The shown button handlers only pass false.
     */
    suspend fun goneBtnForScreen(isSaved: Boolean): Bitmap? {
        // The cast assumes layoutFunMain sits in a FrameLayout. The params object is changed in
        // place, not replaced.
        val lp = binding.layoutFunMain.layoutParams as FrameLayout.LayoutParams
        if (isSaved) {
            binding.let {
                it.imageLogo.visibility = View.GONE
                it.btnFunDownload.visibility = View.VISIBLE
                it.btnFunShare.visibility = View.VISIBLE
                it.layoutFunMain.background = null
                it.textShare.visibility = View.GONE
                it.lineShare.visibility = View.GONE
                lp.apply {
                    leftMargin = DimenConverter.dpToPx(0)
                    topMargin = DimenConverter.dpToPx(0)
                    bottomMargin = DimenConverter.dpToPx(0)
                    rightMargin = DimenConverter.dpToPx(0)
                }
            }

        } else {
            binding.let {
                it.imageLogo.visibility = View.VISIBLE
                it.btnFunDownload.visibility = View.GONE
                it.btnFunShare.visibility = View.GONE
                lp.apply {
                    leftMargin = DimenConverter.dpToPx(40)
                    rightMargin = DimenConverter.dpToPx(40)
                }
                it.layoutFunMain.setBackgroundResource(R.drawable.bg_delivery_shape)
                it.textShare.visibility = View.VISIBLE
                it.lineShare.visibility = View.VISIBLE

            }

        }

        // Same handoff as getBitmapFromView: the capture coroutine gets the reference and the
        // isSaved flag, and this call returns whatever value it completes the deferred with.
        val deferredRef = AtomicReference<CompletableDeferred<Bitmap?>?>()
        deferredRef.set(CompletableDeferred())
        lifecycleScope.launch(
            Dispatchers.Main,
            block = ScrollBitmapCaptureSuspend(isSaved, deferredRef, this@DeliveryPatternFragment)
        )
        return deferredRef.get()!!.await()

    }




    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding must exist before the three calls below, because each of them reads it
        // immediately.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_delivery_pattern, container, false)
        observeContent()
        btnOnClick()
        applyTheme()
        return  binding.root
    }

    fun applyTheme() {
    }
    /**
     * Fills one example block: the displayed text is formatted with the flag set to true and the
     * meaning as plain text. A tap anywhere on root always starts the animation and passes the
     * spoken text to the speech player, whatever its length.
     */
    fun setExapmleLayout(
        root : View,
        example1 : String,
        example1_meaning : String,
        example1_tts: String,
        text1 : TextView,
        text1Meaning: TextView,
        ttsBtn : ImageView

    ){
        text1.text = TextFormatter.format(example1, true)
        Logger2.log("JDOE", "ㅎㅇ " + SpannedString.valueOf(text1.text))
        text1Meaning.text = TextFormatter.formatPlain(example1_meaning)
        // The same icon resource is used here as for the main TTS button.
        ttsBtn.setImageResource(R.drawable.icon_tts_theme2)
        root.setOnClickListener {
            binding.lottieDelivery.playAnimation()
            SpeechPlayer.getInstance().speak(example1_tts)
        }

    }
}
