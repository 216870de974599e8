/*
 * Writes single fields of the stored booking parameters. Each method wraps its argument in one
 * BookingParametersUpdate subtype and hands it to the repository's update, with no checks of its
 * own.
 */
package usecase

import talretra.TalreTraRepository
import talretra.BookingParametersUpdate
import app.model2.PriceItem
import app.model2.SelectableItem
import app.model2.VehicleSeatsMapItem
import app.ui.form.BookingDomain

class TalreTraUpdater(private val talreTraRepo: TalreTraRepository) {

    fun updatePassengers(passengersDetailsList: List<BookingDomain>) {
        talreTraRepo
                .update(BookingParametersUpdate.UpdatePassengersDetails(passengersDetailsList))
    }

    fun updateFareClasses(fareClassesList: List<app.model2.TripFareClassItem>) {
        talreTraRepo
                .update(BookingParametersUpdate.UpdateFareClassList(fareClassesList))
    }

    /**
     * A null seat map is passed through as is.
     */
    fun updateSeats(seatMap: VehicleSeatsMapItem?) {
        talreTraRepo
                .update(BookingParametersUpdate.UpdateSeatMapWithSelections(seatMap))
    }

    fun updateSeatsFare(seatsFare: PriceItem) {
        talreTraRepo
                .update(BookingParametersUpdate.UpdateSeatsFare(seatsFare))
    }

    /**
     * This count is what HasTalreTra and the counter flow check read back.
     */
    fun updateSeatCount(seatsCount: Int) {
        // No range check is made, so a zero or negative count reaches the repository unchanged.
        talreTraRepo
                .update(BookingParametersUpdate.UpdateSeatsCount(seatsCount))
    }
}
