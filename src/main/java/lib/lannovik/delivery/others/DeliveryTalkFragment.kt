/*
 * Shows a dialogue quiz with two bubbles. On each content update from the view model it rebuilds
 * the bubbles from the main sentence and its example, and the user assembles one of them in
 * containerQuizExample. keyUpAndDown, read from Prefs, picks the quiz target by matching each
 * bubble's view tag. That bubble gets the highlight color and the remove button, and it mirrors
 * every partial answer. A full answer is normalized, compared and reported to
 * DeliveryOthersActivity, which must be the host because it is cast to that class. Outside
 * QUIZ_STEP, the download and share buttons restyle the layout and capture it as a bitmap.
 */
package lib.lannovik.delivery.others

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import java.util.Hashtable
import java.util.Random
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lib.lannovik.R
import lib.lannovik.databinding.FragmentDeliveryTalkBinding
import lib.lannovik.databinding.ItemDialogAnimalBinding
import lib.lannovik.delivery.others.viewmodel.DeliveryOthersViewModel
import unnamed.Logger2
import unnamed.DimenConverter
import unnamed.ImageSaver
import unnamed.Prefs
import unnamed.SpeechPlayer
import unnamed.TextConverter

class DeliveryTalkFragment : Fragment() {
    private val viewModel: DeliveryOthersViewModel by ViewModelLazy(
            DeliveryOthersViewModel::class,
            TalkViewModelStore(this),
            TalkViewModelFactory(this),
            TalkCreationExtras(null, this)
    )
    lateinit var binding: FragmentDeliveryTalkBinding
    /**
     * Holds the direction of the quiz target, DOWN_DIALOG or UP_DIALOG, which is compared with
     * each bubble's root tag. It is resolved again on every content update and in
     * updateDifficultyButton, where RANDOM_DIALOG becomes 0 or 1 through Random().nextInt(2), each
     * with equal chance.
     */
    var keyUpAndDown = DOWN_DIALOG
    /**
     * The parity of this counter decides the style and tag of the next bubble. inflateAnimalDialog
     * increments it, the content observer resets it to 1 and checkExample resets it to 0.
     */
    var animalDialogCount: Int = 1

    /**
     * Holds the bindings of the bubbles now in layoutMain, in insertion order. It is cleared
     * together with removeAllViews, so every tag looked up here belongs to a visible bubble.
     */
    var viewArray = ArrayList<ItemDialogAnimalBinding>()

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // binding must be assigned before the three setup calls below, because each of them reads
        // it.
        binding = DataBindingUtil.inflate<FragmentDeliveryTalkBinding>(
                inflater, R.layout.fragment_delivery_talk, container, false
        )
                // 데이터 바인딩 변수 초기화
                .apply {
                    lifecycleOwner = this@DeliveryTalkFragment
                }

