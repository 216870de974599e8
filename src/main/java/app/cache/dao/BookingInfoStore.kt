/*
 * Stores booking info in the database through authDao, where each save clears and then inserts. It
 * also keeps the success CTA banner's show flag in shared preferences, which is read with true as
 * the default and cleared on dismiss.
 */
package app.cache.dao

import androidx.annotation.VisibleForTesting
import app.navigation.SharedPrefWrapper
import io.galvito.cache.SwvlAppDatabase
import io.galvito.cache.models.BookingInfoCache

class BookingInfoStore(
  private val database: SwvlAppDatabase,
  private val sharedPref: SharedPrefWrapper
) {

  /* Booking Info  */
  fun getBookingInfo(): BookingInfoCache? {
    return database.authDao.get()
  }

  fun saveBookingInfo(bookingInfoCache: BookingInfoCache) {
    // Clear runs before insert so the new record replaces any earlier one.
    database.authDao.clear()
    database.authDao.insert(bookingInfoCache)
  }

  fun clearBookingInfo() {
    database.authDao.clear()
  }

  /* Booking Success CTA Banner >> */

  fun shouldShowSuccessCtaBanner(): Boolean {
    return sharedPref.getBoolean(
      bookingSuccessCtaBannerShowFlag, true,
    )
  }

  @Synchronized fun dismissSuccessCtaBanner() {
    sharedPref.clearFlag(bookingSuccessCtaBannerShowFlag)
  }

  companion object {
    @VisibleForTesting
    const val bookingSuccessCtaBannerShowFlag = "BOOKING_SUCCESS_CTA_BANNER_SHOW_FLAG"
  }
}
