/*
 * Converts each AttachAction into its AnonymousUserActionCache counterpart so it can be stored,
 * with one when branch per action case. Actions that carry data have their payloads rebuilt: the
 * social token and password are wrapped in SensitiveDataCache, and the provider and phone number
 * go to mappers taken from ServiceLocator.
 */
package app.mapper3

import app.model2.AttachAction
import io.galvito.cache.models.AnonymousUserActionCache
import io.galvito.cache.models.SensitiveDataCache

class AnonymousUserActionCacheMapper : ItemMapper<AttachAction, AnonymousUserActionCache> {

    /**
     * The when is an expression with no else branch, so it must cover every AttachAction case.
     * Adding an action fails compilation until a branch is added here.
     */
    override fun mapFromItem(model: AttachAction): AnonymousUserActionCache = when (model) {
        is AttachAction.AttachSocialProvider -> AnonymousUserActionCache.AttachSocialProvider(
                socialToken = SensitiveDataCache(model.socialToken.value),
                provider = ServiceLocator.instance.socialProviderMapper().toCache(model.provider)
        )
        is AttachAction.AttachPhoneNumber -> AnonymousUserActionCache.AttachPhoneNumber(
                phoneNumber = ServiceLocator.instance.phoneNumberCacheMapper().toCache(model.phoneNumberItem),
                isVerified = model.isVerified
        )
        is AttachAction.AttachValidName -> AnonymousUserActionCache.AttachValidName(
                name = model.name
        )
        // The object actions are not paired by name: AttachBack is stored as Reset, AttachReset as
        // TerminateSession and AttachSubmit as NewSession, so anything reading the cache must
        // expect these targets.
        AttachAction.AttachBack -> AnonymousUserActionCache.Reset
        AttachAction.AttachReset -> AnonymousUserActionCache.TerminateSession
        AttachAction.AttachSubmit -> AnonymousUserActionCache.NewSession
        is AttachAction.AttachPassword -> AnonymousUserActionCache.AttachPassword(
                password = SensitiveDataCache(model.password.value)
        )
        // The same holds for the next six cases; for example, AttachDismiss becomes ResetEmail and
        // AttachNext becomes AttachUnknownValidEmail.
        AttachAction.AttachDismiss -> AnonymousUserActionCache.ResetEmail
        AttachAction.AttachSkip -> AnonymousUserActionCache.ResetName
        AttachAction.AttachRetry -> AnonymousUserActionCache.ResetPassword
        AttachAction.AttachConfirm -> AnonymousUserActionCache.ResetObfuscatedEmail
        AttachAction.AttachClose -> AnonymousUserActionCache.AttachUnknownValidName
        AttachAction.AttachNext -> AnonymousUserActionCache.AttachUnknownValidEmail
        is AttachAction.AttachValidEmail -> AnonymousUserActionCache.AttachValidEmail(model.email)
    }
}
