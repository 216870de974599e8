package app.travel.search

import app.channels.ChannelMapper
import io.reactivex.Observable
import io.galvito.presentation.features.booking.search.travel.TravelSearchTripsIntent
import io.galvito.presentation.features.booking.search.travel.TravelSearchTripsIntent.SearchTravelTripsIntent.GetTravelTripsFirstPageIntent
import io.galvito.presentation.features.booking.search.travel.TravelSearchTripsIntent.SearchTravelTripsIntent.PaginateTravelTripsIntent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.openSubscription
import kotlinx.coroutines.selects.select
import mapper.ServiceLocator
import mvi.MviResult
import app.place.SelectedPlaceUiModel
import relay.Subject
import retrofit2.HttpException
import app.seating.TravelSearchResultFiltersUiModel
import app.seating.TravelSearchResultUiModel
import app.seating.TravelSearchTripsResponseUiModel
import travelsearch.TravelSearchTripsResult.RequestState
import travelsearch.TravelSearchTripsResult.RequestState.PayloadState
import travelsearch.TravelSearchTripsResult.RequestState.Response2
import app.travel.search.TravelSearchTripsViewState.TripsResult
import app.trips.search.SearchTripsOutcome.RequestTripOutcome
import app.trips.search.SearchTripsOutcome.RequestTripOutcome.RequestTripError
import app.trips.search.SearchTripsOutcome.RequestTripOutcome.RequestTripLoading
import app.trips.search.SearchTripsOutcome.RequestTripOutcome.RequestTripSuccess
import app.ui.model.DateTimeUiModel
import app.domain.usecase.SearchFilteredUseCase
import app.domain.usecase.SearchListUseCase
import app.domain.usecase.TimeoutConfigUseCase
import app.user.usecase.GetUserInfoFromCacheUseCase

