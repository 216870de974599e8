/*
 * Parcelable trip for UI use: line number, date, bus capacity and a list of stations, each
 * carrying its location, delivery mode and arrival time.
 */
package app.ui.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class OnSpotTripUiModel(
  val id: String,
  val lineNumber: String,
  val date: DateTimeUiModel,
  val busCapacity: BusCapacityUiModel,
  val stations: List<StationDataUiModel>
) : UiModel, Parcelable {

  @Parcelize
  data class StationDataUiModel(
    val id: String,
    val name: String,
    val location: LocationUiModel,
    val type: DeliveryModeModel,
    val arrivalTime: DateTimeUiModel,
  ) : UiModel, Parcelable
}
