/*
 * Drives the phone step of signup. User intents arrive as an Rx stream and are split by type into
 * channels. Each channel is mapped to a result by calls to the account, phone and consent use
 * cases. A single coroutine folds whichever result arrives next into an immutable SignupViewState
 * and pushes every new state to a BehaviorRelay. The consent-removal path reads that relay back to
 * recover the auth providers from the last phone validation, so it depends on a validation having
 * been reduced first.
 */
package auth.signup

import app.account.AsYouTypeFormatPhone
import app.account.CountryListProvider
import app.account.GetAnonymousUserStatusUseCase
import app.account.GetAnonymousUserStatusUseCase.AvailabilityResult
import app.account.PhoneNumberChecker
import app.account.PhoneNumberParser
import app.account.UpdateAnonymousUserStatusUseCase
import app.channels.ChannelMapper
import app.mapper4.ServiceLocator
import app.model2.AnonymousUserStatusItem
import app.model2.AttachAction
import app.privacy.ConsentUseCase
import app.ui.model.Country
import app.ui.model.FormattedPhoneWrapper
import app.ui.model.UserUiModel
import io.reactivex.Observable
import io.reactivex.rxkotlin.ofType
import app.rx.openSubscription
import app.state.Named
import com.jakewharton.rxrelay2.BehaviorRelay
import io.galvito.presentation.features.auth.phone.SignupIntent
import io.galvito.remote.api.errors.ResponseError
import io.galvito.remote.api.models.responses.UserRemote
import io.galvito.usecases.authentication.RemoteVerifyPhoneUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.selects.select

/**
 * The constructor dispatcher goes straight to ChannelMapper; the other dependencies are used only
 * inside the intent mappings in bind.
 */
