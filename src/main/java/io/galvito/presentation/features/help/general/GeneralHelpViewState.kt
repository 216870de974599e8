/*
 * Holds the general help screen's four slices, each a ViewState with a status, a payload and an
 * error message, starting IDLE and empty. The view model replaces one slice at a time with copy.
 */
package io.galvito.presentation.features.help.general

import app.state.ViewState
import app.state.ViewState.ViewStatus
import app.state.ViewState2
import app.ui.model.BookingUiModel
import core.common.domain.models.help.HelpItemUiModel
import shared.core.models.ui.tickets.TicketUiModel

/**
 * The main help screen: whether chat is on (decides which sections show), the rider's last trip,
 * the help items about it and the ticket commented on last.
 */
data class GeneralHelpViewState(
    val freshchatIntegration: FreshchatIntegrationState = FreshchatIntegrationState(),
    val lastBooking: LastBookingState = LastBookingState(),
    val helpItems: HelpItemsState = HelpItemsState(),
    val lastCommentedTicket: LastCommentedTicketState = LastCommentedTicketState()
) : ViewState2

/** Whether the rider's help goes through the chat. */
data class FreshchatIntegration(val isEnabled: Boolean)

/** The rider's last trip; booking is null when they have none. */
data class LastBooking(val booking: BookingUiModel?)

/**
 * The view model sets only SUCCESS or FAILURE here; a failure carries just the error message.
 */
data class FreshchatIntegrationState(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload: FreshchatIntegration? = null,
    override val errorMessage: String? = null
) : ViewState<FreshchatIntegration>(status, payload, errorMessage)

/**
 * A SUCCESS whose LastBooking holds null means the rider has no trip, while a null payload means
 * no result has arrived yet.
 */
data class LastBookingState(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload: LastBooking? = null,
    override val errorMessage: String? = null
) : ViewState<LastBooking>(status, payload, errorMessage)

/**
 * The help items the server returned for the booking id the view model was given.
 */
data class HelpItemsState(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload: HelpItemUiModel? = null,
    override val errorMessage: String? = null
) : ViewState<HelpItemUiModel>(status, payload, errorMessage)

/**
 * The view model never marks this slice LOADING, so it moves straight to SUCCESS or FAILURE.
 */
data class LastCommentedTicketState(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload: TicketUiModel? = null,
    override val errorMessage: String? = null
) : ViewState<TicketUiModel>(status, payload, errorMessage)
