/*
 * Holds the three slots that TicketsViewModel's reduce writes; every slot starts IDLE with no
 * payload or error, which is the state its relay begins with.
 */
package io.galvito.presentation.features.inappchat.tickets

import app.state.ViewState
import app.state.ViewState.ViewStatus
import app.state.ViewState2
import shared.core.models.ui.tickets.TicketUiModel

/**
 * The tickets screen: the first page's load (full-screen progress), a later page's load (the
 * progress under the list) and the tickets of the last page that arrived.
 */
data class TicketsViewState(
    val allMessagesState: AllTicketsLoadState = AllTicketsLoadState(),
    val paginatedState: PaginatedTicketsLoadState = PaginatedTicketsLoadState(),
    val ticketsState: TicketsPageState = TicketsPageState()
) : ViewState2

/**
 * reduce sets payload to Unit only on success and errorMessage only on failure;
 * PaginatedTicketsLoadState follows the same rule.
 */
data class AllTicketsLoadState(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload: Unit? = null,
    override val errorMessage: String? = null
) : ViewState<Unit>(status, payload, errorMessage)

data class PaginatedTicketsLoadState(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload: Unit? = null,
    override val errorMessage: String? = null
) : ViewState<Unit>(status, payload, errorMessage)

/**
 * reduce sets this only with SUCCESS and a page, so it never shows loading or failure; those live
 * in the two load states.
 */
data class TicketsPageState(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload: TicketsPage? = null,
    override val errorMessage: String? = null
) : ViewState<TicketsPage>(status, payload, errorMessage)

/** One page of tickets; the first page replaces what the list showed, a later one is appended. */
data class TicketsPage(val tickets: List<TicketUiModel>, val isFirstPage: Boolean)
