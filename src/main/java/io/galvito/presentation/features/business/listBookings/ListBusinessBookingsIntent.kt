/*
 * Defines intents for listing business bookings: one obtains the corporate id, and the fetch
 * intents request a first or a later page of one booking type.
 */
package io.galvito.presentation.features.business.listBookings

import app.booking.list.BookingType as BookingState
import app.state.Named

sealed class ListBusinessBookingsIntent : Named {
    object GetCorporateIdIntent : ListBusinessBookingsIntent()

    /**
     * The constructor's corporateId is private here, so each subclass declares its own public
     * corporateId.
     */
    sealed class FetchBusinessBookingsIntent(
        private val corporateId: String
    ) : ListBusinessBookingsIntent() {
        data class FetchBusinessBookingsFirstPage(
            val corporateId: String,
            val state: BookingState,
        ) : FetchBusinessBookingsIntent(corporateId)

        /**
         * Unlike the first-page variant, this also carries an offset.
         */
        data class PaginateBusinessBookings(
            val corporateId: String,
            val state: BookingState,
            val offset: Int
        ) : FetchBusinessBookingsIntent(corporateId)
    }
}
