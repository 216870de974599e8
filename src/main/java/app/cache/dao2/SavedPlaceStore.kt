/*
 * Thin store that forwards each saved-place read and write to the settings DAO, fetched from the
 * app database on every call.
 */
package app.cache.dao2

import io.galvito.cache.SwvlAppDatabase
import io.galvito.cache.models.SavedPlaceCache

class SavedPlaceStore(private val swvlAppDatabase: SwvlAppDatabase) {

  fun insertSavedPlace(savedPlaceCache: SavedPlaceCache) = swvlAppDatabase.getSettingsDao().insert(savedPlaceCache)

  fun insertSavedPlaces(savedPlaceCache: List<SavedPlaceCache>) = swvlAppDatabase.getSettingsDao().insertAll(savedPlaceCache)

  fun clearSavedPlaces() = swvlAppDatabase.getSettingsDao().clearAll()

  fun deleteSavedPlace(savedPlaceCache: SavedPlaceCache) = swvlAppDatabase.getSettingsDao().delete(savedPlaceCache)

  /**
   * Returns whatever the DAO's get yields, with no filtering or mapping done here.
   */
  fun getAllSavedPlaces() = swvlAppDatabase.getSettingsDao().get()

  fun updateSavedPlace(savedPlaceCache: SavedPlaceCache) = swvlAppDatabase.getSettingsDao().update(savedPlaceCache)
}
