/*
 * Defines the Room database that holds UserContent rows at schema version 2 and hands out one
 * shared instance built from the application context. getInstance builds it on first use with the
 * 1-to-2 migration. clearInstance closes and drops it, so the next getInstance call builds a new
 * one.
 */
package lib.page.core.user

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import unnamed.AppContext
import unnamed.Logger2
import unnamed.UserContent
import unnamed.UserContentDao

@Database(
    entities = [UserContent::class],
    version = 2,
    exportSchema = false
)
abstract class UserDatabase : RoomDatabase() {

    abstract fun userContentDao(): UserContentDao

    companion object {

        @Volatile
        private var instance: UserDatabase? = null

        /**
         * Adds endDate to an existing version 1 table; NOT NULL requires the DEFAULT 0, so
         * existing rows get 0. Without this migration, opening a version 1 file would fail because
         * no destructive fallback is set.
         */
        val migration_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE UserContent ADD COLUMN endDate INTEGER NOT NULL DEFAULT 0")
            }
        }

        fun getInstance(): UserDatabase {
            // The null check and the build both run under the companion lock, so concurrent
            // callers receive the same instance.
            synchronized(this) {
                if (instance == null) {
                    synchronized(UserDatabase::class.java) {
                        instance = Room.databaseBuilder(
                            AppContext.getContext(),
                            UserDatabase::class.java,
                            "user-delivery.db"
                        )
                            .addMigrations(
                                migration_1_2
                            )
                            .build()
                        Logger2.log("database : ${instance!!.isOpen}")
                    }
                }

                return instance!!
            }
        }

        fun clearInstance() {
            instance?.close()
            instance = null
        }
    }
}
