package app.channels

import app.state.Named
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject
import kotlinx.coroutines.CoroutineDispatcher

abstract class BasePresenter(
    initialPayload: Any?,
    backgroundDispatcher: CoroutineDispatcher
) : ChannelMapper(
    backgroundWorker = backgroundDispatcher
) {

    private var intents: Observable<out Named>? = null

    /**
     * Seeded with a default state, so subscribers always receive a value immediately and
     * currentState() never sees null.
     */
    private val viewStateSubject: BehaviorSubject<DefaultViewState> =
        BehaviorSubject.createDefault(DefaultViewState(payload = initialPayload))

    /**
     * Keeps the stream so sendIntent can push into it later; binding again replaces the earlier
     * stream.
     */
    override fun bind(intentsStream: Observable<out Named>) {
        intents = intentsStream
        launchCollector(
            scope = this,
            intentsStream = intentsStream,
            onNewState = stateStream()::onNext,
            handleAction = ::processIntents
        )
    }

    abstract fun processIntents(intent: IntentBuffer)

    override fun stateStream(): BehaviorSubject<DefaultViewState> =
        viewStateSubject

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
