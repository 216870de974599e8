/*
 * Forwards consent saves to ConsentApi as suspending calls. A phone item, or an id paired with a
 * login provider, removes the matching withdrawal.
 */
package app.privacy

import app.model2.PhoneNumberItem
import app.model2.SocialLoginProvider
import privacy.consent.ConsentApi

class ConsentUseCase(
    private val repository: ConsentApi
) {

    suspend fun saveConsent(consent: PhoneNumberItem) {
        repository.removeWithdrawConsentForPhone(consent)
    }

    suspend fun savePlaceConsent(id: String, providerId: SocialLoginProvider) {
        repository.removeWithdrawConsentForProvider(id, providerId)
    }
}
