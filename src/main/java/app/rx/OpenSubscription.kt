/*
 * Bridges an RxJava source into a coroutine channel: the Observer forwards each callback to the
 * channel, and the channel's close hook disposes the upstream. The subscription starts before the
 * channel is returned, so items emitted during subscribe are already queued.
 */
package app.rx

import io.reactivex.ObservableSource
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel

/**
 * Subscribes to this source and hands its items to the returned channel, in order and without
 * dropping any; the source's completion or error closes the channel, and closing or cancelling the
 * channel disposes the subscription. Stands for kotlinx-coroutines-rx2's openSubscription, which
 * that library hides since 1.8.
 */
fun <T : Any> ObservableSource<T>.openSubscription(): ReceiveChannel<T> {
    // Unlimited capacity lets trySend accept every item without suspending the emitting thread.
    val channel = Channel<T>(Channel.UNLIMITED)
    subscribe(object : Observer<T> {
        override fun onSubscribe(d: Disposable) {
            // Rx calls onSubscribe once per subscription, which matters because a channel takes
            // only one invokeOnClose handler.
            channel.invokeOnClose { d.dispose() }
        }

        override fun onNext(t: T) {
            channel.trySend(t)
        }

        override fun onError(e: Throwable) {
            // A receiver gets the buffered items first, and then e is rethrown.
            channel.close(e)
        }

        override fun onComplete() {
            channel.close()
        }
    })
    return channel
}
