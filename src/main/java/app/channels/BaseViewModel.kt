/*
 * Keeps screen state in a BehaviorRelay that is fed by flows of actions running on a background
 * dispatcher under one job. Subclasses call bindActions with a builder lambda and use reduceTo to
 * map each action flow to a ViewState2. The merged result pushes every state into stateSubject,
 * and state reads the latest value. cancel() cancels the job, which stops that collection together
 * with everything else launched in this scope.
 */
package app.channels

import app.state.BaseViewModel2
import app.state.Named
import app.state.ViewState2
import app.util3.logNonFatal
import com.jakewharton.rxrelay2.BehaviorRelay
import io.galvito.remote.api.errors.ResponseError
import io.reactivex.Observable
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.rx2.asFlow
import kotlin.coroutines.CoroutineContext

abstract class BaseViewModel(
    private val backgroundDispatcher: CoroutineDispatcher,
    private val initialState: ViewState2,
) : BaseViewModel2, CoroutineScope {

    /**
     * A supervisor job, so one failing child coroutine does not cancel the others launched in this
     * scope.
     */
    private val job: CompletableJob = SupervisorJob()
    override val stateSubject: BehaviorRelay<ViewState2> = BehaviorRelay.create()

    /**
     * Every coroutine started in this scope runs on backgroundDispatcher under job.
     */
    override val coroutineContext: CoroutineContext
        get() = backgroundDispatcher + job

    override fun cancel() {
        job.cancel()
    }

    /**
     * Only an API error exception yields a message. A missing connection and any other throwable
     * both give null.
     */
    fun getErrorMessage(t: Throwable): String? {
        return when (t) {
            is ResponseError.ApiErrorException -> t.message
            is ResponseError.NoConnection -> null
            else -> null
        }
    }

    /**
     * Until the first state is accepted the relay holds no value, so initialState is returned.
     */
    val state: ViewState2
        get() = currentState() ?: initialState

    private fun currentState(): ViewState2? {
        return stateSubject.value
    }

    fun <T : Any> Observable<T>.toFlow(): Flow<T> {
        return asFlow()
    }

    fun logException(
        message: String? = null,
        localLogger: Named? = null,
        t: Throwable,
    ) = t.logNonFatal(message, localLogger)

    inner class ActionsBuilder {
        private val items = mutableListOf<Flow<ViewState2>>()

        /**
         * Adds this flow to the bound actions, each value reduced to the state it leads to.
         */
        fun <T> Flow<T>.reduceTo(reducer: (T) -> ViewState2) {
            items.add(map(reducer))
        }

        // Returns the builder's own list, not a copy.
        internal fun build(): MutableList<Flow<ViewState2>> {
            return items
        }
    }

    /**
     * Order of steps: the lambda registers flows, merge interleaves them, and shareIn starts
     * upstream only while subscribed, which launchIn provides. takeWhile stops once the job is
     * inactive, and onEach publishes each state. Each call adds another independent collector.
     */
    fun bindActions(collector: ActionsBuilder.() -> Unit) {
        ActionsBuilder()
            .apply(collector)
            .build()
            .merge()
            .shareIn(this, SharingStarted.WhileSubscribed())
            .takeWhile { job.isActive }
            .onEach { stateSubject.accept(it) }
            .launchIn(this)
    }
}
