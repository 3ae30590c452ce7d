/*
 * Holds the quiz state for one item's example sentences and publishes the current example through
 * LiveData. initId fills three parallel lists from the item record by splitting its text into
 * lines. requestExample then steps through those lists with exampleIndex, picking a random display
 * type for each entry. changeNoneVoiceMode re-posts the current sentence and meaning with a
 * different randomly chosen type.
 */
package lib.lannovik.quiz

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import kotlin.math.min

import unnamed.ExampleState
import unnamed.ExampleQuizType as ExampleType
import unnamed.CategoryRepository2
import kotlin.random.Random

class ExampleQuizViewModel: ViewModel() {
    var mExampleList: MutableList<String> = mutableListOf()
    var mRawExampleList: MutableList<String> = mutableListOf()
    var mMeanList: MutableList<String> = mutableListOf()
    /**
     * Position of the next entry requestExample will read; initId does not change it.
     */
    var exampleIndex: Int = 0

    private val _example = MutableLiveData<ExampleState>()
    /**
     * Exposes the same LiveData object as _example, so observers see every value posted here.
     */
    val example: MutableLiveData<ExampleState> = _example


    fun changeNoneVoiceMode() {
        // A value in 1..10, so ran <= 5 below chooses altType half the time.
        val ran = Random.nextInt(10) + 1

        // Switches at random to one of the two types other than the current one
        var type = ExampleType.TYPE_NORMAL
        var altType = ExampleType.TYPE_VOICE

        // Current NORMAL gives VOICE or MEAN, VOICE gives NORMAL or MEAN, and MEAN or no state
        // gives NORMAL or VOICE; for example, current VOICE with ran 3 becomes MEAN.
        when (_example.value?.type) {
            ExampleType.TYPE_NORMAL -> {
                type = ExampleType.TYPE_VOICE
                altType = ExampleType.TYPE_MEAN
            }
            ExampleType.TYPE_VOICE -> {
                altType = ExampleType.TYPE_MEAN
            }
            else -> {

            }
        }

        if (ran <= 5) {
            type = altType
        }

        // With no current state, the new state carries empty sentence and meaning.
        _example.value = ExampleState(type,
                                      _example.value?.sentence ?: "",
                                      _example.value?.meaning ?: "")

    }

    fun initId(itemId: Int) {
        // A negative id or a missing record leaves all three lists as they were.
        if (itemId >= 0) {
            val item = CategoryRepository2.findItemRecord(itemId)
            item?.also { i2 ->
                val defaultExample = i2.plainDefaultExample
                // Trailing blank lines are dropped, so a final newline adds no empty entry.
                val split = defaultExample.split("\n".toRegex())
                    .dropLastWhile { it.isBlank() }
                    .toTypedArray()

                val defaultExampleSummary = i2.defaultExampleSummary
                val exampleSummary = defaultExampleSummary.split("\n".toRegex())
                    .dropLastWhile { it.isBlank() }
                    .toTypedArray()

                // Trim된 모든 예문들
                mExampleList = mutableListOf()
                mRawExampleList = mutableListOf()
                mMeanList = mutableListOf()

                // Even lines become examples and odd lines become meanings; with 5 display lines
                // and 4 summary lines, indexes 0 and 2 are examples and 1 and 3 are meanings.
                val forMax = min(exampleSummary.size, split.size)
                (0 until forMax).forEach { index ->
                    when {
                        (index % 2) == 0 -> {
                            mExampleList.add(split[index])
                            mRawExampleList.add(exampleSummary[index])
                        }
                        else -> {
                            mMeanList.add(split[index])
                        }
                    }
                }
            }
        }
    }

    fun requestExample() : Boolean {
        try {
            // Only the raw list is bounds-checked; if the meaning list is shorter, for example
            // after 3 lines with 2 examples and 1 meaning, the second request throws and the catch
            // returns false.
            if (exampleIndex < mRawExampleList.size) {
                val example = mRawExampleList[exampleIndex]
                val mean = mMeanList[exampleIndex]
                if (example.isBlank()) {
                    // Returns without advancing exampleIndex, so later calls stop at the same
                    // blank entry.
                    return false
                }
                // r is in 1..9, so each of the three types has a one-in-three chance.
                val r = Random.nextInt(9) + 1
                var type = when (r) {
                    in 1..3 -> {
                        ExampleType.TYPE_NORMAL
                    }
                    in 4..6 -> {
                        ExampleType.TYPE_MEAN
                    }
                    else -> {
                        ExampleType.TYPE_VOICE
                    }
                }

                if (mean.isBlank()) {
                    // An entry without a meaning is always shown in voice mode.
                    type = ExampleType.TYPE_VOICE
                }

                // The index advances before posting, so observers reacting to the new value
                // already see the next position.
                exampleIndex++
                _example.value = ExampleState(type, example, mean)

                return true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return false
    }
}
