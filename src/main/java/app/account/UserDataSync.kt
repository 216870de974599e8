/*
 * Forwards a phone number and a ShareChannel to RemoteApi. estimateFare returns the API's result,
 * while updateTrip discards it.
 */
package app.account

import app.model2.PhoneNumberItem
import app.model2.ShareChannel
import app.remote2.RemoteApi

class UserDataSync(private val userRepo: RemoteApi) {
    suspend fun estimateFare(phoneNumber: PhoneNumberItem, paymentMethod: ShareChannel) =
        userRepo.estimateFare(phoneNumber, paymentMethod)

    suspend fun updateTrip(phoneNumber: PhoneNumberItem, paymentMethod: ShareChannel) {
        userRepo.updateTrip(phoneNumber, paymentMethod)
    }
}
