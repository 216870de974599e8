/*
 * Forwards every intent of the older phone step, translated one to one, to SignupPhoneViewModel.
 * Each SignupViewState it emits is rebuilt into an AuthPhoneExpandedViewState. Each field keeps
 * its status and error, and only the payload changes type. Cancelling also cancels the wrapped
 * model.
 */
package authphone

import app.state.BaseViewModel2
import app.state.Named
import app.state.ViewState
import app.state.ViewState.ViewStatus
import auth.signup.SignupPhoneViewModel
import auth.signup.SignupViewState
import auth.signup.UserSocialAuthViewState
import auth.signup.ValidatePhoneViewState
import com.jakewharton.rxrelay2.BehaviorRelay
import io.galvito.presentation.features.auth.phone.AuthPhoneExpandedIntent
import io.galvito.presentation.features.auth.phone.SignupIntent
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

/**
 * The older phone step's view model: the phone step's own ([SignupPhoneViewModel]) does the work,
 * this one hands it the step's intents and gives its state the older screen's shape.
 */
class AuthPhoneExpandedViewModel(private val phoneViewModel: SignupPhoneViewModel) : BaseViewModel2 {

    /**
     * Created empty: nothing is emitted until the wrapped model's first state has been mapped.
     */
    override val stateSubject: BehaviorRelay<AuthPhoneExpandedViewState> = BehaviorRelay.create()

    private val disposables = CompositeDisposable()

    override fun bind(intents: Observable<out Named>) {
        // Intents of other types are filtered out before the mapping.
        phoneViewModel.bind(intents.ofType(AuthPhoneExpandedIntent::class.java).map { it.toSignupIntent() })
        // The relay itself is the subscriber, so each mapped state is pushed straight into it.
        disposables.add(phoneViewModel.stateSubject.map { it.toExpandedState() }.subscribe(stateSubject))
    }

    /**
     * Own subscription first, then the wrapped model's.
     */
    override fun cancel() {
        disposables.clear()
        phoneViewModel.cancel()
    }

    /**
     * An exhaustive when: a new intent type must get a case here before the code compiles.
     */
    private fun AuthPhoneExpandedIntent.toSignupIntent(): SignupIntent = when (this) {
        is AuthPhoneExpandedIntent.UpdateCurrentCountry -> SignupIntent.UpdateCurrentCountry(currentCountry)
        is AuthPhoneExpandedIntent.ValidatePhoneExpanded -> SignupIntent.ValidatePhone(phone)
        is AuthPhoneExpandedIntent.FormatNumber -> SignupIntent.FormatNumber(phone)
        is AuthPhoneExpandedIntent.GetPhoneNumberWithoutCountryCode -> SignupIntent.GetPhoneNumberWithoutCountryCode(phone)
        AuthPhoneExpandedIntent.CheckIfUserUsingSocialAuth -> SignupIntent.CheckIfUserUsingSocialAuth
        AuthPhoneExpandedIntent.AbortAuthentication -> SignupIntent.AbortAuthentication
        is AuthPhoneExpandedIntent.RemoveWithdrawConsent -> SignupIntent.RemoveWithdrawConsent(phone)
    }

    /**
     * Rebuilds the whole state from one SignupViewState. Only formattedPhoneEvent treats a missing
     * payload specially.
     */
    private fun SignupViewState.toExpandedState() = AuthPhoneExpandedViewState(
        authTypeEvent = userSocialAuth.mapTo(::AuthTypeEvent) {
            // Any payload other than UsingSocialAuth counts as not found.
            when (it) {
                is UserSocialAuthViewState.Payload.UsingSocialAuth -> AuthTypeEvent.Result.Found(it.socialProviderUsed)
                else -> AuthTypeEvent.Result.NotFound
            }
        },
        phoneSuggestionEvent = phoneWithoutCountryCodeViewState.mapTo(::PhoneSuggestionEvent) { PhoneSuggestionEvent.Payload(it) },
        countryEvent = currentCountry.mapTo(::CountryEvent) { it },
        validationEvent = validatePhone.mapTo(::ValidationEvent) {
            // An Idle payload on the phone check is reported as an invalid number.
            when (it) {
                ValidatePhoneViewState.Payload.Idle -> ValidationEvent.Result.InvalidPhone
                is ValidatePhoneViewState.Payload.ValidAvailablePhone -> ValidationEvent.Result.Valid(it.socialProviderUser)
                is ValidatePhoneViewState.Payload.ValidNotAvailablePhone -> ValidationEvent.Result.SocialAccount(it.userAuthProviders)
                is ValidatePhoneViewState.Payload.ConsentWithdrawn -> ValidationEvent.Result.ConsentWithdrawn
            }
        },
        finishEvent = invalidAuthState.mapTo(::FinishEvent) { it },
        // A number that cannot be formatted leaves the field as typed.
        formattedPhoneEvent = formatPhone.payload?.phone
            ?.let { phone -> formatPhone.mapTo(::FormattedPhoneEvent) { phone } } ?: FormattedPhoneEvent(),
        socialAuthEvent = removeWithdrawConsentViewState.mapTo(::SocialAuthEvent) { SocialAuthEvent.Payload(it.userAuthProviders) }
    )

    /**
     * Copies status and error message and converts a non-null payload with map; a null payload
     * stays null and map is not called. Example: a SUCCESS state holding Country c with create
     * ::CountryEvent gives CountryEvent(SUCCESS, c, null).
     */
    private fun <A, B, S : ViewState<B>> ViewState<A>.mapTo(
        create: (ViewStatus, B?, String?) -> S,
        map: (A & Any) -> B
    ): S = create(status, payload?.let(map), errorMessage)
}
