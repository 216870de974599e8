/*
 * Keeps the user's consent-withdrawal state and sends consent and account-deletion requests to the
 * remote API. The two nullable properties live in the shared preference store through the private
 * delegates, so every read goes to the store and every write puts the value straight into it. Both
 * removal calls map a phone number or social provider to its remote form and treat any response
 * code other than 204 as failure.
 */
package privacy.consent

import app.mapper3.ServiceLocator
import app.mapper3.SocialProviderMapper2
import app.model2.AccountDeletionReasonsItem
import app.model2.PhoneNumberItem
import app.model2.SocialLoginProvider
import io.galvito.remote.api.ApiServiceInteractor
import io.galvito.repos.miroNo.RemoveConsentWithdrawalException
import app.cache.PreferenceStore
import app.cache.PreferenceStoreInstance
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class ConsentRepository(
    private val apiService: ApiServiceInteractor,
) : ConsentApi {

    /**
     * With a null default, a key never written reads as null, which differs from a stored false.
     */
    override var isConsentWithdrawn: Boolean? by BooleanPreferenceDelegate(
        store = PreferenceStoreInstance,
        key = "io.galvito.repos.miroNo.KEY_IS_CONSENT_WITHDRAWN",
        defaultValue = null
    )
    /**
     * An absent key reads as null, not 0.
     */
    override var withdrawalConsentDays: Int? by IntPreferenceDelegate(
        store = PreferenceStoreInstance,
        key = "io.galvito.repos.miroNo.KEY_WITHDRAWAL_CONSENT_DAYS",
        defaultValue = null
    )

    override suspend fun deleteAccount(deletionReason: String) {
        apiService.deleteAccount(deletionReason)
    }

    override suspend fun removeWithdrawConsentForPhone(phoneItem: PhoneNumberItem) {
        val request = ServiceLocator.phoneNumberMapper().toRemote(phoneItem)
        val response = apiService.removeWithdrawConsent(request)
        // Only 204 counts as success, so a 200 reply still throws
        // RemoveConsentWithdrawalException.
        if (response.code() != 204) throw RemoveConsentWithdrawalException
    }

    override suspend fun withdrawConsent() {
        // The flag is set before the call and reverted if the call fails.
        isConsentWithdrawn = true
        runCatching {
            // runCatching catches every Throwable, so coroutine cancellation also reverts the
            // flag, and the rethrow keeps the original exception going to the caller.
            apiService.withdrawConsent()
        }.onFailure {
            isConsentWithdrawn = false
            throw it
        }
    }

    override suspend fun getAccountDeletionReasons(): List<AccountDeletionReasonsItem> {
        // Each remote item becomes an AccountDeletionReasonsItem built from its id and text, in
        // the order the API returned them.
        return apiService.getAccountDeletionReasons().map {
            AccountDeletionReasonsItem(it.id, it.text)
        }
    }

    override suspend fun removeWithdrawConsentForProvider(
        userEmail: String,
        provider: SocialLoginProvider
    ) {
        val request = SocialProviderMapper2().toRemote(provider)
        val response = apiService.removeWithdrawConsent(userEmail, request)
        if (response.code() != 204) throw RemoveConsentWithdrawalException
    }

    // Reads the stored value, falling back to the default when it is missing, of another type or unreadable.
    private class BooleanPreferenceDelegate(
        private val store: PreferenceStore,
        private val key: String,
        private val defaultValue: Boolean?,
    ) : ReadWriteProperty<Any?, Boolean?> {
        override fun getValue(thisRef: Any?, property: KProperty<*>): Boolean? {
            return try {
                // A value of another type, such as a stored String "true", fails the cast and
                // yields the default.
                store.all().get(key) as? Boolean
            } catch (_: Throwable) {
                null
            } ?: defaultValue
        }

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: Boolean?) {
            // A null value is handed to the store as it is.
            store.put(key, value)
        }
    }

    // Reads the stored value, falling back to the default when it is missing, of another type or unreadable.
    private class IntPreferenceDelegate(
        private val store: PreferenceStore,
        private val key: String,
        private val defaultValue: Int?,
    ) : ReadWriteProperty<Any?, Int?> {
        override fun getValue(thisRef: Any?, property: KProperty<*>): Int? {
            return try {
                // A Long 7 stored under this key fails the Int cast and reads as the default null.
                store.all()[key] as? Int
            } catch (_: Throwable) {
                null
            } ?: defaultValue
        }

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: Int?) {
            store.put(key, value)
        }
    }
}
