/*
 * Keeps one staged booking. Saving a seat selection flow starts it, each update swaps one field in
 * a fresh copy, and clear rebuilds it around the same flow. Any read, update or clear before the
 * first flow is saved fails with IllegalStateException.
 */
package talretra

import app.booking.items.SeatSelectionFlow

/**
 * Holds the travel booking being staged across the seat, passengers and checkout screens.
 */
interface TalreTraRepository {

    fun getBookingParameters(): TalreTraParametersItem

    fun saveSeatSelectionFlow(seatSelectionFlow: SeatSelectionFlow)

    fun update(update: BookingParametersUpdate)

    /**
     * Drops every staged detail but the seat selection flow, then applies the given update.
     */
    fun clear(update: BookingParametersUpdate)
}

/**
 * Keeps the staged parameters in memory; one instance is shared by the booking screens.
 */
class InMemoryTalreTraRepository : TalreTraRepository {

    /**
     * Null until saveSeatSelectionFlow runs, and only ever replaced whole by this class, never
     * changed in place.
     */
    private var parameters: TalreTraParametersItem? = null

    /**
     * All methods lock the same instance, and the lock is reentrant, so update and clear can call
     * this while already holding it.
     */
    @Synchronized
    override fun getBookingParameters(): TalreTraParametersItem =
        checkNotNull(parameters) { "The seat selection flow must be saved first." }

    /**
     * Starting a flow starts a new staged booking.
     */
    @Synchronized
    override fun saveSeatSelectionFlow(seatSelectionFlow: SeatSelectionFlow) {
        // Every other field falls back to its default, so passengers, fares and seats from any
        // earlier booking are discarded.
        parameters = TalreTraParametersItem(seatSelectionFlow = seatSelectionFlow)
    }

    @Synchronized
    override fun update(update: BookingParametersUpdate) {
        // Reading and writing happen under one lock, so two concurrent updates cannot lose each
        // other's field.
        parameters = getBookingParameters().applying(update)
    }

    @Synchronized
    override fun clear(update: BookingParametersUpdate) {
        // For example, with two seats and passengers staged, clear(UpdateFareClassList(list))
        // leaves only the flow and that fare list. Seat count and passengers return to their
        // defaults.
        parameters = TalreTraParametersItem(getBookingParameters().seatSelectionFlow).applying(update)
    }

    /**
     * Each update type sets exactly one field via copy. The when is exhaustive, so a new update
     * type must be handled here.
     */
    private fun TalreTraParametersItem.applying(update: BookingParametersUpdate) = when (update) {
        is BookingParametersUpdate.UpdatePassengersDetails -> copy(passengersDetailsList = update.passengersDetailsList)
        is BookingParametersUpdate.UpdateFareClassList -> copy(fareClassesList = update.fareClassList)
        is BookingParametersUpdate.UpdateSeatsFare -> copy(seatsFare = update.seatsFare)
        is BookingParametersUpdate.UpdateSeatsCount -> copy(selectedSeatsCount = update.seatsCount)
        is BookingParametersUpdate.UpdateSeatMapWithSelections -> copy(seatMap = update.seatMap)
    }
}
