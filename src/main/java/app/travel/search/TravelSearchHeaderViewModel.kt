/*
 * Turns three kinds of travel search header intents into one stream of header view states. bind
 * splits the intents by type and feeds each kind into its own result channel through a suspending
 * handler. A coroutine loop takes whichever result comes next and folds it into the running state
 * with one of three small reducer classes. It then pushes the new state to stateSubject. The
 * handlers derive "now" from the cached user's city offset, falling back to DateTimeUiModel.now().
 * handlePrepareDateChoosing reads the last published state, so its pre-selected date depends on an
 * earlier titles result.
 */
package app.travel.search

import app.channels.ChannelMapper
import app.domain.usecase.SearchPlacesUseCase
import app.mapper4.ServiceLocator
import app.travel.model2.TravelSearchConfigurationsItem
import app.state.Named
import com.jakewharton.rxrelay2.BehaviorRelay
import app.ui.model.DateTimeUiModel
import app.user.usecase.GetUserInfoFromCacheUseCase
import io.reactivex.Observable
import io.galvito.presentation.features.booking.search.travel.TravelSearchResultHeaderIntent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.rx.openSubscription
import kotlinx.coroutines.selects.select
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import retrofit2.HttpException
import io.galvito.remote.api.errors.ResponseError

class TravelSearchHeaderViewModel(
    backgroundDispatcher: CoroutineDispatcher,
    private val getUserInfoFromCacheUseCase: GetUserInfoFromCacheUseCase,
    private val getTravelSearchConfigurationsUseCase: SearchPlacesUseCase
) : ChannelMapper(
    backgroundDispatcher = backgroundDispatcher
) {

    /**
     * This relay is both the output and a memory: handlePrepareDateChoosing reads its current
     * value, which is null until the loop below first accepts a state.
     */
    override val stateSubject: BehaviorRelay<TravelSearchResultHeaderViewState> = BehaviorRelay.create()

    override fun bind(intents: Observable<out Named>) {
        // The handler lambda receives the element without the intent subtype, hence the casts.
        // handlePrepareDateChoosing only ever returns RangeState.Success, which is why the cast in
        // the select below holds.
        val findings = mapAnyToResult(intents
            .ofType(TravelSearchResultHeaderIntent.PrepareDateChoosing::class.java)
            .openSubscription()) { handlePrepareDateChoosing(it as TravelSearchResultHeaderIntent.PrepareDateChoosing) }

        val updateDate = mapAnyToResult(intents
            .ofType(TravelSearchResultHeaderIntent.UpdateDate::class.java)
            .openSubscription()) { handleUpdateDate(it as TravelSearchResultHeaderIntent.UpdateDate) }

        // Unlike the other two, this channel is given PickerState.TravelState.TravelEmpty as an
        // extra argument; applyTitlesResult maps that value to the loading state.
        val travelTitle = mapToResult(intents
            .ofType(TravelSearchResultHeaderIntent.InitializePickUpAndDropOffTitles::class.java)
            .openSubscription(), PickerState.TravelState.TravelEmpty) {
                handleInitializeTitles(it as TravelSearchResultHeaderIntent.InitializePickUpAndDropOffTitles)
            }

        launch {
            // The loop keeps its own accumulator rather than rereading stateSubject, so each
            // reducer builds on the previous result.
            var viewState = TravelSearchResultHeaderViewState()
            while (isActive) {
                // select waits on all three channels and takes only the first result ready, so
                // each iteration applies exactly one update. The loop stops when this coroutine is
                // cancelled.
                viewState = select<TravelSearchResultHeaderViewState> {
                    findings.onReceive { findings ->
                        UpdateStateOnSearchResult().applySearchResult(findings as PickerState.RangeState.Success, viewState)
                    }
                    updateDate.onReceive {
                        UpdateStateOnDataLoad().applyDateResult(it as PickerState.DayState, viewState)
                    }
                    travelTitle.onReceive {
                        UpdateStateOnError().applyTitlesResult(it as PickerState.TravelState, viewState)
                    }
                }
                // A state is published after every result, even when the copy equals the previous
                // one.
                stateSubject.accept(viewState)
            }
        }
    }

    // Time zone offset of the cached user's city.
    private suspend fun fetchUserInfo(): Long {
        // The cache, its user or its city may be missing; every caller catches the resulting
        // IllegalStateException. handleUpdateDate passes the value to
        // DateTimeZone.forOffsetMillis, so there it is read as milliseconds.
        val userInfoCache = getUserInfoFromCacheUseCase.getUserInfoFromCache()
        return userInfoCache?.city?.timeZoneOffset
            ?: throw IllegalStateException("User info must be saved in cache by this time")
    }

    private suspend fun handlePrepareDateChoosing(intent: TravelSearchResultHeaderIntent.PrepareDateChoosing): PickerState.RangeState.Success {
        // Any failure, including a missing cache, is logged and replaced by the current hour from
        // DateTimeUiModel.now().
        val now = try {
            DateTimeUiModel.forZoneOffset(zoneOffset = fetchUserInfo())
                .truncateToHour()
        } catch (error: Exception) {
            logException(args = intent, throwable = error)
            DateTimeUiModel.now().truncateToHour()
        }

        // Both Success and Failure payloads carry the date, so a failed configuration load still
        // keeps the user's choice.
        val selectedTravelDate: DateTimeUiModel? = when (val payload =
            stateSubject.value?.getSearchConfigurationsViewState?.payload) {
            is TravelSearchResultHeaderViewState.SearchResult.Success -> payload.selectedTravelDate
            is TravelSearchResultHeaderViewState.SearchResult.Failure -> payload.selectedTravelDate
            null -> null
        }

        // A missing date is only logged. For example, with no titles result yet, preSelectedDate
        // and minDate are both the same truncated "now".
        if (selectedTravelDate == null) {
            logException(args = intent,
                throwable = IllegalStateException("payload won't be null by this time."))
        }

        return PickerState.RangeState.Success(
            preSelectedDate = selectedTravelDate ?: now,
            minDate = now
        )
    }

    private suspend fun handleUpdateDate(intent: TravelSearchResultHeaderIntent.UpdateDate): PickerState.DayState {
        return try {
            // A null year means resetting to the current hour in the user's zone. Otherwise month
            // and day must be set: a null there throws, and the catch below turns it into
            // DayState.Error.
            val updatedDate = when (intent.year) {
                null -> {
                    // Default
                    DateTimeUiModel.forZoneOffset(zoneOffset = fetchUserInfo())
                        .truncateToHour()
                }
                else -> {
                    // Updated
                    val selectedDate = DateTime(
                        intent.year,
                        intent.month!!,
                        intent.day!!,
                        0,
                        0,
                        DateTimeZone.forOffsetMillis(fetchUserInfo().toInt())
                    )


                    // The local value is midnight in the user's zone, and rawDate is the same
                    // instant in UTC. For example, at offset +01:00, local midnight is 23:00 UTC
                    // on the previous day.
                    DateTimeUiModel(
                        localDate = selectedDate,
                        rawDate = selectedDate.withZone(
                            DateTimeZone.UTC
                        ),
                        formatter = "dd MMM yyyy"
                    )
                }
            }
            PickerState.DayState.Success(updatedDate)
        } catch (e: Exception) {
            logException(args = intent, throwable = e)
            PickerState.DayState.Error(e)
        }
    }

    private suspend fun handleInitializeTitles(intent: TravelSearchResultHeaderIntent.InitializePickUpAndDropOffTitles): PickerState.TravelState {
        // Both place mappings run outside the two try blocks, so an exception from them leaves
        // this method.
        val pickUp = ServiceLocator.selectedPlaceMapper.toDomain(intent.pickUpLocation)
        val dropOff = ServiceLocator.selectedPlaceMapper.toDomain(intent.dropOffLocation)
        // A date carried by the intent always wins. Without one, the current hour in the user's
        // zone is used, and if the offset can't be read, the current hour from
        // DateTimeUiModel.now().
        val selectedDate: DateTimeUiModel = try {
            intent.date ?: DateTimeUiModel.forZoneOffset(
                fetchUserInfo()
            ).truncateToHour()
        } catch (e: Exception) {
            logException(args = intent, throwable = e)
            intent.date ?: DateTimeUiModel.now().truncateToHour()
        }

        // Any failure in mapping, the use case or the cast becomes TravelState.Error carrying the
        // resolved date, so the header can still show a date.
        return try {

            val selectedDateItem =
                ServiceLocator.dateTimeMapper
                    .toData(selectedDate)

            // The use case is invoked as a function; its result must be a
            // TravelSearchConfigurationsItem, or the cast throws into the catch below.
            val travelSearchConfigurations = getTravelSearchConfigurationsUseCase(
                pickUp, dropOff, selectedDateItem
            )
            PickerState.TravelState.Success(
                selectedTravelDate = selectedDate,
                travelSearchConfigurations = ServiceLocator.travelSearchConfigurationsMapper
                    .toModel(travelSearchConfigurations as TravelSearchConfigurationsItem)
            )
        } catch (e: Exception) {
            logException(args = intent, throwable = e)
            PickerState.TravelState.Error(
                throwable = e,
                preSelectedDate = selectedDate
            )
        }
    }

    /**
     * Copies both dates into the date-choosing payload and marks that sub-state successful.
     */
    private class UpdateStateOnSearchResult {
        fun applySearchResult(
            result: PickerState.RangeState.Success,
            state: TravelSearchResultHeaderViewState
        ):TravelSearchResultHeaderViewState {
            return state.copy(
                prepareDateChoosingViewState = state.prepareDateChoosingViewState.success(
                    payload = TravelSearchResultHeaderViewState.PrepareDateChoosingPayload(
                        selectedTravelDate = result.preSelectedDate,
                        minDate = result.minDate
                    )
                )
            )
        }
    }

    /**
     * On DayState.Error the exception is dropped; only the failure flag reaches the view state.
     */
    private class UpdateStateOnDataLoad {
        fun applyDateResult(
            result: PickerState.DayState,
            state: TravelSearchResultHeaderViewState
        ): TravelSearchResultHeaderViewState {
            return when(result) {
                is PickerState.DayState.Success -> {
                    state.copy(
                        updateDateViewState = state.updateDateViewState.setSuccess(result.selectedDay)
                    )
                }
                is PickerState.DayState.Error -> {
                    state.copy(
                        updateDateViewState = state.updateDateViewState.setFailure()
                    )
                }
            }
        }
    }

    /**
     * The Error case still goes through success() with a Failure payload, which keeps
     * selectedTravelDate readable by handlePrepareDateChoosing.
     */
    private class UpdateStateOnError {
        fun applyTitlesResult(result: PickerState.TravelState,
                              state: TravelSearchResultHeaderViewState
        ): TravelSearchResultHeaderViewState {
            return when (result) {
                is PickerState.TravelState.TravelEmpty -> {
                    state.copy(
                        getSearchConfigurationsViewState = state.getSearchConfigurationsViewState.loading()
                    )
                }
                is PickerState.TravelState.Success -> {
                    state.copy(
                        getSearchConfigurationsViewState = state.getSearchConfigurationsViewState.success(
                            payload = TravelSearchResultHeaderViewState.SearchResult.Success(
                                travelSearchConfigurations = result.travelSearchConfigurations,
                                selectedTravelDate = result.selectedTravelDate
                            )
                        )
                    )
                }
                is PickerState.TravelState.Error -> {
                    val error = result.throwable
                    // The code comes from a Retrofit HttpException or an ApiErrorException; any
                    // other throwable, such as a timeout, gives null.
                    val errorCode = if (error is HttpException) {
                        error.code()
                    } else {
                        (error as? ResponseError.ApiErrorException)?.httpStatusCode
                    }
                    state.copy(
                        getSearchConfigurationsViewState = state.getSearchConfigurationsViewState.success(
                            payload = TravelSearchResultHeaderViewState.SearchResult.Failure(
                                errorCode = errorCode,
                                selectedTravelDate = result.preSelectedDate
                            )
                        )
                    )
                }
            }
        }
    }
}
