/*
 * Turns password-creation intents into view states published on stateSubject. mapToResult maps
 * each intent to an outcome event, with Loading also supplied to it, and a coroutine folds every
 * received outcome into the previous state with the setter extensions. After a successful creation
 * it refreshes the stored user info from the remote source.
 */
package auth.password

import app.channels.ChannelMapper
import com.jakewharton.rxrelay2.BehaviorRelay
import app.rx.openSubscription
import app.state.Named
import app.user.usecase.GetUserInfoFromRemoteUseCase
import app.user.usecase.SaveUserInfoUseCase
import io.reactivex.Observable
import io.reactivex.rxkotlin.ofType
import io.galvito.presentation.features.auth.password.social.NewPasswordCreationIntent
import io.galvito.usecases.authentication.CreatePasswordForExistingUserUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.selects.select

class NewPasswordCreationPresenter(
    private val createPasswordForExistingUserUseCase: CreatePasswordForExistingUserUseCase,
    private val getUserInfoFromRemoteUseCase: GetUserInfoFromRemoteUseCase,
    private  val saveUserInfoUseCase: SaveUserInfoUseCase,
    backgroundDispatcher: CoroutineDispatcher
) : ChannelMapper(backgroundDispatcher) {

    /**
     * A BehaviorRelay replays the latest state to each new subscriber.
     */
    override val stateSubject: BehaviorRelay<NewPasswordCreationViewState> = BehaviorRelay.create()


    override fun bind(intents: Observable<out Named>) {
        val result = mapToResult(
            intents.ofType<NewPasswordCreationIntent>().openSubscription(),
            PasswordCreationEvent.Loading
        ) { intent ->
            try {
                createPasswordForExistingUserUseCase.createPassword((intent as NewPasswordCreationIntent).password)
                PasswordCreationEvent.Succeeded.also {
                    // If fetching or saving the user info throws, the catch below maps it like any
                    // other exception, so the outcome is Failed although creation already
                    // returned.
                    val userInfo = getUserInfoFromRemoteUseCase.getUserInfoFromRemote()
                    saveUserInfoUseCase.saveUserInfo(userInfo)
                }
            } catch (e: Exception) {

                // Compared by equality with that one value, not by type; anything else is logged
                // with the intent and reported as Failed.
                if (e == CreatePasswordForExistingUserUseCase.InvalidPasswordException) {
                    PasswordCreationEvent.InvalidPassword
                } else {
                    logException(args = intent, throwable = e)
                    PasswordCreationEvent.Failed
                }
            }
        }

        launch {
            // Example: Succeeded then Loading keeps Payload(true), since setLoading changes only
            // status and error.
            var reducedState = NewPasswordCreationViewState()

            while (isActive) {
                // reduce each received outcome onto the latest state
                reducedState = select {
                    result.onReceive { action ->
                        when (action as PasswordCreationEvent) {
                            is PasswordCreationEvent.Failed -> reducedState.setFailure()
                            PasswordCreationEvent.Loading -> reducedState.setLoading()
                            PasswordCreationEvent.Succeeded -> reducedState.setSuccess(NewPasswordCreationViewState.Payload(true))
                            // Both count as SUCCESS; isValidPassword tells them apart, true for
                            // Succeeded and false for InvalidPassword.
                            PasswordCreationEvent.InvalidPassword -> reducedState.setSuccess(NewPasswordCreationViewState.Payload(false))
                        }
                    }
                }

                stateSubject.accept(reducedState)
            }
        }
    }
}
