package presentation.cancellationpolicy

import K5.b_2
import app.channels.ChannelMapper
import app.mapper4.ServiceLocator
import e6.n_2
import io.galvito.presentation.features.booking.cancellationPolicy.GetTripCancellationPolicyDetailsIntent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.rx.openSubscription
import kotlinx.coroutines.selects.select
import usecases.GetTripCancellationPolicyUseCase

class CancellationPolicyViewModel(
    backgroundDispatcher: CoroutineDispatcher,
    private val getTripCancellationPolicyUseCase: GetTripCancellationPolicyUseCase
) :
    ChannelMapper(backgroundDispatcher) {
    /**
     * Holds every state produced by the loop below; viewStates returns this same relay.
     */
    private val stateRelay: b_2<GetTripCancellationPolicyDetailsViewState> = b_2.J()

    override fun processIntents(intents: n_2<Any>) {
        val detailsIntents = intents.z(
            GetTripCancellationPolicyDetailsIntent::class.java
        )
        // Loading is given as the initial value so a LOADING state can precede the first real
        // result.
        val channel = mapToResult(
            input = detailsIntents.openSubscription(),
            initialValue = CancellationPolicyResult.Loading
        ) { intent ->
            try {
                val tripType = ServiceLocator.ApiMapper.tripTypeMapper()
                    .toDomain(intent.tripType)
                val policies =
                    getTripCancellationPolicyUseCase.execute(tripId = intent.tripId, tripType = tripType)
                val payload =
                    policies.map { ServiceLocator.ApiMapper.cancellationPolicyMapper().toPresentation(it) }

                CancellationPolicyResult.Success(payload)
            } catch (e: Exception) {
                logError(intent = intent, throwable = e)
                CancellationPolicyResult.Error(e)
            }

        }
        launch {
            // Each result is applied to the previous state, so the payload carries across loading
            // and failure.
            var state = GetTripCancellationPolicyDetailsViewState()

            // Runs until this coroutine is cancelled; a closed channel makes onReceive throw and
            // ends it.
            while (isActive) {
                // With a single clause, select just suspends until the channel's next result.
                state = select {
                    channel.onReceive {
                        when (it) {
                            is CancellationPolicyResult.Success -> state.toSuccess(
                                payload = it.payload
                            )
                            is CancellationPolicyResult.Loading -> state.toLoading()
                            is CancellationPolicyResult.Error -> state.toFailure(
                                errorMessage = getErrorMessage(
                                    it.throwable
                                )
                            )
                        }
                    }
                }
                // Every result is pushed, even when it equals the previous state.
                stateRelay.accept(state)
            }
        }
    }

    override fun viewStates(): b_2<GetTripCancellationPolicyDetailsViewState> {
        return stateRelay
    }
}
