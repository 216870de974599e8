/*
 * Turns cross-sell package intents into a stream of view states, covering loading package options
 * and buying a package with cash or with a card. bind splits the incoming intents by type, opening
 * one channel per type. Each channel is mapped to a channel of results, with a loading result
 * given to the base mapper and thrown exceptions turned into error results. One launched coroutine
 * then waits on all three result channels, folds each result into one CrossSellPackagesViewState
 * and pushes it to eventsRelay. Cash and card purchases write to the same purchase sub-state.
 */
package app.crosssell2

import app.channels.ChannelMapper
import app.mapper4.ServiceLocator
import app.packages.usecase.PackageOptionsFetcher
import app.packages.usecase.SubscribeToPackageUseCase
import app.subscription.SubscribeState
import app.subscription.SubscribeToPackageUsingInternalPaymentMethodViewState
import app.subscription.failed
import app.subscription.loading
import app.subscription.succeeded
import app.state.Named
import app.state.Outcome
import com.jakewharton.rxrelay2.BehaviorRelay
import kotlinx.coroutines.channels.ReceiveChannel
import io.reactivex.Observable
import io.reactivex.rxkotlin.ofType
import io.galvito.presentation.features.packages.list.CrossSellPackagesIntent
import io.galvito.remote.api.RequestResult
import io.galvito.remote.api.errors.ResponseError
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.rx.openSubscription
import kotlinx.coroutines.selects.select

