/*
 * Adapts a subject that subclasses fill into the relay that the ChannelMapper base exposes.
 * Subclasses push states into stateSynced. The relay is created lazily and subscribed to it, so
 * bind forces that link before mapIntents starts producing states. mapAnyToResult is the helper
 * subclasses use to turn an intent channel into a result channel.
 */
package app.mvi

import app.channels.ChannelMapper
import app.state.Named
import app.state.Outcome
import app.state.ViewState2
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.isActive

/**
 * A view model that reduces its intents ([mapIntents]) into states it publishes on [stateSynced];
 * the screen reads them as the [stateSubject] of every view model.
 */
abstract class MviProcessor<S : ViewState2>(backgroundDispatcher: CoroutineDispatcher) : ChannelMapper(backgroundDispatcher) {

    abstract val stateSynced: BehaviorSubject<S>

    /**
     * The relay subscribes to stateSynced once, on first access; being a BehaviorSubject,
     * stateSynced hands over its latest state immediately.
     */
    override val stateSubject: BehaviorRelay<S> by lazy { BehaviorRelay.create<S>().also { stateSynced.subscribe(it) } }

    abstract fun mapIntents(intents: Observable<Outcome>)

    /** The intents are filtered by type in [mapIntents], so their declared type is not relied on. */
    @Suppress("UNCHECKED_CAST")
    override fun bind(intents: Observable<out Named>) {
        // Read only for its side effect: it creates the relay and links it before any intent is
        // mapped, so every state from then on reaches the screen.
        stateSubject
        mapIntents(intents as Observable<Outcome>)
    }

    /** One result for each intent, in order. */
    protected fun <T : Any, R> ReceiveChannel<T>.mapAnyToResult(mapper: suspend (T) -> R): ReceiveChannel<R> =
        produce(capacity = Channel.UNLIMITED) {
            // Unlimited capacity means send never suspends the producer; the isActive check skips
            // mapping once the producer is cancelled.
            consumeEach { if (isActive) send(mapper(it)) }
        }
}
