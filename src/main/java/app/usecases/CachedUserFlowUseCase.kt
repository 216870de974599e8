/*
 * Turns a remote API subscription into a coroutine channel of RequestResult values, each success
 * wrapping a WalletItem with a cached flag. The flag starts as the value fetchInsurance returns
 * and is cleared after the first emission, and the produce coroutine holds the subscription until
 * the loop ends or is cancelled.
 */
package app.usecases

import app.model2.WalletItem
import app.rx.openSubscription
import app.remote2.RemoteApi
import io.galvito.remote.api.RequestResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.produce

class CachedUserFlowUseCase(private val userRepo: RemoteApi) {

    /**
     * The channel is bound to the given scope, so cancelling the scope or the returned channel
     * stops the producer and reaches the finally block.
     */
    suspend fun produceCachedUsers(scope: CoroutineScope): ReceiveChannel<RequestResult<Data>> {
        return scope.produce {
            // only the first received item can be flagged as cached, every later one is fresh
            var first = userRepo.fetchInsurance()

            userRepo.fetchPaymentMethods().also {
                it.openSubscription().also { subscription ->
                    try {
                        // Items are handled in arrival order, and send suspends until the consumer
                        // receives.
                        for (userResult in subscription) {
                            when (userResult) {
                                is RemoteApi.LoadResult.Loaded -> {
                                    send(
                                        RequestResult.Success(
                                            Data(
                                                first,
                                                userResult.item
                                            )
                                        )
                                    )
                                }
                                is RemoteApi.LoadResult.Failed -> {
                                    // a failure is not reported while cached data is available
                                    if (!first)
                                        // Example: if fetchInsurance returned true, a Failed first
                                        // item is dropped, but a Failed second item is sent as
                                        // Error.
                                        send(RequestResult.Error(userResult.exception))
                                }
                            }
                            // Cleared after both branches, so a dropped failure still uses up the
                            // cached flag.
                            first = false
                        }
                    } finally {
                        // Runs on normal end, on error and on cancellation, releasing the upstream
                        // subscription in each case.
                        subscription.cancel()
                    }
                }
            }
        }
    }

    data class Data(val isCached: Boolean, val data: WalletItem)
}
