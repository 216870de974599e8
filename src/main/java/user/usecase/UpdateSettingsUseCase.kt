/*
 * updateSettings forwards the rating option id, rate, reason list and comment unchanged and in
 * order to the remote API's submitRating.
 */
package user.usecase

import app.remote2.RemoteApi
import ratingoptions.RatingReason

class UpdateSettingsUseCase(private val userRepo: RemoteApi) {
    suspend fun updateSettings(ratingOptionId: String,rate:Int,ratingReason:List<RatingReason>,comment:String) =
        userRepo.submitRating(ratingOptionId,rate,ratingReason, comment)
}
