/*
 * Defines the results the business landing flow can emit as Outcome values, grouped by source:
 * feature flags, user info, the unrated booking check, the most upcoming booking, booking lists
 * and reservations. Most groups split into success, empty or error cases, so a `when` can match
 * them exhaustively.
 */
package business.landing.viewmodel

import app.state.Outcome
import app.ui.model.BookingInfoUiModel
import app.ui.model.UserInfoUiModel

sealed class BusinessResult : Outcome {

    data class GetFeatureFlagsResult(
        val isFreeRidesMenuItemEnabled: Boolean
    ) : BusinessResult()

    sealed class UserInfoResult : BusinessResult() {
        data class Success(val userInfoUiModel: UserInfoUiModel) : UserInfoResult()
        data class Error(val throwable: Throwable) : UserInfoResult()
    }

    data class CheckForUnratedBookingResult(val bookingInfoUiModel: BookingInfoUiModel?) : BusinessResult()

    sealed class MostUpcomingBookingResult : BusinessResult() {
        object Empty : MostUpcomingBookingResult()
        /**
         * The throwable is private, so consumers cannot read it; it only affects equality and
         * toString.
         */
        data class Error(private val throwable: Throwable) : MostUpcomingBookingResult()
    }

    /**
     * Extends Outcome directly rather than BusinessResult, so a `when` over BusinessResult never
     * sees these cases.
     */
    sealed class ListBookingsResult : Outcome {
        object Empty : ListBookingsResult()
        data class Success(val listBookings: List<BookingInfoUiModel>) : ListBookingsResult()
        data class Error(val throwable: Throwable) : ListBookingsResult()
    }

    sealed class ReservationsResult : BusinessResult() {
        object Empty : ReservationsResult()
        data class Success(val reservations: List<Any>) : ReservationsResult()
        data class Error(val throwable: Throwable) : ReservationsResult()
    }
}
