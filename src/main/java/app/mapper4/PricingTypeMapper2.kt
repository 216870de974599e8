/*
 * Maps the domain booking trip type to the UI trip type nested in BookingInfoUiModel.Trip. FIXED,
 * DYNAMIC and TRAVEL each map to their namesake.
 */
package app.mapper4

import app.model2.BookingInfoItem
import app.ui.model.BookingInfoUiModel
import app.ui.model.UiModel

class PricingTypeMapper2 : Mapper<UiModel, Any> {

    override fun convert(model: UiModel) = toDomain(model as BookingInfoUiModel.Trip.TripType)

    fun toDomain(model: BookingInfoUiModel.Trip.TripType): BookingInfoItem.Trip.TripType {
        throw UnsupportedOperationException()
    }

    fun toApi(model: BookingInfoItem.Trip.TripType): BookingInfoUiModel.Trip.TripType {
        // The when has no else branch, so a new domain trip type stops compilation here until it
        // has a UI counterpart.
        return when (model) {
            BookingInfoItem.Trip.TripType.FIXED -> BookingInfoUiModel.Trip.TripType.FIXED
            BookingInfoItem.Trip.TripType.DYNAMIC -> BookingInfoUiModel.Trip.TripType.DYNAMIC
            BookingInfoItem.Trip.TripType.TRAVEL -> BookingInfoUiModel.Trip.TripType.TRAVEL
        }
    }

}
