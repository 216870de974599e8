/*
 * Turns cancellation policy detail intents into view states. Each intent is mapped on a channel to
 * a result, and Loading is handed over as the in-progress result. A coroutine loop folds every
 * received result into the previous state and pushes it to a BehaviorRelay, which stateSubject and
 * viewStates both return. The relay is created empty, so subscribers see nothing until the loop
 * started by bind emits.
 */
package presentation.cancellationpolicy

import com.jakewharton.rxrelay2.BehaviorRelay as b_2
import app.channels.ChannelMapper
import app.mapper4.ServiceLocator
import io.reactivex.Observable as n_2
import app.state.Named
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
    private val stateRelay: b_2<GetTripCancellationPolicyDetailsViewState> = b_2.create()

    override val stateSubject get() = stateRelay

    override fun bind(intents: n_2<out Named>) {
        // ofType passes on only this intent type; every other Named intent is dropped.
        val detailsIntents = intents.ofType(
            GetTripCancellationPolicyDetailsIntent::class.java
        )
        val channel = mapToResult(
            input = detailsIntents.openSubscription(),
            inProgress = CancellationPolicyResult.Loading
        ) { intent ->
            intent as GetTripCancellationPolicyDetailsIntent
            try {
                // The intent's trip type is converted to the remote form that the use case takes.
                val tripType = ServiceLocator.ApiMapper.tripTypeMapper()
                    .toRemote(intent.tripType)
                val policies =
                    getTripCancellationPolicyUseCase.execute(tripId = intent.tripId, tripType = tripType)
                // Each returned policy is converted to the UI model list that Success carries.
                val payload =
                    policies.map { ServiceLocator.ApiMapper.coordinatePairMapper.toApi(it) }

                CancellationPolicyResult.Success(payload)
            } catch (e: Exception) {
                // Any Exception from mapping or from the use case is logged with its intent and
                // returned as an Error result instead of propagating.
                logException(args = intent, throwable = e)
                CancellationPolicyResult.Error(e)
            }

        }
        launch {
            // Starts IDLE with no payload or message; each result updates the latest state, so
            // Loading keeps the last payload.
            var state = GetTripCancellationPolicyDetailsViewState()

            while (isActive) {
                // select with one onReceive clause suspends until the next result arrives.
                state = select {
                    channel.onReceive {
                        it as CancellationPolicyResult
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
                // Every folded state is emitted, even when it equals the previous one.
                stateRelay.accept(state)
            }
        }
    }

    override fun viewStates(): b_2<GetTripCancellationPolicyDetailsViewState> {
        return stateRelay
    }
}
