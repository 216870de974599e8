/*
 * Clears the consent-withdrawn flag on ConsentApi by setting it to false, whether called as a
 * function or through resetConsent.
 */
package app.privacy

import privacy.consent.ConsentApi

class ConsentResetUseCase(private val repository: ConsentApi) : () -> Unit {

    private val resetAction: () -> Unit = {
        repository.isConsentWithdrawn = false
    }

    override fun invoke() = this.resetConsent()

    fun resetConsent() {
        resetAction()
    }
}
