/*
 * Runs the seat-selection screen: each kind of intent becomes its own channel, and a mapper turns
 * it into a FareState outcome. One coroutine merges these outcomes into a single
 * SeatSelectionViewState and publishes it through stateSubject. The intent handlers read
 * stateSubject.value to find the seat count, fare classes and seat-selection mode, so they rely on
 * earlier states already being published. An InitializeParameters intent must therefore come
 * before any seat-count or proceed intent, or those handlers fail. Proceeding writes the chosen
 * seats, seat count and fare classes back through the TalreTra updater.
 */
package fare.state

import usecase.TalreTraUpdater
import usecase.GetTalreTraParameters
import usecase.HasTalreTra
import app.channels.ChannelMapper
import app.model2.TripFareClassItem
import app.state.Named
import app.state.Outcome
import app.ui.model.TripFareClassUiModel.Companion.findDefault
import io.reactivex.rxkotlin.ofType
import app.domain.usecase.GetTripUseCase
import app.mapper4.ServiceLocator
import app.travel.model.SeatSelection
import app.ui.model.TripFareClassUiModel
import com.jakewharton.rxrelay2.BehaviorRelay
import fare.state.SeatSelectionViewState.SeatsCountViewState
import fare.state.SeatSelectionViewState.SelectedFareClassViewState
import io.reactivex.Observable
import io.galvito.presentation.features.booking.confirm.travel.seatSelection.SeatSelectionIntent
import io.galvito.remote.api.RequestResult
import io.galvito.remote.api.errors.ResponseError
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.rx.openSubscription
import kotlinx.coroutines.selects.select
import app.pricing.GetTravelTripFareDetailsUseCase

/**
 * Built from a background dispatcher handed to ChannelMapper and from use cases that load trip
 * fare classes, price seat counts, and read or write the TalreTra booking parameters.
 */
