/*
 * updateProfile forwards the booking id, rating and the nullable feedback option and comments
 * unchanged to fetchDiscount, so nulls pass straight through.
 */
package user.usecase

import app.remote2.RemoteApi

class UpdateProfileUseCase(private val userRepo: RemoteApi) {

    suspend fun updateProfile(bookingId: String, rating: Int, feedbackOption: String?, comments: String?) =
        userRepo.fetchDiscount(bookingId, rating, feedbackOption, comments)

}