        observeContent()
        initListeners()
        btnOnClick()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    fun observeContent() {
        viewModel.content.observe(viewLifecycleOwner) {
            keyUpAndDown =
                    Prefs.get(KEY_TALK_UP_DOWN, DOWN_DIALOG).let { pref ->
                        if (pref == RANDOM_DIALOG) Random().nextInt(2) else pref
                    }

            // Old bubbles and their bindings are dropped and the counter is set to 1, so the main
            // bubble is always inflated with an odd count and tagged UP_DIALOG.
            binding.layoutMain.removeAllViews()
            viewArray.clear()
            animalDialogCount = 1

            // Every new content starts in quiz mode, where observeStep shows the hint button and
            // the answer area.
            viewModel.setStep(DeliveryOthersActivity.QUIZ_STEP)

            val hash = it
            val mainContent = hash?.get("main_content") ?: ""
            val meanContent = hash?.get("meaning") ?: ""

            if (mainContent.isNotEmpty()) {
                Logger2.log("DEVTAG", "keyUpAndDown - > $keyUpAndDown")
                // With UP, the main bubble (tag UP, remove button shown) is the target and the
                // quiz loads main_content and meaning, while the example bubble is tagged DOWN and
                // has no remove button. With DOWN, the main bubble has no remove button, the
                // example bubble gets it, and the quiz loads example1 and example1_meaning.
                if (keyUpAndDown == UP_DIALOG) {
                    binding.layoutMain.addView(inflateAnimalDialog(mainContent, meanContent, true))
                    checkExample(hash, false)

                    binding.containerQuizExample.loadWithListener(mainContent, meanContent) { spannable, isAllSelected ->
                        Logger2.debug("onAnswerChanged: 1")
                        onAnswerChanged(spannable, isAllSelected)
                    }
                } else {
                    binding.layoutMain.addView(inflateAnimalDialog(mainContent, meanContent, false))
                    checkExample(hash, true)

                    binding.containerQuizExample.loadWithListener(hash["example1"] ?: "", hash["example1_meaning"] ?: "") { spannable, isAllSelected ->
                        Logger2.debug("onAnswerChanged: 2")
                        onAnswerChanged(spannable, isAllSelected)
                    }
                }

                // 카테고리 업데이트.
                binding.textShare.text = hash["category_name"] ?: ""

                // The step observer is registered only after the bubbles exist, because its
                // handler walks viewArray.
                observeStep()

                // In the fragment's lifecycle scope, AnimationStartCoroutine runs on Main about
                // 100 ms after the update and ScrollLottieHideCoroutine about 2850 ms later,
                // roughly 2950 ms in all.
                lifecycleScope.launch {
                    delay(100)
                    withContext(Dispatchers.Main, AnimationStartCoroutine(this@DeliveryTalkFragment))

                    delay(2850)
                    withContext(Dispatchers.Main, ScrollLottieHideCoroutine(this@DeliveryTalkFragment))
                }
            }
        }
    }

    fun observeStep() {
        viewModel.step.observe(viewLifecycleOwner) {
            // Any step other than QUIZ_STEP is the finished state. The target bubble loses its
            // remove button and highlight, and the user's spannable answer in it is replaced by
            // the full source text chosen by its tag.
            if (it != DeliveryOthersActivity.QUIZ_STEP) {
                binding.apply {
                    btnFunDownload.visibility = View.VISIBLE
                    btnFunShare.visibility = View.VISIBLE

                    btnHint.visibility = View.GONE
                    containerQuizExample.visibility = View.GONE

                    viewArray.forEach { item ->
                        if (item.root.tag == keyUpAndDown) {
                            item.imgRemove.visibility = View.GONE
                            item.txtMain.setTextColor(getResources().getColorStateList(R.color.talk_main_theme2, null))
                            if (item.root.tag == UP_DIALOG) {
                                item.txtMain.text = viewModel.content.value?.get("main_content")
                            } else {
                                item.txtMain.text = viewModel.content.value?.get("example1")
                            }
                        }
                    }
                }
            } else {
                binding.apply {
                    btnHint.visibility = View.VISIBLE
                    containerQuizExample.visibility = View.VISIBLE

                    btnFunDownload.visibility = View.GONE
                    btnFunShare.visibility = View.GONE
                }
            }
        }
    }

    fun initListeners() {
        with(binding) {
            btnHint.setOnClickListener {
                containerQuizExample.removeWrongAnswers(it)
            }

            // canScrollVertically(1) turns false once no further downward scroll is possible. From
            // then on, each scroll event at the bottom asks the host activity to hide its scroll
            // animation.
            layoutFunScroll.setOnScrollChangeListener { scrollView, _, _, _, _ ->
                if ( !scrollView.canScrollVertically(1)) {
                    Logger2.log("DEVTAG", "최하단임")
                    (activity as DeliveryOthersActivity).showScrollLottie(false)
                }
            }
        }
    }

    /**
     * The Boolean parameter shadows the keyUpAndDown field and is used only as the isRemove flag
     * of the example bubble.
     */
    fun checkExample(data: Hashtable<String, String>, keyUpAndDown: Boolean) {
        animalDialogCount = 0
        val example = data["example1"] ?: ""

        val example_mean = data["example1_meaning"] ?: ""

        // An empty or missing example1 adds no second bubble, so in that case no bubble carries
        // the DOWN_DIALOG tag.
        if (example.isNotEmpty()) {
            binding.layoutMain.addView(
                    inflateAnimalDialog(example, example_mean, keyUpAndDown)
            )
        }
    }

