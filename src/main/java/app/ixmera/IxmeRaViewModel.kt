/*
 * Runs a sign-up flow in which the user picks a city. Each intent type is filtered into its own
 * channel of results. One coroutine loop folds those results into a single CityViewState and
 * publishes each new state to stateSubject. processSignUp reads the stored anonymous-user status
 * and picks plain, referral or social registration. It then saves auth info, fetches and saves the
 * remote user info, resets the anonymous status and refreshes the city configuration cache. City
 * search filters the cities list held in the last published state, so it only finds anything after
 * supported cities have been loaded into that state.
 */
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
import app.model2.AttachAction
import app.model2.AnonymousUserStatusItem as UserStatusItem
import app.state.Named
import com.jakewharton.rxrelay2.BehaviorRelay
import app.text.digitsOnly
import app.usecases.CityQueryUseCase
import app.usecases.CityUpdateUseCase
import app.usecases.GetCityRegionUseCase
import app.usecases.GetRemoteCityConfigurationsUseCase
import app.user.usecase.GetUserInfoFromRemoteUseCase
import app.user.usecase.SaveUserInfoUseCase
import io.reactivex.Observable
import io.galvito.presentation.features.auth.signup.CityIntent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.rx.openSubscription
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
) : ChannelMapper(backgroundDispatcher) {

    /**
     * Holds the latest published state. The search handler reads its value, which is null until
     * the loop has accepted a first state.
     */
    override val stateSubject: BehaviorRelay<CityViewState> =
        BehaviorRelay.create<CityViewState>()

    /**
     * Fetches the remote configuration for the city and writes it to the cache only when it
     * differs by equality from the cached copy, so unchanged configurations cause no write.
     */
    private suspend fun loadCityConfigurations(
        intent: CityIntent.BaseSignupIntent,
        cityId: String,
    ) {
        // The cache read sits outside the try, so an exception here propagates to processSignUp
        // and turns the whole sign-up into an Error. A failing remote fetch or cache update is
        // only logged.
        val cacheConfiguration = getCityConfigurationsCacheUseCase.getCity(cityId)
        try {
            with(getCityConfigurationsRemoteUseCase.getCityConfigurations(cityId)) {
                if (this != cacheConfiguration) {
                    saveCityConfigurationsToCacheUseCase.updateCity(this)
                }
            }
        } catch (e: Exception) {
            logException(args = intent, throwable = e)
        }
    }

    /**
     * Returns Loading when no anonymous status is available, and Error for any exception thrown
     * along the way. The referral use case is chosen only when referralCode is non-null and
     * non-empty, so an empty string falls back to basic registration.
     */
    suspend fun processSignUp(
        intent: CityIntent.BaseSignupIntent,
        referralCode: String? = null,
    ): CitiesResult.CityResult {
        return try {
            val authResult = when (val status = getAnonymousUserStatusUseCase.getAvailability()) {
                is GetAnonymousUserStatusUseCase.AvailabilityResult.Available -> {
                    // The phone must already be verified. Any other phone status makes this cast
                    // throw, which the outer catch turns into an Error result.
                    val phoneNumber =
                        (status.status.phoneStatus as UserStatusItem.PhoneStatus.VerifiedPhone).phone
                    val socialLoginProvider = status.status.socialProvider
                    if (socialLoginProvider == null) {
                        // A missing email becomes null. Any status other than EmailMissing is cast
                        // to IsProvided, so an unexpected status ends in Error.
                        val email =
                            when (status.status.emailStatus is UserStatusItem.EmailStatus.EmailMissing) {
                                true -> null
                                else -> (status.status.emailStatus as UserStatusItem.EmailStatus.IsProvided).email
                            }
                        // Name and password are required only on the non-social path. Each is cast
                        // to IsProvided and fails into Error otherwise.
                        val name = (status.status.nameStatus as UserStatusItem.NameStatus.IsProvided).name
                        val password =
                            (status.status.passwordStatus as UserStatusItem.PasswordStatus.IsProvided).password.value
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
                        // Unlike the non-social path, any email status other than IsProvided is
                        // tolerated here and sent as null.
                        val formattedEmail =
                            when (val emailStatus = status.status.emailStatus) {
                                is UserStatusItem.EmailStatus.IsProvided -> emailStatus.email
                                else -> null
                            }
                        // A null social token throws at the non-null assertion and becomes an
                        // Error result rather than a call with no token.
                        socialSignUpUseCase.socialSignUp(
                            token = status.status.socialTokenValue!!,
                            phone = phoneNumber,
                            provider = socialLoginProvider,
                            email = formattedEmail,
                            cityId = intent.cityId,
                        )
                    }
                }
                // Exits processSignUp directly with Loading, so none of the saving steps below
                // run. reduceState maps Loading to the invalid-auth state.
                GetAnonymousUserStatusUseCase.AvailabilityResult.Unavailable -> {
                    return CitiesResult.CityResult.Loading
                }
            }

            // These steps run strictly in order, and the first failure skips the rest. For
            // example, if the user info fetch fails, the auth info is already saved but the
            // anonymous status is not reset and the result is Error.
            saveAuthInfoUseCase.saveUser(authResult.authInfo)
            val userInfo = getUserInfoFromRemoteUseCase.getUserInfoFromRemote()
            saveUserInfoUseCase.saveUserInfo(userInfo)
            // Clears the stored anonymous-user status only after the user info has been saved.
            updateAnonymousUserStatusUseCase.saveAnonymousUser(AttachAction.AttachReset)
            // Configuration errors are caught inside loadCityConfigurations, so they do not turn a
            // completed registration into an Error.
            loadCityConfigurations(intent, intent.cityId)
            // The business-only and packages flags come from the freshly fetched user info, not
            // from the intent.
            return CitiesResult.CityResult.Success(
                user = authResult,
                cityId = intent.cityId,
                cityName = intent.cityName,
                isBusinessOnlyFlow = userInfo.city.isBusinessOnly(),
                isPackagesFeatureFlagEnabled = userInfo.userFeatureFlagsItem.packageFeature.isEnabled,
            )
        } catch (e: Exception) {
            logException(args = intent, throwable = e)
            CitiesResult.CityResult.Error(e)
        }
    }

    /**
     * Applies a sign-up result to the previous state and leaves every other part of the state
     * unchanged. isWithReferral is copied into the success payload so the caller can tell which
     * sign-up channel produced it.
     */
    private fun reduceState(
        result: CitiesResult.CityResult,
        previousState: CityViewState,
        isWithReferral: Boolean,
    ): CityViewState {
        return when (result) {
            is CitiesResult.CityResult.Error -> {
                // Keeps the previous sign-up state and marks it failed with a message derived from
                // the thrown exception.
                val oldSignUpState = previousState.signUp
                val signUpState = oldSignUpState.withFailure(getErrorMessage(result.throwable))
                previousState.copy(signUp = signUpState)
            }
            is CitiesResult.CityResult.Success -> {
                // Loaded
                val oldSignUpState = previousState.signUp
                // The registration result is converted to a model through the shared user mapper
                // before it is stored in the payload.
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
            // Empty is the in-progress value both sign-up channels emit, so it shows the sign-up
            // as loading.
            CitiesResult.CityResult.Empty -> {
                // Empty
                val oldSignUpState = previousState.signUp
                val signUpState = oldSignUpState.withLoading()
                previousState.copy(signUp = signUpState)
            }
            // Loading comes only from an unavailable anonymous status. It touches
            // invalidAuthState, not signUp, so the sign-up part keeps its previous value.
            CitiesResult.CityResult.Loading -> {
                previousState.copy(
                    invalidAuthState = previousState.invalidAuthState.toSuccess(),
                )
            }
        }
    }

    /**
     * Each intent class gets its own channel of results. The cast at the top of each lambda
     * narrows the intent to the class that was filtered for.
     */
    override fun bind(intents: Observable<out Named>) {

        // Maps the anonymous status to a provider result. An available status with a provider
        // gives UsingProvider, one without a provider gives Idle, and an unavailable status gives
        // Unavailable. No in-progress value is emitted.
        val getSocialStatusResult =
            switchMapToResult(intents.ofType(CityIntent.GetSocialProviderStatus::class.java)
                .openSubscription(),
                    inProgress = null,
                ) {
                    when (val result = getAnonymousUserStatusUseCase.getAvailability()) {
                        is GetAnonymousUserStatusUseCase.AvailabilityResult.Available -> {
                            result.status.socialProvider?.let {
                                CitiesResult.ProviderResult.UsingProvider(ServiceLocator.socialProviderMapper.toModel(it))
                            } ?: CitiesResult.ProviderResult.Idle
                        }
                        GetAnonymousUserStatusUseCase.AvailabilityResult.Unavailable -> CitiesResult.ProviderResult.Unavailable
                    }
                }

        // Emits Loading while in progress. The phone number is reduced to digits before the
        // lookup, and any failure is logged and returned as an Error result instead of ending the
        // channel.
        val getSupportedCitiesResult =
            mapToResult(intents.ofType(CityIntent.GetSupportedCities::class.java)
                .openSubscription(),
                    inProgress = CitiesResult.SupportedCitiesResult.Loading,
                ) { intent ->
                    intent as CityIntent.GetSupportedCities
                    try {
                        val cities = getSupportedCitiesUseCase.getRegion(
                            countryId = intent.countryId,
                            phoneNumber = intent.phoneNumber.digitsOnly()
                        )
                        CitiesResult.SupportedCitiesResult.Success(cities)
                    } catch (e: Exception) {
                        logException(args = intent, throwable = e)
                        CitiesResult.SupportedCitiesResult.Error(e)
                    }
                }

        // Search works only on cities already in the published state. Before any state exists, or
        // while the cities payload is null, it filters an empty list and yields an empty result.
        val searchCities =
            switchMapToResult(intents.ofType(CityIntent.SearchIntent.SearchCitiesIntent::class.java)
                .openSubscription(),
                    inProgress = null,
                ) { intent ->
                    intent as CityIntent.SearchIntent.SearchCitiesIntent
                    // Filters the cities already held in the current state
                    val currentState = stateSubject.value
                    // Converts the held models to DTOs for the filter use case, and the matches
                    // are mapped back to models below.
                    val currentAllCitiesList = currentState?.cities?.payload?.map { ServiceLocator.selectionMapper.toDto(it) }
                        ?: emptyList()
                    val result = searchCitiesUseCase.filterCities(
                        query = intent.query,
                        citiesList = currentAllCitiesList
                    )
                    CitiesResult.SearchCitiesResult(result.map { ServiceLocator.selectionMapper.toModel(it) })
                }

        // The Initial value carries nothing. The loop below rebuilds the full list from the
        // current state.
        val resetSearchCities =
            switchMapToResult(intents.ofType(CityIntent.SearchIntent.ResetSearchList::class.java)
                .openSubscription(),
                    inProgress = null,
                ) {
                    CitiesResult.Initial
                }

        // Both sign-up channels share processSignUp and differ only in the referral code and in
        // the isWithReferral flag used when reducing.
        val signUpResult =
            mapToResult(intents.ofType(CityIntent.BaseSignupIntent.SignUpIntent::class.java)
                .openSubscription(),
                    inProgress = CitiesResult.CityResult.Empty,
                ) { intent ->
                    intent as CityIntent.BaseSignupIntent.SignUpIntent
                    processSignUp(intent = intent)
                }

        val signUpWithReferralResult =
            mapToResult(intents.ofType(CityIntent.BaseSignupIntent.SignUpWithReferralIntent::class.java)
                .openSubscription(),
                    inProgress = CitiesResult.CityResult.Empty,
                ) { intent ->
                    intent as CityIntent.BaseSignupIntent.SignUpWithReferralIntent
                    processSignUp(intent = intent, referralCode = intent.referralCode)
                }

        // The state lives only in this coroutine's local variable. Each select takes one result
        // from whichever channel is ready and derives the next state from the previous one, so
        // updates never interleave.
        launch {
            // This starting state is not published. Subscribers see a state only after the first
            // result arrives.
            var state = CityViewState()
            while (isActive) {
                state = select<CityViewState> {

                    getSocialStatusResult.onReceive { result ->
                        result as CitiesResult.ProviderResult
                        when (result) {
                            CitiesResult.ProviderResult.Idle -> state.copy(
                                authInfo = state.authInfo.toSuccess(
                                    GetSocialProviderStatusViewState.ProviderPayload.Empty
                                )
                            )
                            is CitiesResult.ProviderResult.UsingProvider -> state.copy(
                                authInfo = state.authInfo.toSuccess(
                                    GetSocialProviderStatusViewState.ProviderPayload.UsingProvider(
                                        result.provider
                                    )
                                )
                            )
                            // An unavailable status here sets the same invalid-auth flag as a
                            // Loading sign-up result.
                            CitiesResult.ProviderResult.Unavailable -> state.copy(
                                invalidAuthState = state.invalidAuthState.toSuccess()
                            )
                        }
                    }

                    getSupportedCitiesResult.onReceive { result ->
                        result as CitiesResult.SupportedCitiesResult
                        when (result) {
                            // Each supported-cities result moves the cities part through loading,
                            // success or failure. Success converts every city with the selection
                            // mapper.
                            CitiesResult.SupportedCitiesResult.Loading -> state.copy(
                                cities = state.cities.toLoading()
                            )
                            is CitiesResult.SupportedCitiesResult.Success -> {
                                state.copy(
                                    cities = state.cities.toSuccess(
                                        result.supportedCities.map { ServiceLocator.selectionMapper.toModel(it) }
                                    )
                                )
                            }
                            is CitiesResult.SupportedCitiesResult.Error -> state.copy(
                                cities = state.cities.toFailure(getErrorMessage(result.throwable))
                            )
                        }
                    }

                    // A search result replaces the searchCities list outright with the filtered
                    // matches.
                    searchCities.onReceive { result ->
                        state.copy(
                            searchCities = state.searchCities.toSuccess((result as CitiesResult.SearchCitiesResult).citiesList)
                        )
                    }

                    // Resetting shows the full cities list again, or an empty list if cities have
                    // not loaded.
                    resetSearchCities.onReceive {
                        state.copy(
                            searchCities = state.searchCities.toSuccess(
                                state.cities.payload ?: emptyList()
                            )
                        )
                    }

                    // Reduce sign up result
                    signUpWithReferralResult.onReceive { result ->
                        reduceState(
                            result = result as CitiesResult.CityResult,
                            previousState = state,
                            isWithReferral = true,
                        )
                    }

                    signUpResult.onReceive { result ->
                        reduceState(
                            result = result as CitiesResult.CityResult,
                            previousState = state,
                            isWithReferral = false,
                        )
                    }

                }
                // Publishes after every single result, so each channel event produces exactly one
                // emitted state.
                this@IxmeRaViewModel.stateSubject.accept(state)
            }
        }
    }
}
