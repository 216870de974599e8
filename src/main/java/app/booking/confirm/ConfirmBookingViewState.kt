package app.booking.confirm

import app.payment2.GetAuthorizeCardViewState
import search.base.SearchItemBase

/**
 *  view state of the booking confirmation
 */
data class ConfirmBookingViewState(
    val initTrip: InitTripViewState = InitTripViewState(),
    val passengersDetailsStatusViewState: PassengersDetailsStatusViewState = PassengersDetailsStatusViewState(),
    val book: BookViewState = BookViewState(),
    val bookingDetails: BookingDetailsViewState = BookingDetailsViewState(),
    /** view state of [ConfirmBookingIntent.UserDebt] */
    val userDebt: UserDebtViewState = UserDebtViewState(),

    val fullTripOverviewViewState: FullTripOverviewViewState = FullTripOverviewViewState(),
    val newDesignFullTripOverviewViewState: NewDesignFullTripOverviewViewState = NewDesignFullTripOverviewViewState(),
    val wayPoints: WayPointsViewState = WayPointsViewState(),
    val bookingConfigViewState: BookingConfigViewState = BookingConfigViewState(),

    val setTimelyReminderViewState: SetReminderViewState = SetReminderViewState(),

    val launchMpesaViewState: LaunchMpesaViewState = LaunchMpesaViewState(),

    val dismissMapToggleViewNudge: DismissMapToggleViewNudgeViewState = DismissMapToggleViewNudgeViewState(),

    val authorizeCardIntent: GetAuthorizeCardViewState = GetAuthorizeCardViewState()
) : SearchItemBase(
    initTrip,
    passengersDetailsStatusViewState,
    book,
    bookingDetails,
    userDebt,
    fullTripOverviewViewState,
    wayPoints,
    bookingConfigViewState,
    setTimelyReminderViewState,
    launchMpesaViewState,
)
