package app.password

import K5.b_2
import app.account.ForgotPasswordByPhoneUseCase
import app.account.GetSupportedCountriesUseCase
import app.account.UpdateAnonymousUserStatusUseCase
import app.account.UserFetchUseCase
import app.account.ValidatePasswordUseCase
import app.channels.ChannelMapper
import app.mappers.Mappers
import app.model2.AttachAction
import app.model2.ForgotPasswordItem
import io.reactivex.Observable
import io.galvito.presentation.features.auth.login.LoginIntent
import io.galvito.presentation.features.auth.password.PasswordStepIntent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.openSubscription
import kotlinx.coroutines.selects.select

class PasswordStepViewModel(
    backgroundDispatcher: CoroutineDispatcher,
    private val validatePasswordUseCase: ValidatePasswordUseCase,
    private val forgotPasswordByPhoneUseCase: ForgotPasswordByPhoneUseCase,
    private val updateAnonymousUserStatusUseCase: UpdateAnonymousUserStatusUseCase,
    private val getSupportedCountriesUseCase: GetSupportedCountriesUseCase,
    private val resetPasswordByPhoneUseCase: UserFetchUseCase,
) : ChannelMapper<PasswordStepViewState, PasswordStepIntent>(backgroundDispatcher) {

    /**
     * Holds the published view states; it is exposed through getStateSubject.
     */
    private val stateSubject: b_2<PasswordStepViewState> = b_2.J()

    override fun processIntents(intents: Observable<PasswordStepIntent>) {
        val addPasswordResults = intents.ofType(PasswordStepIntent.AddPasswordIntent::class.java)
            .openSubscription()
            .mapResults { intent ->
                try {
                    forgotPasswordByPhoneUseCase.execute(
                        ForgotPasswordItem(
                            verificationCode = intent.verificationCode,
                            password = intent.password,
                            passwordConfirmation = intent.password,
                        )
                    )
                    NameResult.Success(intent.password)
                } catch (e: Exception) {
                    logError(it = intent, throwable = e)
                    // Failures are logged with the intent that caused them and turned into an
                    // error result, so one bad request does not end the stream.
                    NameResult.Error(e)
                }
            }

        val resetPasswordResults = intents.ofType(LoginIntent.ResetPasswordByPhone::class.java)
            .openSubscription()
            .mapResultsStartingWith(TokenResult.Loading) {
                try {
                    // The reset token is fetched with no argument; nothing from the intent is
                    // passed on.
                    val token: String = resetPasswordByPhoneUseCase.execute(null)
                    TokenResult.Success(token)
                } catch (e: Exception) {
                    logError(it = null, throwable = e)
                    TokenResult.Error(e)
                }
            }

        val countriesResults = intents.ofType(PasswordStepIntent.GetCountriesIntent::class.java)
            .openSubscription()
            .mapResultsStartingWith(CountriesResult.Idle) {
                try {
                    val countries = getSupportedCountriesUseCase.execute(null)
                    CountriesResult.Success(countries.map { country -> Mappers.countryMapper().map(country) })
                } catch (e: Exception) {
                    logError(it = null, throwable = e)
                    // A failed country fetch is emitted as Loading, and the reducer below maps
                    // Loading to the failure view state.
                    CountriesResult.Loading
                }
            }

        // Aborting updates the anonymous user status as a side effect only; its result leaves the
        // view state untouched.
        val abortResults = intents.ofType(PasswordStepIntent.AbortPasswordIntent::class.java)
            .openSubscription()
            .mapResults {
                updateAnonymousUserStatusUseCase.execute(AttachAction.AttachRetry)
                Idle
            }

        // Folds every incoming result into the current state and publishes the new state.
        launch {
            var state = PasswordStepViewState()
            while (isActive) {
                // Each pass waits for whichever result stream delivers first and builds the next
                // state from the previous one, so only this loop ever writes the state.
                state = select {
                    addPasswordResults.onReceive { result ->
                        when (result) {
                            is NameResult.Success -> state.copy(
                                addPasswordViewState = getStateSuccess(state.addPasswordViewState)
                            )

                            is NameResult.Error -> state.copy(
                                addPasswordViewState = getStateFailure(
                                    state.addPasswordViewState,
                                    result.throwable.getErrorMessage()
                                )
                            )
                        }
                    }
                    countriesResults.onReceive { result ->
                        when (result) {
                            is CountriesResult.Success -> state.copy(
                                countriesViewState = getStateSuccess(state.countriesViewState, result.countriesList)
                            )

                            CountriesResult.Loading -> state.copy(
                                countriesViewState = getStateFailure(state.countriesViewState)
                            )

                            // Idle is the first value of the countries stream, so it puts the
                            // countries view state into loading before the fetch result arrives.
                            CountriesResult.Idle -> state.copy(
                                countriesViewState = getStateLoading(state.countriesViewState)
                            )
                        }
                    }
                    // An abort result returns the current state unchanged.
                    abortResults.onReceive { state }
                    resetPasswordResults.onReceive { result ->
                        when (result) {
                            is TokenResult.Loading -> state.copy(
                                restPasswordTokenViewState = loading(state.restPasswordTokenViewState)
                            )

                            is TokenResult.Success -> state.copy(
                                restPasswordTokenViewState = success(
                                    state.restPasswordTokenViewState,
                                    result.token
                                )
                            )

                            is TokenResult.Error -> state.copy(
                                restPasswordTokenViewState = fail(
                                    state.restPasswordTokenViewState,
                                    result.throwable.getErrorMessage()
                                )
                            )

                            // Idle is never produced by the stream above; this branch only keeps
                            // the match over the result type complete.
                            TokenResult.Idle -> state.copy(
                                restPasswordTokenViewState = idle(state.restPasswordTokenViewState)
                            )
                        }
                    }
                }
                // A state is published after every received result, including aborts that leave it
                // unchanged, so subscribers can see repeated identical states.
                getStateSubject().accept(state)
            }
        }
    }

    override fun getStateSubject(): b_2<PasswordStepViewState> = stateSubject

}
