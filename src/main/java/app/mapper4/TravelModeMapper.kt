/*
 * Maps the UI booking trip type FIXED, DYNAMIC or TRAVEL to the same-named dto.Trip.TripType
 * constant, with no else branch.
 */
package app.mapper4

import dto.Trip
import app.ui.model.BookingInfoUiModel

class TravelModeMapper:Mapper<BookingInfoUiModel.Trip.TripType, Trip.TripType > {

    fun toDto(model: BookingInfoUiModel.Trip.TripType): Trip.TripType {
        return when(model){
            BookingInfoUiModel.Trip.TripType.FIXED -> Trip.TripType.FIXED
            BookingInfoUiModel.Trip.TripType.DYNAMIC -> Trip.TripType.DYNAMIC
            BookingInfoUiModel.Trip.TripType.TRAVEL -> Trip.TripType.TRAVEL
        }
    }
}
