package app.domain.usecase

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
}
