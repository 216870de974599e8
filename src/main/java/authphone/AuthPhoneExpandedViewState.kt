/*
 * State types for the older phone step. Each event holds a status, a payload and an error message,
 * and starts IDLE and empty.
 */
package authphone

import app.state.ViewState
import app.state.ViewState.ViewStatus
import app.state.ViewState2
import app.ui.model.Country
import app.ui.model.SocialLoginProvider
import app.ui.model.UserUiModel

/** The older phone step's state, read by the screen in this order. */
data class AuthPhoneExpandedViewState(
    val authTypeEvent: AuthTypeEvent = AuthTypeEvent(),
    val phoneSuggestionEvent: PhoneSuggestionEvent = PhoneSuggestionEvent(),
    val countryEvent: CountryEvent = CountryEvent(),
    val validationEvent: ValidationEvent = ValidationEvent(),
    val finishEvent: FinishEvent = FinishEvent(),
    val formattedPhoneEvent: FormattedPhoneEvent = FormattedPhoneEvent(),
    val socialAuthEvent: SocialAuthEvent = SocialAuthEvent()
) : ViewState2

/** Whether the rider is signing up through a social account (found) or by phone alone. */
data class AuthTypeEvent(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload: Result? = null,
    override val errorMessage: String? = null
) : ViewState<AuthTypeEvent.Result>(status, payload, errorMessage) {
    /**
     * Built from the sign-up state's social-auth payload.
     */
    sealed class Result {
        object NotFound : Result()
        /**
         * The provider the account already signs in with.
         */
        data class Found(val authType: SocialLoginProvider) : Result()
    }
}

/** A number offered for the field (the picked hint without its country code). */
data class PhoneSuggestionEvent(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload: Payload? = null,
    override val errorMessage: String? = null
) : ViewState<PhoneSuggestionEvent.Payload>(status, payload, errorMessage) {
    /**
     * Null when there is no suggested number.
     */
    data class Payload(val phoneNumber: String?)
}

/**
 * The country selected for the phone step, passed on from the sign-up state unchanged.
 */
data class CountryEvent(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload: Country? = null,
    override val errorMessage: String? = null
) : ViewState<Country>(status, payload, errorMessage)

/** The checked number: invalid, a social account's, free to sign up with, or a withdrawn consent. */
data class ValidationEvent(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload: Result? = null,
    override val errorMessage: String? = null
) : ViewState<ValidationEvent.Result>(status, payload, errorMessage) {
    /**
     * Built from the sign-up state's phone check.
     */
    sealed class Result {
        object InvalidPhone : Result()
        /**
         * The number already belongs to an account; providers are the ways it signs in.
         */
        data class SocialAccount(val providers: Set<UserUiModel.AuthProvider>) : Result()
        /**
         * authType is null when no social provider is involved.
         */
        data class Valid(val authType: SocialLoginProvider?) : Result()
        object ConsentWithdrawn : Result()
    }
}

/** The sign-up session is gone: the step closes. */
data class FinishEvent(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload: Unit? = null,
    override val errorMessage: String? = null
) : ViewState<Unit>(status, payload, errorMessage)

/**
 * The number as formatted for the field.
 */
data class FormattedPhoneEvent(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload: String? = null,
    override val errorMessage: String? = null
) : ViewState<String>(status, payload, errorMessage)

/** The account kept after its withdrawn consent is removed, with the ways it signs in. */
data class SocialAuthEvent(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload: Payload? = null,
    override val errorMessage: String? = null
) : ViewState<SocialAuthEvent.Payload>(status, payload, errorMessage) {
    /**
     * The ways the kept account signs in.
     */
    data class Payload(val providers: Set<UserUiModel.AuthProvider>)
}
