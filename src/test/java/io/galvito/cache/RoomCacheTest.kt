/*
 * Opens a fresh in-memory SwvlAppDatabase through Room for each test and closes it afterwards,
 * then round-trips cache models through three of its DAOs. Saved places are compared as sets while
 * two rows exist, because row order is not part of the check, and as a list once a single row
 * remains. The in-app review row is inserted twice under key 1, and only the later value is read
 * back. Selecting a language is expected to clear the flag on the other one.
 */
package io.galvito.cache

import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import io.galvito.cache.models.InAppReviewCache
import io.galvito.cache.models.SavedPlaceCache
import io.galvito.cache.models.SupportedLanguageCache
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The app's Room database (its generated-style SwvlAppDatabase_Impl and DAOs) on the real Room
 * runtime: what goes in through a DAO comes back out of SQLite the same.
 */
@RunWith(RobolectricTestRunner::class)
class RoomCacheTest {

    private lateinit var database: SwvlAppDatabase

    @Before
    fun setUp() {
        // In memory, so nothing persists between tests; allowMainThreadQueries lets the DAOs run
        // on the test thread, which Room otherwise rejects.
        database = Room.inMemoryDatabaseBuilder(
            RuntimeEnvironment.getApplication(),
            SwvlAppDatabase::class.java,
        ).allowMainThreadQueries().build()
    }

    @After
    fun tearDown() {
        database.close()
    }

    @Test
    fun savedPlacesRoundTripThroughInsertUpdateAndDelete() {
        val dao = database.getSettingsDao()
        val home = SavedPlaceCache("p1", 30.0444, 31.2357, "Home", "Tahrir Square", SavedPlaceCache.TagCacheModel.HOME)
        // A null alias checks that the nullable column round-trips.
        val work = SavedPlaceCache("p2", 30.0131, 31.2089, null, "Dokki", SavedPlaceCache.TagCacheModel.WORK)

        dao.insertAll(listOf(home, work))
        assertEquals(setOf(home, work), dao.get().toSet())

        // Same id p2 as work, with a new alias and address.
        val movedWork = work.copy(alias = "Office", address = "Mohandessin")
        dao.update(movedWork)
        assertEquals(setOf(home, movedWork), dao.get().toSet())

        dao.delete(home)
        assertEquals(listOf(movedWork), dao.get())

        dao.clearAll()
        assertEquals(emptyList<SavedPlaceCache>(), dao.get())
    }

    @Test
    fun inAppReviewIsReplacedByKeyAndReadBack() {
        val dao = database.locationDao
        // An empty table reads back as null.
        assertNull(dao.get())

        dao.insert(InAppReviewCache(1, 1_700_000_000_000L))
        // The same key 1 with a larger value; the expected read shows that the second insert
        // replaced the first.
        dao.insert(InAppReviewCache(1, 1_700_000_500_000L))

        assertEquals(InAppReviewCache(1, 1_700_000_500_000L), dao.get())
    }

    @Test
    fun selectingALanguageLeavesOnlyThatOneSelected() {
        val dao = database.getAccountDao()
        val english = SupportedLanguageCache("en", "English", SupportedLanguageCache.LanguageCode.EN, SupportedLanguageCache.CountryCode.US, true)
        val arabic = SupportedLanguageCache("ar", "Arabic", SupportedLanguageCache.LanguageCode.AR, SupportedLanguageCache.CountryCode.EG, false)
        dao.insertLanguages(listOf(english, arabic))
        assertEquals(english, dao.getSelectedLanguage())

        // Passed arabic with its flag set; the checks below show english's flag turned off by the
        // same call.
        dao.selectLanguage(arabic.copy(isSelected = true))

        assertEquals(arabic.copy(isSelected = true), dao.getSelectedLanguage())
        assertEquals(setOf(english.copy(isSelected = false), arabic.copy(isSelected = true)), dao.getAllLanguages().toSet())
    }
}
