/*
 * Passes the agreement flag straight to RemoteApi.setMarketingConsent and returns nothing.
 */
package app.user.usecase

import app.remote2.RemoteApi

class SetUserAgreementUseCase(
    private val userRepo: RemoteApi
) {
    suspend operator fun invoke(agreement: Boolean) {
        userRepo.setMarketingConsent(agreement)
    }
}
