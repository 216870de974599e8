/*
 * Returns true whenever a selected seats count is stored, zero included; a null count gives false.
 */
package usecase

import talretra.TalreTraRepository

class HasTalreTra(private val talreTraRepo: TalreTraRepository) {

        fun hasBooking(): Boolean {
            return talreTraRepo
                    .getBookingParameters()
                    .selectedSeatsCount != null
        }
}
