/*
 * Shows one delivery entry from DeliveryOthersViewModel and lets the user save or share an image
 * of it. onCreateView inflates the binding first, then observeContent and btnOnClick wire the
 * views that depend on it. Each content update fills the text views, rebinds the speech button and
 * runs a scroll-to-top step. A download or share tap calls goneBtnForScreen(false), which switches
 * the card to its framed look and hands off to getBitmapFromView; that captures the card after a
 * delay and calls goneBtnForScreen(true) to restore the look before the bitmap is returned.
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

import androidx.core.view.isInvisible
import androidx.core.view.isVisible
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

import lib.lannovik.R
import lib.lannovik.databinding.FragmentDeliverySoundBinding
import lib.lannovik.delivery.others.viewmodel.DeliveryOthersViewModel

import unnamed.ImageSaver
import unnamed.Logger2
import unnamed.SpeechPlayer
import unnamed.TextFormatter
import unnamed.DimenConverter.dpToPx

class DeliverySoundFragment : Fragment() {
    /**
     * Assigned in onCreateView; any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentDeliverySoundBinding
    /**
     * Created lazily through ViewModelLazy on first access, which happens inside observeContent.
     */
    private val viewModel: DeliveryOthersViewModel by ViewModelLazy(DeliveryOthersViewModel::class, ActivityViewModelStoreProvider(this), ActivityViewModelFactoryProvider(this), ActivityCreationExtrasProvider(null, this))
    /**
     * Reassigned by every capture, so only the most recent capture job is held here.
     */
    lateinit var screenjob: Job
    fun btnOnClick() {
        binding.btnFunDownload.setOnClickListener {
            lifecycleScope.launch(Dispatchers.Main) {
                // Suspends until the whole capture cycle, including the layout restore, has
                // finished.
                val result = goneBtnForScreen(false)
                result?.let {
                    // The save only runs when a bitmap came back; a null result skips it.
                    ImageSaver.saveBitmap(binding.btnFunDownload, it)
                }
            }
        }
        binding.btnFunShare.setOnClickListener {
            lifecycleScope.launch(Dispatchers.Main) {
                // Same capture as download; inside run, "this" is the bitmap and "it" is the tapped
                // view, both handed to shareBitmap.
                val result = goneBtnForScreen(false)
                result?.run {
                    ImageSaver.shareBitmap(it, this)
                }
            }
        }
    }

    /**
     * The bitmap is sized from the first child of layoutFunScroll, not from the width and height
     * arguments. The caller suspends on the deferred until the main-thread block has drawn into
     * the bitmap.
     */
    suspend fun getBitmapFromView(view: View, width: Int, height: Int): Bitmap? {
        val deferred = CompletableDeferred<Bitmap?>()
        screenjob = CoroutineScope(Dispatchers.IO).launch {
            // Leaves one second between the layout switch made by goneBtnForScreen(false) and the
            // drawing below.
            delay(1000)
            val bitmap = Bitmap.createBitmap(
                binding.layoutFunScroll.getChildAt(0).width,
                binding.layoutFunScroll.getChildAt(0).height,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            // Paints the passed view's background first, or black when it has none, so transparent
            // parts of layoutFunMain do not stay transparent in the image.
            view.background?.draw(canvas) ?: canvas.drawColor(Color.BLACK)
            // View drawing and the layout restore run on the main thread. The framed look is
            // visible only from the tap until this point.
            CoroutineScope(Dispatchers.Main).launch {
                binding.layoutFunMain.draw(canvas)
                goneBtnForScreen(true)
                deferred.complete(bitmap)
                screenjob.cancel()
            }
        }
        return deferred.await()
    }

    // false prepares the layout for capture and returns the captured bitmap; true restores the normal layout
    suspend fun goneBtnForScreen(isScreen: Boolean): Bitmap? {
        // Capture-mode settings are undone here: no background, zero margins, logo and share label
        // hidden, buttons shown again.
        if (isScreen) {
            binding.layoutFunMain.background = null
            (binding.layoutFunMain.layoutParams as FrameLayout.LayoutParams).run {
                leftMargin =
                    dpToPx(0)
                topMargin =
                    dpToPx(0)
                bottomMargin =
                    dpToPx(0)
                rightMargin =
                    dpToPx(0)
            }
            binding.imageLogo.isVisible = false
            binding.btnFunDownload.isVisible = true
            binding.btnFunShare.isVisible = true
            binding.textShare.isVisible = false
            binding.lineShare.isVisible = false
        } else {
            binding.imageLogo.isVisible = true
            binding.btnFunDownload.isInvisible = true
            binding.btnFunShare.isInvisible = true
            (binding.layoutFunMain.layoutParams as FrameLayout.LayoutParams).run {
                leftMargin =
                    dpToPx(
                        40
                    )
                topMargin =
                    dpToPx(
                        40
                    )
                bottomMargin =
                    dpToPx(
                        40
                    )
                rightMargin =
                    dpToPx(
                        40
                    )
            }
            binding.layoutFunMain.setBackgroundResource(R.drawable.bg_delivery_shape)
            binding.textShare.isVisible = true
            binding.lineShare.isVisible = true
        }
        val deferred = CompletableDeferred<Bitmap?>()
        // With true this completes with null at once. With false it calls getBitmapFromView, which
        // calls this method with true, so one capture nests one restore call.
        CoroutineScope(Dispatchers.Main).launch {
            if (isScreen) deferred.complete(null)
            else deferred.complete(
                getBitmapFromView(
                    binding.layoutFunScroll,
                    binding.layoutFunScroll.getChildAt(0).width,
                    binding.layoutFunScroll.getChildAt(0).height
                )
            )
        }
        return deferred.await()
    }


    fun observeContent() {
        viewModel.run {
            content.observe(viewLifecycleOwner) {
                // A null map or a missing key falls back to an empty string here; a value that is
                // not a String throws ClassCastException at the cast.
                val maincontent = it?.get("main_content") as String? ?: ""
                val ttsMainContent = it?.get("TTS_main_content") as String? ?: ""
                val meaning = it?.get("meaning") as String? ?: ""
                val original = it?.get("word") as String?
                val funExplain = it?.get("explanation") as String? ?: ""
                val shortForm = it?.get("shortform") as String? ?: ""
                val category = it?.get("similar") as String?
                val categoryName = it?.get("category_name") as String? ?: ""
                val example = it?.get("example1") as String?
                val image = it?.get("image_1") as String?
                binding.textShare.text = categoryName
                Logger2.debug("GHLEE", "table " + it)
                binding.textMainContent.text =
                    TextFormatter.formatWithColors(maincontent, true,
                        R.color.highlight_theme2,
                        resources.getColor(R.color.main_content_nor_theme2, null))

                binding.textMeaning.text = meaning

                binding.textFunExplain.text = funExplain
                // Speech prefers TTS_main_content: with that empty and main_content "abc", the
                // button speaks "abc".
                val vvv = ttsMainContent.ifEmpty { maincontent }
                binding.textMainContent.setTextColor(resources.getColorStateList(R.color.main_content_theme2,null))
                binding.btnTts.setImageResource(R.drawable.icon_tts_theme2)

                binding.textFunExplain.setTextColor(resources.getColorStateList(R.color.text_tts_light_theme2,null))

                // The listener is replaced on every update, so a tap always speaks the latest
                // content; an empty text speaks nothing.
                binding.btnMainTts.setOnClickListener {
                    Logger2.debug("GHLEE", "ttsMainContent ${vvv}")
                    if (vvv.isNotEmpty()) {
                        Logger2.debug("GHLEE", "실행됨 tts")
                        SpeechPlayer.getInstance().speak(vvv)
                    }
                }

                // Empty explanation or short form hides its view instead of showing a blank line.
                if (funExplain.isEmpty()) {
                    binding.textFunExplain.isVisible = false
                } else {
                    binding.textFunExplain.isVisible = true
                    binding.textFunExplain.text = funExplain
                }

                if (shortForm.isEmpty()) {
                    binding.textShortForm.isVisible = false
                } else {
                    binding.textShortForm.isVisible = true
                    binding.textShortForm.text =
                        shortForm
                }

                // Runs ScrollToTopCoroutine on the main thread after a 100 ms wait; lifecycleScope
                // cancels it if the fragment is destroyed first.
                lifecycleScope.launch(Dispatchers.IO) {
                    delay(100)
                    withContext(
                        Dispatchers.Main,
                        ScrollToTopCoroutine(this@DeliverySoundFragment)
                    )
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = DataBindingUtil.inflate(inflater,
            R.layout.fragment_delivery_sound, container, false)
        binding.lifecycleOwner = this
        // Must come after the binding is assigned, since both observeContent and btnOnClick read
        // it.
        observeContent()
        btnOnClick()

        return binding.root
    }

}
