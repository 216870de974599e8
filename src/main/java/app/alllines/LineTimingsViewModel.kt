package app.alllines

import K5.b_2
import app.channels.ChannelMapper
import io.reactivex.Observable
import io.galvito.presentation.features.booking.alllines.LineTimingsIntent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.openSubscription
import kotlinx.coroutines.selects.select
import mappers.ServiceLocator
import app.ui.model.DateTimeUiModel
import app.ui.model.TimingUiModel
import app.ui.model.Trip
import app.domain.usecase.SearchWithFiltersUseCase

internal class LineTimingsViewModel(
        backgroundDispatcher: CoroutineDispatcher,
        private val getLineTimingsUseCase: SearchWithFiltersUseCase
) : ChannelMapper<LineTimingsViewState, LineTimingsIntent>(backgroundDispatcher) {

    override val resultsRelay: b_2<LineTimingsViewState> = b_2.J()

    /**
     * Each intent type gets its own channel, and one loop below folds all their results into a
     * single state.
     */
    override fun bindIntents(intents: Observable<LineTimingsIntent>) {

        val actualFetchTimings = intents
                .ofType(LineTimingsIntent.GetLineTimingsIntent::class.java)
                .openSubscription()
                .mapToResult(LineTimingsState.LineFetchState.EmptyFetch) { intent ->
                    try {
                        // Any exception from the use case or the mapping becomes an Error result
                        // rather than ending the stream.
                        val timings = getLineTimingsUseCase.searchWithFilters(intent.lineId, intent.pickupStationId, intent.dropoffStationId)
                        LineTimingsState.LineFetchState.Success(timings.map { ServiceLocator.ApiMapper.v2().toUiModel(it) })
                    } catch (e: Exception) {
                        LineTimingsState.LineFetchState.Error(e)
                    }
                }

        val sortTimings = intents
                .ofType(LineTimingsIntent.SortTimingsIntent::class.java)
                .openSubscription()
                .mapToMultipleResults { intent ->
                    val getSortTrips = groupTimings(intent.trips)
                    return@mapToMultipleResults LineTimingsState.SortState.Success(getSortTrips)
                }

        val getDayResults = intents
                .ofType(LineTimingsIntent.GetDayTimingsIntent::class.java)
                .openSubscription()
                .mapToMultipleResults { intent -> LineTimingsState.DayState.Success(intent.dayIndex) }

        launch {

            // This loop alone owns the state, and each result is applied to the state from the
            // previous result.
            var state = LineTimingsViewState()

            while (isActive) {

                // select takes the first channel with a result ready, so each result yields
                // exactly one new state.
                val newState = select<LineTimingsViewState> {

                    actualFetchTimings.onReceive { result ->
                        return@onReceive when (result) {
                            is LineTimingsState.LineFetchState.EmptyFetch -> state.copy(lineTimings = state.lineTimings.toLoading())
                            is LineTimingsState.LineFetchState.Success -> state.copy(lineTimings = state.lineTimings.toSuccess(result.timings))
                            is LineTimingsState.LineFetchState.Error -> state.copy(lineTimings = state.lineTimings.toFailure(getErrorMessage(result.throwable)))
                        }
                    }

                    sortTimings.onReceive { result ->
                        return@onReceive state.copy(sortLineTimings = state.sortLineTimings.withSuccess(result.timings))
                    }

                    getDayResults.onReceive { result ->
                        val selectedIndex = result.dayIndex
                        // Needs a sort result to have arrived first and dayIndex to be in its
                        // range; otherwise this throws.
                        val timings = state.sortLineTimings.payload!![selectedIndex].trips
                        return@onReceive state.copy(dayTimings = state.dayTimings.toSuccess(timings))
                    }
                }

                // Store before publishing so the next result builds on the state just emitted.
                state = newState
                resultsRelay.accept(newState)
            }
        }
    }

    private fun groupTimings(list: List<TimingUiModel>): List<TimingUiModel> {
        // Flat list of trips
        val trips = mutableListOf<Trip>()
        list.forEach { trips += it.trips }

        // Grouping by `isoDate`
        val groups = mutableMapOf<String, MutableList<Trip>>()
        trips.forEach {
            // Every trip must be a FixedTrip; any other kind throws ClassCastException.
            val tripFixed = (it as Trip.FixedTrip)

            if (groups.containsKey(tripFixed.pickupTime.isoDate)) { // There is a group with the same `isoDate`, add to it
                groups[tripFixed.pickupTime.isoDate]!!.add(it)
            } else { // There isn't a group with the same `isoDate`, create new
                groups[tripFixed.pickupTime.isoDate] = mutableListOf(tripFixed)
            }
        }

        // Resulting list
        val resultList = mutableListOf<TimingUiModel>()
        // mutableMapOf keeps insertion order, so groups follow first-seen dates: trips on Mon,
        // Tue, Mon give [Mon(2 trips), Tue(1 trip)]. Empty input gives an empty list.
        groups.forEach {
            // All trips in a group share one isoDate, so the first trip's date labels the whole
            // group.
            val trip = (it.value[0] as Trip.FixedTrip)
            val date = DateTimeUiModel(trip.pickupTime.localDate, trip.pickupTime.rawDate, "EEE")
            resultList.add(TimingUiModel(date, it.value))
        }
        return resultList
    }
}
