/*
 * Defines what a seat-map screen can ask for: set the trip, stations, fare class and seat limit,
 * then toggle seats by id, switch decks and confirm.
 */
package io.galvito.presentation.features.booking.confirm.travel.seatMapSelection

import app.state.Named

sealed class SeatMapSelectionIntent : Named {

    data class InitializeParameters(
        val tripId: String,
        val pickupStationId: String,
        val dropOffStationId: String,
        val fareClassId: String,
        val maxSeatsCountToSelect: Int
    ) : SeatMapSelectionIntent()

    data class ToggleSeatSelection(
        val seatId: String
    ) : SeatMapSelectionIntent()

    /**
     * A deck is chosen by its Int position, while seats are chosen by id.
     */
    data class SelectDeck(
        val deckIndex: Int
    ) : SeatMapSelectionIntent()

    /**
     * Repeats the trip, stations and fare class but carries neither seat ids nor the limit.
     */
    data class ConfirmSeatsSelection(
        val tripId: String,
        val pickupStationId: String,
        val dropOffStationId: String,
        val fareClassId: String,
    ) : SeatMapSelectionIntent()
}
