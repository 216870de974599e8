/*
 * Pairs a ride id with the bus's latitude, longitude, bearing and update time, without parcel
 * support.
 */
package app.ui.model

data class BusUpdateUiModel(
    val rideId: String,
    val busLocation: BusLocationUiModel
) : UiModel {
    data class BusLocationUiModel(
        val lat: Double,
        val lng: Double,
        val bearing: Double,
        val updatedAt: DateTimeUiModel
    ) : UiModel
}
