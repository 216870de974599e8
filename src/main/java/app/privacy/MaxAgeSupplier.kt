/*
 * Supplies the consent withdrawal period in days from ConsentApi. When no value is stored, it uses
 * 90.
 */
package app.privacy

import privacy.consent.ConsentApi

class MaxAgeSupplier(
    private val repository: ConsentApi
) : () -> Int {

    private val maxAgeProvider: () -> Int = {
        repository.withdrawalConsentDays ?: 90
    }

    override fun invoke(): Int = maxAgeProvider()
}
