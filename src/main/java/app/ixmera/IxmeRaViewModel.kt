package app.ixmera

import app.account.CityFilter
import app.account.GetAnonymousUserStatusUseCase
import app.account.SocialSignUpUseCase
import app.account.UpdateAnonymousUserStatusUseCase
import app.account.UserProfileUpdater
import app.account.UserRegistrationUseCase
import app.account.UserSaveUseCase
import app.channels.ChannelMapper
import app.mapper4.ServiceLocator
import app.model2.UpdateAnonymousStatusAction
import app.model2.UserStatusItem
import app.text.digitsOnly
import app.usecases.CityQueryUseCase
import app.usecases.CityUpdateUseCase
import app.usecases.GetCityRegionUseCase
import app.usecases.GetRemoteCityConfigurationsUseCase
import app.user.usecase.GetUserInfoFromRemoteUseCase
import app.user.usecase.SaveUserInfoUseCase
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.galvito.presentation.features.auth.signup.CityIntent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.openSubscription
import kotlinx.coroutines.selects.select

class IxmeRaViewModel(
    backgroundDispatcher: CoroutineDispatcher,
    private val basicSignupUseCase: UserRegistrationUseCase,
    private val signupWithReferralUseCase: UserProfileUpdater,
    private val saveAuthInfoUseCase: UserSaveUseCase,
    private val socialSignUpUseCase: SocialSignUpUseCase,
    private val getUserInfoFromRemoteUseCase: GetUserInfoFromRemoteUseCase,
    private val saveUserInfoUseCase: SaveUserInfoUseCase,
    private val getAnonymousUserStatusUseCase: GetAnonymousUserStatusUseCase,
    private val updateAnonymousUserStatusUseCase: UpdateAnonymousUserStatusUseCase,
    private val getSupportedCitiesUseCase: GetCityRegionUseCase,
    private val getCityConfigurationsRemoteUseCase: GetRemoteCityConfigurationsUseCase,
    private val getCityConfigurationsCacheUseCase: CityQueryUseCase,
    private val saveCityConfigurationsToCacheUseCase: CityUpdateUseCase,
    private val searchCitiesUseCase: CityFilter,
) : ChannelMapper<CityIntent, CityViewState>(backgroundDispatcher) {

    private val statePublisher: BehaviorSubject<CityViewState> =
        BehaviorSubject.create<CityViewState>()

    override fun getState(): BehaviorSubject<CityViewState> {
        return statePublisher
    }

    private suspend fun loadCityConfigurations(
        intent: CityIntent.BaseSignupIntent,
        cityId: String?,
    ) {
        // The cached value is read before the remote call so a remote result equal to the cache
        // skips the write.
        val cacheConfiguration = getCityConfigurationsCacheUseCase.getCity(cityId)
        // A failed remote fetch is only logged; sign-up still succeeds with whatever the cache
        // holds.
        try {
            with(getCityConfigurationsRemoteUseCase.getCityConfigurations(cityId)) {
                if (this != cacheConfiguration) {
                    saveCityConfigurationsToCacheUseCase.updateCity(this)
                }
            }
        } catch (e: Exception) {
            logError(intent = intent, throwable = e)
        }
    }

    suspend fun processSignUp(
        intent: CityIntent.BaseSignupIntent,
        referralCode: String? = null,
    ): CitiesResult.CityResult {
        return try {
            // An Unavailable status ends the flow early with Loading, which the reducer turns into
            // an invalid-auth state rather than an error.
            val authResult = when (val status = getAnonymousUserStatusUseCase.getStatus()) {
                is GetAnonymousUserStatusUseCase.Result.Success -> {
                    // The casts assume a Success status always carries a verified phone; any other
                    // phone state throws ClassCastException, caught below and reported as an Error
                    // result.
                    val phoneNumber =
                        (status.status.phoneStatus as UserStatusItem.PhoneStatus.VerifiedPhone).phone
                    val socialLoginProvider = status.status.socialProvider
                    // With no social provider the flow is a plain password sign-up, so name and
                    // password must already be provided or the casts throw.
                    if (socialLoginProvider == null) {
                        val email =
                            when (status.status.emailStatus is UserStatusItem.EmailStatus.EmailMissing) {
                                // A missing email is sent as null rather than failing the sign-up.
                                true -> null
                                else -> (status.status.emailStatus as UserStatusItem.EmailStatus.EmailProvided).email
                            }
                        val name = (status.status.nameStatus as UserStatusItem.NameStatus.NameProvided).name
                        val password =
                            (status.status.passwordStatus as UserStatusItem.PasswordStatus.PasswordProvided).password.value
                        // A null or empty referral code both fall back to the basic registration
                        // path.
                        if (referralCode.isNullOrEmpty()) {
                            basicSignupUseCase.registerUser(
                                name = name,
                                email = email,
                                phone = phoneNumber,
                                password = password,
                                cityId = intent.cityId,
                            )
                        } else {
                            signupWithReferralUseCase.updateProfile(
                                name = name,
                                email = email,
                                phone = phoneNumber,
                                password = password,
                                cityId = intent.cityId,
                                referralCode = referralCode,
                            )
                        }
                    } else {
                        // Social sign-up tolerates any email status other than EmailProvided by
                        // sending null, unlike the password path, which casts.
                        val formattedEmail =
                            when (val emailStatus = status.status.emailStatus) {
                                is UserStatusItem.EmailStatus.EmailProvided -> emailStatus.email
                                else -> null
                            }
                        // The token is force-unwrapped; a social provider without a token throws
                        // NullPointerException, which the catch below turns into an Error result.
                        socialSignUpUseCase.socialSignUp(
                            token = status.status.socialTokenValue!!,
                            phone = phoneNumber,
                            provider = socialLoginProvider,
                            email = formattedEmail,
                            cityId = intent.cityId,
                        )
                    }
                }
                GetAnonymousUserStatusUseCase.Result.Unavailable -> {
                    return CitiesResult.CityResult.Loading
                }
            }

            // Auth info is saved first so the remote user-info call that follows can be made as
            // the new user.
            saveAuthInfoUseCase.saveAuthInfo(authResult.authInfo)
            val userInfo = getUserInfoFromRemoteUseCase.getUserInfoFromRemote()
            saveUserInfoUseCase.saveUserInfo(userInfo)
            // The anonymous status is reset only after auth and user info are stored; a failure
            // before this leaves it in place for a retry.
            updateAnonymousUserStatusUseCase.updateStatus(UpdateAnonymousStatusAction.AttachReset)
            // City configurations load after sign-up and cannot fail it, since
            // loadCityConfigurations catches its own errors.
            loadCityConfigurations(intent, intent.cityId)
            return CitiesResult.CityResult.Success(
                user = authResult,
                cityId = intent.cityId,
                cityName = intent.cityName,
                isBusinessOnlyFlow = userInfo.city.isBusinessOnlyFlow,
                isPackagesFeatureFlagEnabled = userInfo.userFeatureFlagsItem.packagesFeatureFlag.isEnabled,
            )
        } catch (e: Exception) {
            // Any exception from any step becomes an Error result, so this function never throws
            // an Exception to the caller.
            logError(intent = intent, throwable = e)
            CitiesResult.CityResult.Error(e)
        }
    }

    private fun reduceState(
        result: CitiesResult.CityResult,
        previousState: CityViewState,
        isWithReferral: Boolean,
    ): CityViewState {
        // Only the sign-up slice changes here, except Loading, which marks the auth state invalid
        // and leaves sign-up as it was.
        return when (result) {
            is CitiesResult.CityResult.Error -> {
                val oldSignUpState = previousState.signUpValue
                val signUpState = oldSignUpState.withFailure(getErrorMessage(result.throwable))
                previousState.copy(signUp = signUpState)
            }
            is CitiesResult.CityResult.Success -> {
                // Loaded
                val oldSignUpState = previousState.signUpValue
                val signUpState = oldSignUpState.withSuccess(
                    payload = SignUpPayload(
                        user = ServiceLocator.userMapper.toModel(result.user),
                        cityId = result.cityId,
                        cityName = result.cityName,
                        isWithReferral = isWithReferral,
                        isBusinessOnlyFlow = result.isBusinessOnlyFlow,
                        isPackagesFeatureFlagEnabled = result.isPackagesFeatureFlagEnabled,
                    ),
                )
                previousState.copy(signUp = signUpState)
            }
            CitiesResult.CityResult.Empty -> {
                // Empty
                val oldSignUpState = previousState.signUpValue
                // Empty is the default value emitted before a sign-up intent arrives, so it shows
                // as loading.
                val signUpState = oldSignUpState.withLoading()
                previousState.copy(signUp = signUpState)
            }
            CitiesResult.CityResult.Loading -> {
                previousState.copy(
                    invalidAuthState = previousState.invalidAuthStateValue.toSuccess(),
                )
            }
        }
    }

    override fun bindIntents(intents: Observable<CityIntent>) {

        val getSocialStatusResult =
            intents.ofType(CityIntent.GetSocialProviderStatus::class.java)
                .openSubscription()
                .switchMapToResult(
                    defaultValue = null,
                ) {
                    // Unlike switchMapToResult, the mapToResult streams below are used for sign-up
                    // and supported cities.
                    when (val result = getAnonymousUserStatusUseCase.getStatus()) {
                        is GetAnonymousUserStatusUseCase.Result.Success -> {
                            result.status.socialProvider?.let {
                                CitiesResult.ProviderResult.UsingProvider(ServiceLocator.socialProviderMapper.toModel(it))
                            } ?: CitiesResult.ProviderResult.Idle
                        }
                        GetAnonymousUserStatusUseCase.Result.Unavailable -> CitiesResult.ProviderResult.Unavailable
                    }
                }

        val getSupportedCitiesResult =
            intents.ofType(CityIntent.GetSupportedCities::class.java)
                .openSubscription()
                .mapToResult(
                    defaultValue = CitiesResult.SupportedCitiesResult.Loading
                ) { intent ->
                    try {
                        // Only the digits of the phone number are passed, so formatting characters
                        // do not affect the region lookup.
                        val cities = getSupportedCitiesUseCase.getRegion(
                            countryId = intent.countryId,
                            phoneNumber = intent.phoneNumber.digitsOnly()
                        )
                        CitiesResult.SupportedCitiesResult.Success(cities)
                    } catch (e: Exception) {
                        logError(intent = intent, throwable = e)
                        CitiesResult.SupportedCitiesResult.Error(e)
                    }
                }

        val searchCities =
            intents.ofType(CityIntent.SearchIntent.SearchCitiesIntent::class.java)
                .openSubscription()
                .switchMapToResult(
                    defaultValue = null,
                ) { intent ->
                    // Filters the cities already held in the current state
                    val currentState = statePublisher.value
                    // Searching works on the list already loaded into state; before cities load it
                    // filters an empty list and returns no matches.
                    val currentAllCitiesList = currentState?.citiesValue?.data?.map { ServiceLocator.cityMapper.toDomain(it) }
                        ?: emptyList()
                    val result = searchCitiesUseCase.filterCities(
                        query = intent.query,
                        cities = currentAllCitiesList
                    )
                    CitiesResult.SearchCitiesResult(result.map { ServiceLocator.cityMapper.toModel(it) })
                }

        val resetSearchCities =
            intents.ofType(CityIntent.SearchIntent.ResetSearchList::class.java)
                .openSubscription()
                .switchMapToResult(
                    defaultValue = null,
                ) {
                    // Reset emits a marker only; the reducer rebuilds the search list from the
                    // full city list in state.
                    CitiesResult.Initial
                }

        val signUpResult =
            intents.ofType(CityIntent.BaseSignupIntent.SignUpIntent::class.java)
                .openSubscription()
                .mapToResult(
                    defaultValue = CitiesResult.CityResult.Empty
                ) { intent ->
                    processSignUp(intent = intent)
                }

        val signUpWithReferralResult =
            intents.ofType(CityIntent.BaseSignupIntent.SignUpWithReferralIntent::class.java)
                .openSubscription()
                .mapToResult(
                    defaultValue = CitiesResult.CityResult.Empty
                ) { intent ->
                    processSignUp(intent = intent, referralCode = intent.referralCode)
                }

        // A single coroutine owns the state, so each result is reduced against the latest state
        // one at a time without locking.
        launch {
            var state = CityViewState()
            while (isActive) {
                // select takes whichever channel is ready first; each branch returns a new state
                // built from the current one.
                state = select {

                    getSocialStatusResult.onReceive { result ->
                        when (result) {
                            CitiesResult.ProviderResult.Idle -> state.copy(
                                authInfo = state.authInfoValue.toSuccess(
                                    GetSocialProviderStatusViewState.ProviderPayload.Empty
                                )
                            )
                            is CitiesResult.ProviderResult.UsingProvider -> state.copy(
                                authInfo = state.authInfoValue.toSuccess(
                                    GetSocialProviderStatusViewState.ProviderPayload.UsingProvider(
                                        result.provider
                                    )
                                )
                            )
                            // An unavailable anonymous status is shown as invalid auth, the same
                            // as the sign-up Loading result.
                            CitiesResult.ProviderResult.Unavailable -> state.copy(
                                invalidAuthState = state.invalidAuthStateValue.toSuccess()
                            )
                        }
                    }

                    getSupportedCitiesResult.onReceive { result ->
                        when (result) {
                            CitiesResult.SupportedCitiesResult.Loading -> state.copy(
                                cities = state.citiesValue.toLoading()
                            )
                            is CitiesResult.SupportedCitiesResult.Success -> {
                                state.copy(
                                    cities = state.citiesValue.toSuccess(
                                        result.supportedCities.map { ServiceLocator.cityMapper.toModel(it) }
                                    )
                                )
                            }
                            is CitiesResult.SupportedCitiesResult.Error -> state.copy(
                                cities = state.citiesValue.toFailure(getErrorMessage(result.throwable))
                            )
                        }
                    }

                    searchCities.onReceive { result ->
                        state.copy(
                            searchCities = state.searchCitiesValue.toSuccess(result.citiesList)
                        )
                    }

                    resetSearchCities.onReceive {
                        // With no cities loaded yet the search list resets to empty.
                        state.copy(
                            searchCities = state.searchCitiesValue.toSuccess(
                                state.citiesValue.data ?: emptyList()
                            )
                        )
                    }

                    // Reduce sign up result
                    signUpWithReferralResult.onReceive { result ->
                        reduceState(
                            result = result,
                            previousState = state,
                            isWithReferral = true,
                        )
                    }

                    signUpResult.onReceive { result ->
                        reduceState(
                            result = result,
                            previousState = state,
                            isWithReferral = false,
                        )
                    }

                }
                // State is published after every reduction, including the one produced by each
                // stream's default value.
                this@IxmeRaViewModel.statePublisher.onNext(state)
            }
        }
    }
}
