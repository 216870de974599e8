/*
 * Maps the UI trip type nested in BookingInfoUiModel.Trip to the separate Trip.TripType, matching
 * FIXED, DYNAMIC and TRAVEL by name. convert casts its input to the nested type first.
 */
package app.mapper4

import app.ui.model.BookingInfoUiModel
import app.ui.model.Trip
import app.ui.model.UiModel

class FareTypeMapper2 : Mapper<UiModel, Any> {

    override fun convert(model: UiModel) = toDomain(model as BookingInfoUiModel.Trip.TripType)

    fun toDomain(model: BookingInfoUiModel.Trip.TripType): Trip.TripType {
        return when (model) {
            BookingInfoUiModel.Trip.TripType.FIXED -> Trip.TripType.FIXED
            BookingInfoUiModel.Trip.TripType.DYNAMIC -> Trip.TripType.DYNAMIC
            BookingInfoUiModel.Trip.TripType.TRAVEL -> Trip.TripType.TRAVEL
        }
    }

}
