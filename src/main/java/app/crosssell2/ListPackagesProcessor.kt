/*
 * Turns ListPackages intents into a stream of ListPackagesViewState for the package list screen.
 * bind keeps only ListPackages intents and passes them through mapToResult, which runs a mapping
 * block that fetches package options and wraps them in a Success or Error result. A coroutine then
 * folds each result onto the previous state and pushes the new state into stateSubject.
 */
package app.crosssell2

import app.channels.ChannelMapper
import app.mapper4.ServiceLocator
import app.model2.SubscriptionDetailsItem
import app.state.Named
import app.packages.usecase.PackageOptionsFetcher
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import io.galvito.presentation.features.packages.list.ListPackagesIntent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.rx.openSubscription
import kotlinx.coroutines.selects.select

class ListPackagesProcessor constructor(
    backgroundDispatcher: CoroutineDispatcher,
    private val listPackageOptionsUseCase: PackageOptionsFetcher,

    ) : ChannelMapper(backgroundDispatcher) {

    /**
     * A BehaviorRelay replays its latest value to each new subscriber, so an observer that
     * subscribes late still receives the current screen state.
     */
    override val stateSubject: BehaviorRelay<ListPackagesViewState> =
        BehaviorRelay.create<ListPackagesViewState>()

    override fun bind(intents: Observable<out Named>) {

        // Intents of any other type are dropped here, so only ListPackages triggers a fetch.
        val actions = intents.ofType(
            ListPackagesIntent.ListPackages::class.java
        )
        val results =
            mapToResult(
                actions.openSubscription(), CrossSellPackagesResult.Idle
            ) { action ->
                try {
                    // An exception thrown by the fetch or the mapping is caught below and becomes
                    // an Error result, so the results channel keeps running.
                    listPackageOptionsUseCase.fetchPackageOptions().let {
                        // A null anywhere along the chain means the user has no subscription and
                        // gives OFFERING; for example, a subscriptionState of PENDING_PAYMENT
                        // gives PENDING_PAYMENT.
                        val state =
                            it.userPackageOption?.subscriptionDetails?.subscriptionState?.let { state ->
                                when (state) {
                                    SubscriptionDetailsItem.SubscriptionState.PENDING_PAYMENT -> PackageSubscriptionState.PENDING_PAYMENT
                                    SubscriptionDetailsItem.SubscriptionState.SUBSCRIBED -> PackageSubscriptionState.SUBSCRIBED
                                }
                            }
                                ?: PackageSubscriptionState.OFFERING

                        CrossSellPackagesResult.Success(
                            packageOptions = ServiceLocator.orderMapper.toModel(it),
                            state = state
                        )
                    }


                } catch (e: Exception) {
                    // The triggering action is logged with the exception, which ties the failure
                    // to the request that caused it.
                    logException(args = action, throwable = e)
                    CrossSellPackagesResult.Error(throwable = e)
                }

            }


        // We need to cache previous state to start form it.
        launch {
            // Folding starts from the default IDLE state, which has no payload.
            var state = ListPackagesViewState()
            while (isActive) {
                // The select waits on the results channel only, so each pass takes the next
                // result; the loop ends when the coroutine is cancelled.
                state = select<ListPackagesViewState> {
                    results.onReceive { result ->
                        when (result) {
                            is CrossSellPackagesResult.Idle -> state.loading()
                            is CrossSellPackagesResult.Success
                            -> state.success(
                                ListPackagesPayload(
                                    result.packageOptions,
                                    userPackageState = result.state
                                )
                            )
                            is CrossSellPackagesResult.Error -> state.failure(
                                getErrorMessage(result.throwable)
                            )
                            // The cross-sell outcomes share the result type but never reach this
                            // channel.
                            else -> state
                        }
                    }
                }
                // Every folded state is emitted, including the unchanged state from the else
                // branch.
                stateSubject.accept(state)
            }
        }


    }
}
