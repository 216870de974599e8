package evlavio

import app.channels.ChannelMapper
import app.packages.usecase.PackageOptionsUpdater
import io.reactivex.Observable
import io.galvito.presentation.features.packages.cancel.EvlaVioIntent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.openSubscription
import kotlinx.coroutines.selects.select

class EvlaVioProcessor(
    backgroundDispatcher: CoroutineDispatcher,
    private val evlaVioUseCase: PackageOptionsUpdater
) : ChannelMapper<EvlaVioIntent, EvlaVioViewState>(backgroundDispatcher) {

    private val stateSubject = K5.b_2.J<EvlaVioViewState>()

    override fun states(): K5.b_2<EvlaVioViewState> = stateSubject

    override fun processIntents(intents: Observable<EvlaVioIntent>) {
        // Any Exception thrown by the use case is turned into a Failure result. It is not
        // rethrown, so one failed intent does not stop the handling of later intents.
        val evlaVioResultChannel = mapToResult(
            intents.ofType(EvlaVioIntent::class.java).openSubscription(), EvlaVioResult.Loading,
            action = { evlaVioIntent ->
                try {
                    evlaVioUseCase.updatePackageOptions(
                        evlaVioIntent.packageId
                    )
                    EvlaVioResult.Success
                } catch (e: Exception) {
                    // The error is logged here, before the failure is mapped to a result.
                    logError(intent = evlaVioIntent, throwable = e)
                    EvlaVioResult.Failure(e)
                }
            })

        launch {
            // Each result is folded into the previous state, not into a fresh one. This way
            // payload and status carry over between results.
            var lastState = EvlaVioViewState()
            while (isActive) {
                select<Unit> {
                    evlaVioResultChannel.onReceive {
                        // The when expression has to list every subclass of the sealed result. A
                        // new result type will not compile until it gets a branch here.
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
                // state.
                stateSubject.accept(lastState)
            }
        }
    }
}
