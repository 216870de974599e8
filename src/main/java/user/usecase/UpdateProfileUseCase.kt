package user.usecase

import app.remote2.RemoteApi

class UpdateProfileUseCase(private val userRepo: RemoteApi) {

    /**
     * All four arguments go to fetchDiscount in the same order.
     */
    suspend fun updateProfile(name: String, phone: Int, gender: String, email: String) =
        userRepo.fetchDiscount(name, phone, gender, email)

}
