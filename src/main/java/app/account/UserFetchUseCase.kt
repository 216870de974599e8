/*
 * cancelTrip hands the phone number to RemoteApi.cancelTrip and returns its result.
 */
package app.account

import app.model2.PhoneNumberItem
import app.remote2.RemoteApi

class UserFetchUseCase(private val userRepo: RemoteApi) {
    suspend fun cancelTrip(phoneNumber: PhoneNumberItem) = userRepo.cancelTrip(phoneNumber)
}
