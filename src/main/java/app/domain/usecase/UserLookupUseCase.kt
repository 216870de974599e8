package app.domain.usecase

import app.model2.BookingInfoItem
import app.remote2.RemoteApi

class UserLookupUseCase(
    private val userRepo: RemoteApi
) {
    // Fetch user details based on bus ID
    suspend fun findUser(busId: String) =
        userRepo.fetchReceipt(busId)

    /**
     * findUser goes to fetchReceipt and getUser to fetchAccount, with the same busId.
     */
    suspend fun getUser(busId: String) = userRepo.fetchAccount(busId)

    /** The booking of this id, as the server has it now. */
    suspend fun getBookingInfo(bookingId: String) = userRepo.fetchDetails(bookingId) as BookingInfoItem
}
