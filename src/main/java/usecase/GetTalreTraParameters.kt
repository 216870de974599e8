/*
 * Suspends while reading the current booking parameters from the repository and returns them
 * unchanged.
 */
package usecase

import talretra.TalreTraParametersItem
import talretra.TalreTraRepository

class GetTalreTraParameters(private val talreTraRepo: TalreTraRepository) {

    suspend fun getBookingParameters(): TalreTraParametersItem {
        return talreTraRepo.getBookingParameters()
    }

}
