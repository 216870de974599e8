/*
 * Turns package-options intents into a stream of view states. bind keeps only EvlaVioIntent items
 * from the incoming intents, opens them as a channel, and hands them to the base mapToResult with
 * Loading as its inProgress value. Each intent calls updatePackageOptions with its packageId and
 * yields Success, or a logged Failure. A launched coroutine then folds each result into the
 * previous view state and pushes the new state to stateSubject, which states() exposes. No state
 * is emitted until bind has been called.
 */
package evlavio

import app.channels.ChannelMapper
import app.packages.usecase.PackageOptionsUpdater
import io.reactivex.Observable
import io.galvito.presentation.features.packages.cancel.EvlaVioIntent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.rx.openSubscription
import app.state.Named
import com.jakewharton.rxrelay2.BehaviorRelay
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.selects.select

class EvlaVioProcessor(
    backgroundDispatcher: CoroutineDispatcher,
    private val evlaVioUseCase: PackageOptionsUpdater
) : ChannelMapper(backgroundDispatcher) {

    /**
     * BehaviorRelay replays its latest state to each new subscriber, so a late subscriber still
     * sees the current status.
     */
    override val stateSubject: BehaviorRelay<EvlaVioViewState> = BehaviorRelay.create()

    fun states(): BehaviorRelay<EvlaVioViewState> = stateSubject

    /** The base's mapToResult, on the channel of cancel intents. */
    @Suppress("UNCHECKED_CAST")
    private fun mapToResult(input: ReceiveChannel<EvlaVioIntent>, inProgress: EvlaVioResult, action: suspend (EvlaVioIntent) -> EvlaVioResult) =
        mapToResult(input as ReceiveChannel<Named>, inProgress) { action(it as EvlaVioIntent) } as ReceiveChannel<EvlaVioResult>

    private fun logError(intent: Named, throwable: Throwable) = logException(args = intent, throwable = throwable)

    override fun bind(intents: Observable<out Named>) {
        val evlaVioResultChannel = mapToResult(
            intents.ofType(EvlaVioIntent::class.java).openSubscription(), EvlaVioResult.Loading,
            action = { evlaVioIntent ->
                try {
                    evlaVioUseCase.updatePackageOptions(
                        evlaVioIntent.packageId
                    )
                    EvlaVioResult.Success
                } catch (e: Exception) {
                    logError(intent = evlaVioIntent, throwable = e)
                    EvlaVioResult.Failure(e)
                }
            })

        launch {
            // The fold starts from IDLE with no payload, and each result builds on the prior
            // state. For example, Loading after a Success keeps payload Unit but clears the error.
            var lastState = EvlaVioViewState()
            while (isActive) {
                select<Unit> {
                    evlaVioResultChannel.onReceive {
                        lastState = when (it) {
                            is EvlaVioResult.Success -> lastState.withSuccess()
                            is EvlaVioResult.Loading -> lastState.withLoading()
                            is EvlaVioResult.Failure -> lastState.withFailure(
                                getErrorMessage(
                                    it.throwable
                                )
                            )
                        }
                    }
                }
                // A state is emitted after every received result, even when it equals the previous
                // one.
                stateSubject.accept(lastState)
            }
        }
    }
}
