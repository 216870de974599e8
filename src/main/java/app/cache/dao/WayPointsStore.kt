/*
 * Holds waypoints in the database through userDao, and each save clears before it inserts so the
 * new record replaces any earlier one.
 */
package app.cache.dao

import io.galvito.cache.SwvlAppDatabase
import io.galvito.cache.models.WayPointsCache

class WayPointsStore(
    private val database: SwvlAppDatabase,
) {

  fun getWayPoints(): WayPointsCache? {
    return database.userDao.get()
  }

  fun saveWayPoints(wayPointsCache: WayPointsCache) {
    database.userDao.clear()
    database.userDao.insert(wayPointsCache)
  }

  fun clearWayPoints() {
    database.userDao.clear()
  }
}
