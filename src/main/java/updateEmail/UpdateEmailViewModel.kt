/*
 * Turns update-email intents into screen states. Each UpdateEmailIntent is taken from the intent
 * stream and mapped to an UpdateEmailResult, then folded into one running UpdateEmailViewState
 * that is pushed to stateSubject. The email is checked locally before any remote call, and the
 * cache use case runs only after the remote side confirms the update. Nothing is published until
 * bind is called, and each bind call starts again from the default state.
 */
package updateEmail

import app.account.EmailValidator
import app.channels.ChannelMapper
import app.user.usecase.DeleteUserUseCase
import app.usecases.UserByIdUseCase
import io.reactivex.Observable
import io.galvito.presentation.features.settings.updateEmail.EmailIntent
import io.galvito.remote.api.RequestResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.rx.openSubscription
import app.state.Named
import com.jakewharton.rxrelay2.BehaviorRelay

class UpdateEmailViewModel(
    backgroundDispatcher: CoroutineDispatcher,
    private val validateEmailUseCase: EmailValidator,
    private val updateEmailRemoteUseCase: UserByIdUseCase,
    private val updateUserEmailCacheUseCase: DeleteUserUseCase
) : ChannelMapper(backgroundDispatcher) {

    /**
     * BehaviorRelay keeps the latest state and replays it to each new subscriber, so a view that
     * subscribes late still gets the current state.
     */
    override val stateSubject: BehaviorRelay<UpdateEmailViewState> = BehaviorRelay.create()

    override fun bind(intents: Observable<out Named>) {
        val emailIntent = intents.ofType(EmailIntent.UpdateEmailIntent::class.java)
        val actionChannel = emailIntent.openSubscription()
        // Loading is given as the in-progress result, and the reducer turns it into a LOADING
        // submit state that keeps the previous payload.
        val resultChannel = mapToResult(input = actionChannel, inProgress = UpdateEmailResult.Loading) { action ->
            val email = (action as EmailIntent.UpdateEmailIntent).email
            when {
                // A malformed email gives Invalid at once, without a remote call.
                !validateEmailUseCase.isValidEmail(email) -> {
                    UpdateEmailResult.Invalid
                }
                else -> {
                    when (val result = updateEmailRemoteUseCase.getUser(email)) {
                        is RequestResult.Success -> {
                            // A successful request is not enough: if isUpdated is false, the
                            // result is Invalid, the same as a failed local check.
                            when (result.data.isUpdated) {
                                false -> UpdateEmailResult.Invalid
                                true -> {
                                    // Local data is changed only after the remote side reports the
                                    // update.
                                    updateUserEmailCacheUseCase(email)
                                    UpdateEmailResult.Success
                                }
                            }
                        }

                        is RequestResult.Error -> UpdateEmailResult.Error(
                            throwable = result.exception
                        )
                    }
                }
            }
        }

        // Reduce every incoming result into a new view state and publish it.
        launch {
            // Starts from the default state, with both parts IDLE, and carries the latest reduced
            // state from one message to the next.
            var viewState = UpdateEmailViewState()
            while (isActive) {
                // receive suspends until the next result arrives, and the loop ends once the
                // coroutine is cancelled.
                val msg = resultChannel.receive() as UpdateEmailResult
                viewState = when (msg) {
                    // For example, a well-formed email that the server answers with isUpdated
                    // false ends here, giving status SUCCESS with payload InvalidEmail.
                    UpdateEmailResult.Invalid -> {
                        viewState.copy(
                            submitEmailViewState = viewState.submitEmailViewState.toSuccess(
                                SubmitEmailViewState.SubmitEmailPayload.InvalidEmail
                            )
                        )
                    }

                    is UpdateEmailResult.Error -> {
                        viewState.copy(
                            submitEmailViewState = viewState.submitEmailViewState.toFailure(
                                errorMessage = getErrorMessage(msg.throwable)
                            )
                        )
                    }

                    UpdateEmailResult.Loading -> {
                        viewState.copy(
                            submitEmailViewState = viewState.submitEmailViewState.toLoading()
                        )
                    }

                    UpdateEmailResult.Success -> {
                        viewState.copy(
                            submitEmailViewState = viewState.submitEmailViewState.toSuccess(
                                SubmitEmailViewState.SubmitEmailPayload.ValidEmail
                            )
                        )
                    }

                    UpdateEmailResult.InvalidAuthState -> {
                        viewState.copy(
                            invalidAuthStateViewState = viewState.invalidAuthStateViewState.toSuccess()
                        )
                    }
                }
                // Each reduced state is published, even one equal to the last.
                stateSubject.accept(viewState)
            }
        }
    }
}
