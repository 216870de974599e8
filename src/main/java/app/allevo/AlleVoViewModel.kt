/*
 * Loads the travel policy when a GetTravelPolicies intent arrives, picking the booking or the trip
 * source, maps it to a screen model and publishes view states. Intents pass through mapToResult
 * into AlleVoResult values, which a coroutine loop folds into one AlleVoViewState and pushes to
 * stateSubject. bind must be called before any state is emitted.
 */
package app.allevo

import app.booking5.AlleVoItem.TermsAndConditions.TermsAndConditionsLink
import app.booking5.TripBookingAction
import app.channels.ChannelMapper
import app.mapper4.ServiceLocator
import app.allevo.AlleVoResult.Error
import app.allevo.AlleVoResult.Loading
import app.allevo.AlleVoResult.Success
import app.state.Named
import app.trip.TripService
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import io.reactivex.rxkotlin.ofType
import io.galvito.presentation.features.booking.cancellationPolicy.travel.AlleVoIntent
import io.galvito.presentation.features.booking.cancellationPolicy.travel.AlleVoIntent.GetTravelPolicies
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.rx.openSubscription
import kotlinx.coroutines.selects.select
import postbooking.usecase.DeletePostBookingUseCase
import travel.policies.TravelPoliciesItem

class AlleVoViewModel constructor(
    backgroundDispatcher: CoroutineDispatcher,
    private val getTravelTripPolicyUseCase: TripService,
    private val getTravelBookingPolicyUseCase: DeletePostBookingUseCase,
) : ChannelMapper(backgroundDispatcher) {

    /**
     * Keeps the latest state and replays it to each new subscriber.
     */
    override val stateSubject: BehaviorRelay<AlleVoViewState> = BehaviorRelay.create()


    /** Handles the following:
     * Gets the travel policy from [getTravelBookingPolicyUseCase], or for a trip from [getTravelTripPolicyUseCase]
     * Maps it to the screen model and sets the carrier name on a terms and conditions link
     * Publishes the resulting view state
     * */
    override fun bind(intents: Observable<out Named>) {

        // Only GetTravelPolicies intents are read, and other intents are ignored.
        val actions = intents.ofType<GetTravelPolicies>().openSubscription()

        val result = mapToResult(actions, Loading) { action ->
            action as GetTravelPolicies

            try {
                val alleVoDto = when (val alleVoSource = action.policySource) {
                    TripBookingAction.PreBookingDefault -> getTravelBookingPolicyUseCase()
                    is TripBookingAction.PreBooking -> {
                        // If fetchTrip returns anything else, the cast throws and the catch below
                        // turns it into Error.
                        getTravelTripPolicyUseCase.fetchTrip(alleVoSource.tripId) as TravelPoliciesItem
                    }
                }

                val backendAlleVoMapper = ServiceLocator.pageMapper
                // carrierName is set on the mapped page only when its terms and conditions are a
                // link, and other kinds are left unchanged.
                backendAlleVoMapper.toDataPage(alleVoDto).also {
                    val termsAndConditions = it.termsAndConditions
                    if(termsAndConditions is TermsAndConditionsLink){
                        termsAndConditions.carrierName = action.tripCarrierName
                    }
                }.let { result ->
                    Success(result)
                }
            } catch (error: Throwable) {
                // Any failure in fetching, casting or mapping is logged with the intent and
                // becomes Error, so the state loop keeps running.
                logException(args = action, throwable = error)
                Error(error)
            }
        }

        launch {
            // Each result updates this one state, so loading and failure keep the last payload.
            var state = AlleVoViewState()

            while (isActive) {
                // select over the single result channel suspends until the next result arrives.
                state = select {
                    result.onReceive { result ->
                        when (val result = result as AlleVoResult) {
                            Loading -> {
                                state.loading()
                            }

                            is Success -> {
                                state.success(result.payLoad)
                            }

                            is Error -> {
                                state.failure(getErrorMessage(result.error))
                            }
                        }
                    }
                }
                stateSubject.accept(state)
            }
        }
    }
}
