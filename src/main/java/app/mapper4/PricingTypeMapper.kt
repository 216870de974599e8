package app.mapper4

import ui.Trip
import app.ui.model.UiModel

/**
 * Maps trip types one to one in both directions.
 */
class PricingTypeMapper : Mapper<Trip.TripType, remote.Trip.TripType> {
    override fun convert(uiModel: UiModel): Any {
        return toRemote(uiModel as Trip.TripType)
    }

    /**
     * Each direction uses a when with no else branch, so adding a type on either side forces
     * updates here.
     */
    fun toRemote(model: Trip.TripType) =
        when (model) {
            Trip.TripType.FIXED -> remote.Trip.TripType.FIXED
            Trip.TripType.DYNAMIC -> remote.Trip.TripType.DYNAMIC
            Trip.TripType.TRAVEL -> remote.Trip.TripType.TRAVEL
        }

    fun toDomain(model: remote.Trip.TripType) =
        when (model) {
            remote.Trip.TripType.FIXED -> Trip.TripType.FIXED
            remote.Trip.TripType.DYNAMIC -> Trip.TripType.DYNAMIC
            remote.Trip.TripType.TRAVEL -> Trip.TripType.TRAVEL
        }
}
