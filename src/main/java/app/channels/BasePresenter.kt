package app.channels

import app.rx.openSubscription
import app.state.Named
import app.state.Outcome
import app.state.ViewState.ViewStatus
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.Subject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch

abstract class BasePresenter(
    initialPayload: Any?,
    backgroundDispatcher: CoroutineDispatcher
) : ChannelMapper(
    backgroundDispatcher = backgroundDispatcher
) {

    private var intents: Observable<out Named>? = null

    /**
     * Seeded with a default state, so subscribers always receive a value immediately and
     * currentState() never sees null.
     */
    override val stateSubject: BehaviorRelay<DefaultViewState> =
        BehaviorRelay.createDefault(DefaultViewState(payload = initialPayload))

    /**
     * Keeps the stream so sendIntent can push into it later; binding again replaces the earlier
     * stream.
     */
    override fun bind(intentsStream: Observable<out Named>) {
        intents = intentsStream
        // Each collector registered by processIntents publishes its results as they come, with
        // the status of the result kind.
        IntentBuffer(intentsStream).apply { processIntents() }.pendingIntents.forEach { results ->
            launch { results.consumeEach { stateStream().accept((it as StateResult).toViewState()) } }
        }
    }

    abstract fun IntentBuffer.processIntents()

    fun stateStream(): BehaviorRelay<DefaultViewState> =
        stateSubject

    private fun StateResult.toViewState(): DefaultViewState = when (this) {
        is StateResult.Loading -> viewState.copy(status = ViewStatus.LOADING)
        is StateResult.Success -> viewState.copy(status = ViewStatus.SUCCESS)
        is StateResult.Failure -> viewState.copy(status = ViewStatus.FAILURE)
    }

    /**
     * Collects the intents of type [I]: the handler's result becomes the payload of the current
     * state (Success); a throwing handler is logged and gives the current state with its error
     * message (Failure).
     */
    inline fun <reified I : Named> IntentBuffer.launchCollector(noinline handler: suspend I.() -> Any?) =
        collect(I::class.java, handler)

    fun <I : Named> IntentBuffer.collect(type: Class<I>, handler: suspend I.() -> Any?): ReceiveChannel<Outcome> =
        mapToResult(intentsStream.ofType(type).openSubscription()) { intent ->
            try {
                StateResult.Success(currentState().copy(payload = handler(type.cast(intent))))
            } catch (e: Exception) {
                logException(args = intent, throwable = e)
                StateResult.Failure(currentState().copy(errorMessage = getErrorMessage(e)))
            }
        }

    /**
     * The non-null assertion relies on the subject being created with a default value.
     */
    fun currentState(): DefaultViewState = stateStream().value!!

    // Pushes an intent into the bound stream; does nothing before bind() was called.
    @Suppress("UNCHECKED_CAST")
    fun sendIntent(intent: Named) {
        val stream = intents ?: return
        // Only subjects and consumers can accept pushed intents; any other observable type throws.
        when (stream) {
            is Subject<*> -> (stream as Subject<Named>).onNext(intent)
            is Consumer<*> -> (stream as Consumer<Named>).accept(intent)
            else -> throw UnsupportedOperationException("unsupported intents stream type")
        }
    }
}
