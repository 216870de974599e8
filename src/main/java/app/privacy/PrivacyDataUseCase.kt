/*
 * Fetches account deletion reasons from ConsentApi with one suspending call.
 */
package app.privacy

import privacy.consent.ConsentApi

class PrivacyDataUseCase(private val repository: ConsentApi) {

    suspend fun fetchPrivacyData() = repository.getAccountDeletionReasons()
}