class CrossSellPackagesViewModel(
    backgroundDispatcher: CoroutineDispatcher,
    private val listPackageOptionsUseCase: PackageOptionsFetcher,
    private val subscribeToPackageUsingInternalPaymentMethodUseCase: SubscribeToPackageUseCase,
) : ChannelMapper(backgroundDispatcher) {

    /**
     * BehaviorRelay keeps only the latest state and replays it to each new subscriber, so a view
     * that subscribes late still gets the current screen.
     */
    val eventsRelay: BehaviorRelay<CrossSellPackagesViewState> = BehaviorRelay.create()

    /**
     * Returns the same relay as eventsRelay, so the base class and outside callers read and write
     * one shared stream.
     */
    override val stateSubject: BehaviorRelay<CrossSellPackagesViewState> get() = eventsRelay

    /** The base's mapToResult, on the channel of one intent type. */
    @Suppress("UNCHECKED_CAST")
    @JvmName("mapIntentsToResult")
    private fun <T : Named, R : Outcome> ReceiveChannel<T>.mapToResult(loadingEvent: R, mapper: suspend (T) -> R) =
        mapToResult(this as ReceiveChannel<Named>, loadingEvent) { mapper(it as T) } as ReceiveChannel<R>

    /**
     * The intent is passed as the log arguments, so each logged failure records which intent
     * triggered it.
     */
    private fun logError(intent: Named, throwable: Throwable) = logException(args = intent, throwable = throwable)

    /**
     * Must run before any view-state consumer expects values, because the relay stays empty until
     * the first result arrives. Each intent type gets its own channel and result channel, and a
     * single coroutine merges them.
     */
    override fun bind(intents: Observable<out Named>) {
        // ofType keeps only ListPackages intents, so the unchecked casts in the typed mapToResult
        // helper hold for this channel.
        val listPackagesChannel = intents.ofType<CrossSellPackagesIntent.ListPackages>().openSubscription()
        val listPackagesResultsChannel = listPackagesChannel.mapToResult(
            loadingEvent = CrossSellPackagesResult.PackageOptionsResult.PackageOptionsLoading,
        ) { intent ->
            try {
                // Both the fetch and the mapping below sit inside the try, so a failure in either
                // becomes a PackageOptionsError rather than ending the channel.
                val response = listPackageOptionsUseCase.fetchPackageOptions()
                CrossSellPackagesResult.PackageOptionsResult.PackageOptionsSuccess(ServiceLocator.ApiMapper.packageOptionsMapper().toModel(response))
            } catch (e: Exception) {
                logError(intent = intent, throwable = e)
                // The exception is kept so the merging loop can turn it into a user-facing message
                // with getErrorMessage.
                CrossSellPackagesResult.PackageOptionsResult.PackageOptionsError(e)
            }
        }

        // Cash intents use the same use case and result types as card intents. PurchaseIdle serves
        // as the loading event, and the merge loop maps it to the loading purchase state.
        val subscribeClosePackageCashPaymentMethodChannel = intents.ofType<CrossSellPackagesIntent.SubscribeToPackageUsingCashIntent>().openSubscription()
        val subscribeClosePackageCashPaymentMethodResultsChannel = subscribeClosePackageCashPaymentMethodChannel.mapToResult(
            loadingEvent = CrossSellPackagesResult.PurchaseResult.PurchaseIdle,
        ) { intent ->
            try {
                subscribeToPackageUsingInternalPaymentMethodUseCase.invoke(throw NullPointerException()
                ).mapToSubscribeState()
            } catch (e: Exception) {
                // Any exception raised in the try block is logged with its intent and emitted as
                // PurchaseError, which the merge loop shows as a failure with a message.
                logError(intent = intent, throwable = e)
                CrossSellPackagesResult.PurchaseResult.PurchaseError(e)
            }
        }

        // Card intents go through a separate channel but feed the same purchase sub-state as cash,
        // so whichever result arrives last decides what is shown.
        val subscribeClosePackageCardPaymentMethodChannel = intents.ofType<CrossSellPackagesIntent.SubscribeToPackageUsingCardIntent>().openSubscription()

        val subscribeClosePackageCardPaymentMethodResultsChannel = subscribeClosePackageCardPaymentMethodChannel.mapToResult(
            loadingEvent = CrossSellPackagesResult.PurchaseResult.PurchaseIdle,
        ) { intent ->
            try {
                subscribeToPackageUsingInternalPaymentMethodUseCase.invoke(throw NullPointerException()
                ).mapToSubscribeState()
            } catch (e: Exception) {
                logError(intent = intent, throwable = e)
                CrossSellPackagesResult.PurchaseResult.PurchaseError(e)
            }
        }
        // Runs in the scope the base class provides, and the isActive check ends the loop once
        // that scope is cancelled.
        launch {
            val crossSellPackagesListViewState = CrossSellPackagesListViewState()
            val subscribeToPackageUsingInternalPaymentMethodViewState = SubscribeToPackageUsingInternalPaymentMethodViewState()
            // The starting state is only a seed and is not pushed. Because each branch below
            // rebuilds from these two initial sub-states rather than from state's current ones, a
            // result never carries over fields left by an earlier result of the same kind.
            var state = CrossSellPackagesViewState(
                crossSellPackagesListViewState = crossSellPackagesListViewState,
                subscribeToPackageUsingInternalPaymentMethodViewState = subscribeToPackageUsingInternalPaymentMethodViewState
            )
            // Each result received from any channel produces a new view state that is pushed to the relay.
            while (isActive) {
                // select waits until any result channel has a value and is biased toward the first
                // clause. If list and purchase results are ready together, the list result is
                // taken first.
                state = select<CrossSellPackagesViewState> {
                    listPackagesResultsChannel.onReceive { result ->
                        state.copy(
                            crossSellPackagesListViewState = when (result) {
                                is CrossSellPackagesResult.PackageOptionsResult.PackageOptionsLoading -> crossSellPackagesListViewState.withLoading()
                                is CrossSellPackagesResult.PackageOptionsResult.PackageOptionsSuccess -> if (result.packageOptions.otherPackageOptions.isEmpty()) crossSellPackagesListViewState.withFailure() else crossSellPackagesListViewState.withSuccess(result.packageOptions)
                                is CrossSellPackagesResult.PackageOptionsResult.PackageOptionsError -> crossSellPackagesListViewState.withFailure(
                                    errorMessage = getErrorMessage(result.throwable)
                                )
                            }
                        )
                    }

                    // PurchaseIdle maps to loading, an empty payload to succeeded with
                    // SubscribeState.Idle, a failure payload to failed() without a message, and a
                    // thrown error to failed with the mapped message.
                    subscribeClosePackageCashPaymentMethodResultsChannel.onReceive { result ->
                        state.copy(
                            subscribeToPackageUsingInternalPaymentMethodViewState = when (result) {
                                CrossSellPackagesResult.PurchaseResult.PurchaseIdle -> subscribeToPackageUsingInternalPaymentMethodViewState.loading()
                                is CrossSellPackagesResult.PurchaseResult.PurchaseSuccess -> when (result.payload) {
                                    CrossSellPackagesResult.PurchaseResult.PurchasePayload.PurchasePayloadEmpty -> subscribeToPackageUsingInternalPaymentMethodViewState.succeeded(
                                        payload = SubscribeState.Idle
                                    )

                                    is CrossSellPackagesResult.PurchaseResult.PurchasePayload.PurchasePayloadFailure -> subscribeToPackageUsingInternalPaymentMethodViewState.failed()
                                }
                                is CrossSellPackagesResult.PurchaseResult.PurchaseError -> subscribeToPackageUsingInternalPaymentMethodViewState.failed(
                                    getErrorMessage(result.throwable)
                                )
                            }
                        )
                    }

                    // Card results use the same mapping as cash results, so both paths look
                    // identical to the view.
                    subscribeClosePackageCardPaymentMethodResultsChannel.onReceive { result ->
                        state.copy(
                            subscribeToPackageUsingInternalPaymentMethodViewState = when (result) {
                                CrossSellPackagesResult.PurchaseResult.PurchaseIdle -> subscribeToPackageUsingInternalPaymentMethodViewState.loading()
                                is CrossSellPackagesResult.PurchaseResult.PurchaseSuccess -> when (result.payload) {
                                    CrossSellPackagesResult.PurchaseResult.PurchasePayload.PurchasePayloadEmpty -> subscribeToPackageUsingInternalPaymentMethodViewState.succeeded(
                                        payload = SubscribeState.Idle
                                    )

                                    is CrossSellPackagesResult.PurchaseResult.PurchasePayload.PurchasePayloadFailure -> subscribeToPackageUsingInternalPaymentMethodViewState.failed()
                                }
                                is CrossSellPackagesResult.PurchaseResult.PurchaseError -> subscribeToPackageUsingInternalPaymentMethodViewState.failed(
                                    getErrorMessage(result.throwable)
                                )
                            }
                        )
                    }
                }
                // Every received result pushes a full new state, even when only one sub-state
                // changed.
                eventsRelay.accept(state)
            }
        }
    }

    /**
     * A request error still comes back as PurchaseSuccess, carrying PurchasePayloadFailure, so the
     * merge loop tells the two outcomes apart by payload and not by result type.
     */
    private fun RequestResult<*>.mapToSubscribeState(): CrossSellPackagesResult.PurchaseResult.PurchaseSuccess {
        return when (this) {
            is RequestResult.Success -> CrossSellPackagesResult.PurchaseResult.PurchaseSuccess(
                payload = CrossSellPackagesResult.PurchaseResult.PurchasePayload.PurchasePayloadEmpty
            )
            is RequestResult.Error -> CrossSellPackagesResult.PurchaseResult.PurchaseSuccess(
                payload = CrossSellPackagesResult.PurchaseResult.PurchasePayload.PurchasePayloadFailure(error = exception as ResponseError.ApiErrorException)
            )
        }
    }
}
