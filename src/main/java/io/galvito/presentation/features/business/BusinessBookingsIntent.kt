/*
 * Sealed set of Named intents for the business bookings screen; the listing intents carry a
 * corporate id and a BookingType, aliased here as BusinessBookingsState.
 */
package io.galvito.presentation.features.business

import app.booking.list.BookingType as BusinessBookingsState
import app.state.Named

sealed class BusinessBookingsIntent : Named {

    data class UpdateFcmTokenIntent(val token: String) : BusinessBookingsIntent()

    /**
     * The corporateId constructor parameter is not kept as a property; each subclass declares its
     * own.
     */
    sealed class ListBusinessBookingsIntent(corporateId: String) : BusinessBookingsIntent() {
        data class ListBusinessBookingsFirstPage(val corporateId: String, val state: BusinessBookingsState) : ListBusinessBookingsIntent(corporateId)
        /**
         * Same as the first-page intent, plus an offset.
         */
        data class PaginateBusinessBookings(val corporateId: String, val state: BusinessBookingsState, val offset : Int) : ListBusinessBookingsIntent(corporateId)
    }

    object GetUserInfoIntent : BusinessBookingsIntent()
    object CheckForUnratedBookingIntent : BusinessBookingsIntent()

    object GetFreshchatOpenFromMenuEnabledFlag : BusinessBookingsIntent()
}
