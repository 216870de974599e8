/*
 * Turns wallet and city-configuration intents into one screen state that is published through a
 * relay. bind splits the intent stream by intent class. Wallet intents are mapped to a channel of
 * wallet outcomes fed by the cached user flow, and city intents to a channel of city outcomes read
 * from the user and city caches. A coroutine then merges both channels into a single
 * WalletDetailsCompoundViewState, copying in each outcome and pushing every new value to
 * stateSubject. Observers see nothing until bind has run and a first outcome has arrived.
 */
package app.settings

import app.channels.ChannelMapper
import app.mapper4.ServiceLocator
import app.user.usecase.GetUserInfoFromCacheUseCase
import app.usecases.CachedUserFlowUseCase
import app.usecases.CityQueryUseCase
import app.rx.openSubscription
import app.state.Named
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import io.galvito.presentation.features.settings.WalletDetailsIntent
import io.galvito.remote.api.RequestResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.selects.select

class WalletDetailsViewModel(
    backgroundDispatcher: CoroutineDispatcher,
    private val getWalletInfo: CachedUserFlowUseCase,
    private val getUserInfoFromCacheUseCase: GetUserInfoFromCacheUseCase,
    private val getCityConfigurationsCacheUseCase: CityQueryUseCase
) : ChannelMapper(backgroundDispatcher) {

    /**
     * The BehaviorRelay starts empty, replays the latest compound state to each new subscriber,
     * and cannot be ended by an error or completion.
     */
    override val stateSubject: BehaviorRelay<WalletDetailsCompoundViewState> = BehaviorRelay.create()

    override fun bind(
        intents: Observable<out Named>
    ) {

        val detailsIntents = intents
            .ofType(WalletDetailsIntent.GetWalletDetailsIntent::class.java)

        @Suppress("UNCHECKED_CAST")
        val userWalletStates = mapToMultipleResults(
            detailsIntents.openSubscription(), DetailsState.WalletState.Loading
        ) { query, outcomeEmitter ->
                getWalletInfo.produceCachedUsers(scope = this).consumeEach {
                    // Only Success and Error results are emitted; a result that is neither emits
                    // nothing and leaves the wallet state unchanged.
                    if (it is RequestResult.Success) {
                        val data = ServiceLocator.ApiMapper.walletMapper()
                            .toDomain(it.data.data)
                        outcomeEmitter.emit(DetailsState.WalletState.Success(data))
                    } else if (it is RequestResult.Error) {
                        outcomeEmitter.emit(DetailsState.WalletState.Error(it.exception))
                    }
                }
            } as ReceiveChannel<DetailsState.WalletState>

        val cityConfigurationsIntents = intents
            .ofType(WalletDetailsIntent.GetCityConfigurationsIntent::class.java)

        @Suppress("UNCHECKED_CAST")
        val cityConfigurationsStates = mapToResult(cityConfigurationsIntents.openSubscription()) { _ ->
                try {
                    // A missing cached user, city or id ends this intent early with an Error
                    // before the city cache is queried.
                    val cityId = getUserInfoFromCacheUseCase.getUserInfoFromCache()?.city?.id
                        ?: return@mapToResult DetailsState.CityState.Error(
                            RuntimeException("null city id")
                        )

                    val mapper = ServiceLocator.ApiMapper.contractMapper()
                    val city = getCityConfigurationsCacheUseCase.getCity(cityId)
                    // If getCity returns null, the !! throws, and the catch below turns that into
                    // a CityState.Error.
                    DetailsState.CityState.Success(mapper.toModel(city!!))
                } catch (e: Exception) {
                    // Catching Exception keeps mapper or cache failures as an Error outcome
                    // instead of letting them escape the mapping lambda.
                    DetailsState.CityState.Error(e)
                }
            } as ReceiveChannel<DetailsState.CityState>

        launch {

            // Only this coroutine reads or replaces state, so each copy builds on the one before.
            // For example, wallet Success followed by city Error leaves both parts filled in.
            var state = WalletDetailsCompoundViewState()

            // Fold whichever outcome arrives first into the compound state and publish it
            while (isActive) {

                // select is biased toward its first clause, so when both channels have an outcome
                // ready the wallet one is taken first. onReceive throws once its channel is
                // closed.
                state = select {
                    userWalletStates.onReceive { outcome ->
                        when (outcome) {
                            is DetailsState.WalletState.Loading -> state.copy(
                                walletDetails = state.walletDetails.withLoading()
                            )
                            is DetailsState.WalletState.Success -> state.copy(
                                walletDetails = state.walletDetails.withSuccess(
                                    outcome.walletDetails
                                )
                            )
                            is DetailsState.WalletState.Error -> state.copy(
                                walletDetails = state.walletDetails.withFailure(getErrorMessage(outcome.throwable))
                            )
                        }
                    }

                    cityConfigurationsStates.onReceive { outcome ->
                        when (outcome) {
                            is DetailsState.CityState.Success -> state.copy(
                                cityConfigurations = state.cityConfigurations.toSuccess(
                                    outcome.cityConfigurations
                                )
                            )
                            is DetailsState.CityState.Error -> state.copy(
                                cityConfigurations = state.cityConfigurations.toFailure(
                                    getErrorMessage(outcome.throwable)
                                )
                            )
                        }
                    }
                }

                // Every received outcome publishes a full compound state, even if only one half
                // changed.
                stateSubject.accept(state)
            }
        }
    }
}
