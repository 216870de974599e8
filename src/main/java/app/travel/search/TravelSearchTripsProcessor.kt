/*
 * Turns trip-search, pagination and request-trip intents into one stream of
 * TravelSearchTripsViewState published on stateSubject. bind splits the intents into two result
 * channels: searches go through fetchFirstPage or fetchNextPage, and trip requests go through the
 * request use case. A coroutine then selects from whichever channel is ready and folds the result
 * into a local state with copy. Both fetch methods share searchTrips and differ only in the offset
 * they pass and in the outcome family they wrap the result in. Pagination appends to the stored
 * first-page result, so a successful first page must come before it.
 */
package app.travel.search

import app.channels.ChannelMapper
import app.state.Named
import app.state.Outcome
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import io.galvito.presentation.features.booking.search.travel.TravelSearchTripsIntent
import io.galvito.presentation.features.booking.search.travel.TravelSearchTripsIntent.SearchTravelTripsIntent.GetTravelTripsFirstPageIntent
import io.galvito.presentation.features.booking.search.travel.TravelSearchTripsIntent.SearchTravelTripsIntent.PaginateTravelTripsIntent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.rx.openSubscription
import kotlinx.coroutines.selects.select
import app.mapper4.ServiceLocator
import app.place.SelectedPlaceUiModel
import retrofit2.HttpException
import app.seating.TravelSearchResultFiltersUiModel
import app.seating.TravelSearchResultUiModel
import app.seating.TravelSearchTripsResponseUiModel
import app.travel.model2.TravelSearchTripsResponseItem
import app.travel.search.SearchState.RequestState
import app.travel.search.SearchState.RequestState.PayloadState
import app.travel.search.SearchState.RequestState.Response as Response2
import app.travel.search.TravelSearchTripsViewState.TripsResult
import app.trips.search.SearchTripsOutcome.RequestTripOutcome
import app.trips.search.SearchTripsOutcome.RequestTripOutcome.RequestTripLoading
import app.ui.model.DateTimeUiModel
import app.domain.usecase.SearchFilteredUseCase
import app.domain.usecase.SearchListUseCase
import app.domain.usecase.TimeoutConfigUseCase
import app.user.usecase.GetUserInfoFromCacheUseCase

/**
 * backgroundDispatcher goes only to ChannelMapper, and the use cases are called from the
 * request-trip lambda and from searchTrips.
 */
