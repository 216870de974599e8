/*
 * Describes the seat map screen as one of four states, each exposing a seat selection summary and
 * a passenger details summary through the base class. The idle state starts both as empty.
 */
package app.travel.model

import app.seating.PassengerDetailsState

sealed class SeatMapState(
	open val seatsSummary: SeatsSelectionState,
	open val passengerDetailsSummary: PassengerDetailsState
) {

	object SeatMapStateIdle : SeatMapState(
		seatsSummary = SeatsSelectionState.SeatsSelectionEmpty,
		passengerDetailsSummary = PassengerDetailsState.Empty
	)

	/**
	 * Seats are chosen while the passenger details stay at PassengerDetailsState.Empty.
	 */
	data class OnlySeatsReadyState(
		override val seatsSummary: SeatsSelectionState
	) : SeatMapState(
		seatsSummary = seatsSummary,
		passengerDetailsSummary = PassengerDetailsState.Empty
	)

	data class PassengerDetailsRequireUpdateState(
		override val seatsSummary: SeatsSelectionState,
		override val passengerDetailsSummary: PassengerDetailsState
	) : SeatMapState(
		seatsSummary = seatsSummary,
		passengerDetailsSummary = passengerDetailsSummary
	)

	data class BookingReadyState(
		override val seatsSummary: SeatsSelectionState,
		override val passengerDetailsSummary: PassengerDetailsState
	) : SeatMapState(
		seatsSummary = seatsSummary,
		passengerDetailsSummary = passengerDetailsSummary
	)
}
