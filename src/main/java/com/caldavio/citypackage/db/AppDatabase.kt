/*
 * Keeps one lazily built Room database named chatdb over ChatItemBean rows. Callers get it through
 * getInstance and then reach the table through chatItemDao.
 */
package com.caldavio.citypackage.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

const val DATABASE_NAME = "chatdb"

@Database(entities = [ChatItemBean::class], version = 1, exportSchema = false)
public abstract class AppDatabase : RoomDatabase() {
    abstract fun chatItemDao(): ChatItemDao

    companion object {
        @Volatile
        private var instance: AppDatabase? = null

        private fun buildDatabase(context: Context) =
            Room.databaseBuilder(context, AppDatabase::class.java, DATABASE_NAME).build()

        fun getInstance(context: Context): AppDatabase {
            // The volatile field makes a built instance visible to every thread, and the second
            // null check inside the lock stops two racing callers from each building a database.
            return instance ?: synchronized(this) {
                instance ?: buildDatabase(context).also {
                    instance = it
                }
            }
        }
    }
}
