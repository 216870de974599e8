/*
 * Passes a phone number and a uuid straight to RemoteApi.fetchByType and returns its result
 * unchanged.
 */
package app.account

import app.model2.PhoneNumberItem
import app.remote2.RemoteApi

class UserAttributeUpdater(private val userRepo: RemoteApi) {
    suspend fun updateUser(phoneNumber: PhoneNumberItem, uuid: String) =
        userRepo.fetchByType(phoneNumber, uuid)
}
