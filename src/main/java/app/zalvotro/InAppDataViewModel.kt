package app.zalvotro

import K5.b_2
import app.account.CheckVerifiedUserUseCase
import app.channels.ChannelMapper
import e6.n_2
import io.galvito.customer.features.zalvotro.WebViewIntent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.openSubscription
import kotlinx.coroutines.selects.select

class InAppDataViewModel(
  backgroundDispatcher: CoroutineDispatcher,
  private val checkIfVerifiedUserUseCase: CheckVerifiedUserUseCase,
) : ChannelMapper<WebViewIntent, WebViewState, InAppResult>(backgroundDispatcher) {

  /**
   * Starts empty, so subscribers see nothing until the first result is reduced and accepted.
   */
  override val state: b_2<WebViewState> = b_2.J()

  override fun processIntents(intents: n_2<WebViewIntent>) {
    // Every intent first emits Loading, then Success or Error from the use case; the intent itself
    // carries no data used here.
    intents.openSubscription().mapToResult(InAppResult.Loading) { intent ->
      try {
        InAppResult.Success(checkIfVerifiedUserUseCase.execute())
      } catch (e: Exception) {
        // Failures are reported and turned into an Error result, so one failing check does not end
        // the intent stream.
        reportError(intent = intent, throwable = e)
        InAppResult.Error(e)
      }
    }.reduceState()
  }

  // Folds each received result into the current state and publishes it while the scope is active.
  private fun ReceiveChannel<InAppResult>.reduceState() {
    launch {
      // State lives only inside this coroutine, so reduction is sequential and needs no locking.
      var state = WebViewState()
      while (isActive) {
        state = select {
          onReceive { result ->
            reduce(result, state)
          }
        }
        // Published after every result, including repeated Loading, so observers may see the same
        // status twice.
        this@InAppDataViewModel.state.accept(state)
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
