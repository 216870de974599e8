/*
 * Turns delete-account screen intents into one stream of DeleteAccountViewState. bind splits the
 * incoming intents by type and runs each through a suspend loader via mapToResult: one loader
 * fetches the deletion reasons and the other requests the deletion. A single coroutine then takes
 * results from both channels, reduces each one into the current state and pushes it to
 * stateSubject. Both loaders catch Exception and return an error result instead, so the reducing
 * loop only ever receives results. After a successful deletion the final state is published and
 * the view model cancels itself.
 */
package account.deletion.state

import account.deletion.state.ConfirmDeleteAccountViewState.ConfirmDeleteAccountPayload
import account.deletion.state.ConfirmDeleteAccountViewState.ConfirmDeleteAccountPayload.UserHasNegativeBalanceError as NegativeBalance
import account.deletion.state.ConfirmDeleteAccountViewState.ConfirmDeleteAccountPayload.ConfirmDeleteAccountIdle as Success
import account.deletion.state.ConfirmDeleteAccountViewState.ConfirmDeleteAccountPayload.UserHasUncompletedBookingError as UncompletedBooking
import app.account.UpdateAnonymousUserStatusUseCase
import app.account.UserMigrationUseCase
import app.channels.ChannelMapper
import app.util3.logNonFatal
import app.state.Named
import app.privacy.DeleteAccountUseCase
import app.privacy.PrivacyDataUseCase
import com.jakewharton.rxrelay2.BehaviorRelay as Subject
import app.settings.SettingsEventHandler
import app.ui.model.DeleteAccountReasonUiModel
import io.reactivex.Observable
import io.galvito.presentation.features.miroNo.deleteAccount.DeleteAccountIntent
import io.galvito.remote.api.RequestResult
import io.galvito.usecases.miroNo.DeleteAccountException
import io.galvito.usecases.miroNo.UserHasNegativeBalanceException
import io.galvito.usecases.miroNo.UserHasUncompletedBookingException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.rx.openSubscription
import kotlinx.coroutines.selects.select

