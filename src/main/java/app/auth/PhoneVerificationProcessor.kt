package app.auth

import K5.b_2
import auth.BoundsMapper
import app.account.FeatureFlagChecker
import app.account.GetAnonymousUserStatusUseCase
import app.account.GetSupportedCountriesUseCase
import app.account.LongConfigReader
import auth.RequestCodeUseCase
import app.account.ResendOtpOptionsProvider
import app.account.UpdateAnonymousUserStatusUseCase
import authstate.toInvalidAuthState
import base.MviProcessor
import app.usecases.CityQueryUseCase
import app.usecases.CityUpdateUseCase
import app.usecases.GetRemoteCityConfigurationsUseCase
import app.config2.RemoteConfigSource
import e6.n_2
import io.galvito.presentation.features.auth.verification.PhoneVerificationIntent
import io.galvito.presentation.features.auth.verification.PhoneVerificationIntent.SubmitVerificationCode.Purpose
import io.galvito.remote.api.models.requests.ResetPasswordRequest
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.openSubscription
import kotlinx.coroutines.selects.select
import mapper.Mappers
import app.model2.AnonymousUserStatusItem
import model.AnonymousUserUpdate
import uimodel.OtpChannel
import uimodel.mapToDomain
import app.user.usecase.GetUserInfoFromRemoteUseCase
import app.user.usecase.SaveUserInfoUseCase
import app.user.usecase.SetUserAgreementUseCase
import app.user.usecase.UpdateUserUseCase
import app.text.StringUtils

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
) : MviProcessor(backgroundDispatcher) {

    private val stateSubject: b_2<VerificationCodeViewState> = b_2.J()

    override fun states(): b_2<VerificationCodeViewState> = stateSubject

    @Suppress("LongMethod")
    override fun processIntents(intents: n_2<PhoneVerificationIntent>) {
        // This listens to the same GetFeatureFlags intent as featureFlagsResults below. One intent
        // therefore yields both the help-button delay and the resend options, each on its own
        // channel.
        val helpButtonDelayResults = process(
            intents.z(PhoneVerificationIntent.GetFeatureFlags::class.java).openSubscription()
        ) {
            ApplyPromoAction(verifyPhoneHelpButtonRevealDelayInSecondsUseCase.getDelaySeconds())
        }

        val featureFlagsResults = process(
            intents.z(PhoneVerificationIntent.GetFeatureFlags::class.java).openSubscription()
        ) { intent ->
            // Each flag falls back to a default value when it cannot be read
            val resendOptions = try {
                getOTPResendOptionsPriorityOrderUseCase.getPriorityOrder().map {
                    Mappers.otpChannelMapper().toPresentation(it)
                }
            } catch (e: Exception) {
                logError(intent = intent, error = e)
                // Fallback order used when the configured priority order cannot be read.
                listOf(OtpChannel.SMS, OtpChannel.WHATSAPP)
            }
            var isOptionsEnabled = false
            try {
                isOptionsEnabled = getPhoneVerificationOptionsFeatureFlagUseCase.isEnabled()
            } catch (e: Exception) {
                logError(intent = intent, error = e)
            }
            val resendTimerSeconds = try {
                getResendOTPTimerValueFlagUseCase.read()
            } catch (e: Exception) {
                logError(intent = intent, error = e)
                // Default resend timer in seconds.
                30L
            }
            BookingErrorAction(resendTimerSeconds, isOptionsEnabled, resendOptions)
        }

        val userInfoResults = process(
            intents.z(PhoneVerificationIntent.GetUserInfo::class.java).openSubscription()
        ) {
            when (val status = getAnonymousUserStatusUseCase.getStatus()) {
                is GetAnonymousUserStatusUseCase.Status.Anonymous -> {
                    // This assumes an anonymous user is always identified by phone. Any other
                    // identifier type throws ClassCastException here, which is not caught in this
                    // block.
                    val (phone, profile) =
                        (status.user.identifier as AnonymousUserStatusItem.Identifier.Phone).phone to status.user.profile
                    val profileModel = profile?.let { Mappers.profileMapper().toPresentation(it) }
                    UserInfoResult.Loaded(Mappers.phoneMapper().toPresentation(phone), profileModel)
                }
                GetAnonymousUserStatusUseCase.Status.Missing -> UserInfoResult.InvalidAuthState
            }
        }

        val submitCodeResults = processWithLoading(
            intents.z(PhoneVerificationIntent.SubmitVerificationCode::class.java).openSubscription(),
            SubmitCodeResult.Loading
        ) { intent ->
            if (intent.code.length < 4) {
                SubmitCodeResult.Success(isVerified = false)
            }
            try {
                // The token comes from a different call per purpose. Reset flows use the reset
                // token, asserted non-null, and every other purpose uses the verification code id.
                // A failure in either call skips the status update below and ends in Error.
                val token = when (intent.purpose) {
                    Purpose.FORGOT_PASSWORD -> verificationCode.verifyResetCode(
                        Mappers.phoneMapper().toDomain(intent.phone),
                        intent.code,
                        ResetPasswordRequest.ResetMethod.Phone
                    ).resetToken!!
                    else -> verificationCode.verifyCode(
                        Mappers.phoneMapper().toDomain(intent.phone),
                        intent.code
                    ).verificationCodeId
                }
                // The anonymous user is marked as phone-verified only after the code has been
                // accepted, and before the purpose-specific steps run.
                updateAnonymousUserStatusUseCase.update(
                    AnonymousUserUpdate.PhoneVerification(Mappers.phoneMapper().toDomain(intent.phone), true)
                )
                when (intent.purpose) {
                    Purpose.FORGOT_PASSWORD -> SubmitCodeResult.Success(
                        resetToken = token,
                        isForgotPassword = true,
                        isUpdatingPhoneOnly = false
                    )
                    // All social and basic sign-up purposes share one path. The next screen
                    // depends on the stored name and registration flags, which are read after the
                    // status update above.
                    Purpose.COMPLETE_AUTH_BASIC,
                    Purpose.COMPLETE_AUTH_FB,
                    Purpose.COMPLETE_AUTH_APPLE,
                    Purpose.COMPLETE_AUTH_GOOGLE -> when (val status = getAnonymousUserStatusUseCase.getStatus()) {
                        GetAnonymousUserStatusUseCase.Status.Missing -> SubmitCodeResult.InvalidAuthState
                        is GetAnonymousUserStatusUseCase.Status.Anonymous -> {
                            val isRegistered = status.user.isRegistered
                            val hasName = status.user.hasName
                            SubmitCodeResult.Success(
                                isVerified = true,
                                hasName = hasName,
                                isRegistered = isRegistered
                            )
                        }
                    }
                    Purpose.VERIFY_USER_OLD_PHONE -> {
                        // The verified flag is set before the remote user is fetched, so the saved
                        // copy reflects the verification.
                        updateUserVerifiedStatusUseCase.setVerified(true)
                        val user = getUserInfoFromRemoteUseCase.getRemoteUserInfo()
                        saveUserInfoUseCase.save(user)
                        // Refreshing the city configuration never fails the submission, because
                        // errors are logged inside.
                        submitVerificationCode(intent, user.city.id)
                        SubmitCodeResult.Success(
                            isVerified = true,
                            isUpdatingPhoneOnly = true,
                            isCityAvailable = user.city.isAvailable
                        )
                    }
                    Purpose.UPDATE_USER_PHONE -> {
                        // The new phone is attached with the token from the verification step.
                        // This is the reason the code must be verified first.
                        changeUserPhoneNumberUseCase.changePhone(
                            intent.phone.mapToDomain(Mappers.phoneMapper()),
                            token
                        )
                        updateUserVerifiedStatusUseCase.setVerified(true)
                        val user = getUserInfoFromRemoteUseCase.getRemoteUserInfo()
                        saveUserInfoUseCase.save(user)
                        submitVerificationCode(intent, user.city.id)
                        SubmitCodeResult.Success(
                            isVerified = true,
                            isUpdatingPhoneOnly = true,
                            isCityAvailable = user.city.isAvailable
                        )
                    }
                }
            } catch (e: Exception) {
                logError(intent = intent, error = e)
                SubmitCodeResult.Error(e)
            }
        }

        val requestCodeResults = processWithLoading(
            intents.z(PhoneVerificationIntent.RequestVerificationCode::class.java).openSubscription(),
            ConfirmBookingEffect.Loading
        ) { intent ->
            try {
                when (val status = getAnonymousUserStatusUseCase.getStatus()) {
                    is GetAnonymousUserStatusUseCase.Status.Anonymous -> {
                        // The same phone-identifier assumption as in GetUserInfo applies here. A
                        // mismatch is caught below and reported as an Error.
                        val phone = (status.user.identifier as AnonymousUserStatusItem.Identifier.Phone).phone
                        when (intent.purpose) {
                            Purpose.FORGOT_PASSWORD -> {
                                val response = requestCode.requestResetCode(
                                    phone,
                                    Mappers.otpChannelMapper().toDomain(intent.channel)
                                )
                                // The limit counts as reached only when both counters are known
                                val isLimitReached =
                                    if (response?.attemptsCount != null && response.maxAttempts != null) {
                                        // The limit counts as reached once attempts equal the
                                        // maximum. For example, 3 attempts with a maximum of 3
                                        // counts as reached, and 2 of 3 does not.
                                        response.attemptsCount!! >= response.maxAttempts!!
                                    } else {
                                        false
                                    }
                                ConfirmBookingEffect.Sent(
                                    getSecondsUntil(response?.retryAfter.toString()),
                                    isLimitReached
                                )
                            }
                            else -> {
                                requestCode.requestVerificationCode(
                                    phone,
                                    Mappers.otpChannelMapper().toDomain(intent.channel)
                                )
                                // Plain verification requests carry an empty retry delay and no
                                // limit flag. Only the reset flow reports attempts.
                                ConfirmBookingEffect.Sent("")
                            }
                        }
                    }
                    // Without a stored anonymous user no code is requested. The view is moved to
                    // the invalid-auth state instead.
                    GetAnonymousUserStatusUseCase.Status.Missing -> ConfirmBookingEffect.InvalidAuthState
                }
            } catch (e: Exception) {
                logError(intent = intent, error = e)
                ConfirmBookingEffect.Error(e)
            }
        }

        val countriesResults = processWithLoading(
            intents.z(PhoneVerificationIntent.GetCountriesIntent::class.java).openSubscription(),
            ResultAction.Loading
        ) { intent ->
            try {
                // The locale is reduced to a code before the lookup, and the list is filtered by
                // the intent's city.
                val countries = getSupportedCountriesUseCase.getSupportedCountries(
                    StringUtils.toCode(intent.locale),
                    intent.cityId
                )
                ResultAction.Loaded(countries.map { Mappers.countryMapper().toPresentation(it) })
            } catch (e: Exception) {
                logError(intent = intent, error = e)
                // Failure carries no error detail. The view only switches to its error state.
                ResultAction.Failed
            }
        }

        // Reduces every incoming result into the current view state and publishes it
        launch {
            // The state lives only inside this coroutine and is replaced by copies, never mutated.
            // Every reduced result is then emitted in full.
            var state = VerificationCodeViewState()
            while (isActive) {
                // select takes whichever result channel is ready first. Results from different
                // intent types can therefore interleave, and each one updates only its own slice
                // of the state.
                state = select {
                    helpButtonDelayResults.onReceive { result ->
                        state.copy(
                            helpButtonState = state.helpButtonState.toHelpButtonLoaded(
                                HelpButtonState.Loaded(result.helpButtonDelay)
                            )
                        )
                    }
                    featureFlagsResults.onReceive { result ->
                        state.copy(
                            featureFlagsState = state.featureFlagsState.toFeatureFlagsLoaded(
                                FeatureFlagsViewState.Loaded(
                                    result.resendOptions,
                                    result.isOptionsEnabled,
                                    result.resendTimerSeconds
                                )
                            )
                        )
                    }
                    userInfoResults.onReceive { result ->
                        when (result) {
                            is UserInfoResult.Loaded -> state.copy(
                                userInfoState = state.userInfoState.toUserInfoLoaded(
                                    UserInfoState.Loaded(result.phone, result.profile)
                                )
                            )
                            UserInfoResult.InvalidAuthState -> state.copy(
                                invalidAuthState = state.invalidAuthState.toInvalidAuthState()
                            )
                        }
                    }
                    submitCodeResults.onReceive { result ->
                        when (result) {
                            is SubmitCodeResult.Loading -> state.copy(
                                sendVerificationCodeState = state.sendVerificationCodeState.toSendCodeLoading()
                            )
                            is SubmitCodeResult.Success -> {
                                // Without a name the user is sent to the name step, and otherwise
                                // to the city step. This choice is made even in the
                                // forgot-password and phone-update flows, where hasName keeps its
                                // default.
                                val nextStep = if (result.hasName) {
                                    SendCodeState.NextStep.CITY
                                } else {
                                    SendCodeState.NextStep.NAME
                                }
                                val flow = if (result.isUpdatingPhoneOnly) {
                                    SendCodeState.Flow.UPDATING_PHONE_ONLY
                                } else {
                                    SendCodeState.Flow.COMPLETE_AUTH_FLOW
                                }
                                state.copy(
                                    sendVerificationCodeState = state.sendVerificationCodeState.toSendCodeSuccess(
                                        SendCodeState.Success(
                                            flow,
                                            nextStep,
                                            result.resetToken,
                                            result.isForgotPassword,
                                            result.isCityAvailable
                                        )
                                    )
                                )
                            }
                            is SubmitCodeResult.Error -> state.copy(
                                sendVerificationCodeState = state.sendVerificationCodeState.toSendCodeError(
                                    mapError(result.error)
                                )
                            )
                            SubmitCodeResult.InvalidAuthState -> state.copy(
                                invalidAuthState = state.invalidAuthState.toInvalidAuthState()
                            )
                        }
                    }
                    requestCodeResults.onReceive { result ->
                        when (result) {
                            is ConfirmBookingEffect.Loading -> state.copy(
                                requestVerificationCodeState = state.requestVerificationCodeState.toRequestCodeLoading()
                            )
                            is ConfirmBookingEffect.Error -> state.copy(
                                requestVerificationCodeState = state.requestVerificationCodeState.toRequestCodeError(
                                    mapError(result.error)
                                )
                            )
                            ConfirmBookingEffect.InvalidAuthState -> state.copy(
                                invalidAuthState = state.invalidAuthState.toInvalidAuthState()
                            )
                            is ConfirmBookingEffect.Sent -> if (result.secondsUntilRetry != null) {
                                state.copy(
                                    requestVerificationCodeState = state.requestVerificationCodeState.toRequestCodeSuccess(
                                        RequestCodeState.Success(result.secondsUntilRetry, result.isLimitReached!!)
                                    )
                                )
                            } else {
                                state.copy(
                                    requestVerificationCodeState = state.requestVerificationCodeState.toRequestCodeSuccess(
                                        RequestCodeState.Success("", false)
                                    )
                                )
                            }
                        }
                    }
                    countriesResults.onReceive { result ->
                        when (result) {
                            is ResultAction.Loaded -> state.copy(
                                countriesState = state.countriesState.toCountriesLoaded(result.countries)
                            )
                            ResultAction.Failed -> state.copy(
                                countriesState = state.countriesState.toCountriesError()
                            )
                            ResultAction.Loading -> state.copy(
                                countriesState = state.countriesState.toCountriesLoading()
                            )
                        }
                    }
                }
                // The whole current state is pushed after every single result, including Loading
                // results.
                states().accept(state)
            }
        }
    }

    private fun getSecondsUntil(timeStamp: String): String {
        // Returned when the time stamp cannot be parsed. A response without retryAfter reaches
        // here as the text "null", which does not match the pattern and so yields "60".
        val defaultValue = "60"
        try {
            // The pattern takes a literal trailing 'Z', so the zone comes from the UTC setting
            // below and not from the text. The format is built on each call rather than shared,
            // because SimpleDateFormat keeps mutable parse state.
            val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply {
                timeZone = TimeZone.getTimeZone("UTC")
            }
            val parsedDate = dateFormat.parse(timeStamp)
            val now = Date()
            val currentDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply {
                timeZone = TimeZone.getTimeZone("UTC")
            }
            currentDateFormat.parse(currentDateFormat.format(now))
            // Whole seconds from now until the retry time, truncated toward zero and negative once
            // that time has passed. For example, a retry time 90.5 s ahead gives "90".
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
        // The cached entry is read before the remote call, so a failed remote fetch leaves the
        // cache untouched.
        val countryIsoCode = getCityConfigurationsCacheUseCase.getCity(data)
        try {
            val newCountryIsoCode = getCityConfigurationsRemoteUseCase.getCityConfigurations(data)
            // The cache is written only when the remote value differs from the cached one, which
            // avoids a redundant write on every verification.
            if (newCountryIsoCode != countryIsoCode) {
                saveCityConfigurationsToCacheUseCase.updateCity(newCountryIsoCode)
            }
        } catch (e: Exception) {
            logError(intent = sendOtpIntent, error = e)
        }
    }

    companion object
}
