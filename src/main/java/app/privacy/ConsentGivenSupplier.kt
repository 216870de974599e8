package app.privacy

import privacy.consent.ConsentApi

class ConsentGivenSupplier(
    private val repository: ConsentApi
) : () -> Boolean {

    /**
     * A null answer counts as no consent; only an explicit false gives true.
     */
    private val consentProvider: () -> Boolean = {
        repository.isConsentWithdrawn == false
    }

    override fun invoke(): Boolean = consentProvider()
}
