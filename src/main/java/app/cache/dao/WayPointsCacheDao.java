package app.cache.dao;

import io.galvito.cache.models.WayPointsCache;

/**
 * Cached way points of the current booking. insert replaces, get reads one row, and clear empties
 * the table.
 */
public interface WayPointsCacheDao {
  /**
   * Inserts the WayPointsCache into the DB.
   * If a WayPointsCache already exists, replace it.
   *
   * @param waypoints the WayPointsCache to be saved.
   */
  void insert(WayPointsCache waypoints);

  /**
   * Acquires the WayPointsCache from the DB.
   *
   * @return the WayPointsCache from the DB, or null if there is none.
   */
  WayPointsCache get();

  /**
   * Removes all the records from the table.
   */
  void clear();
}
