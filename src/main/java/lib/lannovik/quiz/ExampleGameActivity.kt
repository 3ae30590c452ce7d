/*
 * Runs a sentence-ordering quiz over examples supplied by ExampleQuizViewModel. onCreate takes the
 * item id from the intent, or from the repository's current item, then wires the observers and
 * listeners before requesting the first example. Each example the view model emits resets the
 * result panel and loads orderingView. orderingView reports every change to the answer through
 * answerListener, which grades the answer once it is complete. The done button reveals a bottom
 * sheet with the result. The sheet's next button hides it and calls loadNext, which closes the
 * activity when no examples remain.
 */
package lib.lannovik.quiz

import android.content.res.ColorStateList
import android.graphics.Paint
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import lib.page.core.BaseActivity2
import lib.lannovik.R
import lib.lannovik.databinding.ActivityExampleGameBinding
import unnamed.Analytics
import unnamed.Logger2
import unnamed.CategoryRepository2
import unnamed.ExampleQuizType
import unnamed.FontHelper
import unnamed.Prefs
import unnamed.DifficultyManager
import unnamed.SpeechPlayer
import unnamed.TextConverter
import unnamed.ThemeHelper

class ExampleGameActivity : BaseActivity2() {
    lateinit var binding: ActivityExampleGameBinding
    lateinit var viewModel: ExampleQuizViewModel
    lateinit var behavior: BottomSheetBehavior<*>

