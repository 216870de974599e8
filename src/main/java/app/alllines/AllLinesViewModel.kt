/*
 * Turns load and filter intents into AllLinesViewState values published on a BehaviorRelay. A load
 * fetches the user detail, then the lines for its id, maps each line to a UI model and reports
 * loading, failure or success. A filter narrows the loaded list by district name. Two coroutines
 * drain the two result channels separately, and each builds its next state from the relay's latest
 * value, so a filter that arrives before any successful load leaves the payload null.
 */
package app.alllines

import app.channels.ChannelMapper
import app.mapper4.ServiceLocator
import app.rx.openSubscription
import app.state.Named
import app.ui.model.LineUiModel
import app.user.usecase.GetUserDetailUseCase
import com.jakewharton.rxrelay2.BehaviorRelay
import io.galvito.presentation.features.booking.alllines.AllLinesIntent
import io.reactivex.Observable
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import me.GetAllLinesUseCase

class AllLinesViewModel(
    backgroundDispatcher: CoroutineDispatcher,
    private val getAllLinesUseCase: GetAllLinesUseCase,
    private val getUserCityFromCacheUseCase: GetUserDetailUseCase,
) : ChannelMapper(backgroundDispatcher) {

    /**
     * Holds the current state: both loops read its latest value and replace it, and a new
     * subscriber receives the last accepted state.
     */
    override val stateSubject: BehaviorRelay<AllLinesViewState> = BehaviorRelay.create()

    override fun bind(intents: Observable<out Named>) {
        val getAllLinesResults = mapToResult(
            intents.ofType(AllLinesIntent.GetAllLines::class.java).openSubscription(),
            inProgress = LinesState.LinesOutcome.Loading
        ) { intent ->
            try {
                // The cached user detail supplies the id passed to the lines query, and also the
                // city name and id stored in the success outcome.
                val userDetail = getUserCityFromCacheUseCase()
                val allLines = getAllLinesUseCase.getAllLines(userDetail.id)
                LinesState.LinesOutcome.Success(
                    lines = allLines.map {
                        ServiceLocator.lineUiMapper.toModel(it)
                    }.run {
                        // When the intent carries a limit, only the first that many mapped lines
                        // are kept, so a limit of 5 on 12 lines yields 5; a null limit keeps all.
                        (intent as AllLinesIntent.GetAllLines).limit?.let {
                            take(it)
                        } ?: this
                    },
                    cityName = userDetail.name,
                    cityId = userDetail.id,
                )
            } catch (exception: Exception) {
                // Any exception from the lookup or the mapping is logged here and becomes an Error
                // outcome instead of propagating out of the block.
                logException(throwable = exception)
                LinesState.LinesOutcome.Error(exception)
            }
        }

        val filterAllLinesResults = mapToResult(
            intents.ofType(AllLinesIntent.FilterAllLines::class.java).openSubscription()
        ) { LinesState.GetFilteredLinesResult(filter = (it as AllLinesIntent.FilterAllLines).filter) }

        launch {
            for (event in getAllLinesResults) {
                // Until something has been accepted, the relay has no value, so the default idle
                // state serves as the base.
                val state = stateSubject.value ?: AllLinesViewState()
                // A successful load sets filteredList to the full list, so any earlier filter is
                // dropped. Outcomes other than the three handled kinds republish the state
                // unchanged.
                stateSubject.accept(
                    when (event) {
                        is LinesState.LinesOutcome.Loading -> state.toLoading()
                        is LinesState.LinesOutcome.Error -> state.toFailure(getErrorMessage(event.throwable))
                        is LinesState.LinesOutcome.Success -> state.toSuccess(
                            AllLinesPayload(
                                originalList = event.lines,
                                filteredList = event.lines,
                                cityName = event.cityName,
                                cityId = event.cityId,
                            ),
                        )
                        else -> state
                    }
                )
            }
        }
        launch {
            for (event in filterAllLinesResults) {
                event as LinesState.GetFilteredLinesResult
                val state = stateSubject.value ?: AllLinesViewState()
                stateSubject.accept(
                    state.copy(
                        payload = state.payload?.run {
                            // A blank filter such as "  " sets filteredList to null and keeps
                            // originalList. Otherwise filtering always starts from originalList,
                            // so going from "no" to "nor" does not compound earlier results.
                            if (event.filter.isBlank())
                                copy(filteredList = null)
                            else {
                                copy(
                                    originalList = originalList,
                                    filteredList = originalList.filterLines(
                                        search = event.filter,
                                    ),
                                )
                            }
                        },
                    )
                )
            }
        }
    }

    private fun List<LineUiModel>.filterLines(
        search: String,
    ): List<LineUiModel> {
        // A line is kept when either district name contains the search, ignoring case, so "park"
        // keeps a line from "North Park" to anywhere.
        return filter { line ->
            line.dropoffDistrict.name.contains(
                other = search,
                ignoreCase = true,
            ) || line.pickupDistrict.name.contains(
                other = search,
                ignoreCase = true,
            )
        }
    }
}
