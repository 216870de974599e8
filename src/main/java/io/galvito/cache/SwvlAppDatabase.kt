package io.galvito.cache

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import app.cache.citycfg.CityConfigurationsStore
import app.cache.dao.BookingInfoDao
import app.cache.dao.InAppReviewCacheDao
import app.cache.dao.WayPointsCacheDao
import welrera.WelreRaDao
import app.cache.dao2.SavedPlaceDao
import app.cache.dao2.SupportedLanguageDao
import app.cache.dao2.UserInfoDao

open abstract class SwvlAppDatabase() : RoomDatabase() {
    abstract val authDao: BookingInfoDao
    abstract val userDao: WayPointsCacheDao
    abstract val sessionDao: CityConfigurationsStore
    abstract val locationDao: InAppReviewCacheDao
    abstract fun getAccountDao(): SupportedLanguageDao
    abstract fun welreRaDao(): WelreRaDao
    abstract fun getSettingsDao(): SavedPlaceDao
    abstract fun getCacheDao(): UserInfoDao

    companion object {
        /**
         * Read without locking; marked volatile so an instance written by one thread is seen by
         * the others.
         */
        @Volatile
        private var INSTANCE: SwvlAppDatabase? = null

        /**
         * Returns one shared instance per process, created on first call. The null check is
         * repeated inside the lock, so only the first thread to enter builds the database.
         */
        fun getDatabase(context: Context): SwvlAppDatabase {
            if (INSTANCE == null) {
                synchronized(SwvlAppDatabase::class) {
                    if (INSTANCE == null) {
                        // Built from the application context so the singleton never holds an Activity;
                        // the file name fixes which on-disk database every caller opens.
                        INSTANCE = Room.databaseBuilder(
                                context.applicationContext,
                                SwvlAppDatabase::class.java, "swvl.db"
                            )
                            .fallbackToDestructiveMigration()
                            .build()
                    }
                }
            }
            return INSTANCE!!
        }
    }
}