class TravelSearchTripsProcessor(
    backgroundDispatcher: CoroutineDispatcher,
    private val travelSearchTripsUseCase: SearchFilteredUseCase,
    private val requestTripUseCase: SearchListUseCase,
    private val getUserInfoFromCacheUseCase: GetUserInfoFromCacheUseCase,
    private val travelSearchResultsPaginationLimitKeyUseCase: TimeoutConfigUseCase
) :
    ChannelMapper<TravelSearchTripsIntent, TravelSearchTripsViewState, RequestState, RequestTripOutcome>(
        backgroundDispatcher
    ) {

    override val state: Subject<TravelSearchTripsViewState> = Subject.create()

    override fun handleIntents(intents: Observable<TravelSearchTripsIntent>) {
        val searchResultsProcessor = intents
            .ofType(TravelSearchTripsIntent.SearchTravelTripsIntent::class.java)
            .openSubscription().switchMapToMultipleResults { result, emitter ->
                when (result) {
                    is GetTravelTripsFirstPageIntent -> {
                        // Loading is emitted before the fetch so the reducer marks the first page
                        // as loading first. The switch-map drops an older search still running
                        // when a newer intent arrives.
                        emitter.emit(Response2.ResponseLoading)
                        emitter.emit(fetchFirstPage(result))
                    }
                    is PaginateTravelTripsIntent -> {
                        // PayloadIdle is the pagination "started" signal: the reducer turns it
                        // into a loading state for paginateTravelTripsViewState, not an idle one.
                        emitter.emit(PayloadState.PayloadIdle)
                        emitter.emit(fetchNextPage(result))
                    }
                }
            }
        val requestTripsProcessor =
            intents.ofType(TravelSearchTripsIntent.RequestTripIntent::class.java)
                .openSubscription()
                .mapToResult(RequestTripOutcome.RequestTripLoading) { request ->
                    try {
                        val reminderType = ServiceLocator.scheduleViewModeMapper()
                            .map(request.type)
                        val date = ServiceLocator.dateFormatMapper().toData(request.selectedDate)
                        val pickUpLocation =
                            ServiceLocator.placeMapper().map(request.pickUpLocation)
                        val dropOffLocation =
                            ServiceLocator.placeMapper().map(request.dropOffLocation)
                        requestTripUseCase.execute(
                            reminderType,
                            pickUpLocation,
                            dropOffLocation,
                            date
                        )
                        RequestTripOutcome.RequestTripSuccess()
                    } catch (e: Exception) {
                        RequestTripOutcome.RequestTripError(e)
                    }
                }
        launch {
            // This state lives only inside this coroutine and starts empty every time
            // handleIntents is called.
            var mutatingState = TravelSearchTripsViewState()
            // Folds every incoming result into the current view state and publishes it.
            while (isActive) {
                // Each pass takes whichever channel has a result ready, so search and trip-request
                // results are folded one at a time into one state and never race on mutatingState.
                select<TravelSearchTripsViewState> {
                    searchResultsProcessor.onReceive {
                        when (it) {
                            is Response2.ResponseLoading -> {
                                mutatingState.copy(
                                    getTravelTripsFirstPageViewState = mutatingState.getTravelTripsFirstPageViewState.loading()
                                )
                            }
                            is Response2.ResponseSuccess -> {
                                // A fresh first page replaces the accumulated result and resets
                                // pagination to idle, so trips from an earlier search are not
                                // merged into the new list.
                                mutatingState.copy(
                                    latestTravelSearchResult = it.response,
                                    getTravelTripsFirstPageViewState = mutatingState.getTravelTripsFirstPageViewState.success(
                                        TripsResult.Success(it.response)
                                    ),
                                    paginateTravelTripsViewState = mutatingState.paginateTravelTripsViewState.idle(),
                                )
                            }
                            is Response2.ResponseError2 -> {
                                // Only HTTP failures carry a status code; network or mapping
                                // exceptions produce a Failure with a null code.
                                val errorCode = when (it.throwable) {
                                    is HttpException -> it.throwable.code()
                                    else -> null
                                }
                                // A first-page error is still reported through success(...)
                                // wrapping TripsResult.Failure, so the view reads the outcome from
                                // the result, not from a failed state. Clearing the held result
                                // means a later page cannot append to stale trips.
                                mutatingState.copy(
                                    latestTravelSearchResult = null,
                                    getTravelTripsFirstPageViewState = mutatingState.getTravelTripsFirstPageViewState.success(
                                        TripsResult.Failure(errorCode)
                                    ),
                                    paginateTravelTripsViewState = mutatingState.paginateTravelTripsViewState.idle()
                                )
                            }
                            is PayloadState.PayloadIdle -> {
                                mutatingState.copy(
                                    paginateTravelTripsViewState = mutatingState.paginateTravelTripsViewState.loading()
                                )
                            }
                            is PayloadState.PayloadSuccess -> {
                                // Appends the new page's trips to the ones already loaded.
                                val newPayload =
                                    mutatingState.latestTravelSearchResult!!.result.trips + it.payload.result.trips
                                val travelSearchResultUiModel = TravelSearchResultUiModel(
                                    trips = newPayload,
                                    offset = it.payload.result.offset,
                                    date = it.payload.result.date
                                )
                                val travelSearchTripsResponseUiModel =
                                    TravelSearchTripsResponseUiModel(
                                        it.payload.searchSessionId,
                                        travelSearchResultUiModel
                                    )
                                mutatingState.copy(
                                    latestTravelSearchResult = travelSearchTripsResponseUiModel,
                                    paginateTravelTripsViewState = mutatingState.paginateTravelTripsViewState.success(
                                        TripsResult.Success(
                                            travelSearchTripsResponseUiModel
                                        )
                                    )
                                )
                            }
                            is PayloadState.PayloadError -> {
                                val errorCode = when (it.throwable) {
                                    is HttpException -> it.throwable.code()
                                    else -> null
                                }
                                // A pagination error leaves latestTravelSearchResult as it is, so
                                // the trips already shown stay and a later page can still append
                                // to them.
                                mutatingState.copy(
                                    paginateTravelTripsViewState = mutatingState.paginateTravelTripsViewState.success(
                                        TripsResult.Failure(errorCode)
                                    )
                                )
                            }
                        }
                    }
                    requestTripsProcessor.onReceive {
                        when (it) {
                            is RequestTripLoading -> {
                                mutatingState.copy(
                                    requestTripViewState = mutatingState.requestTripViewState.loading()
                                )
                            }
                            is RequestTripSuccess -> {
                                mutatingState.copy(requestTripViewState = mutatingState.requestTripViewState.success())
                            }
                            is RequestTripError -> {
                                mutatingState.copy(requestTripViewState = mutatingState.requestTripViewState.failure())
                            }
                        }
                    }
                }.also {
                    // The state is stored before it is published, so the next result is folded
                    // onto the one just emitted.
                    mutatingState = it
                    state.accept(mutatingState)
                }
            }
        }
    }

    private suspend fun fetchFirstPage(firstPageIntent: GetTravelTripsFirstPageIntent): MviResult {
        return try {
            val travelTripsResponseUiModel = searchTrips(
                firstPageIntent.searchSessionId,
                firstPageIntent.pickUpLocation,
                firstPageIntent.dropOffLocation,
                firstPageIntent.filters,
                firstPageIntent.date,
                null
            )
            Response2.ResponseSuccess(travelTripsResponseUiModel)
        } catch (e: Exception) {
            // The failure is logged here, and the same exception is also passed on inside the
            // error result for the reducer.
            logError(intent = firstPageIntent, throwable = e)
            Response2.ResponseError2(e)
        }
    }

    private suspend fun fetchNextPage(paginationIntent: PaginateTravelTripsIntent): MviResult {
        return try {
            val travelTripsResponseUiModel = searchTrips(
                paginationIntent.searchSessionId,
                paginationIntent.pickUpLocation,
                paginationIntent.dropOffLocation,
                paginationIntent.filters,
                paginationIntent.date,
                paginationIntent.offset
            )
            PayloadState.PayloadSuccess(travelTripsResponseUiModel)
        } catch (e: Exception) {
            logError(intent = paginationIntent, throwable = e)
            PayloadState.PayloadError(e)
        }
    }

    private suspend fun searchTrips(
        searchSessionId: String,
        pickUpLocation: SelectedPlaceUiModel,
        dropOffLocation: SelectedPlaceUiModel,
        filters: TravelSearchResultFiltersUiModel,
        date: DateTimeUiModel?,
        paginationOffset: String?
    ): TravelSearchTripsResponseUiModel {
        val searchedTravelTripsResponse = travelSearchTripsUseCase.execute(
            searchSessionId,
            ServiceLocator.placeMapper().map(pickUpLocation),
            ServiceLocator.placeMapper().map(dropOffLocation),
            filters.pickupStations.selected?.code,
            filters.dropOffStation.selected?.code,
            filters.departureTime.options,
            filters.operatorFilter.options,
            filters.priceRangeFilter.run {
                // A price bound left at its extreme is sent as null, so the search does not filter
                // on that side; only a narrowed range sends a number. toInt truncates, so a
                // selected maximum of 149.9 is sent as 149.
                if (maxSelected == maxBound) {
                    null
                } else {
                    maxSelected.toInt()
                }
            },
            filters.priceRangeFilter.run {
                if (minSelected == minBound) {
                    null
                } else {
                    minSelected.toInt()
                }
            },
            paginationOffset,
            travelSearchResultsPaginationLimitKeyUseCase.fetchTimeout(),
            filters.sorting.selected?.code,
            ServiceLocator.dateFormatMapper().toData(date!!)
        )
        return ServiceLocator.travelSearchMapper().toUiModel(searchedTravelTripsResponse)
    }
}
