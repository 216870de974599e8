/*
 * Keeps the in-memory status of an anonymous user and changes it only through dispatched actions,
 * each of which maps the current status to a new value. The three fields share the instance lock.
 * initialize must be called before getStatus, which otherwise throws. A TerminateSession action
 * blocks every later action except NewSession. Reset, NewSession and TerminateSession replace the
 * status with a fresh default one, while each other action copies the current status with one
 * field changed.
 */
package app.auth.session

import io.galvito.cache.authentication.AnonymousUserInteractorNotInitialized
import io.galvito.cache.models.AnonymousUserActionCache
import io.galvito.cache.models.AnonymousUserStatusCache
import io.galvito.cache.models.SensitiveDataCache

class AnonymousUserStateHolder {
    /**
     * Set by initialize and never cleared in this class; only getStatus checks it.
     */
    private var initialized = false
    private var status: AnonymousUserStatusCache = AnonymousUserStatusCache()
    /**
     * While true, dispatch rejects every action except NewSession.
     */
    private var terminated: Boolean = false

    @Synchronized
    fun getStatus(): AnonymousUserStatusCache {
        checkInitialized()
        return status
    }

    @Synchronized
    fun initialize() {
        initialized = true
    }

    @Synchronized
    fun dispatch(action: AnonymousUserActionCache) {
        // Checked before the when, so a rejected action leaves status unchanged; for example,
        // AttachValidEmail after TerminateSession throws IllegalStateException from error.
        if (terminated && action !is AnonymousUserActionCache.NewSession)
            error("can't handle the provided (${action}). The current session was terminated!")

        // Each branch yields the complete new status, and that value replaces the old one in a
        // single assignment.
        status = when (action) {

            is AnonymousUserActionCache.AttachPhoneNumber -> {
                // Both branches store the same phone number; the verified flag only chooses which
                // phone status wraps it.
                if (action.isVerified) {
                    status.copy(
                        phoneStatus = AnonymousUserStatusCache.PhoneStatus.VerifiedPhone(
                            action.phoneNumber
                        )
                    )
                } else {
                    status.copy(
                        phoneStatus = AnonymousUserStatusCache.PhoneStatus.NotVerifiedPhone(
                            action.phoneNumber
                        )
                    )
                }
            }
            AnonymousUserActionCache.Reset -> {
                AnonymousUserStatusCache()
            }
            AnonymousUserActionCache.NewSession -> {
                // Clearing the flag here is what lets other actions through again after a
                // termination.
                terminated = false
                AnonymousUserStatusCache()
            }
            AnonymousUserActionCache.TerminateSession -> {
                terminated = true
                AnonymousUserStatusCache()
            }

            is AnonymousUserActionCache.AttachValidEmail -> {
                status.copy(emailStatus = AnonymousUserStatusCache.EmailStatus.IsProvided(action.email))
            }
            is AnonymousUserActionCache.AttachValidName -> {
                status.copy(nameStatus = AnonymousUserStatusCache.NameStatus.IsProvided(action.name))
            }

            is AnonymousUserActionCache.AttachObfuscatedEmail -> {
                status.copy(
                    emailObfuscatedStatus = AnonymousUserStatusCache.EmailObfuscatedStatus.IsProvided(
                        action.obfuscatedEmail
                    )
                )
            }
            is AnonymousUserActionCache.AttachPassword -> {
                status.copy(passwordStatus = AnonymousUserStatusCache.PasswordStatus.IsProvided(action.password))
            }

            AnonymousUserActionCache.ResetEmail -> {
                status.copy(emailStatus = AnonymousUserStatusCache.EmailStatus.NotProvided)
            }
            AnonymousUserActionCache.ResetName -> {
                status.copy(nameStatus = AnonymousUserStatusCache.NameStatus.NotProvided)
            }
            AnonymousUserActionCache.ResetObfuscatedEmail -> {
                status.copy(emailObfuscatedStatus = AnonymousUserStatusCache.EmailObfuscatedStatus.NotProvided)
            }
            AnonymousUserActionCache.ResetPassword -> {
                status.copy(passwordStatus = AnonymousUserStatusCache.PasswordStatus.NotProvided)
            }

            is AnonymousUserActionCache.AttachSocialProvider -> {
                // The token's data is wrapped in a new SensitiveDataCache and stored together with
                // the provider.
                status.copy(
                    socialProviderStatus = AnonymousUserStatusCache.SocialProviderStatus.UsingSocialProviders(
                        SensitiveDataCache(action.socialToken.data),
                        action.provider
                    )
                )
            }
            // Marks the email as valid without storing any address, unlike AttachValidEmail.
            AnonymousUserActionCache.AttachUnknownValidEmail -> {
                status.copy(emailStatus = AnonymousUserStatusCache.EmailStatus.ValidButNotProvided)
            }
            AnonymousUserActionCache.AttachUnknownValidName -> {
                status.copy(nameStatus = AnonymousUserStatusCache.NameStatus.ValidButNotProvided)
            }
        }
    }


    private fun checkInitialized() {
        if (!initialized) {
            throw AnonymousUserInteractorNotInitialized()
        }
    }
}
