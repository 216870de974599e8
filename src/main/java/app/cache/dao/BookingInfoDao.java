package app.cache.dao;

import io.galvito.cache.models.BookingInfoCache;

/**
 * Database access object for the booking info.
*/
public interface BookingInfoDao {

  /**
   * Inserts the BookingInfoCache into the DB.
   *
   * @param booking the BookingInfoCache to be saved.
   */
  void insert(BookingInfoCache booking);

  /**
   * Acquires the BookingInfoCache from the DB.
   *
   * @return the BookingInfoCache from the DB.
   */
  BookingInfoCache get();

  /**
   * Clears the saved booking info.
   */
  void clear();
}
