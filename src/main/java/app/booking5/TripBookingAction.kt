/*
 * Parcelable booking actions: pre-booking a given trip id, or the default pre-booking case.
 */
package app.booking5

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class TripBookingAction : Parcelable {

  @Parcelize
  data class PreBooking(val tripId: String) : TripBookingAction()
  @Parcelize
  object PreBookingDefault : TripBookingAction()
}
