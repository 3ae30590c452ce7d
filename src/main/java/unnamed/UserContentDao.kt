/*
 * Room data-access interface for the UserContent table, offering sorted listings, random picks, a
 * count by type, a lookup by id, and insert, delete and update.
 */
package unnamed

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface UserContentDao {
    /**
     * Room binds the Boolean as 1 or 0. When isDESC is true, the first CASE yields date and the
     * second yields NULL for every row, so only the descending order takes effect; false gives the
     * reverse. The queries below use the same pattern.
     */
    @Query("SELECT * FROM UserContent ORDER BY CASE WHEN :isDESC = 1 THEN date END DESC , CASE WHEN :isDESC = 0 THEN date END ASC")
    fun selectAllSorted(isDESC: Boolean): List<UserContent>

    /**
     * use = 1 keeps only active rows; the result is null when none match.
     */
    @Query("SELECT * FROM UserContent WHERE use = 1 ORDER BY RANDOM() LIMIT 1")
    fun selectRandomActive(): UserContent?

    @Query("SELECT * FROM UserContent WHERE type = :type AND use = 1 ORDER BY RANDOM() LIMIT :count")
    fun selectRandomByType(type: String, count: Int): List<UserContent>

    @Query("SELECT * FROM UserContent WHERE type = :type AND use = 1 ORDER BY CASE WHEN :isDESC = 1 THEN date END DESC , CASE WHEN :isDESC = 0 THEN date END ASC")
    fun selectActiveByTypeSorted(type: String, isDESC: Boolean): List<UserContent>

    @Query("SELECT * FROM UserContent WHERE type = :type ORDER BY CASE WHEN :isDESC = 1 THEN date END DESC , CASE WHEN :isDESC = 0 THEN date END ASC")
    fun selectByTypeSorted(type: String, isDESC: Boolean): List<UserContent>

    /**
     * Skips rows whose content is the empty string, and rows with NULL content too, because a
     * comparison with NULL is never true.
     */
    @Query("SELECT * FROM UserContent WHERE content != '' AND use = 1 ORDER BY RANDOM() LIMIT 1")
    fun selectRandomNonEmptyActive(): UserContent?

    @Query("SELECT * FROM UserContent WHERE use = 1 ORDER BY CASE WHEN :isDESC = 1 THEN date END DESC , CASE WHEN :isDESC = 0 THEN date END ASC")
    fun selectActiveSorted(isDESC: Boolean): List<UserContent>

    /**
     * Counts the rows of that type that have a non-null id, and returns 0 when there are none.
     */
    @Query("SELECT COUNT(id) FROM UserContent WHERE type = :type")
    fun countByType(type: String): Int

    /**
     * Returns null when no row has that id.
     */
    @Query("SELECT * FROM UserContent WHERE id = :id LIMIT 1")
    fun findById(id: Int): UserContent?

    @Insert
    fun insertContent(content: UserContent): Long

    /**
     * Room matches the row to delete by its primary key.
     */
    @Delete
    fun deleteContent(content: UserContent)

    @Delete
    fun deleteContents(contents: List<UserContent>)

    /**
     * Room finds the row to update by its primary key.
     */
    @Update
    fun updateContent(content: UserContent)
}
