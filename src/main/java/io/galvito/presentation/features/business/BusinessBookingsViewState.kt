/*
 * Holds the business bookings screen's state as four separate slices. Each slice is a ViewState
 * with a status, a payload and an error message, and each starts IDLE with no payload. All four
 * are passed to BaseViewState. A change is made by copying just the slice concerned, and the other
 * three are left as they were.
 */
package io.galvito.presentation.features.business

import app.base.BaseViewState
import app.booking.list.BookingType
import app.state.ViewState
import app.ui.model.BookingInfoUiModel
import app.ui.model.ListBookingsUiModel
import app.ui.model.UserInfoUiModel

/**
 * The business bookings screen's state: the menu flag that starts it, the rider with their
 * corporate profile, the bookings of the selected tab and the last ride waiting for its rating.
 * Each part is its own class, so the screen consumes each one apart.
 */
data class BusinessBookingsViewState(
    val businessFlowState: BusinessFlowState = BusinessFlowState(),
    val userInfoState: UserInfoState = UserInfoState(),
    val listFlowState: ListFlowState = ListFlowState(),
    val feedbackFlowState: FeedbackFlowState = FeedbackFlowState()
) : BaseViewState(businessFlowState, userInfoState, listFlowState, feedbackFlowState) {

    /**
     * A null payload means no flag has been delivered yet, which is not the same as a delivered
     * false.
     */
    data class BusinessFlowState(
        override val status: ViewStatus = ViewStatus.IDLE,
        override val payload: Boolean? = null,
        override val errorMessage: String? = null
    ) : ViewState<Boolean>(status, payload, errorMessage)

    data class UserInfoState(
        override val status: ViewStatus = ViewStatus.IDLE,
        override val payload: UserInfoUiModel? = null,
        override val errorMessage: String? = null
    ) : ViewState<UserInfoUiModel>(status, payload, errorMessage)

    /** A page of the tab [BookingsPage.type]: every booking loaded so far, and where the next page starts. */
    data class ListFlowState(
        override val status: ViewStatus = ViewStatus.IDLE,
        override val payload: BookingsPage? = null,
        override val errorMessage: String? = null
    ) : ViewState<BookingsPage>(status, payload, errorMessage)

    /**
     * Pairs a page with the tab it was loaded for, so a page can be matched to its tab before it
     * is shown.
     */
    data class BookingsPage(val type: BookingType, val page: ListBookingsUiModel)

    /**
     * A SUCCESS whose Feedback holds a null booking is not the same as a null payload: the first
     * says no ride waits for its rating, the second says no result has come yet.
     */
    data class FeedbackFlowState(
        override val status: ViewStatus = ViewStatus.IDLE,
        override val payload: Feedback? = null,
        override val errorMessage: String? = null
    ) : ViewState<Feedback>(status, payload, errorMessage)

    /** No ride waiting for its rating gives a null booking. */
    data class Feedback(val unratedBooking: BookingInfoUiModel?)
}
