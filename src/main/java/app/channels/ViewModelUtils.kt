/*
 * Turns use-case results into view states that carry a status. executeUseCase runs a block with
 * the logger as receiver and copies its return value into the current state's payload as Success.
 * On any throwable it logs, stores a resolved error message and returns Failure. launchCollector
 * applies a block to an IntentBuffer, then repeatedly selects whichever pending channel delivers
 * first. It maps each StateResult through toUiState and hands the resulting state to onResult.
 */
package app.channels

import app.state.Named
import app.state.ViewState.ViewStatus
import app.util3.logNonFatal
import app.state.Outcome
import io.reactivex.Observable
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.selects.SelectBuilder
import kotlinx.coroutines.selects.select

private fun onChannelReceive(
    select: SelectBuilder<DefaultViewState>,
    receiveChannel: ReceiveChannel<Outcome>,
) {
    with(select) {
        // The channels must carry StateResult values, because the cast is unchecked.
        receiveChannel.onReceive {
            (it as StateResult).toUiState()
        }
    }
}

/**
 * Only the status is replaced. The payload and error message already in the result's view state
 * are kept.
 */
private fun StateResult.toUiState(): DefaultViewState {
    return when (this) {
        is StateResult.Loading -> {
            viewState.copy(status = ViewStatus.LOADING)
        }
        is StateResult.Success -> {
            viewState.copy(status = ViewStatus.SUCCESS)
        }
        is StateResult.Failure -> {
            viewState.copy(status = ViewStatus.FAILURE)
        }
    }
}

private fun BasePresenter.resolveErrorMessage(throwable: Throwable): String? {
    // FailingResultException carries its own message; anything else goes through getErrorMessage.
    return if (throwable is FailingResultException) throwable.encodeFailure() else getErrorMessage(throwable)
}

suspend fun BasePresenter.executeUseCase(
    localLogger: Named,
    block: suspend Named.() -> Any?,
): StateResult {
    return try {
        val state = currentState()
        // Whatever the block returns, including null, becomes the payload.
        val newStateSuccess = state.copy(payload = block(localLogger))
        StateResult.Success(newStateSuccess)
    } catch (throwable: Throwable) {
        throwable.logNonFatal(intent = localLogger)
        val state = currentState()
        val newStateFailure = state.copy(errorMessage = resolveErrorMessage(throwable))
        StateResult.Failure(newStateFailure)
    }
}

private fun launchCollector(
    scope: ChannelMapper,
    intentSourceStream: Observable<out Named>,
    onResult: (DefaultViewState?) -> Unit,
    block: IntentBuffer.() -> Unit,
) {
    val intentMode = IntentBuffer(intentSourceStream)
    intentMode.apply(block)
    // Keeps selecting over the shared intent channels until the scope is no longer active.
    scope.launch {
        while (isActive) {
            select<DefaultViewState?> {
                intentMode.pendingIntents.forEach {
                    onChannelReceive(this, it)
                }
            }.also(onResult)
        }
    }
}
