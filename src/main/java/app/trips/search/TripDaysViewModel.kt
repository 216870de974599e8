package app.trips.search

import K5.b_2
import K5.d_2
import app.channels.ChannelMapper
import app.domain.usecase.SearchBoundsUseCase
import app.experiment.SearchRadiusExperiment
import app.mapper4.ServiceLocator
import app.model2.SearchRadiusExperimentItem
import app.trips.search.TripDaysState.SelectionState
import app.trips.search.TripDaysState.TripDaysLoadState
import io.reactivex.Observable
import io.galvito.presentation.features.booking.search.TripDaysIntent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.openSubscription
import kotlinx.coroutines.selects.select

class TripDaysViewModel(
    backgroundDispatcher: CoroutineDispatcher,
    private val getTripsDaysUseCase: SearchBoundsUseCase,
    private val getSearchRadiusExperimentUseCase: SearchRadiusExperiment
) : ChannelMapper<TripDaysIntent, TripDaysState, TripDaysViewState>(backgroundDispatcher) {

  private val statesRelay: d_2<TripDaysViewState> = b_2.J()

  /**
   * Read once on first use and reused for every later trip-days request.
   */
  private val store: SearchRadiusExperimentItem by lazy {
    getSearchRadiusExperimentUseCase.getSearchRadiusExperiment()
  }

  override fun handleIntents(intents: Observable<TripDaysIntent>) {

    val getTripsDaysIntents = intents.ofType(TripDaysIntent.GetTripsDays::class.java)

    // Loading is emitted before each mapped request, so a new GetTripsDays intent shows progress
    // even while an earlier result is on screen.
    val loadChannel = getTripsDaysIntents.openSubscription().mapToResult(TripDaysLoadState.Loading) { getTripsDaysIntent ->
      try {
        val pickUp = ServiceLocator.placeMapper().map(getTripsDaysIntent.pickUpLocation)

        val dropOff = ServiceLocator.placeMapper().map(getTripsDaysIntent.dropOffLocation)

        val tripDays = getTripsDaysUseCase.execute(pickUp, dropOff, store)

        val tripDayUiModels = tripDays.map { ServiceLocator.tripDayMapper().map(it) }

        TripDaysLoadState.Success(tripDayUiModels)
      } catch (e: Exception) {
        logError(intent = getTripsDaysIntent, throwable = e)
        TripDaysLoadState.Error(e)
      }
    }

    val selectDates = intents.ofType(TripDaysIntent.SelectDate::class.java)

    // Unselected is the start value here; folding it puts the selection into its loading state
    // until a SelectDate intent arrives.
    val selectDayChannel = selectDates.openSubscription().mapToResult(SelectionState.Unselected) { selectedDateIntent ->
      SelectionState.Success(
          selectedDateIntent.selectedDay,
          selectedDateIntent.selectedDayPosition,
          selectedDateIntent.isInitialSelection
      )
    }

    launch {

      // State lives only inside this coroutine, so only this loop reads and replaces it.
      var state = TripDaysViewState()

      // Each result from either channel is folded into the current view state and published.
      while (isActive) {
        // Only one channel is received per pass, so a load result and a selection never land in
        // the same step; the other waits for the next loop.
        state = select {

          loadChannel.onReceive { loadResult ->
            when (loadResult) {

              is TripDaysLoadState.Loading -> {
                state.copy(getTripsDaysViewState = toLoading(state.getTripsDaysViewState))
              }

              is TripDaysLoadState.Success -> {
                state.copy(
                    getTripsDaysViewState = toSuccess(state.getTripsDaysViewState,
                        loadResult.tripDays)
                )
              }

              is TripDaysLoadState.Error -> {
                state.copy(
                    getTripsDaysViewState = toFailure(state.getTripsDaysViewState,
                        loadResult.throwable.getErrorMessage()))
              }
            }
          }

          selectDayChannel.onReceive { dayChanged ->
            when (dayChanged) {
              is SelectionState.Unselected -> {
                state.copy(selectDayViewState = setLoading(state.selectDayViewState))
              }
              is SelectionState.Success -> {
                state.copy(selectDayViewState = setSuccess(state.selectDayViewState,
                    TripDaysViewState.SelectDayPayload(dayChanged.selectedDay, dayChanged.selectedDayPosition,
                        dayChanged.isInitialSelection)))
              }
            }
          }
        }
        // Every folded result is published, including the Loading and Unselected steps, so
        // observers see each transition, not only final data.
        statesRelay().accept(state)
      }
    }
  }

  override fun statesRelay(): d_2<TripDaysViewState> = statesRelay
}
