/*
 * Turns phone-verification intents into a single stream of view states. bind splits the incoming
 * intent observable by intent type and passes each split to mapToResult with a handler that calls
 * the matching use cases and returns a result object. A coroutine started in bind then selects
 * across all six result channels, folds whichever result arrives into a new copy of
 * VerificationCodeViewState, and pushes that copy to the relay returned by states(). Four of the
 * six handlers catch their own exceptions and turn them into error or fallback results, so those
 * failures reach the view as state. Within this class, only the loop started by bind pushes to the
 * relay.
 */
package app.auth

import com.jakewharton.rxrelay2.BehaviorRelay
import auth.BoundsMapper
import app.account.FeatureFlagChecker
import app.account.GetAnonymousUserStatusUseCase
import app.account.GetSupportedCountriesUseCase
import app.account.LongConfigReader
import auth.RequestCodeUseCase
import app.account.ResendOtpOptionsProvider
import app.account.UpdateAnonymousUserStatusUseCase
import auth.signup.withSuccess
import app.channels.ChannelMapper
import app.usecases.CityQueryUseCase
import app.usecases.CityUpdateUseCase
import app.usecases.GetRemoteCityConfigurationsUseCase
import app.config2.RemoteConfigSource
import io.reactivex.Observable
import io.galvito.presentation.features.auth.verification.PhoneVerificationIntent
import io.galvito.presentation.features.auth.verification.PhoneVerificationIntent.SubmitVerificationCode.VerificationPurpose
import io.galvito.remote.api.models.requests.ResetPasswordRequest
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.rx.openSubscription
import kotlinx.coroutines.selects.select
import app.mapper4.Mappers
import app.mapper5.BookingModelMapper
import app.model2.AnonymousUserStatusItem
import app.model2.AttachAction
import app.state.Named
import app.ui.model.MessagingChannel
import app.user.usecase.GetUserInfoFromRemoteUseCase
import app.user.usecase.SaveUserInfoUseCase
import app.user.usecase.SetUserAgreementUseCase
import app.user.usecase.UpdateUserUseCase
import app.text.digitsOnly

/**
 * Every collaborator comes in through the constructor, and the class keeps no mutable fields of
 * its own. The running view state exists only as a local inside the reducing coroutine, so each
 * call to bind starts again from a default VerificationCodeViewState.
 */
