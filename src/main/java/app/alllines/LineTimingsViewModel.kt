/*
 * Turns a stream of user intents into one stream of line-timing screen states. Each of three
 * intent types is filtered out of the Rx stream, opened as a channel and mapped to a
 * LineTimingsState outcome. One coroutine then loops: it takes whichever outcome is ready, folds
 * it into its locally held LineTimingsViewState and pushes the result to stateSubject. Day
 * selection reads the grouped list made by the sort intent, so a sort must arrive before a day
 * index can take effect.
 */
package app.alllines

import app.channels.ChannelMapper
import app.mapper4.ServiceLocator
import app.model2.TimingItem
import app.rx.openSubscription
import app.state.Named
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import io.galvito.presentation.features.booking.alllines.LineTimingsIntent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.selects.select
import app.ui.model.DateTimeUiModel
import app.ui.model.TimingUiModel
import app.ui.model.Trip
import app.domain.usecase.SearchWithFiltersUseCase

class LineTimingsViewModel(
        backgroundDispatcher: CoroutineDispatcher,
        private val getLineTimingsUseCase: SearchWithFiltersUseCase
) : ChannelMapper(backgroundDispatcher) {

    /**
     * Being a BehaviorRelay, it hands its latest state to each new subscriber; it stays empty
     * until the loop handles its first outcome.
     */
    override val stateSubject: BehaviorRelay<LineTimingsViewState> = BehaviorRelay.create()

    override fun bind(intents: Observable<out Named>) {

        // Any exception from the use case or from mapping its items becomes an Error outcome
        // rather than stopping the loop; only this mapping gets EmptyFetch, which the loop turns
        // into a loading state.
        val actualFetchTimings = mapToResult(intents
                .ofType(LineTimingsIntent.GetLineTimingsIntent::class.java)
                .openSubscription(), LineTimingsState.LineFetchState.EmptyFetch) {
                    val intent = it as LineTimingsIntent.GetLineTimingsIntent
                    try {
                        @Suppress("UNCHECKED_CAST")
                        val timings = getLineTimingsUseCase.searchWithFilters(intent.lineId, intent.pickupStationId, intent.dropoffStationId) as List<TimingItem>
                        LineTimingsState.LineFetchState.Success(timings.map { ServiceLocator.searchRequestMapper.toModel(it) })
                    } catch (e: Exception) {
                        LineTimingsState.LineFetchState.Error(e)
                    }
                }

        // The intent's trips are regrouped by pickup date before being stored, so the index in a
        // later day intent refers to these groups.
        val sortTimings = mapToResult(intents
                .ofType(LineTimingsIntent.SortTimingsIntent::class.java)
                .openSubscription()) { intent ->
                    val getSortTrips = groupTimings((intent as LineTimingsIntent.SortTimingsIntent).trips)
                    return@mapToResult LineTimingsState.SortState.Success(getSortTrips)
                }

        val getDayResults = mapToResult(intents
                .ofType(LineTimingsIntent.GetDayTimingsIntent::class.java)
                .openSubscription()) { intent -> LineTimingsState.DayState.Success((intent as LineTimingsIntent.GetDayTimingsIntent).dayIndex) }

        launch {

            var state = LineTimingsViewState()

            while (isActive) {

                // select takes one ready outcome per pass; when several are ready the first clause
                // listed is preferred, and each pass builds on the state left by the previous one.
                val newState = select<LineTimingsViewState> {

                    actualFetchTimings.onReceive { outcome ->
                        return@onReceive when (val result = outcome as LineTimingsState.LineFetchState) {
                            is LineTimingsState.LineFetchState.EmptyFetch -> state.copy(lineTimings = state.lineTimings.toLoading())
                            is LineTimingsState.LineFetchState.Success -> state.copy(lineTimings = state.lineTimings.toSuccess(result.timings))
                            is LineTimingsState.LineFetchState.Error -> state.copy(lineTimings = state.lineTimings.toFailure(getErrorMessage(result.throwable)))
                        }
                    }

                    sortTimings.onReceive { result ->
                        return@onReceive state.copy(sortLineTimings = state.sortLineTimings.withSuccess((result as LineTimingsState.SortState.Success).timings))
                    }

                    getDayResults.onReceive { result ->
                        val selectedIndex = (result as LineTimingsState.DayState.Success).dayIndex
                        // Needs a sort result to have arrived first and dayIndex to be in its
                        // range; otherwise the state is kept as it is.
                        val timings = (state.sortLineTimings.payload?.getOrNull(selectedIndex) as? TimingUiModel)?.trips
                                ?: return@onReceive state
                        return@onReceive state.copy(dayTimings = state.dayTimings.toSuccess(timings))
                    }
                }

                state = newState
                // Every pass publishes, even when the day branch returned the state unchanged.
                stateSubject.accept(newState)
            }
        }
    }

    /**
     * Groups keep the order in which their date first appears, since mutableMapOf keeps insertion
     * order; for trips dated A, B, A the result is two models, A holding the first and third trip,
     * then B.
     */
    private fun groupTimings(list: List<TimingUiModel>): List<TimingUiModel> {
        // Flat list of trips
        val trips = mutableListOf<Trip>()
        list.forEach { trips += it.trips }

        // Grouping by `isoDate`
        val groups = mutableMapOf<String, MutableList<Trip.FixedTrip>>()
        trips.forEach {
            // Every trip must be a Trip.FixedTrip, or this cast throws.
            val tripFixed = (it as Trip.FixedTrip)

            if (groups.containsKey(tripFixed.pickupTime.isoDate)) { // There is a group with the same `isoDate`, add to it
                groups[tripFixed.pickupTime.isoDate]!!.add(tripFixed)
            } else { // There isn't a group with the same `isoDate`, create new
                groups[tripFixed.pickupTime.isoDate] = mutableListOf(tripFixed)
            }
        }

        // Resulting list
        val resultList = mutableListOf<TimingUiModel>()
        groups.forEach {
            // Each group holds at least one trip, so index 0 exists; its pickup time labels the
            // whole group.
            val trip = (it.value[0] as Trip.FixedTrip)
            val date = DateTimeUiModel(trip.pickupTime.localDate, trip.pickupTime.rawDate, "EEE")
            resultList.add(TimingUiModel(date, it.value))
        }
        return resultList
    }
}