class DeleteAccountViewModel(
    backgroundDispatcher: CoroutineDispatcher,
    private val getAccountDeletionReasonsUseCase: PrivacyDataUseCase,
    private val deleteAccountUseCase: DeleteAccountUseCase,
    private val updateAnonymousUserStatusUseCase: UpdateAnonymousUserStatusUseCase,
    private val signOutUseCase: UserMigrationUseCase
) : ChannelMapper(backgroundDispatcher), SettingsEventHandler {

    /**
     * A BehaviorRelay starts empty and replays the latest state to each new subscriber. Only the
     * loop in bind feeds it.
     */
    override val stateSubject: Subject<DeleteAccountViewState> = Subject.create()
    /**
     * Hands the anonymous-status use case to SettingsEventHandler under the name it expects, and
     * userFlow does the same for the sign-out use case.
     */
    override val languageAction: UpdateAnonymousUserStatusUseCase
        get() = updateAnonymousUserStatusUseCase

    override val userFlow: UserMigrationUseCase
        get() = signOutUseCase

    /**
     * Each fetched privacy entry becomes a reason UI model built from its id and text. Any
     * exception is logged with the intent and becomes an Error result.
     */
    private suspend fun loadAccountDeletionReasons(intent: DeleteAccountIntent.AccountDeletionReasons): AccountDeletionReasonsResult {
        return try {
            AccountDeletionReasonsResult.Success(
                getAccountDeletionReasonsUseCase.fetchPrivacyData().map {
                    DeleteAccountReasonUiModel(it.id, it.text)
                }
            )
        } catch (exception: Exception) {
            logException(args = intent, throwable = exception)
            AccountDeletionReasonsResult.Error(exception)
        }
    }

    /**
     * A failure can arrive two ways: as an Error returned by the use case, or as an exception
     * thrown by it. Both end as a result value.
     */
    private suspend fun confirmAccountDeletion(intent: DeleteAccountIntent.ConfirmDeleteAccount): DeleteAccountResult {
       return try {
           val requestResult = deleteAccountUseCase.deleteAccount(intent.reasonId)
           return when(requestResult) {
               is RequestResult.Error -> {
                   val exception = requestResult.exception
                   exception.logNonFatal(intent = intent)
                   // Only DeleteAccountException subtypes carry a title and message to show, so
                   // they become CustomError. Every other error gets the generic message.
                   if(exception is DeleteAccountException) DeleteAccountResult.CustomError(exception)
                   else DeleteAccountResult.GenericError(exception)
               }
               is RequestResult.Success -> {
                   // The deleted account's session is signed out, as a withdrawn consent's is.
                   dispatchAll()
                   DeleteAccountResult.DeleteAccountSuccess
               }
           }
       } catch (exception: Exception) {
            logException(args = intent, throwable = exception)
           DeleteAccountResult.GenericError(exception)
       }
    }

    /**
     * Each branch replaces only confirmDeleteAccountViewState and leaves the reasons sub-state
     * unchanged.
     */
    private fun reduceConfirmResult(result: DeleteAccountResult, previousState: DeleteAccountViewState): DeleteAccountViewState {
        return when(result) {
            DeleteAccountResult.DeleteAccountLoading -> {
                previousState.copy(confirmDeleteAccountViewState = previousState.confirmDeleteAccountViewState.withLoading())
            }
            is DeleteAccountResult.GenericError -> {
                previousState.copy(
                    confirmDeleteAccountViewState = previousState.confirmDeleteAccountViewState.withFailure(
                        getErrorMessage(result.throwable)
                    )
                )
            }
            is DeleteAccountResult.DeleteAccountSuccess -> {
                previousState.copy(confirmDeleteAccountViewState = previousState.confirmDeleteAccountViewState.withSuccess(
                    Success))
            }
            is DeleteAccountResult.CustomError -> {
                // This when is an expression with no else, so it must cover every subtype of the
                // sealed DeleteAccountException. A new subtype needs a branch here.
                val payload: ConfirmDeleteAccountPayload = when(val exception = result.exception) {
                    is UserHasNegativeBalanceException -> NegativeBalance(exception.errorTitle, exception.errorMessage)
                    is UserHasUncompletedBookingException -> UncompletedBooking(exception.errorTitle, exception.errorMessage)
                }
                // Business refusals are stored through withSuccess with an error payload, not
                // through withFailure. For example, a negative balance yields
                // NegativeBalance(title, message) instead of the generic error text.
                previousState.copy(confirmDeleteAccountViewState = previousState.confirmDeleteAccountViewState.withSuccess(payload))
            }
        }
    }

    private fun reduceReasonsResult(result: AccountDeletionReasonsResult, previousState: DeleteAccountViewState): DeleteAccountViewState {
        return when(result) {
            // AccountDeletionEmpty is the start value handed to mapToResult in bind, and here it
            // puts the reasons sub-state into loading.
            AccountDeletionReasonsResult.AccountDeletionEmpty -> previousState.copy(accountDeletionReasonsViewState = previousState.accountDeletionReasonsViewState.withLoading())
            is AccountDeletionReasonsResult.Error -> {
                previousState.copy(
                    accountDeletionReasonsViewState = previousState.accountDeletionReasonsViewState.withFailure(
                        getErrorMessage(result.throwable)
                    )
                )
            }
            is AccountDeletionReasonsResult.Success -> previousState.copy(
                accountDeletionReasonsViewState = previousState.accountDeletionReasonsViewState.withSuccess(result.reasonsList)
            )
        }
    }

    /**
     * Both streams are filtered from the same observable, and intents of any other type are
     * ignored.
     */
    override fun bind(intents: Observable<out Named>) {
        val deleteAccountReasonIntents =
            intents.ofType(DeleteAccountIntent.AccountDeletionReasons::class.java)

        val loadDeleteAccountReasonsResults = mapToResult(deleteAccountReasonIntents.openSubscription(), AccountDeletionReasonsResult.AccountDeletionEmpty) {
            loadAccountDeletionReasons(it as DeleteAccountIntent.AccountDeletionReasons)
        }

        val confirmDeleteAccountIntents =
            intents.ofType(DeleteAccountIntent.ConfirmDeleteAccount::class.java)

        // DeleteAccountLoading is this stream's start value, and reduceConfirmResult turns it into
        // the confirm sub-state's loading state.
        val confirmDeleteAccountResults = mapToResult(confirmDeleteAccountIntents.openSubscription(), DeleteAccountResult.DeleteAccountLoading) {
            confirmAccountDeletion(it as DeleteAccountIntent.ConfirmDeleteAccount)
        }

        launch {
            // The state lives only in this coroutine, so each reduction starts from the previous
            // one and reductions never run concurrently.
            var viewState = DeleteAccountViewState()
            var deleted = false
            while (isActive) {
                // Whichever channel has a result ready is taken first, so reasons results and
                // deletion results are reduced one at a time.
                viewState = select<DeleteAccountViewState> {
                    loadDeleteAccountReasonsResults.onReceive {
                        reduceReasonsResult(it as AccountDeletionReasonsResult, viewState)
                    }
                    confirmDeleteAccountResults.onReceive {
                        // This is reassigned on every confirm result, so only a success leaves it
                        // true.
                        deleted = it is DeleteAccountResult.DeleteAccountSuccess
                        reduceConfirmResult(it as DeleteAccountResult, viewState)
                    }
                }
                stateSubject.accept(viewState)
                // Cancelling only after accept means the success state reaches subscribers before
                // further results stop being processed.
                if (deleted) this@DeleteAccountViewModel.cancel()
            }
        }
    }
}
