/*
 * Turns WebViewIntent events into a stream of web view states carrying the verified user's name.
 * bind keeps only WebViewIntent, opens it as a channel and maps each intent through
 * CheckVerifiedUserUseCase, logging a thrown exception and turning it into an Error result.
 * reduceState then folds each result into a WebViewState that starts idle and pushes every new
 * state to stateSubject, so nothing is published until bind is called.
 */
package app.zalvotro

import app.account.CheckVerifiedUserUseCase
import app.channels.ChannelMapper
import app.rx.openSubscription
import app.state.Named
import app.state.Outcome
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import io.galvito.customer.features.zalvotro.WebViewIntent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.selects.select

class InAppDataViewModel(
  backgroundDispatcher: CoroutineDispatcher,
  private val checkIfVerifiedUserUseCase: CheckVerifiedUserUseCase,
) : ChannelMapper(backgroundDispatcher) {

  /**
   * BehaviorRelay replays the latest state to each new subscriber, so a re-attached view still
   * sees the current status.
   */
  override val stateSubject: BehaviorRelay<WebViewState> = BehaviorRelay.create()

  override fun bind(intents: Observable<out Named>) {
    mapToResult(intents.ofType(WebViewIntent::class.java).openSubscription(), InAppResult.Loading) { intent ->
      try {
        InAppResult.Success(checkIfVerifiedUserUseCase.getUserName())
      } catch (e: Exception) {
        logException(args = intent, throwable = e)
        InAppResult.Error(e)
      }
    }.reduceState()
  }

  // Folds each received result into the current state and publishes it while the scope is active.
  private fun ReceiveChannel<Outcome>.reduceState() {
    launch {
      var state = WebViewState()
      while (isActive) {
        state = select {
          // Every Outcome on this channel must be an InAppResult, or the cast throws.
          onReceive { result ->
            reduce(result as InAppResult, state)
          }
        }
        stateSubject.accept(state)
      }
    }
  }

  private fun reduce(result: InAppResult, state: WebViewState): WebViewState {
    return when (result) {
      InAppResult.Loading -> state.loading()
      is InAppResult.Success -> state.success(result)
      is InAppResult.Error -> state.fail(getErrorMessage(result.throwable))
    }
  }
}