class SeatSelectionViewModel(
    backgroundDispatcher: CoroutineDispatcher,
    private val getTripFareClassesUseCase: GetTripUseCase,
    private val getTravelTripFareDetailsUseCase: GetTravelTripFareDetailsUseCase,
    private val updateTalreTraParametersUseCase: TalreTraUpdater,
    private val getTalreTraParameters: GetTalreTraParameters,
    private val getIfSeatSelectionFlowInEditMode: HasTalreTra
) : ChannelMapper(backgroundDispatcher) {

    /**
     * Holds the latest state, so late subscribers receive it at once. The mappers also read its
     * value as the source of truth for current counts and fare classes.
     */
    override val stateSubject = BehaviorRelay.create<SeatSelectionViewState>()

    /**
     * True for either SeatSelectionLimit variant (edit or first-time), which buildState picks only
     * when seat-map selection is supported. It is false before the first state and for
     * SeatSelectionNone.
     */
    fun hasSelectedSeats(): Boolean = stateSubject.value?.seatSelectionFlowViewState?.payload is SeatSelection.SeatSelectionLimit

    /**
     * Returns the limit's maxSelectableSeats, not a count of chosen seats. It is null whenever
     * hasSelectedSeats would be false.
     */
    fun getSelectedSeatsCount(): Int? = (stateSubject.value?.seatSelectionFlowViewState?.payload as? SeatSelection.SeatSelectionLimit)?.maxSelectableSeats

    /** The base's mapToResult, called on the channel of one intent type. */
    @Suppress("UNCHECKED_CAST")
    @JvmName("mapIntentsToResult")
    private fun <T : Named, R : Outcome> ReceiveChannel<T>.mapToResult(inProgress: R?, mapper: suspend (T) -> R): ReceiveChannel<R> =
        mapToResult(this as ReceiveChannel<Named>, inProgress) { mapper(it as T) } as ReceiveChannel<R>

    /**
     * Passes null as the in-progress value, so these channels carry no Idle or loading outcome,
     * only the mapper's results.
     */
    private fun <T : Named, R : Outcome> ReceiveChannel<T>.mapToState(mapper: suspend (T) -> R) = mapToResult(null, mapper)

    /**
     * Each intent type gets its own subscription and mapper, and one launched coroutine folds all
     * of their outcomes into the view state. Calling bind again would open a second set of
     * channels and a second reducer.
     */
    override fun bind(intents: Observable<out Named>) {

        // Idle is given as the in-progress outcome, and the reducer turns it into a loading
        // fare-class state. Both branches end in a Success that buildState consumes.
        val initializeChannel: ReceiveChannel<FareState.FareOutcome> = intents.ofType<SeatSelectionIntent.InitializeParameters>()
            .openSubscription().mapToResult(FareState.FareOutcome.Idle) {
                try {
                    // Edit mode rebuilds the screen from the stored booking parameters instead of
                    // fetching the trip's fare classes.
                    if (getIfSeatSelectionFlowInEditMode.hasBooking()) {
                        val parameters = getTalreTraParameters.getBookingParameters()
                        // A null fareClassesList fails here, and the catch below turns it into an
                        // Error outcome like any other failure.
                        val availableFareClasses = parameters.fareClassesList!!.map { ServiceLocator.apiMapper.fareClassMapper().toModel(it) }
                        val selectedSeats = parameters.seatMap?.selectedVacantSeats
                        // The default fare class is picked from the mapped UI models. Its price is
                        // used as the total fare only when no pre-fetched fare exists, which never
                        // happens in this branch.
                        val defaultFareClass = availableFareClasses.findDefault()

                        // Missing stored values throw here, so an incomplete booking shows as a
                        // fare-class failure instead of a partial state.
                        val seatsCount = parameters.selectedSeatsCount
                            ?: throw IllegalStateException("Selected seats count should not be null in edit mode.")

                        val totalFareModel = ServiceLocator.apiMapper.priceMapper().toModel(
                            parameters.seatsFare
                                ?: throw IllegalStateException("Total fare must not be null in edit mode.")
                        )

                        //fetch passed seats and seats fare and seats count
                        FareState.FareOutcome.Success(
                            fareClassesList = availableFareClasses,
                            defaultFareClass = defaultFareClass,
                            seatsCount = seatsCount,
                            preFetchedTotalFare = totalFareModel,
                            isSeatMapSelectionSupported = it.isSeatMapSelectionSupported,
                            selectedSeats = selectedSeats,
                            maxSelectableSeatsCount = it.maxSeatsCount
                        )
                    } else {
                        // Fresh flow: loads the trip's fare classes by tripId. An empty list is
                        // rejected at once because findDefault and the fare display need at least
                        // one class.
                        val tripFareClasses = getTripFareClassesUseCase(it.tripId)
                            .also {
                                if (it.isEmpty()) {
                                    throw IllegalStateException("Trip's provider must have at least one fare class")
                                }
                            }
                        val availableFareClasses = tripFareClasses.map { ServiceLocator.apiMapper.fareClassMapper().toModel(it) }
                        val defaultFareClass = availableFareClasses.findDefault()
                        // Starts at one seat with no pre-fetched total, so buildState falls back
                        // to the default fare class price and disables decrement (1 > 1 is false).
                        FareState.FareOutcome.Success(
                            fareClassesList = availableFareClasses,
                            defaultFareClass = defaultFareClass,
                            seatsCount = DEFAULT_SELECTED_SEATS_COUNT,
                            preFetchedTotalFare = null,
                            isSeatMapSelectionSupported = it.isSeatMapSelectionSupported,
                            selectedSeats = null,
                            maxSelectableSeatsCount = it.maxSeatsCount
                        )
                    }
                } catch (error: Throwable) {
                    // Any throwable from either branch is logged together with the intent and
                    // becomes an Error. The reducer then shows a failure and pins the count at 1
                    // with both buttons disabled.
                    logException(args = it, throwable = error)
                    FareState.FareOutcome.Error(error)
                }
            }

        // Reprices the trip for the new seat count using the currently selected default fare
        // class. Idle is the in-progress outcome and shows as a loading seat counter.
        val updateSeatsCountChannel: ReceiveChannel<FareState.SeatsState> = intents.ofType<SeatSelectionIntent.UpdateSeatsCountIntent>()
            .openSubscription()
            .mapToResult(FareState.SeatsState.Idle) {
                try {
                    // Reading the published state is why this intent fails until initialization
                    // has produced a seat count.
                    val currentViewState = stateSubject.value
                    val currentSeatsCountPayload = currentViewState?.seatsCountViewState?.payload
                        ?: throw IllegalStateException("Seats count should be initalized before the trigger of this intent")
                    // There is no bound check here. The limits come only from the canIncrement and
                    // canDecrement flags the UI is given. For example, 2 with Decrease gives 1,
                    // and 2 with Increase gives 3.
                    val newSeatsCount = when (it) {
                        is SeatSelectionIntent.UpdateSeatsCountIntent.DecreaseSeatsCount -> currentSeatsCountPayload.selectedSeatsCount - 1
                        is SeatSelectionIntent.UpdateSeatsCountIntent.IncreaseSeatsCount -> currentSeatsCountPayload.selectedSeatsCount + 1
                    }

                    val defaultFareClass = stateSubject.value?.selectedFareClassViewState?.payload?.defaultFareClass
                        ?: throw IllegalStateException("default fare class should be loaded before the trigger of this intent")

                    // Requests fare details for the new count and the default fare class, passing
                    // null for the two optional arguments.
                    val result = getTravelTripFareDetailsUseCase(
                        it.tripId,
                        it.pickupStationId,
                        it.dropoffStationId,
                        null,
                        defaultFareClass.id,
                        newSeatsCount,
                        null
                    )
                    when (result) {
                        is RequestResult.Success -> {
                            // The increment permission is carried over from the previous payload,
                            // which buildState always sets to true.
                            val isIncrementAllowed = currentSeatsCountPayload.canIncrement
                            // Decrement stays allowed only above one seat. For example, stepping
                            // from 2 down to 1 gives 1 > 1, which is false, so the minus button
                            // turns off.
                            val isDecrementAllowed = newSeatsCount > DEFAULT_SELECTED_SEATS_COUNT
                            // The price mapped from seatsBaseFare becomes the new total fare shown
                            // by the reducer.
                            val seatsBaseFare = ServiceLocator.apiMapper.priceMapper().toModel(result.data.seatsBaseFare)
                            FareState.SeatsState.Success(newSeatsCount, isIncrementAllowed, isDecrementAllowed, seatsBaseFare)
                        }

                        is RequestResult.Error -> {
                            when (val error = result.exception) {
                                is ResponseError.ApiErrorException -> {
                                    logException(args = it, throwable = error)
                                    // API errors keep their title and message for display. The
                                    // labelled return leaves the lambda with ApiError so the outer
                                    // catch does not also wrap it.
                                    return@mapToResult FareState.SeatsState.ApiError(error.title!!, error.message!!)
                                }

                                else -> throw result.exception
                            }
                        }
                    }
                } catch (error: Throwable) {
                    // Failures here, including the missing-state checks, become GenericError,
                    // which the reducer shows as a failed seat counter.
                    logException(args = it, throwable = error)
                    FareState.SeatsState.GenericError(error)
                }
            }

        // Not wrapped in try/catch, so any exception from findDefault propagates out of this
        // mapper.
        val updateFareClassChannel: ReceiveChannel<FareState.FareOutcome.Success> = intents.ofType<SeatSelectionIntent.UpdateSelectedFareClass>()
            .openSubscription()
            .mapToState {
                val defaultFareClass = it.updatedFareClassesList.findDefault()

                // Changing fare class resets the count to 1 and drops any pre-fetched total and
                // seats. The seat-map mode and max count are taken from the current state, so
                // buildState rebuilds the same kind of seat selection.
                FareState.FareOutcome.Success(
                    fareClassesList = it.updatedFareClassesList,
                    defaultFareClass = defaultFareClass,
                    seatsCount = 1,
                    preFetchedTotalFare = null,
                    isSeatMapSelectionSupported = hasSelectedSeats(),
                    selectedSeats = null,
                    maxSelectableSeatsCount = getSelectedSeatsCount()
                )
            }

        // Saves the screen's choices into the TalreTra parameters and then signals the reducer to
        // move on. With no in-progress value, only Closed is emitted.
        val proceedChannel: ReceiveChannel<FareState.Closed> = intents.ofType<SeatSelectionIntent.ProceedClicked>()
            .openSubscription()
            .mapToState {
                val currentSeatSelection = stateSubject.value?.seatSelectionFlowViewState?.payload

                // Without seat-map selection, only the chosen count is stored.
                if (currentSeatSelection is SeatSelection.SeatSelectionNone) {
                    val currentViewState = stateSubject.value
                    val currentSeatsCountPayload = currentViewState?.seatsCountViewState?.payload
                        ?: throw IllegalStateException("Seats count should be initialized before the trigger of this intent")
                    updateTalreTraParametersUseCase.updateSeatCount(currentSeatsCountPayload.selectedSeatsCount)
                }

                // With seat-map selection, the seats are stored instead of the count. Edit mode
                // writes back the booking's existing seat map unchanged, and a first-time
                // selection clears it with null.
                if (currentSeatSelection is SeatSelection.SeatSelectionLimit) {
                    when (currentSeatSelection) {
                        is SeatSelection.SeatSelectionLimit.EditSelection -> {
                            // return the current selection without change
                            val parameters = getTalreTraParameters.getBookingParameters()
                            val seats = parameters.seatMap
                            updateTalreTraParametersUseCase.updateSeats(seats)
                        }

                        is SeatSelection.SeatSelectionLimit.FirstTimeSelection -> {
                            updateTalreTraParametersUseCase.updateSeats(null)
                        }
                    }
                }

                // Fare classes are stored in every mode. The UI models are mapped back to domain
                // objects before the update.
                val fareClasses = stateSubject.value?.selectedFareClassViewState?.payload?.fareClassesList
                    ?: throw IllegalStateException("Fare classes list should be initialized before the trigger of this intent")
                val fareClassesDto = fareClasses.map { ServiceLocator.apiMapper.fareClassMapper().toDomain(it) }
                updateTalreTraParametersUseCase.updateFareClasses(fareClassesDto)
                FareState.Closed
            }

        // Single reducer loop: it waits on whichever channel has an outcome first, applies it to
        // currentState, and publishes the result. Because only this coroutine writes currentState,
        // the copies need no locking.
        launch {
            // Starts from a default state, so handlers that read stateSubject before the first
            // publish find null and throw.
            var currentState = SeatSelectionViewState()
            while (isActive) {
                currentState = select<SeatSelectionViewState> {
                    initializeChannel.onReceive {
                        when (it) {
                            is FareState.FareOutcome.Idle -> {
                                currentState.copy(
                                    selectedFareClassViewState = currentState.selectedFareClassViewState.withLoading()
                                )
                            }

                            is FareState.FareOutcome.Error -> {
                                // An initialization failure still yields a usable counter fixed at
                                // one seat with both buttons disabled, while the fare-class
                                // section shows the error text.
                                currentState.copy(
                                    seatsCountViewState = currentState.seatsCountViewState.withSuccess(
                                        SeatsCountViewState.SeatsCountResult.Success(
                                            selectedSeatsCount = DEFAULT_SELECTED_SEATS_COUNT,
                                            canIncrement = false,
                                            canDecrement = false,
                                        )
                                    ),
                                    selectedFareClassViewState = currentState.selectedFareClassViewState.withFailure(getErrorMessage(it.throwable))
                                )
                            }

                            is FareState.FareOutcome.Success -> {
                                currentState.buildState(it)
                            }
                        }
                    }

                    updateSeatsCountChannel.onReceive {
                        when (it) {
                            is FareState.SeatsState.Idle -> {
                                currentState.copy(
                                    seatsCountViewState = currentState.seatsCountViewState.withLoading()
                                )
                            }

                            is FareState.SeatsState.GenericError -> {
                                currentState.copy(
                                    seatsCountViewState = currentState.seatsCountViewState.withFailure(getErrorMessage(it.throwable))
                                )
                            }

                            is FareState.SeatsState.Success -> {
                                currentState.copy(
                                    seatsCountViewState = currentState.seatsCountViewState.withSuccess(
                                        SeatsCountViewState.SeatsCountResult.Success(
                                            selectedSeatsCount = it.newSeatsCount,
                                            canIncrement = it.canIncrement,
                                            canDecrement = it.canDecrement
                                        )
                                    ),
                                    totalFareViewState = currentState.totalFareViewState.withSuccess(it.seatsBaseFare)
                                )
                            }

                            is FareState.SeatsState.ApiError -> {
                                // An API error keeps the previous count and flags, or 1, false and
                                // false if none exist. It wraps them with the error text in a
                                // Failure result, but the view state itself is marked success so
                                // the counter stays visible.
                                currentState.copy(
                                    seatsCountViewState = currentState.seatsCountViewState.withSuccess(
                                        SeatsCountViewState.SeatsCountResult.Failure(
                                            currentState.seatsCountViewState.payload?.selectedSeatsCount ?: DEFAULT_SELECTED_SEATS_COUNT,
                                            currentState.seatsCountViewState.payload?.canIncrement ?: false,
                                            currentState.seatsCountViewState.payload?.canDecrement ?: false,
                                            it.errorTitle,
                                            it.errorMessage
                                        )
                                    )

                                )
                            }
                        }
                    }

                    // A fare-class change goes through the same buildState as initialization, so
                    // it resets the counter and the total fare the same way.
                    updateFareClassChannel.onReceive {
                        currentState.buildState(it)
                    }

                    // Proceed changes only the navigation flag, and the other sections keep their
                    // values.
                    proceedChannel.onReceive {
                        currentState.copy(
                            proceedToNextScreenViewState = currentState.proceedToNextScreenViewState.markSuccess()
                        )
                    }
                }

                // Published after every received outcome, including Idle, so loading states reach
                // observers too.
                stateSubject.accept(currentState)
            }
        }
    }

    /**
     * Turns a Success outcome into a full state: it picks the seat-selection mode, resets the
     * counter flags, sets the fare classes and picks the total fare.
     */
    private fun SeatSelectionViewState.buildState(successState: FareState.FareOutcome.Success): SeatSelectionViewState {
        // Modes: supported with selected seats gives EditSelection, for example two stored seats
        // give EditSelection(max, two mapped seats). Supported with null or empty seats gives
        // FirstTimeSelection(max). Unsupported gives SeatSelectionNone.
        val seatSelection = if (successState.isSeatMapSelectionSupported) {
            val selectedSeats = successState.selectedSeats
            if (selectedSeats != null && selectedSeats.isNotEmpty()) {
                // Both limit variants need a max count. A null value throws IllegalStateException
                // through error().
                val maxSeats = successState.maxSelectableSeatsCount ?: error("Max seats count must be supported")
                val seats = selectedSeats.map { ServiceLocator.apiMapper.seatMapper().toModel(it) }
                SeatSelection.SeatSelectionLimit.EditSelection(maxSeats, seats)
            } else {
                val maxSeats = successState.maxSelectableSeatsCount ?: error("Max seats count must be supported")
                SeatSelection.SeatSelectionLimit.FirstTimeSelection(maxSeats)
            }
        } else SeatSelection.SeatSelectionNone

        // Increment is always allowed here, and decrement only above one seat, so 3 seats give
        // true and 1 gives false. The total is the pre-fetched fare if present, otherwise the
        // default fare class price.
        return copy(
            seatsCountViewState = seatsCountViewState.withSuccess(
                SeatsCountViewState.SeatsCountResult.Success(
                    selectedSeatsCount = successState.seatsCount,
                    canIncrement = true,
                    canDecrement = successState.seatsCount > DEFAULT_SELECTED_SEATS_COUNT
                )
            ),
            selectedFareClassViewState = selectedFareClassViewState.withSuccess(
                SelectedFareClassViewState.Payload(
                    fareClassesList = successState.fareClassesList,
                    defaultFareClass = successState.defaultFareClass
                )
            ),
            totalFareViewState = totalFareViewState.withSuccess(successState.preFetchedTotalFare ?: successState.defaultFareClass.price),
            seatSelectionFlowViewState = seatSelectionFlowViewState.markSuccess(seatSelection)
        )
    }

    companion object {
        /**
         * The minimum and starting seat count. It is the decrement threshold and the fallback
         * count after errors.
         */
        private const val DEFAULT_SELECTED_SEATS_COUNT = 1
    }
}
