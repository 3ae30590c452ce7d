package unnamed

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * One memo the user wrote (goal, note, todo or wish), stored in the "UserContent" table of
 * user-delivery.db. A data class, so lists compare items field by field (DiffUtil, list removal).
 * Parcelable for the "user_content" intent extra; Gson reads and writes it through its fields.
 *
 * Columns the DAO's SQL names under another word: used -> use, createdAt -> date,
 * lastUsedAt -> endDate.
 */
@Entity(tableName = "UserContent")
data class UserContent(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    var id: Int = 0,

    @ColumnInfo(name = "type")
    var type: String = "goal",

    @ColumnInfo(name = "content")
    var content: String = "",

    /** Still in delivery (true) or done (false). New memos start in delivery. */
    @ColumnInfo(name = "use")
    var used: Boolean = true,

    @ColumnInfo(name = "date")
    var createdAt: Long = 0L,

    /** When [used] was last switched; the done date of a done memo. Added in version 2. */
    @ColumnInfo(name = "endDate", defaultValue = "0")
    var lastUsedAt: Long = 0L,

    @ColumnInfo(name = "hidden")
    var hidden: Boolean = false,

    @ColumnInfo(name = "shownAt")
    var shownAt: Long = 0L,

    @ColumnInfo(name = "imagePath")
    var imagePath: String? = null,

    @ColumnInfo(name = "emotionCount")
    var emotionCount: Int = 0,
) : Parcelable {

    val isActive: Boolean
        get() = used

    val isDone: Boolean
        get() = !used

    fun getText(): String? = content

    /** The memo's text, or its image path for a memo that has only a picture. */
    fun getDisplayText(): String = if (content.isNotEmpty()) content else imagePath ?: ""

    fun getCount(): Int = emotionCount

    /** Days from the memo's creation to the day it was done, e.g. "3"; empty while not done. */
    fun getDday(): String {
        if (!isDone || createdAt <= 0L || lastUsedAt <= 0L) return ""
        return daysBetween(createdAt, lastUsedAt).toString()
    }

    fun getPlusDayText(): String {
        val dday = getDday()
        return if (dday.isEmpty()) "" else "+$dday"
    }

    fun getDateText(): String = formatDate(createdAt)

    fun getDoneDateText(): String = formatDate(lastUsedAt)

    fun getTitle(): String = getDateText()

    fun getDoneTitle(): String = getDoneDateText()

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(type)
        dest.writeString(content)
        dest.writeInt(if (used) 1 else 0)
        dest.writeLong(createdAt)
        dest.writeLong(lastUsedAt)
        dest.writeInt(if (hidden) 1 else 0)
        dest.writeLong(shownAt)
        dest.writeString(imagePath)
        dest.writeInt(emotionCount)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserContent> = object : Parcelable.Creator<UserContent> {
            override fun createFromParcel(source: Parcel): UserContent = UserContent(
                id = source.readInt(),
                type = source.readString() ?: "goal",
                content = source.readString() ?: "",
                used = source.readInt() != 0,
                createdAt = source.readLong(),
                lastUsedAt = source.readLong(),
                hidden = source.readInt() != 0,
                shownAt = source.readLong(),
                imagePath = source.readString(),
                emotionCount = source.readInt(),
            )

            override fun newArray(size: Int): Array<UserContent?> = arrayOfNulls(size)
        }

        private fun formatDate(time: Long): String {
            if (time <= 0L) return ""
            return SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()).format(Date(time))
        }

        /**
         * Whole calendar days between two times, counted from local midnight to midnight; rounded,
         * so a daylight-saving day of 23 or 25 hours still counts as one.
         */
        private fun daysBetween(from: Long, to: Long): Long {
            val millis = startOfDay(to) - startOfDay(from)
            return Math.round(millis.toDouble() / TimeUnit.DAYS.toMillis(1)).coerceAtLeast(0L)
        }

        private fun startOfDay(time: Long): Long {
            return Calendar.getInstance().apply {
                timeInMillis = time
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }.timeInMillis
        }
    }
}
