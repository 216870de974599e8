/*
 * Asks the repository to clear booking parameters, passing a passenger-details update that carries
 * null.
 */
package usecase

import talretra.TalreTraRepository
import talretra.BookingParametersUpdate

class ClearTalreTra(private val talreTraRepo: TalreTraRepository) {

    fun clearTalreTra() {
        talreTraRepo
                .clear(BookingParametersUpdate.UpdatePassengersDetails(null))
    }
}
