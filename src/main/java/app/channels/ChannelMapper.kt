/*
 * Turns items read from input channels into streams of Outcome values. Each stream is a producer
 * coroutine running on the background dispatcher under one shared supervisor job, which cancel()
 * stops. Each mapper can first send an optional in-progress Outcome, then one mapped result or any
 * number of emitted ones. The switch variants drop the previous item's work when a new item
 * arrives.
 */
package app.channels

import android.util.Log
import app.state.BaseViewModel2
import app.state.Named
import app.state.Outcome
import app.util3.logNonFatal
import io.galvito.remote.api.errors.ResponseError
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.channels.produce

abstract class ChannelMapper(
    private val backgroundDispatcher: CoroutineDispatcher
) : BaseViewModel2, CoroutineScope {

    /**
     * With a SupervisorJob, one failed producer does not cancel the other producers in this scope.
     */
    private val job = SupervisorJob()

    override val coroutineContext: CoroutineContext
        get() = backgroundDispatcher + job


    /**
     * Stops every producer started from this scope. Producers started afterwards are cancelled at
     * once.
     */
    override fun cancel() {
        job.cancel()
    }
    /**
     * Only ApiErrorException yields a message. Every other throwable, including NoConnection,
     * gives null.
     */
    fun getErrorMessage(throwable: Throwable): String? {
        return when (throwable) {
            is ResponseError.ApiErrorException -> throwable.message
            is ResponseError.NoConnection -> null
            else -> null
        }
    }

    fun logException(message: String? = null, args: Named? = null, throwable: Throwable) {
        throwable.logNonFatal(message, args)
        Log.d("API_ERROR11111:::", "Exception: throwable:   $throwable" )
    }


    fun mapAnyToResult(
            input: ReceiveChannel<Any>,
            inProgress: Outcome? = null,
            mapper: suspend (Any) -> Outcome
    ): ReceiveChannel<Outcome> = produce {
        // consumeEach handles items one at a time and cancels the input channel when the loop ends
        // or fails.
        input.consumeEach {
            inProgress?.let { if (isActive) send(it) }
            if (isActive) {
                send(mapper(it))
            }
        }
    }

    fun mapToMultipleResults(
        input: ReceiveChannel<Named>,
        inProgress: Outcome? = null,
        sender: suspend (value: Named, emitter: BusinessLandingEmitter) -> Unit
    ): ReceiveChannel<Outcome> = produce {
        input.consumeEach {
            inProgress?.let { if (isActive) send(it) }
            // The sender may emit zero or more outcomes. The next input item is not read until the
            // sender returns.
            sender(
                it,
                object : BusinessLandingEmitter {
                    override suspend fun emit(outcome: Outcome) {
                        if (isActive) {
                            return send(outcome)
                        }
                    }
                }
            )
        }
    }

    fun switchMapToMultipleResults(
        input: ReceiveChannel<Named>,
        inProgress: Outcome? = null,
        sender: suspend (value: Named, emitter: BusinessLandingEmitter) -> Unit
    ): ReceiveChannel<Outcome> = produce {
        var job: Job? = null
        input.consumeEach {
            // If items A and then B arrive, A's work is cancelled and only B's outcomes follow.
            // The producer stays open until its child jobs finish.
            job?.cancel()
            job = launch {
                inProgress?.let { if (isActive) send(it) }
                sender(it,
                    object : BusinessLandingEmitter {
                        override suspend fun emit(outcome: Outcome) {
                            if (isActive) {

                                return send(outcome)

                            }
                        }
                    }
                )
            }
        }
    }

    protected fun mapToResult(
        input: ReceiveChannel<Named>,
        inProgress: Outcome? = null,
        mapper: suspend (Named) -> Outcome
    ): ReceiveChannel<Outcome> = produce(capacity = Channel.UNLIMITED) {
        input.consumeEach {
            inProgress?.let { if (isActive) send(it) }
            if (isActive) {
                send(mapper(it))
            }
        }
    }


    protected fun switchMapToResult(
        input: ReceiveChannel<Named>,
        inProgress: Outcome? = null,
        mapper: suspend (Named) -> Outcome
    ): ReceiveChannel<Outcome> = produce {
        var job: Job? = null
        input.consumeEach {
            job?.cancel()
            job = launch {
                inProgress?.let { send(it) }
                val result = mapper(it)
                // Drops the result if this job was cancelled after the mapper returned.
                if (isActive) {
                    send(result)
                }
            }
        }
    }

    /**
     * Handed to sender callbacks so they can push outcomes into the producing channel.
     */
    interface BusinessLandingEmitter {
        suspend fun emit(outcome: Outcome)
    }
}
