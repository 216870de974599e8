/*
 * Turns trip-days intents into TripDaysViewState updates. bind splits the intent stream by type
 * into two channels. GetTripsDays intents are mapped through the place mapper and the
 * search-bounds use case into load results, and SelectDate intents become selection results. A
 * coroutine waits on both channels with select, folds each result into one local state and
 * publishes that state after every result. The search radius experiment is read lazily and reused
 * for every load.
 */
package app.trips.search

import app.channels.ChannelMapper
import app.domain.usecase.SearchBoundsUseCase
import app.experiment.SearchRadiusExperiment
import app.mapper4.ServiceLocator
import app.model2.SearchRadiusExperimentItem
import app.model2.TripDayItem
import app.rx.openSubscription
import app.state.Named
import app.trips.search.TripDaysState.SelectionState
import app.trips.search.TripDaysState.TripDaysLoadState
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import io.galvito.presentation.features.booking.search.TripDaysIntent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.selects.select

class TripDaysViewModel(
    backgroundDispatcher: CoroutineDispatcher,
    private val getTripsDaysUseCase: SearchBoundsUseCase,
    private val getSearchRadiusExperimentUseCase: SearchRadiusExperiment
) : ChannelMapper(backgroundDispatcher) {

  /**
   * A BehaviorRelay replays its latest state, so a new subscriber gets the current view state at
   * once.
   */
  override val stateSubject: BehaviorRelay<TripDaysViewState> = BehaviorRelay.create()

  /**
   * Read on the first load and kept afterwards. A null value is handed to the use case as is.
   */
  private val store: SearchRadiusExperimentItem? by lazy {
    getSearchRadiusExperimentUseCase.getSearchRadiusExperiment()
  }

  override fun bind(intents: Observable<out Named>) {

    val getTripsDaysIntents = intents.ofType(TripDaysIntent.GetTripsDays::class.java)

    val loadChannel = mapToResult(getTripsDaysIntents.openSubscription(), TripDaysLoadState.Loading) { getTripsDaysIntent ->
      getTripsDaysIntent as TripDaysIntent.GetTripsDays
      // Any exception from the mappers or the use case is logged with the intent and becomes an
      // Error result instead of ending the channel.
      try {
        val pickUp = ServiceLocator.selectedPlaceMapper.toDomain(getTripsDaysIntent.pickUpLocation)

        val dropOff = ServiceLocator.selectedPlaceMapper.toDomain(getTripsDaysIntent.dropOffLocation)

        // The result is taken as an untyped list and each element is cast to TripDayItem, so a
        // wrongly typed element throws here and becomes an Error.
        val tripDays = getTripsDaysUseCase(pickUp, dropOff, store) as List<*>

        val tripDayUiModels = tripDays.map { ServiceLocator.tripDayMapper().toModel(it as TripDayItem) }

        TripDaysLoadState.Success(tripDayUiModels)
      } catch (e: Exception) {
        logException(args = getTripsDaysIntent, throwable = e)
        TripDaysLoadState.Error(e)
      }
    }

    val selectDates = intents.ofType(TripDaysIntent.SelectDate::class.java)

    val selectDayChannel = mapToResult(selectDates.openSubscription(), SelectionState.Unselected) { selectedDateIntent ->
      selectedDateIntent as TripDaysIntent.SelectDate
      SelectionState.Success(
          selectedDateIntent.selectedDay,
          selectedDateIntent.selectedDayPosition,
          selectedDateIntent.isInitialSelection
      )
    }

    launch {

      // The state is held only by this coroutine, so each result copies the previous value and
      // changes one half of it.
      var state = TripDaysViewState()

      // Each result from either channel is folded into the current view state and published.
      while (isActive) {
        // select takes whichever channel has a result ready, and the other half of the state
        // carries over unchanged.
        state = select {

          loadChannel.onReceive { loadResult ->
            loadResult as TripDaysLoadState
            when (loadResult) {

              is TripDaysLoadState.Loading -> {
                state.copy(getTripsDaysViewState = state.getTripsDaysViewState.toLoading())
              }

              is TripDaysLoadState.Success -> {
                state.copy(
                    getTripsDaysViewState = state.getTripsDaysViewState.toSuccess(
                        loadResult.tripDays)
                )
              }

              is TripDaysLoadState.Error -> {
                state.copy(
                    getTripsDaysViewState = state.getTripsDaysViewState.toFailure(
                        getErrorMessage(loadResult.throwable)))
              }
            }
          }

          selectDayChannel.onReceive { dayChanged ->
            dayChanged as SelectionState
            when (dayChanged) {
              is SelectionState.Unselected -> {
                // Unselected sets the selection part to loading.
                state.copy(selectDayViewState = state.selectDayViewState.setLoading())
              }
              is SelectionState.Success -> {
                state.copy(selectDayViewState = state.selectDayViewState.setSuccess(
                    TripDaysViewState.SelectDayPayload(dayChanged.selectedDay, dayChanged.selectedDayPosition,
                        dayChanged.isInitialSelection)))
              }
            }
          }
        }
        // Runs after every result, including Loading and Unselected, so observers also see the
        // in-between states.
        stateSubject.accept(state)
      }
    }
  }
}
