/*
 * Reads and writes the stored consent withdrawal flag and withdrawal period. Its suspending calls
 * withdraw consent, delete the account with a reason and fetch the deletion reasons.
 */
package privacy.consent

import app.model2.AccountDeletionReasonsItem
import app.model2.PhoneNumberItem
import app.model2.SocialLoginProvider

/**
 * The user's privacy consent and account deletion: the stored withdrawal flag and withdrawal
 * period, and the server calls that withdraw consent, remove a withdrawal and delete the account.
 */
interface ConsentApi {

    var isConsentWithdrawn: Boolean?

    var withdrawalConsentDays: Int?

    suspend fun deleteAccount(deletionReason: String)

    /**
     * A withdrawal is removed either by phone number here or by email and login provider below.
     */
    suspend fun removeWithdrawConsentForPhone(phoneItem: PhoneNumberItem)

    suspend fun withdrawConsent()

    suspend fun getAccountDeletionReasons(): List<AccountDeletionReasonsItem>

    suspend fun removeWithdrawConsentForProvider(userEmail: String, provider: SocialLoginProvider)
}
