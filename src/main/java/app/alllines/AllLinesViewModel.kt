package app.alllines

import app.alllines.LinesState.LinesOutcome
import app.channels.BaseViewModel
import app.mapper4.ServiceLocator
import app.ui.model.LineUiModel
import app.user.usecase.GetUserDetailUseCase
import e6.n_2
import io.galvito.presentation.features.booking.alllines.AllLinesIntent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import me.GetAllLinesUseCase

internal class AllLinesViewModel(
    backgroundDispatcher: CoroutineDispatcher,
    private val getAllLinesUseCase: GetAllLinesUseCase,
    private val getUserCityFromCacheUseCase: GetUserDetailUseCase,
) : BaseViewModel<AllLinesIntent, AllLinesViewState>(
    backgroundDispatcher,
    initialState = AllLinesViewState(),
) {

    override fun handleIntents(intents: n_2<AllLinesIntent>) {
        val getAllLinesIntent = intents.z(AllLinesIntent.GetAllLines::class.java)
            .flow<AllLinesIntent.GetAllLines>().run {
                flow {
                    collect {
                        // Loading is emitted before each fetch, so every GetAllLines intent puts
                        // the screen back into its loading state first.
                        emit(LinesState.LinesOutcome.Loading)
                        emit(
                            try {
                                val userDetail = getUserCityFromCacheUseCase.getUserDetail()
                                // Lines are fetched with the id from the cached user detail, and
                                // the same detail supplies the city name and id in the result.
                                val allLines = getAllLinesUseCase.getAllLines(userDetail.id)
                                LinesState.LinesOutcome.Success(
                                    lines = allLines.map {
                                        ServiceLocator.lineUiMapper.map(it)
                                    }.run {
                                        // Shadows the mapped line: when the intent carries a
                                        // limit, only the first that many mapped lines are kept,
                                        // so a limit of 5 on 12 lines yields 5; a null limit keeps
                                        // all of them.
                                        it.limit?.let {
                                            take(it)
                                        } ?: this
                                    },
                                    cityName = userDetail.name,
                                    cityId = userDetail.id,
                                )
                            } catch (exception: Exception) {
                                logError(throwable = exception)
                                LinesState.LinesOutcome.Failure(
                                    exception,
                                )
                            },
                        )
                    }
                }
            }

        val filterAllLinesIntent = intents.z(AllLinesIntent.FilterAllLines::class.java)
            .flow<AllLinesIntent.FilterAllLines>().run {
                flow {
                    collect {
                        emit(
                            LinesState.FilterLines(
                                filter = it.filter,
                            ),
                        )
                    }
                }
            }

        select {
            items.add(
                getAllLinesIntent.map { event ->
                    val state = getState()
                    when (event) {
                        is LinesOutcome.Loading -> LinesReducer.loading(
                            viewState = state,
                        )
                        is LinesOutcome.Failure -> LinesReducer.failure(
                            viewState = state,
                            message = event.throwable.getErrorMessage(),
                        )
                        is LinesOutcome.Success -> LinesReducer.success(
                            viewState = state,
                            payload = AllLinesPayload(
                                originalList = event.lines,
                                filteredList = event.lines,
                                city = event.cityName,
                                cityId = event.cityId,
                            ),
                        )
                    }
                },
            )
            items.add(
                filterAllLinesIntent.map { event ->
                    val state = getState()
                    state.copy(
                        payload = state.payload?.run {
                            // A blank filter, such as whitespace only, clears filteredList to null
                            // instead of matching every line.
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
                },
            )
        }
    }

    /**
     * A line matches when the search text appears in either the pickup or dropoff district name,
     * ignoring case.
     */
    private fun List<LineUiModel>.filterLines(
        search: String,
    ): List<LineUiModel> {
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