class SignupPhoneViewModel(
    backgroundDispatcher: CoroutineDispatcher,
    private val localVerifyPhone: PhoneNumberChecker,
    private val remoteVerifyPhone: RemoteVerifyPhoneUseCase,
    private val listAllCountriesUseCase: CountryListProvider,
    private val asYouTypeFormatPhone: AsYouTypeFormatPhone,
    private val getAnonymousUserStatusUseCase: GetAnonymousUserStatusUseCase,
    private val updateAnonymousUserStatusUseCase: UpdateAnonymousUserStatusUseCase,
    private val getPhoneNumberWithoutCountryCodeUseCase: PhoneNumberParser,
    private val removeWithdrawConsentRequestUseCase: ConsentUseCase,
) : ChannelMapper(backgroundDispatcher) {
    /**
     * Holds only the latest SignupViewState. It has no value until the loop in bind has handled
     * its first result, so reading value before then gives null.
     */
    override val stateSubject: BehaviorRelay<SignupViewState> =
        BehaviorRelay.create()

    // Auth providers remembered from the last consent-withdrawn phone validation, if any
    private fun extractProviders() =
        stateSubject.value?.validatePhone?.payload
            ?.let { (it as? ValidatePhoneViewState.Payload.ConsentWithdrawn)?.userAuthProviders }

    /**
     * Each intent type gets its own channel, and the loop at the end receives from all of them.
     * Results from different intent types are therefore reduced in arrival order, not in the order
     * they are declared here.
     */
    override fun bind(intents: Observable<out Named>) {
        // CountryLoading is passed to mapToResult alongside the mapping; the reducer below turns
        // that value into a loading country list.
        val getCountriesChannel =
            mapToResult(intents.ofType<SignupIntent.GetAllCountries>().openSubscription(), PhoneAuthResult.CountryResult.CountryLoading) {

                // Each country from the provider is copied field by field into the UI Country
                // model, keeping the provider's order.
                PhoneAuthResult.CountryResult.Success(listAllCountriesUseCase.getCountries()
                    .map { native -> Country(native.name, native.phoneCode, native.countryCode) })
            }
        // mapAnyToResult gets no value alongside the mapping, unlike the country, validation and
        // consent channels.
        val checkUserSocialAuthIntent =
            mapAnyToResult(intents.ofType<SignupIntent.CheckIfUserUsingSocialAuth>().openSubscription()) {
                // There are three outcomes: an available status with a social provider, an
                // available status without one, and an unavailable status. Each maps to its own
                // SocialAuthStep.
                when (val response = getAnonymousUserStatusUseCase.getAvailability()) {
                    is AvailabilityResult.Available -> {
                        // A null provider on an available status is reported as
                        // SocialAuthCancelled, which the reducer shows as NotUsingSocialAuth.
                        response.status.socialProvider?.let {
                            PhoneAuthResult.SocialAuthStep.UsingSocialAuth(it)
                        } ?: PhoneAuthResult.SocialAuthStep.SocialAuthCancelled
                    }
                    // Unavailable produces SocialAuthInitial. The reducer marks invalidAuthState
                    // as succeeded for it rather than touching userSocialAuth.
                    AvailabilityResult.Unavailable -> PhoneAuthResult.SocialAuthStep.SocialAuthInitial
                }
            }
        // RegistrationCancelled is passed alongside the mapping; the reducer treats that value as
        // the loading state of phone validation.
        val verifyPhoneChannel =
            mapToResult(intents.ofType<SignupIntent.ValidatePhone>().openSubscription(),
                PhoneAuthResult.RegistrationResult.RegistrationCancelled) {
                    // Cast back to ValidatePhone to read its phone; ofType above only lets this
                    // subclass through.
                    it as SignupIntent.ValidatePhone
                    val phoneItem = ServiceLocator.phoneNumberMapper.toDomain(it.phone)
                    // A number that fails the local check never reaches the remote call. It yields
                    // RegistrationPending, which the reducer shows as an Idle validation payload.
                    if (localVerifyPhone.isValidPhoneNumber(phoneItem)) {
                        try {
                            // Any exception from here to the end of the try is handled by the
                            // catch and turned into a registration result by toErrorState. This
                            // includes a failure of the providers!! below.
                            val response = remoteVerifyPhone.verifyPhone(
                                ServiceLocator.phoneNumberMapper.toDomain(it.phone)
                            )


                            // For an unregistered number, the phone is saved onto the anonymous
                            // user before availability is read, and that read decides the result.
                            if (!response.isRegistered) {
                                updateAnonymousUserStatusUseCase.saveAnonymousUser(
                                    AttachAction.AttachPhoneNumber(
                                        ServiceLocator.phoneNumberMapper.toDomain(it.phone),
                                        false
                                    )
                                )
                                // Available gives ValidAvailablePhone carrying the mapped social
                                // provider, or null when the status has NoSocialProvider.
                                // Unavailable gives RegistrationStarted.
                                return@mapToResult when (val status =
                                    getAnonymousUserStatusUseCase.getAvailability()) {
                                    is AvailabilityResult.Available -> {
                                        PhoneAuthResult.RegistrationResult.ValidAvailablePhone(
                                            when (val providers = status.status.socialProviderStatus) {
                                                is AnonymousUserStatusItem.SocialProviderStatus.UsingSocialProviders -> {
                                                    ServiceLocator.socialProviderMapper.toModel(providers.provider)
                                                }
                                                AnonymousUserStatusItem.SocialProviderStatus.NoSocialProvider -> null
                                            }

                                        )
                                    }
                                    // RegistrationStarted does not change validatePhone; the
                                    // reducer only marks invalidAuthState as succeeded.
                                    AvailabilityResult.Unavailable -> {
                                        PhoneAuthResult.RegistrationResult.RegistrationStarted

                                    }
                                }
                            } else {
                                // Remote provider values are mapped one to one onto UI providers.
                                // A null providers list throws here and ends in the catch below as
                                // an Error result.
                                val providers = response.providers!!.map { authProvider ->
                                    when (authProvider) {
                                        UserRemote.AuthProvider.Facebook -> UserUiModel.AuthProvider.Facebook
                                        UserRemote.AuthProvider.Google -> UserUiModel.AuthProvider.Google
                                        UserRemote.AuthProvider.Basic -> UserUiModel.AuthProvider.Basic
                                        UserRemote.AuthProvider.Apple -> UserUiModel.AuthProvider.Apple
                                    }
                                }
                                // A registered number whose consent was withdrawn returns before
                                // the anonymous user is updated, so no phone is attached in that
                                // case.
                                if (response.isConsentWithdrawn) {
                                    // The set drops duplicates, so providers [Google, Google,
                                    // Basic] become {Google, Basic}.
                                    return@mapToResult PhoneAuthResult.RegistrationResult.ConsentWithdrawn(
                                        providers.toSet()

                                    )
                                }
                                // Only registered numbers with consent still in place reach this
                                // save, which happens before the existing providers are reported.
                                updateAnonymousUserStatusUseCase.saveAnonymousUser(
                                    AttachAction.AttachPhoneNumber(
                                        ServiceLocator.phoneNumberMapper.toDomain(it.phone),
                                        false
                                    )
                                )
                                PhoneAuthResult.RegistrationResult.ValidNotAvailablePhone(providers.toSet())
                            }
                        } catch (e: Exception) {
                            // The failing intent is logged together with its exception before the
                            // exception is mapped to a result.
                            logException(args = it, throwable = e)
                            toErrorState(e)
                        }
                    } else
                        PhoneAuthResult.RegistrationResult.RegistrationPending
                }
        // Formatting uses switchMapToResult instead of mapToResult and has no value passed
        // alongside the mapping.
        val formatPhoneNumberChannel =
            switchMapToResult(intents.ofType<SignupIntent.FormatNumber>().openSubscription()) {
                it as SignupIntent.FormatNumber
                try {
                    PhoneAuthResult.FormatResult(
                        FormattedPhoneWrapper(
                            asYouTypeFormatPhone.formatAsYouType(
                                ServiceLocator.phoneNumberMapper.toDomain(it.phone)
                            )
                        )
                    )
                } catch (e: Exception) {
                    // A formatter failure is logged and reported as a wrapper holding null. The
                    // reducer still records a success with no formatted text instead of an error.
                    logException(args = it, throwable = e)
                    PhoneAuthResult.FormatResult(FormattedPhoneWrapper(null))
                }
            }
        val updateCurrentCountryChannel =
            mapAnyToResult(intents.ofType<SignupIntent.UpdateCurrentCountry>().openSubscription()) {
                // Only wraps the chosen country; the reducer also resets validatePhone when this
                // result arrives.
                PhoneAuthResult.CurrentCountryResult((it as SignupIntent.UpdateCurrentCountry).currentCountry)
            }
        val phoneWithoutCountryCodeChannel =
            switchMapToResult(intents.ofType<SignupIntent.GetPhoneNumberWithoutCountryCode>().openSubscription()) {
                    it as SignupIntent.GetPhoneNumberWithoutCountryCode

                    // Null and empty parser output both give PhoneSubmissionIdle. For example, an
                    // empty string becomes Idle, while any non-empty string is sent as Success.
                    getPhoneNumberWithoutCountryCodeUseCase.parsePhoneNumber(it.phone)?.takeIf { phone: String ->
                        phone.isNotEmpty()
                    }?.let { phone ->
                        PhoneAuthResult.PhoneSubmission.Success(phone)
                    } ?: PhoneAuthResult.PhoneSubmission.PhoneSubmissionIdle

                }
        // ConsentLoading is passed alongside the mapping; the reducer shows it as a loading
        // consent state.
        val removeWithdrawConsent =
            mapToResult(intents.ofType<SignupIntent.RemoveWithdrawConsent>().openSubscription(),
                PhoneAuthResult.ConsentResult.ConsentLoading) {
                    it as SignupIntent.RemoveWithdrawConsent
                    // Saving consent comes first. If it throws a RuntimeException, nothing else
                    // runs and the result is ConsentIdle; other exception types are not caught
                    // here.
                    try {
                        removeWithdrawConsentRequestUseCase.saveConsent(
                            ServiceLocator.phoneNumberMapper.toDomain(it.phone)
                        )
                    } catch (e: RuntimeException) {
                        return@mapToResult PhoneAuthResult.ConsentResult.ConsentIdle

                    }
                    try {
                        // Providers come from the last emitted state. This only succeeds after a
                        // ValidatePhone intent has produced ConsentWithdrawn and the reducer has
                        // pushed it. Otherwise the result is ConsentIdle and the anonymous user is
                        // not updated.
                        val mapProviders = extractProviders() ?: return@mapToResult PhoneAuthResult.ConsentResult.ConsentIdle
                        // The phone is attached to the anonymous user only once both the consent
                        // save and the provider lookup have succeeded. A RuntimeException from
                        // this save also gives ConsentIdle.
                        updateAnonymousUserStatusUseCase.saveAnonymousUser(
                            AttachAction.AttachPhoneNumber(
                                ServiceLocator.phoneNumberMapper.toDomain(it.phone),
                                false
                            )
                        )
                        return@mapToResult try {
                            PhoneAuthResult.ConsentResult.Success(
                                mapProviders
                            )
                        } catch (e: RuntimeException) {
                            PhoneAuthResult.ConsentResult.ConsentIdle
                        }
                    } catch (e: RuntimeException) {
                        return@mapToResult PhoneAuthResult.ConsentResult.ConsentIdle
                    }
                }
        // Leaving the flow points the anonymous user back via AttachBack. The reducer keeps the
        // state as it is but still re-emits it.
        val abortAuthenticationIntent =
            mapAnyToResult(intents.ofType<SignupIntent.AbortAuthentication>().openSubscription()) {
                updateAnonymousUserStatusUseCase.saveAnonymousUser(AttachAction.AttachBack)
                PhoneAuthResult.PhoneAuthInitial
            }
        // Runs while the coroutine scope is active. theState is local to this loop, so only this
        // coroutine builds new states, and each one starts from the previous one.
        launch {
            var theState: SignupViewState = SignupViewState()
            while (isActive) {
                // select waits for whichever channel has a value first and evaluates only that
                // branch, which must return the next full state.
                select<SignupViewState> {

                    // Social auth results go to userSocialAuth, except SocialAuthInitial, which
                    // marks invalidAuthState instead.
                    checkUserSocialAuthIntent.onReceive {
                        it as PhoneAuthResult.SocialAuthStep
                        when (it) {
                            is PhoneAuthResult.SocialAuthStep.UsingSocialAuth -> {
                                theState.copy(
                                    userSocialAuth = theState.userSocialAuth.success(
                                        UserSocialAuthViewState.Payload.UsingSocialAuth(
                                            ServiceLocator.socialProviderMapper.toModel(it.socialProviderUsed)
                                        )
                                    )
                                )
                            }
                            PhoneAuthResult.SocialAuthStep.SocialAuthCancelled -> {
                                theState.copy(
                                    userSocialAuth = theState.userSocialAuth.success(
                                        UserSocialAuthViewState.Payload.NotUsingSocialAuth
                                    )
                                )
                            }
                            PhoneAuthResult.SocialAuthStep.SocialAuthInitial -> {
                                theState.copy(invalidAuthState = theState.invalidAuthState.withSuccess())
                            }
                        }
                    }

                    verifyPhoneChannel.onReceive {
                        it as PhoneAuthResult.RegistrationResult
                        when (it) {
                            // Shown as loading; every other validation outcome replaces it with
                            // success, fail or an invalidAuthState change.
                            PhoneAuthResult.RegistrationResult.RegistrationCancelled -> {
                                theState.copy(
                                    validatePhone = theState.validatePhone.loading()
                                )
                            }
                            // Pending covers both a locally invalid number and a 400 from the
                            // remote check, and both set the payload to Idle as a success.
                            PhoneAuthResult.RegistrationResult.RegistrationPending -> {
                                theState.copy(
                                    validatePhone = theState.validatePhone.success(
                                        ValidatePhoneViewState.Payload.Idle


                                    )
                                )
                            }
                            is PhoneAuthResult.RegistrationResult.Error -> {
                                // Error and GuestUserNotRegistered both fail validatePhone with
                                // their message. For GuestUserNotRegistered, toErrorState requires
                                // that message to be non-null.
                                theState.copy(
                                    validatePhone = theState.validatePhone.fail(
                                        it.message
                                    )
                                )
                            }
                            PhoneAuthResult.RegistrationResult.RegistrationStarted -> {
                                theState.copy(
                                    invalidAuthState = theState.invalidAuthState.withSuccess(
                                    )
                                )
                            }
                            is PhoneAuthResult.RegistrationResult.ValidNotAvailablePhone -> {
                                theState.copy(
                                    validatePhone = theState.validatePhone.success(
                                        ValidatePhoneViewState.Payload.ValidNotAvailablePhone(
                                            userAuthProviders = it.userAuthProviders
                                        )
                                    )
                                )
                            }
                            is PhoneAuthResult.RegistrationResult.ValidAvailablePhone -> {
                                theState.copy(
                                    validatePhone = theState.validatePhone.success(
                                        ValidatePhoneViewState.Payload.ValidAvailablePhone(
                                            socialProviderUser = it.socialProviderUser
                                        )
                                    )
                                )
                            }
                            is PhoneAuthResult.RegistrationResult.ConsentWithdrawn -> {
                                // This payload is what extractProviders later reads when consent
                                // removal is requested.
                                theState.copy(
                                    validatePhone = theState.validatePhone.success(
                                        ValidatePhoneViewState.Payload.ConsentWithdrawn(
                                            userAuthProviders = it.userAuthProviders
                                        )
                                    )
                                )
                            }
                            is PhoneAuthResult.RegistrationResult.GuestUserNotRegistered -> {
                                theState.copy(
                                    validatePhone = theState.validatePhone.fail(
                                        it.userErrorMessage
                                    )
                                )
                            }
                        }
                    }

                    // Format results always land as success, including the null wrapper from a
                    // formatter failure.
                    formatPhoneNumberChannel.onReceive {
                        theState.copy(
                            formatPhone = theState.formatPhone
                                .withSuccess((it as PhoneAuthResult.FormatResult).formattedPhoneWrapper)
                        )
                    }
                    // Changing country clears any earlier validation result by setting
                    // validatePhone back to idle in the same new state.
                    updateCurrentCountryChannel.onReceive {
                        theState.copy(
                            currentCountry = theState.currentCountry.withSuccess((it as PhoneAuthResult.CurrentCountryResult).country),
                            validatePhone = theState.validatePhone.idle()
                        )
                    }
                    phoneWithoutCountryCodeChannel.onReceive {
                        when (val phoneSubmission = it as PhoneAuthResult.PhoneSubmission) {
                            is PhoneAuthResult.PhoneSubmission.Success ->
                                theState.copy(
                                    phoneWithoutCountryCodeViewState = theState.phoneWithoutCountryCodeViewState.success(
                                        phoneSubmission.phone
                                    )
                                )
                            // Covers both a null and an empty parse result, clearing the stored
                            // phone rather than keeping an older one.
                            PhoneAuthResult.PhoneSubmission.PhoneSubmissionIdle ->
                                theState.copy(
                                    phoneWithoutCountryCodeViewState = theState.phoneWithoutCountryCodeViewState.idle()
                                )
                        }
                    }

                    removeWithdrawConsent.onReceive {
                        it as PhoneAuthResult.ConsentResult
                        when (it) {
                            is PhoneAuthResult.ConsentResult.Success ->
                                theState.copy(
                                    removeWithdrawConsentViewState = theState
                                        .removeWithdrawConsentViewState.success(
                                            RemoveWithdrawConsentViewState.Payload(it.userAuthProviders)
                                        )
                                )
                            PhoneAuthResult.ConsentResult.ConsentIdle -> {
                                theState.copy(
                                    removeWithdrawConsentViewState = theState.removeWithdrawConsentViewState.idle()
                                )

                            }
                            PhoneAuthResult.ConsentResult.ConsentLoading -> {
                                theState.copy(
                                    removeWithdrawConsentViewState = theState.removeWithdrawConsentViewState.loading()
                                )
                            }
                        }

                    }

                    // CountryIdle is turned into a failure with the fixed text "fail".
                    // CountryLoading and Success map to loading and to a payload holding the list.
                    getCountriesChannel.onReceive {
                        it as PhoneAuthResult.CountryResult
                        when (it) {
                            PhoneAuthResult.CountryResult.CountryIdle ->
                                theState.copy(
                                    countryViewState = theState.countryViewState
                                        .withFailure("fail")
                                )
                            PhoneAuthResult.CountryResult.CountryLoading ->
                                theState.copy(countryViewState = theState.countryViewState.withLoading())
                            is PhoneAuthResult.CountryResult.Success ->
                                theState.copy(
                                    countryViewState = theState.countryViewState.withSuccess(
                                        CountriesListViewState.Payload(it.country)
                                    )
                                )
                        }
                    }
                    // The abort mapping has already saved AttachBack, so the state here is
                    // returned unchanged.
                    abortAuthenticationIntent.onReceive {
                        theState
                    }
                }.also {
                    // The new state becomes the base for the next iteration before it is pushed,
                    // so the relay and the loop hold the same latest state.
                    theState = it
                    stateSubject.accept(theState)
                }
            }
        }
    }

    /**
     * Maps failures from the remote phone check to results. For an ApiErrorException, status 400
     * gives RegistrationPending. Any other status gives GuestUserNotRegistered when its errorCode
     * matches that exception's code, and Error with the exception message otherwise. Any other
     * exception gives Error with the text from getErrorMessage. A null message with the guest code
     * throws IllegalStateException from here; since the caller invokes this inside its catch
     * block, that throw is not caught there.
     */
    private fun toErrorState(exp: Exception):PhoneAuthResult.RegistrationResult =
        if (exp is ResponseError.ApiErrorException) {
            // For example, status 400 stops here whatever the errorCode is, while a 409 carrying
            // the guest code reaches the errorCode check.
            when(exp.httpStatusCode){
                400 -> {
                    PhoneAuthResult.RegistrationResult.RegistrationPending
                }
                else ->

               if (exp.errorCode == RemoteVerifyPhoneUseCase.GuestUserNotRegisteredException.errorCode) PhoneAuthResult.RegistrationResult.GuestUserNotRegistered(
                    exp.message
                        ?: throw java.lang.IllegalStateException("user_message_body should not be null in case of GUEST_USER_NOT_REGISTERED error")

                ) else PhoneAuthResult.RegistrationResult.Error(
                    exp.message
                )

            }

        } else {
            PhoneAuthResult.RegistrationResult.Error(
                getErrorMessage(exp)
            )
        }
}
