/*
 * Closed set of actions, each also a SelectableItem: data classes carry entered values, while
 * objects are argument-free signals compared by identity.
 */
package app.model2

/**
 * Being sealed, a when expression over these subclasses can be exhaustive without an else branch,
 * so adding a variant flags each such when.
 */
sealed class AttachAction : SelectableItem {
    data class AttachSocialProvider(
        val socialToken: MaskedValue<String>,
        val provider: SocialLoginProvider,
    ) : AttachAction()

    /**
     * Data class equality covers both fields, so the same phone item with a different isVerified
     * value is unequal.
     */
    data class AttachPhoneNumber(
        val phoneNumberItem: PhoneNumberItem,
        val isVerified: Boolean,
    ) : AttachAction()

    data class AttachValidName(
        val name: String,
    ) : AttachAction()

    data class AttachPassword(
        val password: MaskedValue<String>,
    ) : AttachAction()

    object AttachDismiss : AttachAction()

    object AttachSkip : AttachAction()

    object AttachRetry : AttachAction()

    object AttachConfirm : AttachAction()

    object AttachBack : AttachAction()

    object AttachReset : AttachAction()

    object AttachSubmit : AttachAction()

    object AttachClose : AttachAction()

    object AttachNext : AttachAction()

    /** The email the rider gave on the email step of signing up. */
    data class AttachValidEmail(
        val email: String,
    ) : AttachAction()
}