    /**
     * The quiz container calls this on every change of the answer. The target bubble's text
     * mirrors the spannable. When isAllSelected is true, the answer and the source are normalized
     * with TextConverter, trimmed and compared with TextUtils.equals, and the outcome goes to
     * talkNextStepTwo.
     */
    private fun onAnswerChanged(spannable: SpannableStringBuilder, isAllSelected: Boolean) {
        Logger2.log("onAnswerChanged: ")
        Logger2.log("DEVTAG", "answer -> $spannable")

        // The source is the same string that was loaded into the quiz: main_content for UP_DIALOG,
        // example1 otherwise. Through the string template, a null value becomes the text "null".
        val compareStr = if (keyUpAndDown == UP_DIALOG) {
            "${viewModel.content.value?.get("main_content")}"
        } else {
            "${viewModel.content.value?.get("example1")}"
        }
        viewArray.forEach { item ->

            if (item.root.tag == keyUpAndDown) {
                item.txtMain.setText(spannable)
            }
        }

        // The check runs after the loop, so talkNextStepTwo is called once per answer,
        // however many bubbles are in viewArray.
        if (isAllSelected) {
            val converter = TextConverter
            val txt = converter.normalize(spannable.toString())
            val compareTxt = converter.normalize(compareStr)

            if (TextUtils.equals(txt.trim().toString(), compareTxt.trim().toString())) {
                Logger2.log("DEVTAG", "정답")
                (activity as DeliveryOthersActivity).talkNextStepTwo(true)
            } else {
                (activity as DeliveryOthersActivity).talkNextStepTwo(false)
            }
        }
    }

    /**
     * Inflates one bubble and styles it by count parity. It wires tap-to-speak and the remove
     * button, records the binding in viewArray and raises animalDialogCount. The caller adds the
     * returned root to layoutMain, and isRemove false hides the remove button. The local binding
     * shadows the fragment's binding field.
     */
    fun inflateAnimalDialog(main: String, mean: String, isRemove: Boolean): View {
        val binding: ItemDialogAnimalBinding = ItemDialogAnimalBinding.inflate(layoutInflater)

        // A fixed left-to-right direction makes Gravity.END below always mean the right edge.
        binding.root.layoutDirection = View.LAYOUT_DIRECTION_LTR

        // Even counts get the DOWN_DIALOG tag and odd counts get UP_DIALOG. checkExample resets
        // animalDialogCount to 0 after the main bubble is added, so the example bubble is inflated
        // with count 0 and ends up tagged DOWN_DIALOG.
        if (animalDialogCount % 2 == 1) {
            binding.lottieDialog.setAnimation(R.raw.owl_lottie)
            binding.bgDialog.setBackgroundResource(R.drawable.bg_delivery_purple)
            binding.root.tag = UP_DIALOG
        } else {
            binding.root.tag = DOWN_DIALOG
            binding.lottieDialog.setAnimation(R.raw.penguin)
            // The penguin is scaled 1.8 times and shifted by a scrollY of 24 dp. It and the bubble
            // background are both pushed to the right, while the owl keeps the layout defaults.
            binding.lottieDialog.apply {
                scaleX = 1.8F
                scaleY = 1.8F
                scrollY = DimenConverter.dpToPx(24)

                (layoutParams as FrameLayout.LayoutParams).apply {
                    gravity = Gravity.END
                }

                (binding.bgDialog.layoutParams as FrameLayout.LayoutParams).apply {
                    gravity = Gravity.END
                }
            }
            binding.bgDialog.setBackgroundResource(R.drawable.bg_delivery_blue)
        }

        if (!isRemove) {
            binding.imgRemove.visibility = View.GONE
        }

        binding.btnResultTts.setImageResource(R.drawable.icon_delivery_tts_theme2)

        binding.txtMain.apply {
            text = main
            // Only the target bubble gets color_review_count.
            if (binding.root.tag == keyUpAndDown) {
                setTextColor(getResources().getColorStateList(R.color.color_review_count, null))
            } else {
                setTextColor(getResources().getColorStateList(R.color.talk_main_theme2, null))
            }
        }

        binding.txtMean.apply {
            text = mean
            setTextColor(getResources().getColorStateList(R.color.delivery_text_tts_light_theme2, null))
        }

        // A tap speaks main, the text passed in at inflation, not the answer currently shown in
        // txtMain.
        binding.layoutDialog.setOnClickListener {
            binding.lottieDialog.playAnimation()
            SpeechPlayer.getInstance().speak(main)
        }

        // The Boolean returned by deleteAction is ignored here.
        binding.imgRemove.setOnClickListener {
            deleteAction()
        }

        viewArray.add(binding)
        animalDialogCount += 1


        return binding.root
    }

