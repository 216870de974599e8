/*
 * Aggregates the business landing screen's five sub-states into one immutable value, each
 * defaulting to a fresh default instance. Changing one sub-state means copying this class with a
 * new value for that field.
 */
package business.landing.viewmodel

import app.base.BaseViewState

data class BusinessLandingViewState(
        val freeRidesMenuItemEnabledViewState : FreeRidesMenuItemEnabledViewState =
                FreeRidesMenuItemEnabledViewState(),
        val getUserInfoViewState: GetUserInfoViewState = GetUserInfoViewState(),
        val getMostUpcomingBusinessBookingViewState: GetMostUpcomingBusinessBookingViewState =
                GetMostUpcomingBusinessBookingViewState(),
        val unratedBookingViewState: UnratedBookingViewState =
                UnratedBookingViewState(),
        val listReservationsViewState: ListReservationsViewState =
                ListReservationsViewState()
) : BaseViewState(getUserInfoViewState,
        getMostUpcomingBusinessBookingViewState,
        unratedBookingViewState,
        freeRidesMenuItemEnabledViewState,
        listReservationsViewState)