class TravelSearchTripsProcessor(
    backgroundDispatcher: CoroutineDispatcher,
    private val travelSearchTripsUseCase: SearchFilteredUseCase,
    private val requestTripUseCase: SearchListUseCase,
    private val getUserInfoFromCacheUseCase: GetUserInfoFromCacheUseCase,
    private val travelSearchResultsPaginationLimitKeyUseCase: TimeoutConfigUseCase
) :
    ChannelMapper(
        backgroundDispatcher
    ) {

    /**
     * As a BehaviorRelay, it keeps the last accepted state, so a late subscriber gets the current
     * state at once.
     */
    override val stateSubject: BehaviorRelay<TravelSearchTripsViewState> = BehaviorRelay.create()

    override fun bind(intents: Observable<out Named>) {
        // For each search intent the lambda emits two outcomes in order: a marker first, then the
        // fetched result. The loop below turns the marker into a loading state before the result
        // lands.
        val searchResultsProcessor = switchMapToMultipleResults(intents
            .ofType(TravelSearchTripsIntent.SearchTravelTripsIntent::class.java)
            .openSubscription()) { result, emitter ->
                when (result) {
                    is GetTravelTripsFirstPageIntent -> {
                        // Emitted before the fetch starts, so the first-page state shows loading
                        // for as long as the network call runs.
                        emitter.emit(Response2.ResponseLoading)
                        emitter.emit(fetchFirstPage(result))
                    }
                    is PaginateTravelTripsIntent -> {
                        // The loop treats PayloadIdle as the start of pagination loading, not as
                        // an idle state.
                        emitter.emit(PayloadState.PayloadIdle)
                        emitter.emit(fetchNextPage(result))
                    }
                }
            }
        // RequestTripLoading is handed to mapToResult together with the mapping lambda. Inside the
        // lambda every mapping and the use case call sit in one try, so a failure anywhere,
        // mapping included, becomes RequestTripOutcome.Error rather than escaping.
        val requestTripsProcessor =
            mapToResult(intents.ofType(TravelSearchTripsIntent.RequestTripIntent::class.java)
                .openSubscription(), RequestTripOutcome.RequestTripLoading) { request ->
                    request as TravelSearchTripsIntent.RequestTripIntent
                    try {
                        val reminderType = ServiceLocator.displayModeMapper
                            .toDomain(request.type)
                        val date = ServiceLocator.dateFormatMapper.toData(request.selectedDate)
                        val pickUpLocation =
                            ServiceLocator.selectedPlaceMapper.toDomain(request.pickUpLocation)
                        val dropOffLocation =
                            ServiceLocator.selectedPlaceMapper.toDomain(request.dropOffLocation)
                        requestTripUseCase(
                            reminderType,
                            pickUpLocation,
                            dropOffLocation,
                            date
                        )
                        // The use case's return value is not read; Success carries no data.
                        RequestTripOutcome.Success()
                    } catch (e: Exception) {
                        RequestTripOutcome.Error(e)
                    }
                }
        // Each call of bind starts its own loop with a fresh default state. Only this coroutine
        // reads or writes mutatingState.
        launch {
            var mutatingState = TravelSearchTripsViewState()
            // Folds every incoming result into the current view state and publishes it.
            while (isActive) {
                // select takes whichever channel has a value first. Each branch builds a new state
                // with copy instead of changing the old one.
                select<TravelSearchTripsViewState> {
                    searchResultsProcessor.onReceive {
                        it as RequestState
                        when (it) {
                            is Response2.ResponseLoading -> {
                                mutatingState.copy(
                                    getTravelTripsFirstPageViewState = mutatingState.getTravelTripsFirstPageViewState.loading()
                                )
                            }
                            is Response2.Success -> {
                                // A first-page success replaces latestTravelSearchResult as a
                                // whole and resets pagination to idle, so a new search drops every
                                // page loaded before it.
                                mutatingState.copy(
                                    latestTravelSearchResult = it.response,
                                    getTravelTripsFirstPageViewState = mutatingState.getTravelTripsFirstPageViewState.success(
                                        TripsResult.Success(it.response)
                                    ),
                                    paginateTravelTripsViewState = mutatingState.paginateTravelTripsViewState.idle(),
                                )
                            }
                            is Response2.Error -> {
                                // Only HTTP errors yield a status code. A 404 response gives
                                // Failure(404), while any other exception gives Failure(null). The
                                // failure still goes through success() and is told apart only by
                                // the TripsResult payload.
                                val errorCode = when (it.throwable) {
                                    is HttpException -> it.throwable.code()
                                    else -> null
                                }
                                // The stored result is cleared so that trips from an earlier
                                // search are not kept next to a failed one.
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
                            is PayloadState.Success -> {
                                // Appends the new page's trips to the ones already loaded.
                                val newPayload =
                                    mutatingState.latestTravelSearchResult!!.result.trips + it.payload.result.trips
                                // The merged list holds the old trips followed by the new page.
                                // For example, 20 loaded trips plus a page of 10 gives 30. The
                                // offset and date come from the new page only, so the next
                                // pagination intent can carry the latest offset. This needs
                                // latestTravelSearchResult to be non-null, which means a first
                                // page must have succeeded.
                                val travelSearchResultUiModel = TravelSearchResultUiModel(
                                    trips = newPayload,
                                    offset = it.payload.result.offset,
                                    date = it.payload.result.date
                                )
                                // The session id is taken from the new page's response, not from
                                // the earlier one.
                                val travelSearchTripsResponseUiModel =
                                    TravelSearchTripsResponseUiModel(
                                        it.payload.searchSessionId,
                                        travelSearchResultUiModel
                                    )
                                // Both latestTravelSearchResult and the pagination success carry
                                // the merged list, not just the new page.
                                mutatingState.copy(
                                    latestTravelSearchResult = travelSearchTripsResponseUiModel,
                                    paginateTravelTripsViewState = mutatingState.paginateTravelTripsViewState.success(
                                        TripsResult.Success(
                                            travelSearchTripsResponseUiModel
                                        )
                                    )
                                )
                            }
                            is PayloadState.Error -> {
                                // Failed pagination leaves latestTravelSearchResult untouched, so
                                // the trips already loaded stay in the state.
                                val errorCode = when (it.throwable) {
                                    is HttpException -> it.throwable.code()
                                    else -> null
                                }
                                mutatingState.copy(
                                    paginateTravelTripsViewState = mutatingState.paginateTravelTripsViewState.success(
                                        TripsResult.Failure(errorCode)
                                    )
                                )
                            }
                        }
                    }
                    // Trip-request outcomes change only requestTripViewState and never touch the
                    // search fields.
                    requestTripsProcessor.onReceive {
                        it as RequestTripOutcome
                        when (it) {
                            is RequestTripLoading -> {
                                mutatingState.copy(
                                    requestTripViewState = mutatingState.requestTripViewState.loading()
                                )
                            }
                            is RequestTripOutcome.Success -> {
                                mutatingState.copy(requestTripViewState = mutatingState.requestTripViewState.success())
                            }
                            is RequestTripOutcome.Error -> {
                                mutatingState.copy(requestTripViewState = mutatingState.requestTripViewState.failure())
                            }
                        }
                    }
                }.also {
                    // The state is stored before it is published, so the next iteration folds onto
                    // exactly the state that observers last received.
                    mutatingState = it
                    stateSubject.accept(mutatingState)
                }
            }
        }
    }

    /**
     * A null offset asks for the start of the results. Exceptions are logged and returned as
     * Response2.Error instead of thrown, so the search channel keeps running.
     */
    private suspend fun fetchFirstPage(firstPageIntent: GetTravelTripsFirstPageIntent): Outcome {
        return try {
            val travelTripsResponseUiModel = searchTrips(
                firstPageIntent.searchSessionId,
                firstPageIntent.pickUpLocation,
                firstPageIntent.dropOffLocation,
                firstPageIntent.filters,
                firstPageIntent.date,
                null
            )
            Response2.Success(travelTripsResponseUiModel)
        } catch (e: Exception) {
            logException(args = firstPageIntent, throwable = e)
            Response2.Error(e)
        }
    }

    /**
     * Passes the intent's offset, and wraps the result in the PayloadState family so that the loop
     * routes it to the pagination state rather than the first-page state.
     */
    private suspend fun fetchNextPage(paginationIntent: PaginateTravelTripsIntent): Outcome {
        return try {
            val travelTripsResponseUiModel = searchTrips(
                paginationIntent.searchSessionId,
                paginationIntent.pickUpLocation,
                paginationIntent.dropOffLocation,
                paginationIntent.filters,
                paginationIntent.date,
                paginationIntent.offset
            )
            PayloadState.Success(travelTripsResponseUiModel)
        } catch (e: Exception) {
            logException(args = paginationIntent, throwable = e)
            PayloadState.Error(e)
        }
    }

    /**
     * Converts UI models and filter selections into the use case's arguments, then maps the
     * response back to a UI model. Any exception thrown here reaches the caller's catch.
     */
    private suspend fun searchTrips(
        searchSessionId: String?,
        pickUpLocation: SelectedPlaceUiModel,
        dropOffLocation: SelectedPlaceUiModel,
        filters: TravelSearchResultFiltersUiModel,
        date: DateTimeUiModel?,
        paginationOffset: String?
    ): TravelSearchTripsResponseUiModel {
        // A station or sorting code is null when findSelectedStation finds nothing selected.
        val searchedTravelTripsResponse = travelSearchTripsUseCase(
            searchSessionId,
            ServiceLocator.selectedPlaceMapper.toDomain(pickUpLocation),
            ServiceLocator.selectedPlaceMapper.toDomain(dropOffLocation),
            filters.pickupStations.findSelectedStation()?.code,
            filters.dropOffStation.findSelectedStation()?.code,
            filters.departureTime.selectedLabels,
            filters.operatorFilter.selectedLabels,
            filters.priceRangeFilter.run {
                // A maximum left at the end of the range is sent as null. With a range of 0 to
                // 200, a selected maximum of 200 gives null, while 150.7 gives 150, because toInt
                // truncates.
                if (selectedMaximum == rangeMaximum) {
                    null
                } else {
                    selectedMaximum.toInt()
                }
            },
            filters.priceRangeFilter.run {
                // The minimum follows the same rule: if it sits at the range's lower end it is
                // sent as null, otherwise its truncated value is sent.
                if (selectedMinimum == rangeMinimum) {
                    null
                } else {
                    selectedMinimum.toInt()
                }
            },
            paginationOffset,
            travelSearchResultsPaginationLimitKeyUseCase.fetchTimeout(),
            filters.sorting.findSelectedStation()?.code,
            ServiceLocator.dateFormatMapper.toData(date!!)
        )
        // The cast throws if the use case returns any other type, and the callers' catch turns
        // that into an Error outcome too.
        return ServiceLocator.travelSearchTripsResponseMapper.toModel(searchedTravelTripsResponse as TravelSearchTripsResponseItem)
    }
}
