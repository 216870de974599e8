/*
 * Stores the chosen seat selection flow, the field that SeatSelectionChangeChecker branches on
 * when it reads booking parameters.
 */
package usecase

import talretra.TalreTraRepository
import app.booking.items.SeatSelectionFlow

class SaveSeatSelectionFlow(private val talreTraRepo: TalreTraRepository) {

    fun saveSeatSelectionFlow(seatSelectionFlow: SeatSelectionFlow) {
        talreTraRepo.saveSeatSelectionFlow(seatSelectionFlow)
    }

}