@Suppress("TooManyFunctions")
class PhoneVerificationProcessor(
    backgroundDispatcher: CoroutineDispatcher,
    private val verificationCode: BoundsMapper,
    private val changeUserPhoneNumberUseCase: UpdateUserUseCase,
    private val updateUserVerifiedStatusUseCase: SetUserAgreementUseCase,
    private val requestCode: RequestCodeUseCase,
    private val saveUserInfoUseCase: SaveUserInfoUseCase,
    private val getUserInfoFromRemoteUseCase: GetUserInfoFromRemoteUseCase,
    private val getAnonymousUserStatusUseCase: GetAnonymousUserStatusUseCase,
    private val updateAnonymousUserStatusUseCase: UpdateAnonymousUserStatusUseCase,
    private val verifyPhoneHelpButtonRevealDelayInSecondsUseCase: RemoteConfigSource,
    private val getPhoneVerificationOptionsFeatureFlagUseCase: FeatureFlagChecker,
    private val getCityConfigurationsRemoteUseCase: GetRemoteCityConfigurationsUseCase,
    private val getCityConfigurationsCacheUseCase: CityQueryUseCase,
    private val saveCityConfigurationsToCacheUseCase: CityUpdateUseCase,
    private val getSupportedCountriesUseCase: GetSupportedCountriesUseCase,
    private val getResendOTPTimerValueFlagUseCase: LongConfigReader,
    private val getOTPResendOptionsPriorityOrderUseCase: ResendOtpOptionsProvider,
) : ChannelMapper(backgroundDispatcher) {

    /**
     * BehaviorRelay keeps the latest state and replays it to each new subscriber, so a view that
     * subscribes after results have arrived still gets the current screen. A relay never
     * terminates, so handlers must map errors into state before anything reaches accept.
     */
    override val stateSubject: BehaviorRelay<VerificationCodeViewState> = BehaviorRelay.create()

    /**
     * Returns the relay itself rather than a read-only observable, so callers can both observe it
     * and push states into it.
     */
    fun states(): BehaviorRelay<VerificationCodeViewState> = stateSubject

    /**
     * Each GetFeatureFlags intent is subscribed to twice, once here and once for the feature flags
     * below. A single such intent therefore produces both the help-button delay result and the
     * remote-config values result.
     */
    @Suppress("LongMethod")
    override fun bind(intents: Observable<out Named>) {
        val helpButtonDelayResults = mapToResult(
            intents.ofType(PhoneVerificationIntent.GetFeatureFlags::class.java).openSubscription()
        ) {
            // Reads one long config value and wraps it unchanged as the reveal delay in seconds.
            PhoneVerificationState.GetHelpButtonRevealDelayResult(verifyPhoneHelpButtonRevealDelayInSecondsUseCase.getConfigLong())
        }

        val featureFlagsResults = mapToResult(
            intents.ofType(PhoneVerificationIntent.GetFeatureFlags::class.java).openSubscription()
        ) { intent ->
            // Each flag falls back to a default value when it cannot be read
            val resendOptions = try {
                // Maps each remote resend option to its domain channel while keeping the
                // configured priority order.
                getOTPResendOptionsPriorityOrderUseCase.getResendOtpOptions().map {
                    Mappers.channelMapper.toDomain(it)
                }
            } catch (e: Exception) {
                logException(args = intent, throwable = e)
                // This is the fallback order when the options cannot be read or mapped: SMS first,
                // then the second channel.
                listOf(MessagingChannel.SMS, MessagingChannel.WHATSAPP)
            }
            // Stays false, which leaves the options feature off, if the flag check throws.
            var isOptionsEnabled = false
            try {
                isOptionsEnabled = getPhoneVerificationOptionsFeatureFlagUseCase.isEnabled()
            } catch (e: Exception) {
                logException(args = intent, throwable = e)
            }
            val resendTimerSeconds = try {
                getResendOTPTimerValueFlagUseCase.getLongConfig()
            } catch (e: Exception) {
                logException(args = intent, throwable = e)
                // Falls back to a 30-second resend timer when the config value cannot be read.
                30L
            }
            PhoneVerificationState.GetRemoteConfigValuesResult(resendTimerSeconds, isOptionsEnabled, resendOptions)
        }

        val userInfoResults = mapToResult(
            intents.ofType(PhoneVerificationIntent.GetUserInfo::class.java).openSubscription()
        ) {
            // Precondition: when the status is Available, its phone status must be a PhoneHolder,
            // because the cast below throws for any other phone status.
            when (val status = getAnonymousUserStatusUseCase.getAvailability()) {
                is GetAnonymousUserStatusUseCase.AvailabilityResult.Available -> {
                    val (phone, profile) =
                        (status.status.phoneStatus as AnonymousUserStatusItem.PhoneStatus.PhoneHolder).phone to status.status.socialProvider
                    // The social provider is optional; a null provider stays null and is not
                    // mapped.
                    val profileModel = profile?.let { Mappers.socialProviderMapper().toModel(it) }
                    PhoneVerificationState.UserInfo.Success(Mappers.phoneMapper().toModel(phone), profileModel)
                }
                // When there is no anonymous user the handler yields Empty, and the reducer turns
                // Empty into the invalid-auth flag.
                GetAnonymousUserStatusUseCase.AvailabilityResult.Unavailable -> PhoneVerificationState.UserInfo.Empty
            }
        }

        // Loading is passed to mapToResult alongside this stream's handler, and the reducer maps a
        // Loading result to markLoading on sendVerificationCode.
        val submitCodeResults = mapToResult(
            intents.ofType(PhoneVerificationIntent.SubmitVerificationCode::class.java).openSubscription(),
            PhoneVerificationState.ValidationResult.Loading
        ) { intent ->
            intent as PhoneVerificationIntent.SubmitVerificationCode
            if (intent.code.length < 4) {
                PhoneVerificationState.ValidationResult.Success(isValidPhone = false)
            }
            try {
                // Verifies the code first. The forgot-password path uses the reset check and takes
                // its reset token, asserting that it is non-null; every other purpose takes the
                // verification code id. A null reset token throws and ends as an Error result
                // through the catch below.
                val token = when (intent.purpose) {
                    VerificationPurpose.FORGOT_PASSWORD -> verificationCode.verifyResetCode(
                        Mappers.phoneMapper().toDomain(intent.phoneNumberUiModel),
                        intent.code,
                        ResetPasswordRequest.ResetMethod.Phone
                    ).resetToken!!
                    else -> verificationCode.verifyCode(
                        Mappers.phoneMapper().toDomain(intent.phoneNumberUiModel),
                        intent.code
                    ).verificationCodeId
                }
                // Attaches the verified phone to the anonymous user for every purpose, before any
                // purpose-specific step runs.
                updateAnonymousUserStatusUseCase.saveAnonymousUser(
                    AttachAction.AttachPhoneNumber(Mappers.phoneMapper().toDomain(intent.phoneNumberUiModel), true)
                )
                when (intent.purpose) {
                    VerificationPurpose.FORGOT_PASSWORD -> PhoneVerificationState.ValidationResult.Success(
                        verificationCode = token,
                        isForgotPassword = true,
                        isUpdatingPhoneOnly = false
                    )
                    // All four complete-auth purposes share one branch. Their success flags come
                    // from the anonymous user's stored status, with isEmailProvided feeding
                    // hasValidEmail and isNameProvided feeding hasValidName.
                    VerificationPurpose.COMPLETE_AUTH_BASIC,
                    VerificationPurpose.COMPLETE_AUTH_FB,
                    VerificationPurpose.COMPLETE_AUTH_APPLE,
                    VerificationPurpose.COMPLETE_AUTH_GOOGLE -> when (val status = getAnonymousUserStatusUseCase.getAvailability()) {
                        // This Empty is a UserInfo, not a ValidationResult, so the reducer's
                        // submit branch needs its own Empty case to catch it.
                        GetAnonymousUserStatusUseCase.AvailabilityResult.Unavailable -> PhoneVerificationState.UserInfo.Empty
                        is GetAnonymousUserStatusUseCase.AvailabilityResult.Available -> {
                            val isRegistered = status.status.isEmailProvided
                            val hasName = status.status.isNameProvided
                            PhoneVerificationState.ValidationResult.Success(
                                isValidPhone = true,
                                hasValidName = hasName,
                                hasValidEmail = isRegistered
                            )
                        }
                    }
                    // Marks the user verified, refetches and saves the remote profile, and
                    // refreshes the city config for the user's city. Only then does it report
                    // success in the phone-only flow.
                    VerificationPurpose.VERIFY_USER_OLD_PHONE -> {
                        updateUserVerifiedStatusUseCase(true)
                        val user = getUserInfoFromRemoteUseCase.getUserInfoFromRemote()
                        saveUserInfoUseCase.saveUserInfo(user)
                        // City refresh failures are logged inside this call and do not turn the
                        // result into an error.
                        submitVerificationCode(intent, user.city.id)
                        PhoneVerificationState.ValidationResult.Success(
                            isValidPhone = true,
                            isUpdatingPhoneOnly = true,
                            isBusinessOnlyFlow = user.city.isBusinessOnly()
                        )
                    }
                    VerificationPurpose.UPDATE_USER_PHONE -> {
                        // Works like the old-phone branch, except that it first sends the new
                        // phone together with the token from verification to change the user's
                        // number.
                        changeUserPhoneNumberUseCase(
                            Mappers.phoneMapper().toDomain(intent.phoneNumberUiModel),
                            token
                        )
                        updateUserVerifiedStatusUseCase(true)
                        val user = getUserInfoFromRemoteUseCase.getUserInfoFromRemote()
                        saveUserInfoUseCase.saveUserInfo(user)
                        submitVerificationCode(intent, user.city.id)
                        PhoneVerificationState.ValidationResult.Success(
                            isValidPhone = true,
                            isUpdatingPhoneOnly = true,
                            isBusinessOnlyFlow = user.city.isBusinessOnly()
                        )
                    }
                }
            } catch (e: Exception) {
                // Any failure in verification or in the follow-up calls, including the reset-token
                // assertion, becomes an Error that carries the exception.
                logException(args = intent, throwable = e)
                PhoneVerificationState.ValidationResult.Error(e)
            }
        }

        val requestCodeResults = mapToResult(
            intents.ofType(PhoneVerificationIntent.RequestVerificationCode::class.java).openSubscription(),
            PhoneVerificationState.RemainingTimeResult.Loading
        ) { intent ->
            intent as PhoneVerificationIntent.RequestVerificationCode
            try {
                when (val status = getAnonymousUserStatusUseCase.getAvailability()) {
                    is GetAnonymousUserStatusUseCase.AvailabilityResult.Available -> {
                        // The same PhoneHolder precondition applies here as in the user-info
                        // handler.
                        val phone = (status.status.phoneStatus as AnonymousUserStatusItem.PhoneStatus.PhoneHolder).phone
                        when (intent.purpose) {
                            VerificationPurpose.FORGOT_PASSWORD -> {
                                // The response may be null, which is why every read of it below is
                                // null-safe.
                                val response = requestCode.requestResetCode(
                                    phone,
                                    Mappers.channelMapper.toRemote(intent.otpOption)
                                )
                                // The limit counts as reached only when both counters are known
                                val isLimitReached =
                                    if (response?.attemptCount != null && response.attemptTotal != null) {
                                        // Example: attemptCount 3 and attemptTotal 3 give true,
                                        // while 2 and 3 give false.
                                        response.attemptCount!! >= response.attemptTotal!!
                                    } else {
                                        false
                                    }
                                // nextAttempt goes through toString, so a null response or a null
                                // time stamp becomes the text "null". That text fails to parse and
                                // falls back to 60 seconds.
                                PhoneVerificationState.RemainingTimeResult.Success(
                                    getSecondsUntil(response?.nextAttempt.toString()),
                                    isLimitReached
                                )
                            }
                            else -> {
                                // Other purposes request a plain verification code and report an
                                // empty remaining time; the response is not read.
                                requestCode.requestVerificationCode(
                                    phone,
                                    Mappers.channelMapper.toRemote(intent.otpOption)
                                )
                                PhoneVerificationState.RemainingTimeResult.Success("")
                            }
                        }
                    }
                    // With no anonymous user this yields Empty, which the reducer's request branch
                    // maps to the invalid-auth flag.
                    GetAnonymousUserStatusUseCase.AvailabilityResult.Unavailable -> PhoneVerificationState.UserInfo.Empty
                }
            } catch (e: Exception) {
                logException(args = intent, throwable = e)
                // Request failures are logged with the intent and carried to the reducer as an
                // Error result.
                PhoneVerificationState.RemainingTimeResult.Error(e)
            }
        }

        val countriesResults = mapToResult(
            intents.ofType(PhoneVerificationIntent.GetCountriesIntent::class.java).openSubscription(),
            PhoneVerificationState.CountriesResult.Loading
        ) { intent ->
            intent as PhoneVerificationIntent.GetCountriesIntent
            try {
                // The phone number is reduced to its digits before the lookup, and the list is
                // filtered by the intent's country code.
                val countries = getSupportedCountriesUseCase.fetchCountries(
                    intent.phoneNumber.digitsOnly(),
                    intent.countryCode
                )
                // Each domain country is mapped through a new BookingModelMapper and copied into
                // an ArrayList typed as Any.
                PhoneVerificationState.CountriesResult.Success(ArrayList<Any>(countries.map { BookingModelMapper().fromDomain(it) }))
            } catch (e: Exception) {
                logException(args = intent, throwable = e)
                // Failure carries no exception, so the log is the only record of the cause.
                PhoneVerificationState.CountriesResult.Failure
            }
        }

        // Reduces every incoming result into the current view state and publishes it
        launch {
            // The state is a local that only this coroutine reads and writes, so each copy
            // replaces it without any locking.
            var state = VerificationCodeViewState()
            while (isActive) {
                // select takes a result from whichever channel is ready. When several channels are
                // ready at once, the clause listed first wins.
                state = select {
                    helpButtonDelayResults.onReceive { result ->
                        result as PhoneVerificationState.GetHelpButtonRevealDelayResult
                        // The cast assumes this channel carries only delay results.
                        state.copy(
                            getHelpButtonRevealDelayViewState = state.getHelpButtonRevealDelayViewState.toSuccess(
                                GetHelpButtonRevealDelayViewState.Payload(result.delayInSeconds)
                            )
                        )
                    }
                    featureFlagsResults.onReceive { result ->
                        result as PhoneVerificationState.GetRemoteConfigValuesResult
                        state.copy(
                            featureFlagsViewState = state.featureFlagsViewState.toSuccess(
                                FeatureFlagsViewState.Payload(
                                    result.isPhoneVerificationOptionsEnabled,
                                    result.resendOTPTimerInSeconds,
                                    result.resendOTPOptionsOrder
                                )
                            )
                        )
                    }
                    userInfoResults.onReceive { result ->
                        result as PhoneVerificationState.UserInfo
                        // A Success fills the phone and social provider payload, while Empty sets
                        // the invalid-auth flag instead.
                        when (result) {
                            is PhoneVerificationState.UserInfo.Success -> state.copy(
                                getUserInfo = state.getUserInfo.toSuccess(
                                    GetUserInfo.Payload(result.phone, result.socialProviderUsed)
                                )
                            )
                            PhoneVerificationState.UserInfo.Empty -> state.copy(
                                invalidAuthState = state.invalidAuthState.withSuccess()
                            )
                        }
                    }
                    submitCodeResults.onReceive { result ->
                        when (result) {
                            is PhoneVerificationState.ValidationResult.Loading -> state.copy(
                                sendVerificationCode = state.sendVerificationCode.markLoading()
                            )
                            is PhoneVerificationState.ValidationResult.Success -> {
                                // The next step depends only on hasValidName: a user with a name
                                // goes on to the city step, and anyone else goes to the name step.
                                val nextStep = if (result.hasValidName) {
                                    SendVerificationCode.NextStep.CITY
                                } else {
                                    SendVerificationCode.NextStep.NAME
                                }
                                // The old-phone and update-phone handlers set isUpdatingPhoneOnly,
                                // so they take the phone-only flow. The forgot-password handler
                                // sets it to false, which gives COMPLETE_AUTH_FLOW.
                                val flow = if (result.isUpdatingPhoneOnly) {
                                    SendVerificationCode.VerificationFlow.UPDATING_PHONE_ONLY
                                } else {
                                    SendVerificationCode.VerificationFlow.COMPLETE_AUTH_FLOW
                                }
                                state.copy(
                                    sendVerificationCode = state.sendVerificationCode.markSuccess(
                                        SendVerificationCode.SendVerificationCodePayload(
                                            flow,
                                            nextStep,
                                            verificationCode = result.verificationCode,
                                            isFromForgotPassword = result.isForgotPassword,
                                            isBusinessOnlyFlow = result.isBusinessOnlyFlow
                                        )
                                    )
                                )
                            }
                            is PhoneVerificationState.ValidationResult.Error -> state.copy(
                                sendVerificationCode = state.sendVerificationCode.markFailure(
                                    getErrorMessage(result.throwable)
                                )
                            )
                            // Catches the Empty that the complete-auth branch returns when no
                            // anonymous user exists.
                            PhoneVerificationState.UserInfo.Empty -> state.copy(
                                invalidAuthState = state.invalidAuthState.withSuccess()
                            )
                            else -> state
                        }
                    }
                    requestCodeResults.onReceive { result ->
                        when (result) {
                            is PhoneVerificationState.RemainingTimeResult.Loading -> state.copy(
                                requestVerificationCode = state.requestVerificationCode.markLoading()
                            )
                            is PhoneVerificationState.RemainingTimeResult.Error -> state.copy(
                                requestVerificationCode = state.requestVerificationCode.markFailure(
                                    getErrorMessage(result.throwable)
                                )
                            )
                            // Catches the Empty that the request handler returns when no anonymous
                            // user exists.
                            PhoneVerificationState.UserInfo.Empty -> state.copy(
                                invalidAuthState = state.invalidAuthState.withSuccess()
                            )
                            is PhoneVerificationState.RemainingTimeResult.Success -> if (result.remainingTime != null) {
                                // A non-null remaining time is published together with its blocked
                                // flag. A null time is published as an empty time that is not
                                // blocked.
                                state.copy(
                                    requestVerificationCode = state.requestVerificationCode.markSuccess(
                                        RequestVerificationCode.RequestPayload(result.remainingTime, result.isAttemptBlocked!!)
                                    )
                                )
                            } else {
                                state.copy(
                                    requestVerificationCode = state.requestVerificationCode.markSuccess(
                                        RequestVerificationCode.RequestPayload("", false)
                                    )
                                )
                            }
                            else -> state
                        }
                    }
                    countriesResults.onReceive { result ->
                        result as PhoneVerificationState.CountriesResult
                        when (result) {
                            is PhoneVerificationState.CountriesResult.Success -> state.copy(
                                getCountriesViewState = state.getCountriesViewState.toSuccess(result.countriesList)
                            )
                            // A failed lookup switches the countries view state to failure without
                            // keeping any previous list payload.
                            PhoneVerificationState.CountriesResult.Failure -> state.copy(
                                getCountriesViewState = state.getCountriesViewState.toFailure()
                            )
                            PhoneVerificationState.CountriesResult.Loading -> state.copy(
                                getCountriesViewState = state.getCountriesViewState.toLoading()
                            )
                        }
                    }
                }
                // Publishes after every reduced result, so the relay receives one state per result
                // even when the copy changed nothing.
                states().accept(state)
            }
        }
    }

    /**
     * Returns, as text, the whole seconds from now until a UTC time stamp that has milliseconds
     * and ends in a literal Z.
     */
    private fun getSecondsUntil(timeStamp: String): String {
        // This value is returned whenever the time stamp cannot be parsed, for example the text
        // "null".
        val defaultValue = "60"
        try {
            // The UTC zone has to be set explicitly because the pattern's Z is a quoted literal,
            // not a zone field. The formatter is built inside the call, so no instance is shared
            // between handlers.
            val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply {
                timeZone = TimeZone.getTimeZone("UTC")
            }
            val parsedDate = dateFormat.parse(timeStamp)
            val now = Date()
            val currentDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply {
                timeZone = TimeZone.getTimeZone("UTC")
            }
            currentDateFormat.parse(currentDateFormat.format(now))
            // Example: a stamp 90.5 seconds ahead gives 90500 ms, and integer division by 1000
            // yields 90.
            val timeValue = (parsedDate.time - now.time) / 1000
            return timeValue.toString()
        } catch (e: ParseException) {
            // An unparsable time stamp falls back to the default delay
        }
        return defaultValue
    }

    // Refreshes the cached city configuration when the remote one differs
    private suspend fun submitVerificationCode(
        sendOtpIntent: PhoneVerificationIntent.SubmitVerificationCode,
        data: String,
    ) {
        // Reads the cached value for the city id first. A failure here is outside the try, so it
        // propagates to the submit handler and ends as an Error result.
        val countryIsoCode = getCityConfigurationsCacheUseCase.getCity(data)
        try {
            // Fetches the remote configuration and writes it to the cache only when it differs
            // from the cached value, so an unchanged config causes no write.
            val newCountryIsoCode = getCityConfigurationsRemoteUseCase.getCityConfigurations(data)
            if (newCountryIsoCode != countryIsoCode) {
                saveCityConfigurationsToCacheUseCase.updateCity(newCountryIsoCode)
            }
        } catch (e: Exception) {
            // Failures of the remote fetch or the cache write are logged and swallowed, so the
            // verification still reports success.
            logException(args = sendOtpIntent, throwable = e)
        }
    }

    companion object
}
