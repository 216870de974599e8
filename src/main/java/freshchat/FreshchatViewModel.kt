/*
 * Turns chat intents into work on one coroutine. GetDataIntent publishes a loading state and then
 * a success or failure state. SetRestoreIdIntent saves the id on the server and then in the stored
 * user. Nothing runs until bind is called, and intents are handled one at a time in arrival order,
 * so a slow load delays a save.
 */
package freshchat

import app.channels.ChannelMapper
import app.remote2.RemoteApi
import app.rx.openSubscription
import app.state.Named
import app.state.ViewState.ViewStatus
import com.jakewharton.rxrelay2.BehaviorRelay
import io.galvito.presentation.features.help.freshchat.FreshchatIntent
import io.galvito.remote.api.ApiServiceInteractor
import io.reactivex.Observable
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch

/**
 * Loads the signed-in user the chat is opened for, and keeps the chat's restore id (which brings a
 * user's earlier conversations back) on the server and in the stored user.
 */
class FreshchatViewModel(
    backgroundDispatcher: CoroutineDispatcher,
    private val userRepo: RemoteApi,
    private val api: ApiServiceInteractor
) : ChannelMapper(backgroundDispatcher) {

    /**
     * Starts with an idle default, so a new subscriber receives a state at once.
     */
    override val stateSubject: BehaviorRelay<FreshChatViewState> = BehaviorRelay.createDefault(FreshChatViewState())

    override fun bind(intents: Observable<out Named>) {
        val events = intents.ofType(FreshchatIntent::class.java).openSubscription()
        launch {
            events.consumeEach { intent ->
                when (intent) {
                    FreshchatIntent.GetDataIntent -> loadUser()
                    is FreshchatIntent.SetRestoreIdIntent -> saveRestoreId(intent.restoreId)
                }
            }
        }
    }

    private suspend fun loadUser() {
        stateSubject.accept(FreshChatViewState(ViewStatus.LOADING))
        val state = try {
            // A null user becomes a failure with no message; only an exception sets errorMessage.
            userRepo.getUserInfo()?.let { FreshChatViewState(ViewStatus.SUCCESS, it) }
                ?: FreshChatViewState(ViewStatus.FAILURE)
        } catch (e: Exception) {
            logException(args = FreshchatIntent.GetDataIntent, throwable = e)
            FreshChatViewState(ViewStatus.FAILURE, errorMessage = getErrorMessage(e))
        }
        stateSubject.accept(state)
    }

    private suspend fun saveRestoreId(restoreId: String) {
        try {
            // The stored user is updated only after the server call succeeds. If that call throws,
            // the local restore id stays as it was, and with no stored user the local update is
            // skipped.
            api.setUserFreshchatRestoreId(restoreId).await()
            userRepo.getUserInfo()?.let { userRepo.setUserInfo(it.copy(freshchatRestoreId = restoreId)) }
        } catch (e: Exception) {
            // Failures here are only logged. No state is published, so the screen is not told.
            logException(args = FreshchatIntent.SetRestoreIdIntent(restoreId), throwable = e)
        }
    }
}
