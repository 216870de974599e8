/*
 * Persists a single WelreRaCache row in the database and a save time in shared preferences. clear
 * wipes the row, the time and a language entry.
 */
package welrera

import app.navigation.SharedPrefWrapper
import io.galvito.cache.SwvlAppDatabase
import io.galvito.cache.models.WelreRaCache
import java.io.IOException

class WelreRaCacheStore constructor(
    private val swvlAppDatabase: SwvlAppDatabase,
    private val sharedPrefWrapper: SharedPrefWrapper
) {

    fun save(welreRaCache: WelreRaCache) {
        // Deleting first leaves the table holding only the newly inserted record.
        swvlAppDatabase.welreRaDao().deleteAll()
        swvlAppDatabase.welreRaDao().insert(welreRaCache)
        // The timestamp marks the last save, and getTimestamp reads it back.
        sharedPrefWrapper.putLong(POST_TRIP_TIMESTAMP, System.currentTimeMillis())
    }

    @Throws(IOException::class)
    fun load(): WelreRaCache? = swvlAppDatabase.welreRaDao().get()

    @Synchronized
    fun clear() {
        swvlAppDatabase.welreRaDao().deleteAll()
        sharedPrefWrapper.remove(POST_TRIP_TIMESTAMP)
        sharedPrefWrapper.remove(POST_TRIP_LANGUAGE)
    }

    fun getTimestamp() = sharedPrefWrapper.getLong(POST_TRIP_TIMESTAMP)

    companion object {
        private const val POST_TRIP_LANGUAGE = "POST_TRIP_CURRENT_LANGUAGE"
        private const val POST_TRIP_TIMESTAMP = "POST_TRIP_TIME_STAMP"
    }
}
