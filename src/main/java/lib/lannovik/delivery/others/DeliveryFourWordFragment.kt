/*
 * Shows one delivery entry as a detail card and lets the user save or share an image of the card's
 * full scroll content. onCreateView inflates the binding, then observeContent passes every table
 * from the view model's content LiveData to bindContent. bindContent fills the text fields, hides
 * empty sections, loads the main image and schedules ScrollToTopCoroutine. Download and share both
 * call goneBtnForScreen(false), which switches the layout to its capture look and suspends until a
 * launched coroutine completes a CompletableDeferred with the bitmap. Every member reads binding,
 * so none may run before onCreateView has assigned it.
 */
package lib.lannovik.delivery.others

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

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
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.util.Hashtable
import java.util.concurrent.atomic.AtomicReference

import lib.lannovik.R
import lib.lannovik.databinding.FragmentDeliveryFourWordBinding
import lib.lannovik.delivery.others.viewmodel.DeliveryOthersViewModel

import unnamed.DimenConverter
import unnamed.DispatcherProvider
import unnamed.ImageSaver
import unnamed.Logger2
import unnamed.HttpClient
import unnamed.Navigator
import unnamed.SpeechPlayer
import unnamed.TextFormatter
import unnamed.ThemeHelper

class DeliveryFourWordFragment : Fragment() {