    /**
     * orderingView calls this with the answer built so far and a completion flag. The answer text
     * is shown every time, but grading happens only once the flag is true and an example is
     * present.
     */
    val answerListener = { answer: SpannableStringBuilder, complete: Boolean ->
        Logger2.debug("onAnswerChanged: I")
        binding.textAnswer.text = answer
        if (complete) {
            viewModel.example.value?.let { model ->
                val yourAnswer = TextConverter.cleanText(answer.toString())
                var answer = TextConverter.cleanText(model.sentence)
                when (model.type) {
                    ExampleQuizType.TYPE_MEAN -> {
                        answer = TextConverter.cleanText(model.meaning)
                    }
                    else -> {}
                }
                binding.textMyAnswer.text = yourAnswer
                if (yourAnswer.trim().equals(answer.trim())) {
                    binding.imgResult.setImageResource(R.drawable.ic_right_answer)
                    binding.fieldResult.setBackgroundColor(getColor(R.color.point_color))
                } else {
                    binding.imgResult.setImageResource(R.drawable.ic_wrong_answer)
                    binding.fieldResult.setBackgroundColor(getColor(R.color.quiz_result_bg_wrong))
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This flag is written on every launch, before the layout is set.
        Prefs["example_finish"] = true
        binding = DataBindingUtil.setContentView(this, R.layout.activity_example_game)
        binding.setLifecycleOwner(this)
        viewModel = ViewModelProvider(this).get(ExampleQuizViewModel::class.java)
        behavior = BottomSheetBehavior.from(binding.fieldBottomSheet)

        // -1 marks a missing extra. In that case the id comes from CategoryRepository2's current
        // item, and if there is none, initId is never called.
        intent.getIntExtra("item_id", -1).let { id ->
            if (id == -1) {
                CategoryRepository2.getCurrentItem()?.item?.let {
                    viewModel.initId(it.itemId)
                }
            } else {
                viewModel.initId(id)
            }
        }
        // The observer and click handlers are registered before the first example is requested.
        initListener()
        loadNext()
        // The native ad loads only when the ad configuration holds a model under "example_game";
        // otherwise the ad view is hidden.
        openAdConfig?.config?.models?.get("example_game")?.let { model ->
            binding.rectNativeAdView.loadAd("example_game", model)
        } ?: run {
            binding.rectNativeAdView.visibility = View.GONE
        }
        // Returning true consumes every touch that reaches the sheet itself, so those touches do
        // not fall through to the views underneath.
        binding.fieldBottomSheet.setOnTouchListener { _, _ -> true }
        applyTheme()
    }

    private fun applyTheme() {
        binding.adLayout.adContainer.setBackgroundColor(ThemeHelper.getActionbarColor())
        binding.title.setBackgroundColor(ThemeHelper.getNorColor())
        binding.btnDone.setBackgroundResource(ThemeHelper.getBackgroundRectSelector())
        FontHelper.setFont(binding.btnDone, "font/Quicksand-Bold.ttf")
        ThemeHelper.styleButton(binding.btnCancel)
        ThemeHelper.styleButton(binding.btnMyResultNext)
        binding.progressBar.progressTintList = ColorStateList.valueOf(ThemeHelper.getNorColor())
    }

    /**
     * All three icons are cleared first and only the current level is tinted. A value other than
     * the three listed leaves every icon plain.
     */
    private fun adaptDifficultyViews() {
        binding.iconDifficultyEasy.clearColorFilter()
        binding.iconDifficultyNormal.clearColorFilter()
        binding.iconDifficultyHard.clearColorFilter()
        val mode = DifficultyManager.difficulty()
        if (mode == DifficultyManager.Difficulty.EASY) {
            binding.iconDifficultyEasy.setColorFilter(ThemeHelper.getMainContentPreColor())
        } else if (mode == DifficultyManager.Difficulty.NORMAL) {
            binding.iconDifficultyNormal.setColorFilter(ThemeHelper.getMainContentPreColor())
        } else if (mode == DifficultyManager.Difficulty.HARD) {
            binding.iconDifficultyHard.setColorFilter(ThemeHelper.getMainContentPreColor())
        }
    }

    private fun initListener() {
        // This runs for each emitted example. The screen is rebuilt from the model, so no state
        // carries over from the previous example except the done label below.
        viewModel.example.observe(this) { model ->
            Analytics.logEvent("example_game_show")
            // The mode switch is offered only when the example has a non-blank meaning.
            binding.btnChangeMode.visibility = if (model.meaning.isBlank()) View.GONE else View.VISIBLE
            // total falls back to 0 when the raw list is null. When the index reaches the total,
            // for example 5 of 5, the next button reads "done".
            val total = viewModel.mRawExampleList?.size ?: 0
            val current = viewModel.exampleIndex
            if (total == current) {
                binding.btnMyResultNext.text = getString(R.string.done)
            }
            binding.progressBar.max = total
            binding.progressBar.progress = current
            binding.textProgress.text = current.toString() + "/" + total
            // The result panel is reset to the wrong state for each new example, so a stale
            // correct mark never shows before grading.
            binding.imgResult.setImageResource(R.drawable.ic_wrong_answer)
            binding.fieldResult.setBackgroundColor(getColor(R.color.quiz_result_bg_wrong))
            binding.textExample.text = TextConverter.cleanText(model.sentence)
            binding.textMean.text = model.meaning
            binding.textMyAnswer.text = ""
            binding.textQuizMean.text = model.meaning

            // The type chooses the prompt: NORMAL shows the meaning, MEAN shows the sentence, and
            // VOICE hides the text and offers playback instead.
            when (model.type) {
                ExampleQuizType.TYPE_NORMAL -> {
                    binding.textTodo.text = getString(R.string.label_translate_sentence)
                    binding.textQuizMean.visibility = View.VISIBLE
                    binding.btnTts.visibility = View.GONE
                    binding.textQuizMean.text = model.meaning
                }
                ExampleQuizType.TYPE_MEAN -> {
                    binding.textTodo.text = getString(R.string.label_translate_sentence)
                    binding.textQuizMean.visibility = View.VISIBLE
                    binding.btnTts.visibility = View.GONE
                    binding.textQuizMean.text = model.sentence
                }
                ExampleQuizType.TYPE_VOICE -> {
                    binding.textTodo.text = getString(R.string.label_example_voice_desc)
                    binding.textQuizMean.visibility = View.GONE
                    binding.btnTts.visibility = View.VISIBLE
                }
                else -> {}
            }
            // Passing answerListener routes this example's answer changes and completion back to
            // the grading code above.
            binding.orderingView.loadWithType(model.type, model.sentence, model.meaning, answerListener)
        }
        binding.btnCancel.setOnClickListener { finish() }
        binding.imgRemove.setOnClickListener {
            binding.orderingView.undoAnswer()
        }
        binding.btnHint.setOnClickListener { view ->
            binding.orderingView.removeWrongAnswers(view)
        }

        // Checking does not grade anything by itself; it only reveals the result computed by
        // answerListener.
        binding.btnDone.setOnClickListener {
            Analytics.logEvent("example_game_check")
            binding.fieldBottomSheet.visibility = View.VISIBLE
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        // The sheet is collapsed and hidden before the next example is requested, so a new example
        // never appears under an open result.
        binding.btnMyResultNext.setOnClickListener {
            binding.fieldBottomSheet.visibility = View.GONE
            behavior.state = BottomSheetBehavior.STATE_COLLAPSED
            loadNext()
        }
        binding.btnTts.setOnClickListener {
            viewModel.example.value?.let {
                SpeechPlayer.getInstance().speak(it.sentence)
            }
        }
        binding.btnResultTts.setOnClickListener {
            viewModel.example.value?.let {
                SpeechPlayer.getInstance().speak(it.sentence)
            }
        }
        adaptDifficultyViews()
        // The levels cycle EASY → NORMAL → HARD → EASY. The new level is saved through
        // DifficultyManager, and then the current example's sentence and meaning are reloaded into
        // orderingView.
        binding.layoutButtonDifficulty.setOnClickListener {
            var difficulty = DifficultyManager.difficulty()
            if (difficulty == DifficultyManager.Difficulty.EASY) {
                difficulty = DifficultyManager.Difficulty.NORMAL
            } else if (difficulty == DifficultyManager.Difficulty.NORMAL) {
                difficulty = DifficultyManager.Difficulty.HARD
            } else if (difficulty == DifficultyManager.Difficulty.HARD) {
                difficulty = DifficultyManager.Difficulty.EASY
            }
            DifficultyManager.setDifficulty(difficulty)
            adaptDifficultyViews()
            viewModel.example.value?.let {
                binding.orderingView.loadWithListener(it.sentence, it.meaning, answerListener)
            }
        }
        binding.btnChangeMode.apply {
            // Assigning the flag replaces any other paint flags on the button with underline
            // alone.
            paintFlags = Paint.UNDERLINE_TEXT_FLAG
            setOnClickListener {
                viewModel.changeNoneVoiceMode()
            }
        }
    }

    /**
     * requestExample reports whether another example exists. When it returns false, the activity
     * finishes, including on the very first call from onCreate.
     */
    fun loadNext() {
        val hasMore = viewModel.requestExample()
        if (!hasMore) {
            finish()
            return
        }
    }
}
