package lib.lannovik.learnstatistics

import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lib.lannovik.LockScreenActivity2
import lib.lannovik.R
import lib.lannovik.databinding.ActivityLearnStatisticsBinding
import lib.lannovik.delivery.review.PercentCircleView
import unnamed.CategoryList
import unnamed.CategoryRepository2
import unnamed.Logger2
import unnamed.Prefs
import unnamed.ReviewTypes
import unnamed.StaticData
import unnamed.StatisticsItem
import unnamed.StudyReviewManager
import unnamed.ThemeHelper

/**
 * The learning report: today's study count, the size of each word list with its change since the
 * report was last shown, how many words were reviewed in each review period (as rings), and the
 * words searched lately. The report can be saved to the gallery or shared as one image.
 */
class LearnStatisticsActivity : LockScreenActivity2() {

    lateinit var binding: ActivityLearnStatisticsBinding
    lateinit var screenjob: Job

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_learn_statistics)
        binding.lifecycleOwner = this
        initButtons()
        loadStatistics()
    }

    private fun initButtons() {
        binding.btnDone.setOnClickListener { finish() }
        binding.buttonLearnStatisticsDownload.setOnClickListener {
            lifecycleScope.launch(Dispatchers.Main) {
                goneBtnForScreen(false)?.let { saveToGallery(it) }
            }
        }
        binding.buttonLearnStatisticsShare.setOnClickListener {
            lifecycleScope.launch(Dispatchers.Main) {
                goneBtnForScreen(false)?.let { bitmap -> saveToGallery(bitmap)?.let { share(it) } }
            }
        }
    }

    private fun loadStatistics() {
        lifecycleScope.launch {
            val day = SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).format(Date())
            val data = withContext(Dispatchers.IO) { readStatistics(day) }

            binding.staticdata = data.lists
            binding.textLearnStatisticsTodayCount.text = StudyReviewManager.getTodayTotalCount()
            binding.textLearnStatisticsAllTotal.text = StudyReviewManager.getTotalCount()
            binding.textLearnStatisticsStudyModeMain.text = StudyReviewManager.getStudyMode().name
            binding.textLearnStatisticsReviewCount.text = data.reviewed.sum().toString()

            val circles = listOf(
                binding.circleViewToday, binding.circleViewYesterday, binding.circleViewWeekago,
                binding.circleViewMonthago, binding.circleViewMylist
            )
            circles.forEachIndexed { i, circle -> showRing(circle, data.reviewed[i], data.learnedTotal) }

            binding.textLearnStatisticsSearchCount2.text = data.searched.size.toString()
            binding.learnStatisticsRecycler.layoutManager = LinearLayoutManager(this@LearnStatisticsActivity)
            binding.learnStatisticsRecycler.adapter = LearnStatisticsItemAdapter(data.searched) { wordId ->
                Logger2.log("LearnStatistics word $wordId")
            }
        }
    }

    /** The ring shows the period's reviewed words as a share of all words in the learn levels. */
    private fun showRing(circle: PercentCircleView, reviewed: Int, total: Int) {
        circle.progressColor = ThemeHelper.getNorColor()
        circle.secondProgressColor = ThemeHelper.getNorColor()
        circle.setCirclePercent(if (total <= 0) 0f else (100f * reviewed / total).coerceAtMost(100f))
        circle.textPair = reviewed.toString() to total.toString()
    }

    private class Statistics(
        val lists: StaticData,
        val reviewed: List<Int>,
        val learnedTotal: Int,
        val searched: ArrayList<StatisticsItem>
    )

    private fun readStatistics(day: String): Statistics {
        val unknown = CategoryList.countLevelItems(1)
        val uncertain = CategoryList.countLevelItems(2)
        val known = CategoryList.countLevelItems(3)
        val bookmark = CategoryList.countLevelItems(5)
        val wrong = CategoryList.countLevelItems(6)
        val lists = StaticData(
            subtitle = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date()),
            knowTotal = known.toString(), knownChange = change("known", known),
            curiousTotal = unknown.toString(), curiousChange = change("unknown", unknown),
            confuseTotal = uncertain.toString(), confuseChange = change("uncertain", uncertain),
            wronglistTotal = wrong.toString(), wronglistChange = change("wrong", wrong),
            bookmarkTotal = bookmark.toString(), bookmarkChange = change("bookmark", bookmark)
        )
        val reviewed = listOf(
            ReviewTypes.DateType.today(), ReviewTypes.DateType.yesterday(), ReviewTypes.DateType.week(),
            ReviewTypes.DateType.month(), ReviewTypes.DateType.study()
        ).map { StudyReviewManager.countReviewedItems(day, it) }

        val searched = ArrayList<StatisticsItem>()
        StudyReviewManager.querySearchHistory().use { cursor ->
            val column = cursor.getColumnIndex("key_word")
            while (column >= 0 && cursor.moveToNext()) {
                val word = cursor.getString(column) ?: continue
                val item = CategoryRepository2.findItemByWord(word)
                searched.add(StatisticsItem(item?.item?.itemId ?: -1, word, item?.item?.plainMeaning ?: ""))
            }
        }
        return Statistics(lists, reviewed, unknown + uncertain + known, searched)
    }

    /**
     * "+n" / "-n" / "0" against the size the list had when the report was last shown; the current
     * size is kept for the next report.
     */
    private fun change(list: String, total: Int): String {
        val key = "KEY_STATISTICS_PREV_$list"
        val previous = Prefs.get(key, total)
        Prefs.set(key, total)
        val diff = total - previous
        return if (diff > 0) "+$diff" else diff.toString()
    }

    /**
     * Captures the report: the scroll view's content is drawn after a short wait (so the capture
     * look set by goneBtnForScreen(false) is laid out) and the normal look comes back afterwards.
     */
    suspend fun getBitmapFromView(view: View, width: Int, height: Int): Bitmap? {
        val holder = AtomicReference<CompletableDeferred<Bitmap?>?>(CompletableDeferred())
        screenjob = CoroutineScope(Dispatchers.IO).launch {
            delay(1000)
            if (width <= 0 || height <= 0) {
                holder.get()!!.complete(null)
                return@launch
            }
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            view.background?.draw(canvas) ?: canvas.drawColor(Color.WHITE)
            CoroutineScope(Dispatchers.Main).launch(block = CaptureBitmapCoroutine(this@LearnStatisticsActivity, canvas, holder, bitmap))
        }
        return holder.get()!!.await()
    }

    /** false: hides the buttons, shows the logo and captures; true: puts the normal look back. */
    suspend fun goneBtnForScreen(goneBtn: Boolean): Bitmap? {
        binding.imageLearnStatisticsLogo.isVisible = !goneBtn
        binding.buttonLearnStatisticsDownload.isInvisible = !goneBtn
        binding.buttonLearnStatisticsShare.isInvisible = !goneBtn
        val holder = AtomicReference<CompletableDeferred<Bitmap?>?>(CompletableDeferred())
        CoroutineScope(Dispatchers.Main).launch(block = GoneBtnScreenCoroutine(goneBtn, holder, this))
        return holder.get()!!.await()
    }

    private fun saveToGallery(bitmap: Bitmap): Uri? {
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, "learn_statistics_${System.currentTimeMillis()}.png")
            put(MediaStore.Images.Media.MIME_TYPE, "image/png")
        }
        return try {
            val uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return null
            contentResolver.openOutputStream(uri)?.use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            uri
        } catch (e: Exception) {
            Logger2.log("LearnStatistics save failed: " + e.message)
            null
        }
    }

    private fun share(uri: Uri) {
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "image/png"
            putExtra(Intent.EXTRA_STREAM, uri)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        startActivity(Intent.createChooser(intent, getString(R.string.statistic_learned)))
    }
}