    fun deleteAction(): Boolean {
        return binding.containerQuizExample.undoAnswer()
    }

    companion object {
        val KEY_TALK_UP_DOWN = "KEY_TALK_UP_DOWN"
        /**
         * These values serve both as bubble root tags and as the stored Prefs value for
         * KEY_TALK_UP_DOWN.
         */
        val DOWN_DIALOG = 0
        val UP_DIALOG = 1
        /**
         * 랜덤으로 대화형식 나타나도록
         */
        val RANDOM_DIALOG = 2
    }

    /**
     * Assigned on every getBitmapFromView call, so reading it before the first call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var screenjob: Job

    /**
     * After a 1 s delay on IO, it sizes a bitmap to the scroll view's first child, so the bitmap
     * covers the whole content and not only the visible part. It draws the background of view, or
     * black when there is none. It then hands the canvas, bitmap and deferred to
     * BitmapCaptureCoroutine on Main and suspends until the deferred is completed.
     */
    suspend fun getBitmapFromView(view: View, width: Int, height: Int): Bitmap? {
        val deferred = AtomicReference<CompletableDeferred<Bitmap?>?>(CompletableDeferred())
        screenjob = CoroutineScope(Dispatchers.IO).launch {
            delay(1000L)
            val source = Bitmap.createBitmap(binding.layoutFunScroll.getChildAt(0).width, binding.layoutFunScroll.getChildAt(0).height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(source)
            val bgDrawable = view.background
            if (bgDrawable != null) {
                bgDrawable.draw(canvas)
            } else {
                canvas.drawColor(Color.BLACK)
            }
            CoroutineScope(Dispatchers.Main).launch(
                    block = BitmapCaptureCoroutine(
                            this@DeliveryTalkFragment,
                            canvas,
                            deferred,
                            source
                    )
            )
        }
        return deferred.get()!!.await()
    }


    /**
     * isScreen 이 false 이면 로고를 보이고 버튼을 숨긴 뒤 화면 비트맵을 돌려준다
     */
    suspend fun goneBtnForScreen(isScreen: Boolean) : Bitmap? {
        // With true, the logo, share text and line are hidden, the buttons are shown, the
        // background is removed and the margins and padding are zeroed. With false, padding of 20
        // dp goes on three sides with a zero bottom and the card background is set, while the
        // margins are left as they are. ScreenBitmapCoroutine then receives the flag and the
        // deferred, and the call suspends until that deferred completes.
        val param = binding.layoutFunMain.layoutParams as FrameLayout.LayoutParams
        if (isScreen) {
            binding.imageLogo.visibility = View.GONE
            binding.btnFunDownload.visibility = View.VISIBLE
            binding.btnFunShare.visibility = View.VISIBLE

            binding.layoutFunMain.background = null
            binding.textShare.visibility = View.GONE
            binding.lineShare.visibility = View.GONE

            (binding.layoutFunMain.layoutParams as FrameLayout.LayoutParams).apply {
                leftMargin = DimenConverter.dpToPx(0)
                topMargin = DimenConverter.dpToPx(0)
                bottomMargin = DimenConverter.dpToPx(0)
                rightMargin = DimenConverter.dpToPx(0)
            }

            binding.layoutFunMain.setPadding(0, 0, 0, 0)
        } else {
            binding.imageLogo.visibility = View.VISIBLE
            binding.btnFunDownload.visibility = View.GONE
            binding.btnFunShare.visibility = View.GONE
            binding.layoutFunMain.setPadding(DimenConverter.dpToPx(20), DimenConverter.dpToPx(20), DimenConverter.dpToPx(20), 0)
            binding.layoutFunMain.setBackgroundResource(R.drawable.bg_delivery_shape)
            binding.textShare.visibility = View.VISIBLE
            binding.lineShare.visibility = View.VISIBLE
        }

        val deferred = AtomicReference<CompletableDeferred<Bitmap?>?>(CompletableDeferred())
        lifecycleScope.launch(
                Dispatchers.Main,
                block = ScreenBitmapCoroutine(
                        isScreen, deferred, this@DeliveryTalkFragment
                )
        )
        return deferred.get()!!.await()
    }

    fun btnOnClick() {
        // Both buttons switch to the capture layout with false, and a null bitmap skips saving or
        // sharing.
        binding.btnFunDownload.setOnClickListener {
            lifecycleScope.launch(Dispatchers.Main) {
                goneBtnForScreen(false)?.let { bitmap ->
                    Logger2.log("DEVTAG", "이미지 넣어짐 실행")

                    ImageSaver.saveBitmap(binding.btnFunDownload, bitmap)
                }
            }
        }

        binding.btnFunShare.setOnClickListener {
            lifecycleScope.launch(Dispatchers.Main) {
                // Inside let the parameter is named bitmap, so it here is the share button handed
                // to the click listener.
                goneBtnForScreen(false)?.let { bitmap ->
                    ImageSaver.shareBitmap(it, bitmap)
                }
            }
        }
    }

    /**
     * 난이도 버튼 클릭시
     */
    fun updateDifficultyButton() {
        // Returns to quiz mode and resolves the direction again. Each bubble gets its full text
        // back, the highlight and remove button move to the bubble whose tag now matches, and the
        // quiz reloads with the matching pair. With no content value, only the step and the
        // direction change.
        viewModel.setStep(DeliveryOthersActivity.QUIZ_STEP)

        keyUpAndDown =
                Prefs.get(DeliveryTalkFragment.KEY_TALK_UP_DOWN, DOWN_DIALOG).let {
                    if (it == DeliveryTalkFragment.RANDOM_DIALOG) Random().nextInt(2) else it
                }

        viewModel.content.value?.let {
            viewArray.forEach { item ->
                if (item.root.tag == UP_DIALOG) {
                    item.txtMain.text = it.get("main_content")
                } else {
                    item.txtMain.text = it.get("example1")
                }

                if (item.root.tag == keyUpAndDown) {
                    item.imgRemove.visibility = View.VISIBLE
                    item.txtMain.setTextColor(getResources().getColor(R.color.color_review_count, null))
                } else {
                    item.txtMain.setTextColor(getResources().getColor(R.color.talk_main_theme2, null))
                    item.imgRemove.visibility = View.GONE
                }
            }


            Logger2.log("DEVTAG", "keyUpAndDown -> $keyUpAndDown")
            if (keyUpAndDown == UP_DIALOG) {
                binding.containerQuizExample.loadWithListener(
                        it.get("main_content") ?: "",
                        it["meaning"] ?: ""
                ) { spannable, isAllSelected ->
                    Logger2.debug("onAnswerChanged: H")
                    onAnswerChanged(spannable, isAllSelected)
                }
            } else {
                binding.containerQuizExample.loadWithListener(it.get("example1") ?: "", it.get("example1_meaning") ?: "") { spannable, isAllSelected ->
                    Logger2.debug("onAnswerChanged: I")
                    onAnswerChanged(spannable, isAllSelected)
                }
            }
        }
    }
}
