package usecase

import talretra.TalreTraParameters
import talretra.TalreTraRepository

/**
 * Thin pass-through so callers depend on the use case rather than the repository.
 */
class GetTalreTraParameters(private val talreTraRepo: TalreTraRepository) {

    suspend fun getBookingParameters(): TalreTraParameters {
        return talreTraRepo.getBookingParameters()
    }

}
