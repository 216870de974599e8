/*
 * Turns the password step's intents into a single stream of view states. bind splits the incoming
 * intents by type, and for each type mapToResult runs the matching use case and yields result
 * objects through a channel. One coroutine waits on all four channels with select, folds each
 * result into a PasswordStepViewState that only it holds, and pushes every new state into
 * stateSubject. Exceptions from three of the four use case calls are caught and returned as result
 * values, so those channels keep producing after a failure.
 */
package app.password

import app.account.ForgotPasswordByPhoneUseCase
import app.account.GetSupportedCountriesUseCase
import app.account.UpdateAnonymousUserStatusUseCase
import app.account.UserFetchUseCase
import app.account.ValidatePasswordUseCase
import app.channels.ChannelMapper
import app.mapper5.BookingModelMapper
import app.model2.AttachAction
import app.model2.ForgotPasswordItem
import app.password.UiResult.CountriesResult
import app.password.UiResult.Idle
import app.password.UiResult.NameResult
import app.password.UiResult.TokenResult
import app.rx.openSubscription
import app.state.Named
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import io.galvito.presentation.features.auth.login.LoginIntent
import io.galvito.presentation.features.auth.password.PasswordStepIntent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.selects.select

class PasswordStepViewModel(
    backgroundDispatcher: CoroutineDispatcher,
    private val validatePasswordUseCase: ValidatePasswordUseCase,
    private val forgotPasswordByPhoneUseCase: ForgotPasswordByPhoneUseCase,
    private val updateAnonymousUserStatusUseCase: UpdateAnonymousUserStatusUseCase,
    private val getSupportedCountriesUseCase: GetSupportedCountriesUseCase,
    private val resetPasswordByPhoneUseCase: UserFetchUseCase,
) : ChannelMapper(backgroundDispatcher) {

    /**
     * A BehaviorRelay keeps the latest state and replays it to each new subscriber, so a screen
     * that subscribes after results have arrived still gets the current view state.
     */
    override val stateSubject: BehaviorRelay<PasswordStepViewState> = BehaviorRelay.create()

    /**
     * Each call builds its own set of result channels and its own reducer loop, which starts from
     * a default state.
     */
    override fun bind(intents: Observable<out Named>) {
        val addPasswordResults = mapToResult(intents.ofType(PasswordStepIntent.AddPasswordIntent::class.java)
            .openSubscription()) { intent ->
                intent as PasswordStepIntent.AddPasswordIntent
                // The verification code is sent as the token, and the same password fills both the
                // password and confirm fields of the request.
                try {
                    forgotPasswordByPhoneUseCase.saveUserProfile(
                        ForgotPasswordItem(
                            token = intent.verificationCode,
                            password = intent.password,
                            confirm = intent.password,
                        )
                    )
                    // Success carries the new password, though the reducer below only marks the
                    // add-password state as successful and does not read it.
                    NameResult.Success(intent.password)
                } catch (e: Exception) {
                    logException(args = null, throwable = e)
                    // Failures are logged without the intent that caused them and turned into an
                    // error result, so one bad request does not end the stream.
                    NameResult.Error(e)
                }
            }

        // TokenResult.Loading is passed to mapToResult along with the stream, and the reducer maps
        // a Loading result to the loading token state.
        val resetPasswordResults = mapToResult(intents.ofType(LoginIntent.ResetPasswordByPhone::class.java)
            .openSubscription(), TokenResult.Loading) { intent ->
                intent as LoginIntent.ResetPasswordByPhone
                try {
                    // The reset token is asked for the phone number the intent carries.
                    val token: String = resetPasswordByPhoneUseCase.cancelTrip(intent.phoneNumberItem)
                    TokenResult.Success(token)
                } catch (e: Exception) {
                    logException(args = null, throwable = e)
                    TokenResult.Error(e)
                }
            }

        val countriesResults = mapToResult(intents.ofType(PasswordStepIntent.GetCountriesIntent::class.java)
            .openSubscription(), CountriesResult.Idle) { intent ->
                intent as PasswordStepIntent.GetCountriesIntent
                try {
                    // The countries fetched for the phone number and country code are converted
                    // one by one, each with a new BookingModelMapper, and copied into an ArrayList
                    // for the success result.
                    val countries = getSupportedCountriesUseCase.fetchCountries(intent.phoneNumber, intent.countryCode)
                    CountriesResult.Success(ArrayList(countries.map { country -> BookingModelMapper().fromDomain(country) }))
                } catch (e: Exception) {
                    // A fetch that throws is reported as CountriesResult.Loading, which the
                    // reducer maps to setFailure on the countries state.
                    logException(args = null, throwable = e)
                    CountriesResult.Loading
                }
            }

        // Aborting records AttachAction.AttachRetry for the anonymous user and then yields Idle,
        // which the reducer does not inspect.
        val abortResults = mapToResult(intents.ofType(PasswordStepIntent.AbortPasswordIntent::class.java)
            .openSubscription()) {
                updateAnonymousUserStatusUseCase.saveAnonymousUser(AttachAction.AttachRetry)
                Idle
            }

        // Folds every incoming result into the current state and publishes the new state.
        launch {
            // The state lives only in this coroutine, so each update is a copy of the previous
            // state with one sub-state replaced, and no locking is needed.
            var state = PasswordStepViewState()
            while (isActive) {
                // select takes whichever channel has a result first, and when several are ready at
                // once the clause listed earlier is preferred.
                state = select {
                    addPasswordResults.onReceive { result ->
                        result as NameResult
                        when (result) {
                            is NameResult.Success -> state.copy(
                                addPasswordViewState = state.addPasswordViewState.setSuccess()
                            )

                            is NameResult.Error -> state.copy(
                                addPasswordViewState = state.addPasswordViewState.setFailure(
                                    getErrorMessage(result.throwable)
                                )
                            )
                        }
                    }
                    countriesResults.onReceive { result ->
                        result as CountriesResult
                        when (result) {
                            is CountriesResult.Success -> state.copy(
                                getCountriesViewState = state.getCountriesViewState.setSuccess(result.countriesList)
                            )

                            // Loading maps to failure and Idle to loading, so a countries fetch
                            // that throws ends as setFailure() on the countries state.
                            CountriesResult.Loading -> state.copy(
                                getCountriesViewState = state.getCountriesViewState.setFailure()
                            )

                            CountriesResult.Idle -> state.copy(
                                getCountriesViewState = state.getCountriesViewState.setLoading()
                            )
                        }
                    }
                    // An abort leaves the state unchanged, but the loop still publishes it again
                    // at the end of the pass.
                    abortResults.onReceive { state }
                    resetPasswordResults.onReceive { result ->
                        result as TokenResult
                        when (result) {
                            is TokenResult.Loading -> state.copy(
                                restPasswordTokenViewState = state.restPasswordTokenViewState.loading()
                            )

                            is TokenResult.Success -> state.copy(
                                restPasswordTokenViewState = state.restPasswordTokenViewState.success(
                                    result.token
                                )
                            )

                            is TokenResult.Error -> state.copy(
                                restPasswordTokenViewState = state.restPasswordTokenViewState.fail(
                                    getErrorMessage(result.throwable)
                                )
                            )

                            // Idle resets the token state through idle(), clearing any earlier
                            // loading, success or failure.
                            TokenResult.Idle -> state.copy(
                                restPasswordTokenViewState = state.restPasswordTokenViewState.idle()
                            )
                        }
                    }
                }
                // Every received result triggers one publish, even when the resulting state equals
                // the previous one.
                stateSubject.accept(state)
            }
        }
    }

}