    lateinit var binding: FragmentDeliveryFourWordBinding
    /**
     * ViewModelLazy builds the instance from the given store, factory and extras on first access,
     * which here is the read inside observeContent.
     */
    private val viewModel: DeliveryOthersViewModel by ViewModelLazy(DeliveryOthersViewModel::class, ActivityViewModelStore(this), ActivityViewModelFactory(this), ActivityCreationExtras(null, this))
    /**
     * Only getBitmapFromView assigns this, and each call replaces the previous job reference;
     * reading it before the first call throws UninitializedPropertyAccessException.
     */
    lateinit var screenjob: Job


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_delivery_four_word,
                container,
                false
            )
        // With a lifecycle owner set, LiveData expressions bound in the layout update while this
        // fragment is active.
        binding.lifecycleOwner = this

        var layout: LinearLayout.LayoutParams =
            binding.imgMain.layoutParams as LinearLayout.LayoutParams
        // The main image height is fixed at 208 dp before any content arrives; bindContent sets it
        // again for every table.
        layout.height = DimenConverter.dpToPx(208)

        // Both calls need binding, which is assigned above.
        observeContent()
        btnOnClick()
        return binding.root
    }

    fun btnOnClick() {

        binding.btnFunDownload.setOnClickListener {
            // Runs on the main dispatcher because goneBtnForScreen changes visibility and layout
            // params before it suspends; a null bitmap means nothing is saved.
            lifecycleScope.launch(DispatcherProvider.main()) {
                goneBtnForScreen(false)?.let { bitmap ->
                    ImageSaver.saveBitmap(binding.btnFunDownload, bitmap)
                }
            }
        }

        // Share passes the clicked view to ImageSaver, while download passes btnFunDownload
        // explicitly.
        binding.btnFunShare.setOnClickListener { view ->
            lifecycleScope.launch(DispatcherProvider.main()) {
                goneBtnForScreen(false)?.let { bitmap ->
                    ImageSaver.shareBitmap(view, bitmap)
                }
            }
        }

    }


    // 🔍 Scroll 콘텐츠 전체 크기로 View → Bitmap 변환
    suspend fun getBitmapFromView(view: View, width: Int, height: Int): Bitmap? {
        val captured: CompletableDeferred<Bitmap?> = CompletableDeferred<Bitmap?>()
        // delay(1000) holds the capture back by one second, and the bitmap size is read from the
        // first child of layoutFunScroll when the delay ends.
        screenjob = CoroutineScope(DispatcherProvider.io()).launch {
            delay(1000)

            // ✅ View → Bitmap 변환
            val returnedBitmap = Bitmap.createBitmap(
                binding.layoutFunScroll.getChildAt(0).width,
                binding.layoutFunScroll.getChildAt(0).height,
                Bitmap.Config.ARGB_8888
            )
            // Everything drawn on this canvas goes into returnedBitmap; ARGB_8888 uses 4 bytes per
            // pixel, so a 1080 by 4000 child takes 1080 × 4000 × 4 = 17,280,000 bytes, about 17
            // MB.
            val canvas = Canvas(returnedBitmap)

            // 배경이 있다면 그리기
            val bgDrawable: Drawable? = view.background
            if (bgDrawable != null) {
                // The background of view is drawn first so the captured image keeps the card
                // backdrop; without it, transparent areas would come out black from drawColor
                // below.
                bgDrawable.draw(canvas)
            } else {
                canvas.drawColor(Color.BLACK)  // 없으면 검정색
            }
            // Drawing goes back to the main dispatcher in a new scope with its own job, apart from
            // lifecycleScope, and takes the canvas, the bitmap and the deferred with it.
            CoroutineScope(DispatcherProvider.main()).launch(
                block = DrawLayoutToBitmapCoroutine(this@DeliveryFourWordFragment, canvas, AtomicReference<CompletableDeferred<Bitmap?>?>(captured), returnedBitmap)
            )

        }

        // Suspends until DrawLayoutToBitmapCoroutine completes captured; the bitmap is sized to the
        // first child of layoutFunScroll, so it covers the whole scroll content rather than only
        // the visible viewport.
        return captured.await()

    }


    // 🔍 캡처용 레이아웃 전환 후 Bitmap 반환
    suspend fun goneBtnForScreen(restore: Boolean): Bitmap? {
        // With restore true the card returns to its on-screen look: no background, zero margins,
        // buttons visible, logo, caption and line hidden. With false it takes the capture look:
        // logo, caption and line shown, buttons hidden, 40 dp margins on every side and the
        // bg_delivery_shape background.
        if (restore) {
            // 버튼 있는 상태
            binding.layoutFunMain.setBackground(null)
            // The params object is changed in place, so the new margins take effect on the next
            // layout pass, such as the one the GONE/VISIBLE changes in this branch request.
            val params = binding.layoutFunMain.getLayoutParams() as FrameLayout.LayoutParams
            params.leftMargin = DimenConverter.dpToPx(0)
            params.topMargin = DimenConverter.dpToPx(0)
            params.bottomMargin = DimenConverter.dpToPx(0)
            params.rightMargin = DimenConverter.dpToPx(0)
            binding.imageLogo.visibility = View.GONE
            binding.btnFunDownload.visibility = View.VISIBLE
            binding.btnFunShare.visibility = View.VISIBLE
            binding.textShare.visibility = View.GONE
            binding.lineShare.visibility = View.GONE
        } else {
            binding.imageLogo.visibility = View.VISIBLE
            // INVISIBLE rather than GONE hides the buttons from the capture but keeps their space
            // in the layout.
            binding.btnFunDownload.visibility = View.INVISIBLE
            binding.btnFunShare.visibility = View.INVISIBLE
            val params = binding.layoutFunMain.getLayoutParams() as FrameLayout.LayoutParams
            params.leftMargin = DimenConverter.dpToPx(40)
            params.topMargin = DimenConverter.dpToPx(40)
            params.bottomMargin = DimenConverter.dpToPx(40)
            params.rightMargin = DimenConverter.dpToPx(40)
            binding.layoutFunMain.setBackgroundResource(R.drawable.bg_delivery_shape)
            binding.textShare.visibility = View.VISIBLE
            binding.lineShare.visibility = View.VISIBLE
        }


        // Each call makes its own deferred, so overlapping clicks each wait for their own result.
        val captured = CompletableDeferred<Bitmap?>()


        // The coroutine runs in a separate main-thread scope, so cancelling lifecycleScope does
        // not stop it; only the caller's await below is cancelled.
        CoroutineScope(DispatcherProvider.main()).launch(
            block = ScrollContentBitmapCoroutine(restore, AtomicReference<CompletableDeferred<Bitmap?>?>(captured), this@DeliveryFourWordFragment)
        )

        // Resolves once ScrollContentBitmapCoroutine completes captured; both download and share
        // pass false, so they receive the share-style capture.
        var bitmap = captured.await()



        // A null result reaches the click handlers, whose ?.let then skips saving or sharing.
        return bitmap
    }


    fun observeContent() {

        // The launch only wraps the observe call, which returns at once. Later tables arrive
        // through the observer bound to viewLifecycleOwner, and LiveData removes that observer
        // when the view lifecycle is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {

            viewModel.content.observe(viewLifecycleOwner) { table ->
                bindContent(table)
            }
        }

    }


    /**
     * A key that is missing or null gives an empty string, and a value of another type throws
     * ClassCastException. A null table makes every field empty, so every optional section below is
     * hidden.
     */
    private fun bindContent(table: Hashtable<*, *>?) {


        val description =
            if (table?.get("main_content") == null) "" else table.get("main_content") as String
        // This is a var because it falls back to description further down. Example:
        // TTS_main_content is missing and main_content is "abc". textTtsContent shows "", but the
        // TTS button speaks "abc".
        var textTts = if (table?.get("TTS_main_content") == null) {
            ""
        } else {
            table.get("TTS_main_content") as String
        }
        val meaning = if (table?.get("meaning") == null) "" else table.get("meaning") as String
        val word = if (table?.get("word") == null) "" else table.get("word") as String
        val explain = if (table?.get("explanation") == null) "" else table.get("explanation") as String
        val shortform = if (table?.get("shortform") == null) "" else table.get("shortform") as String
        val similar = if (table?.get("similar") == null) "" else table.get("similar") as String
        val category = if (table?.get("category_name") == null) "" else table.get("category_name") as String
        val example = if (table?.get("example1") == null) "" else table.get("example1") as String
        val imgUrl = table?.get("image_1") as String? ?: ""


        // textShare is the caption shown only in the capture look, and it carries the category
        // name.
        binding.textShare.text = category

        // Logs the whole table on every update.
        Logger2.log("GHLEE", "table ${table}")

        binding.textMainContent.text = description
        binding.textMeaning.text = meaning
        binding.textWord.text = word
        binding.textTtsContent.text =textTts
        binding.textFunExplain.text = explain


        if (textTts.isEmpty()) textTts = description

        var layout: LinearLayout.LayoutParams =
            binding.imgMain.layoutParams as LinearLayout.LayoutParams
        layout.height = DimenConverter.dpToPx(208)

        // Colours and the TTS icon are set to the same theme2 resources on every update, whatever
        // the table holds.
        binding.textMainContent.setTextColor(resources.getColorStateList(R.color.main_content_theme2, null))
        binding.btnTts.setImageResource(R.drawable.icon_tts_theme2)
        binding.textFunExplain.setTextColor(resources.getColorStateList(R.color.text_tts_light_theme2, null))

        // Each update replaces the listener, so the button speaks the text of the latest table.
        binding.btnMainTts.setOnClickListener { view -> playTts(textTts, view) }


        // Every optional section follows one rule. An empty value sets the title and the value to
        // GONE so they take no space; otherwise both are shown and the title goes through
        // ThemeHelper.styleDetailHeader2.
        if (explain.isEmpty()) {
            binding.textFunExplain.visibility = View.GONE
        } else {
            binding.textFunExplain.visibility = View.VISIBLE
            // The formatted explanation overwrites the plain text assigned further up.
            binding.textFunExplain.text =
                TextFormatter.formatPlain(explain)
        }


        if (word.isEmpty()) {
            binding.textWordTitle.visibility = View.GONE
            binding.textWord.visibility = View.GONE
        } else {
            binding.textWordTitle.visibility = View.VISIBLE
            binding.textWord.visibility = View.VISIBLE
            ThemeHelper.styleDetailHeader2(binding.textWordTitle)
            binding.textWord.text = word
        }

        if (shortform.isEmpty()) {
            binding.textShortfrom.visibility = View.GONE
            binding.textShortfromTitle.visibility = View.GONE
        } else {
            binding.textShortfrom.visibility = View.VISIBLE
            binding.textShortfromTitle.visibility = View.VISIBLE

            binding.textShortfrom.text = shortform
            ThemeHelper.styleDetailHeader2(binding.textShortfromTitle)
        }

        if (similar.isEmpty()) {
            binding.textSimilar.visibility = View.GONE
            binding.textSimilarTitle.visibility = View.GONE
        } else {
            binding.textSimilar.visibility = View.VISIBLE
            binding.textSimilarTitle.visibility = View.VISIBLE
            binding.textSimilar.text = similar
            ThemeHelper.styleDetailHeader2(binding.textSimilarTitle)

        }

        if (example.isEmpty()) {
            binding.textExampleTitle.visibility = View.GONE
            binding.textExample.visibility = View.GONE

        } else {
            binding.textExample.visibility = View.VISIBLE
            binding.textExampleTitle.visibility = View.VISIBLE
            binding.textExample.text = example
            ThemeHelper.styleDetailHeader2(binding.textExampleTitle)
        }



        // The image address joins a fixed base, Navigator.getPath() and image_1, and is passed
        // through HttpClient.resolveUrl.
        val imgLoadUrl = HttpClient.resolveUrl("https://images.example/lannovik/" + Navigator.getPath() + "/" + imgUrl)

        // The request runs only while the fragment has an activity. It uses the application
        // context, so this fragment's lifecycle does not clear it.
        if (activity?.applicationContext != null) {
            Glide.with(activity?.applicationContext!!)
                .load(imgLoadUrl)
                .listener(object : RequestListener<Drawable> {
                    // Returning false lets Glide still show the error drawable set below, after
                    // ResetImageHeightCoroutine has been launched on the main dispatcher.
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean,
                    ): Boolean {
                        // 로딩 실패 시 처리
                        lifecycleScope.launch(
                            DispatcherProvider.main(),
                            block = ResetImageHeightCoroutine(this@DeliveryFourWordFragment)
                        )
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>,
                        dataSource: DataSource,
                        isFirstResource: Boolean,
                    ): Boolean {
                        // Returning false lets Glide put the drawable into imgMain as usual.
                        return false
                    }
                })
                .error(R.drawable.delivery_error_image)
                .into(binding.imgMain)
        }
        // Waits 100 ms off the main thread, then runs ScrollToTopCoroutine on the main dispatcher,
        // after the view changes above.
        lifecycleScope.launch(DispatcherProvider.io()) {

            delay(100)

            withContext(DispatcherProvider.main(), ScrollToTopCoroutine(this@DeliveryFourWordFragment))
        }

    }

    /**
     * Empty text is only logged and nothing is spoken, so an entry with neither TTS_main_content
     * nor main_content makes the button silent.
     */
    private fun playTts(textTts: String, view: View?) {
        Logger2.log("GHLEE", "ttsMainContent $textTts")
        textTts.let {
            if (textTts.isNotEmpty()) {
                Logger2.log("GHLEE", "실행됨 tts")
                SpeechPlayer.getInstance().speak(textTts)
            }
        }
    }

}
