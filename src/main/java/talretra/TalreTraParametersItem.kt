/*
 * Holds the booking parameters gathered for a trip and works out whether they are ready for the
 * chosen seat selection flow.
 */
package talretra

import app.booking.items.SeatSelectionFlow
import app.model2.PriceItem
import app.model2.SelectableItem
import app.model2.VehicleSeatsMapItem

data class TalreTraParametersItem(
    val seatSelectionFlow: SeatSelectionFlow,
    val passengersDetailsList: List<app.ui.form.BookingDomain>? = null,
    val selectedSeatsCount: Int? = null,
    val seatsFare: PriceItem? = null,
    val fareClassesList: List<app.model2.TripFareClassItem>? = null,
    val seatMap: VehicleSeatsMapItem? = null
) : SelectableItem {
    /**
     * This is true only when all four fields are non-null, and an empty list still counts as
     * present.
     */
    private val hasBaseDetails = (
            null != passengersDetailsList
                    && null != selectedSeatsCount
                    && null != fareClassesList
                    && null != seatsFare)

    private val isComplete = hasBaseDetails && null != seatMap

    /**
     * SEAT_MAP also needs the seat map, while COUNTER ignores it. So a null seatMap still gives
     * true under COUNTER once the base details are set.
     */
    private val isReady = when (seatSelectionFlow) {
        SeatSelectionFlow.SEAT_MAP -> isComplete
        SeatSelectionFlow.COUNTER -> hasBaseDetails
    }
}
