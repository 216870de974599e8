/*
 * Exposes a narrow facade over app.mapper4.ServiceLocator. Each nested object forwards one call to
 * a mapper fetched from that locator on every use, so nothing here holds state of its own.
 */
package app.mapping

import app.model2.TripCategoriesFeatureFlagItem
import app.ui.model.BookingActionType
import app.ui.model.Trip

/** The mappers the booking parts use, from the app's mapper locator ([app.mapper4.ServiceLocator]). */
object ServiceLocator {
    /**
     * A getter, not a stored value, so it reads the mapper4 locator on each access rather than
     * once at init.
     */
    val dateTimeMapper get() = app.mapper4.ServiceLocator.dateTimeMapper

    /** The mappers between the server's models and the screens' ones. */
    val apiMapper get() = ApiMappers

    object ApiMappers {
        fun tripCategoryFlagMapper() = TripCategoryFlagMapping
        fun bookingActionMapper() = BookingActionMapping
        fun tripMapper() = TripMapping
    }

    object TripCategoryFlagMapping {
        /**
         * Forwards to toModel on the mapper4 locator's trip categories feature flag mapper.
         */
        fun map(flag: TripCategoriesFeatureFlagItem) = app.mapper4.ServiceLocator.tripCategoriesFeatureFlagMapper().toModel(flag)
    }

    object BookingActionMapping {
        fun map(flow: BookingActionType) = app.mapper4.ServiceLocator.bookingActionMapper.toDomain(flow)
    }

    /** A trip the server offers, as the screens show it. */
    object TripMapping {
        /**
         * Accepts Any but casts to app.model2.Trip, so any other type throws ClassCastException.
         */
        fun map(trip: Any): Trip = app.mapper4.ServiceLocator.tripMapper().toDomain(trip as app.model2.Trip)
    }
}
