/*
 * Holds one booking's full detail as an immutable value. The nested Trip carries trip-level data,
 * and the outer fields carry stations, times, receipt and optional change, policy and chat data.
 * The derived members only read these fields.
 */
package app.model2

import io.galvito.remote.api.models.BookingStatus
import io.galvito.remote.api.models.TripStatus

data class BookingInfoItem(
  val id: String,
  val trip: Trip,
  val status: BookingStatus,
  val isRated: Boolean,
  val rating: Int?,
  val isRatable: Boolean?,
  val seatsCount: Int,
  val pickUpStationItem: NamedLocationItem,
  val dropOffStationItem: NamedLocationItem,
  val pickUpTime: DateTimeItem,
  val dropOffTime: DateTimeItem,
  val receipt: ReceiptItem,
  val boardingPass: String,
  val captainLocationPings: CaptainLocationPingsItem,
  val actionableChange: ActionableChangeItem?,
  val cancellationPolicy: CancellationPolicy?,
  val isRescheduled: Boolean,
  val isReschedulingAvailable: Boolean,
  val chatItem: ChatItem?
) : SelectableItem {
  /**
   * True only when the booking is BOOKED or CHECKED_IN and its trip is STARTED or STOPPED. For
   * example, a CHECKED_IN booking on a STOPPED trip is active.
   */
  val isActive
    get() = (status == BookingStatus.BOOKED || status == BookingStatus.CHECKED_IN) &&
      (trip.status == TripStatus.STARTED || trip.status == TripStatus.STOPPED)

  /**
   * True exactly when actionableChange is non-null.
   */
  fun hasActionableChange() = actionableChange != null

  data class Trip(
    val id: String,
    val type: TripType,
    val isLocked: Boolean?,
    val status: TripStatus,
    val captain: Captain?,
    val socketChannelID: String,
    val bus: BusItem?,
    val canTrack: Boolean,
    val category: TripCategoryInfoItem?,
    val lineNumber: String,
    val dynamicRideLockTime: DateTimeItem?
  ) {
    enum class TripType : SelectableItem {
      FIXED, DYNAMIC, TRAVEL
    }
  }
}
