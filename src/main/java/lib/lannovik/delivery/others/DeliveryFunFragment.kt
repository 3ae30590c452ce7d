/*
 * Shows one content entry from a shared view model and can turn its card into an image to save or
 * share. onCreateView inflates the binding, then wires the buttons and the observer, which fills
 * the texts, hides an empty explanation or word section and sets up text-to-speech. A download or
 * share tap calls goneBtnForScreen(false) to switch the card into a capture layout.
 * getBitmapFromView then waits a second, draws the card into a bitmap on the main thread and calls
 * goneBtnForScreen(true) to switch back, before the bitmap goes to ImageSaver.
 */
package lib.lannovik.delivery.others

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lib.lannovik.R
import lib.lannovik.databinding.FragmentDeliveryFunBinding
import lib.lannovik.delivery.others.viewmodel.DeliveryOthersViewModel
import unnamed.DimenConverter
import unnamed.DispatcherProvider
import unnamed.ImageSaver
import unnamed.Logger2
import unnamed.SpeechPlayer
import unnamed.TextFormatter
import unnamed.ThemeHelper

class DeliveryFunFragment: Fragment() {
    /**
     * Assigned in onCreateView, and every other method reads it, so none of them may run before
     * that assignment.
     */
    lateinit var binding: FragmentDeliveryFunBinding
    /**
     * Holds the job of the most recent capture; each call to getBitmapFromView replaces it.
     */
    lateinit var screenjob: Job
    /**
     * Resolved lazily on first access through ViewModelLazy with the given store, factory and
     * creation-extras providers.
     */
    private val viewModel: DeliveryOthersViewModel by ViewModelLazy(DeliveryOthersViewModel::class, FunActivityViewModelStoreProvider(this), FunActivityViewModelFactoryProvider(this), FunActivityCreationExtrasProvider(null, this))
    fun btnOnClick(){
        binding.btnFunDownload.setOnClickListener {
            // Runs on the main dispatcher and suspends in goneBtnForScreen until the capture
            // finishes, about one second or more. A null result means no save.
            lifecycleScope.launch(DispatcherProvider.main()) {
                val screensohot = goneBtnForScreen(false)
                if(screensohot!=null){
                    ImageSaver.saveBitmap(view = binding.btnFunDownload , bitmap = screensohot)
                }
            }
        }
        binding.btnFunShare.setOnClickListener{
            lifecycleScope.launch(DispatcherProvider.main()) {
                val screensohot = goneBtnForScreen(false)
                if(screensohot!=null){
                    // it is the tapped share button, passed as the view for sharing.
                    ImageSaver.shareBitmap(view = it , bitmap = screensohot)
                }
            }
        }
    }
    fun observeContent() {
        // A null table or a missing key gives an empty string. A value present but not a String
        // makes the cast throw.
        viewModel.content.observe(viewLifecycleOwner, Observer { table ->
            val str_mainContent = table?.get("main_content") as String? ?: ""
            val str_ttsContent = table?.get("TTS_main_content") as String? ?: ""
            val str_meaning = table?.get("meaning") as String? ?: ""
            val str_word = table?.get("word") as String? ?: ""
            val str_explain = table?.get("explanation") as String? ?: ""
            val str_categoryName = table?.get("category_name") as String? ?: ""
            // The category name only shows in the capture layout, because goneBtnForScreen(true)
            // hides textShare again.
            binding.textShare.setText(str_categoryName)

            Logger2.debug("DEVTAG", "table $table")
            binding.textMainContent.setText(TextFormatter.formatWithColors(str_mainContent, true, R.color.highlight_theme2, resources.getColor(R.color.main_content_nor_theme2, null)))
            binding.textMeaning.setText(str_meaning)
            binding.textWord.setText(str_word)
            // This raw text is replaced below by the formatted version whenever the explanation is
            // non-empty.
            binding.textFunExplain.setText(str_explain)

            // Example: an empty TTS_main_content with main_content "abc" speaks "abc". If both are
            // empty, the button does nothing.
            val ttsContent = if (str_ttsContent.isEmpty()) str_mainContent else str_ttsContent
            binding.textMainContent.setTextColor(resources.getColorStateList(R.color.main_content_theme2, null))
            binding.btnTts.setImageResource(R.drawable.icon_tts_theme2)

            // Registered again on every emission, so the listener always speaks the latest
            // content.
            binding.btnFunTts.setOnClickListener {
                Logger2.debug("DEVTAG", "ttsMainContent $ttsContent")
                if (ttsContent.isNotEmpty()) {
                    Logger2.debug("DEVTAG", "실행됨 tts")
                    SpeechPlayer.getInstance().speak(ttsContent)
                    binding.lottieDelivery.playAnimation()
                }
            }

            // 해설, 단어 처리
            if(str_explain.isEmpty()){
                binding.textFunExplain.visibility = View.GONE
            }else{
                binding.textFunExplain.visibility = View.VISIBLE
                binding.textFunExplain.setText(TextFormatter.formatPlain(str_explain))
            }
            if(str_word.isEmpty()){
                binding.textWordTitle.visibility = View.GONE
                binding.textWord.visibility = View.GONE
            }else{
                binding.textWordTitle.visibility = View.VISIBLE
                binding.textWord.visibility = View.VISIBLE
                ThemeHelper.styleDetailHeader2(binding.textWordTitle)
                binding.textWord.setText(str_word)
            }
            // Waits 100 ms off the main thread, then runs FunScrollToTopAction on the main
            // dispatcher after the new texts are set.
            lifecycleScope.launch(DispatcherProvider.io()) {
                delay(100)
                withContext(DispatcherProvider.main(), FunScrollToTopAction(this@DeliveryFunFragment))
            }
        })
    }
    /**
     * With false, it sets up the capture layout (logo, 40 dp margins, card background, category
     * line, buttons invisible) and returns the captured bitmap. With true, it restores the
     * on-screen layout and returns null.
     */
    suspend fun goneBtnForScreen(ingType : Boolean) : Bitmap? {
        if(ingType){
            binding.layoutFunMain.background = null
            val layoutParams = binding.layoutFunMain.layoutParams as FrameLayout.LayoutParams
            layoutParams.leftMargin = DimenConverter.dpToPx(0)
            layoutParams.topMargin = DimenConverter.dpToPx(0)
            layoutParams.bottomMargin = DimenConverter.dpToPx(0)
            layoutParams.rightMargin = DimenConverter.dpToPx(0)
            binding.imageLogo.visibility= View.GONE
            binding.btnFunDownload.visibility= View.VISIBLE
            binding.btnFunShare.visibility = View.VISIBLE
            binding.textShare.visibility = View.GONE
            binding.lineShare.visibility = View.GONE
        }else{
            binding.imageLogo.visibility= View.VISIBLE
            binding.btnFunDownload.visibility = View.INVISIBLE
            binding.btnFunShare.visibility = View.INVISIBLE
            val layoutParams = binding.layoutFunMain.layoutParams as FrameLayout.LayoutParams
            layoutParams.leftMargin = DimenConverter.dpToPx(40)
            layoutParams.topMargin = DimenConverter.dpToPx(40)
            layoutParams.bottomMargin = DimenConverter.dpToPx(40)
            layoutParams.rightMargin = DimenConverter.dpToPx(40)
            binding.layoutFunMain.setBackgroundResource(R.drawable.bg_delivery_shape)
            binding.textShare.visibility =View.VISIBLE
            binding.lineShare.visibility =View.VISIBLE
        }

        // ingType이면 null, 아니면 캡처한 비트맵을 넘겨준다
        val resultDeferred = CompletableDeferred<Bitmap?>()
        CoroutineScope(DispatcherProvider.main()).launch {
            // In restore mode the deferred is completed with null at once and no capture is made,
            // so callers in restore mode get null.
            if(ingType){
                resultDeferred.complete(null)
                return@launch
            }
            // The bitmap is sized from the scroll view's first child, which must already have a
            // non-zero size, since Bitmap.createBitmap rejects zero dimensions.
            val targetView = binding.layoutFunScroll
            val width = binding.layoutFunScroll.getChildAt(0).width // The width of the view
            val height = binding.layoutFunScroll.getChildAt(0).height
            val resultBitMap = getBitmapFromView(targetView, width, height)
            resultDeferred.complete(resultBitMap)
        }
        return resultDeferred.await()
    }
    suspend fun getBitmapFromView(view: View, width: Int, height: Int): Bitmap {
        val resultDeferred = CompletableDeferred<Bitmap>()
        screenjob = CoroutineScope(DispatcherProvider.io()).launch {
            // Waits one second before reading the child's size and drawing, so the capture layout
            // set by goneBtnForScreen(false) has time to take effect.
            delay(1000)
            val returnedBitmap = Bitmap.createBitmap(
                binding.layoutFunScroll.getChildAt(0).width,
                binding.layoutFunScroll.getChildAt(0).height,
                Bitmap.Config.ARGB_8888
            )

            val canvas = Canvas(returnedBitmap)
            // The scroll view's own background is painted first, or solid black when it has none.
            // The card is then drawn over it.
            val bgDrawable = view.background
            if (bgDrawable != null) {
                bgDrawable.draw(canvas)
            } else {
                canvas.drawColor(Color.BLACK)
            }
            // View drawing and layout changes must happen on the main thread, so the card is drawn
            // here rather than on the IO dispatcher.
            withContext(DispatcherProvider.main()) {
                binding.layoutFunMain.draw(canvas)
                // Restores the on-screen layout before the bitmap is handed back. The null this
                // returns is ignored.
                goneBtnForScreen(true)
                resultDeferred.complete(returnedBitmap)
                // The deferred is already complete, so cancelling this job does not affect the
                // awaiting caller.
                this@launch.cancel()
            }
        }
        return resultDeferred.await()
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_delivery_fun, container, false
            )

        // Lets data binding observe LiveData with the fragment's lifecycle.
        binding.lifecycleOwner = this
        // Both calls come after the binding is assigned, because each reads it immediately.
        btnOnClick()
        observeContent()
        return binding.root
    }
}
