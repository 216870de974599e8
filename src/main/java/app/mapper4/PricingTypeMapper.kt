/*
 * Maps the trip type FIXED, DYNAMIC or TRAVEL between the UI Trip.TripType and the remote one in
 * both directions, and also from the booking-info trip type to the UI trip type. Every mapping
 * pairs constants of the same name.
 */
package app.mapper4

import app.ui.model.Trip
import app.ui.model.UiModel

class PricingTypeMapper : Mapper<Trip.TripType, app.model2.Trip.TripType> {
    /**
     * convert casts to Trip.TripType and returns the remote enum; any other UiModel throws
     * ClassCastException.
     */
    override fun convert(uiModel: UiModel): Any {
        return toRemote(uiModel as Trip.TripType)
    }

    fun toRemote(model: Trip.TripType) =
        when (model) {
            Trip.TripType.FIXED -> app.model2.Trip.TripType.FIXED
            Trip.TripType.DYNAMIC -> app.model2.Trip.TripType.DYNAMIC
            Trip.TripType.TRAVEL -> app.model2.Trip.TripType.TRAVEL
        }

    fun toDomain(model: app.model2.Trip.TripType) =
        when (model) {
            app.model2.Trip.TripType.FIXED -> Trip.TripType.FIXED
            app.model2.Trip.TripType.DYNAMIC -> Trip.TripType.DYNAMIC
            app.model2.Trip.TripType.TRAVEL -> Trip.TripType.TRAVEL
        }

    /** A booking's trip type as the booking details screen holds it. */
    fun map(model: app.ui.model.BookingInfoUiModel.Trip.TripType) =
        when (model) {
            // There is no else branch, so a new booking-info trip type fails to compile until it
            // is paired here.
            app.ui.model.BookingInfoUiModel.Trip.TripType.FIXED -> Trip.TripType.FIXED
            app.ui.model.BookingInfoUiModel.Trip.TripType.DYNAMIC -> Trip.TripType.DYNAMIC
            app.ui.model.BookingInfoUiModel.Trip.TripType.TRAVEL -> Trip.TripType.TRAVEL
        }
}
