/*
 * Turns search time picker intents into view state for picking a date and an hour. bind splits the
 * intent stream by type, and each branch runs a suspending handler that reads the cached user
 * city, its configuration or the last published state, and returns a result. A single coroutine
 * loop takes whichever result is ready, folds it into one SearchTimePickerViewState and publishes
 * it through stateSubject. The time preparation, update and assemble handlers read the date and
 * time selections back from stateSubject, so Initialize results must be published first or those
 * handlers throw IllegalStateException.
 */
package app.timepicker.state

import app.channels.ChannelMapper
import app.timepicker.state.TimePickerResult.AssembleSelectedDateAndTimeResult
import app.timepicker.state.TimePickerResult.PrepareDateSelectionResult
import app.timepicker.state.TimePickerResult.PrepareTimeSelectionResult
import app.timepicker.state.TimePickerResult.UpdateResult
import app.state.Named
import app.ui.model.DateTimeUiModel
import app.usecases.CityQueryUseCase
import app.user.usecase.GetUserInfoFromCacheUseCase
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import io.reactivex.rxkotlin.ofType
import io.galvito.presentation.features.booking.landing.searchTimePicker.SearchTimePickerIntent
import kotlin.math.abs
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.rx.openSubscription
import kotlinx.coroutines.selects.select
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

/**
 * No selection is stored in fields; the only copy is the last state in stateSubject, which both
 * the handlers and the reducer loop use.
 */
class SearchTimePickerViewModel(
    backgroundDispatcher: CoroutineDispatcher,
    private val getUserInfoFromCacheUseCase: GetUserInfoFromCacheUseCase,
    private val getCityConfigurationsCacheUseCase: CityQueryUseCase
) : ChannelMapper(backgroundDispatcher) {
    /**
     * BehaviorRelay keeps the latest state and replays it to new subscribers; its value is null
     * until the loop accepts the first state.
     */
    override val stateSubject: BehaviorRelay<SearchTimePickerViewState> = BehaviorRelay.create()

    /**
     * Throws IllegalStateException when no cached user or city is found, which fails whichever
     * handler asked for the offset.
     */
    private suspend fun getUserTimeZoneOffset(): Long {
        return getUserInfoFromCacheUseCase.getUserInfoFromCache()?.city?.timeZoneOffset
            ?: throw IllegalStateException("User info must be saved in cache by this time")
    }

    override fun bind(intents: Observable<out Named>) {
        // mapToMultipleResults lets one Initialize intent emit both the date and the time result.
        val defaultIntentsFlow = mapToMultipleResults(intents.ofType<SearchTimePickerIntent.Initialize>()
            .openSubscription()) { intent, flow ->
                intent as SearchTimePickerIntent.Initialize
                try {
                    // The same value seeds both the date and the time selection, so both start on
                    // one instant.
                    val defaultTime = intent.preselectedDateTime
                        ?: DateTimeUiModel.forZoneOffset(getUserTimeZoneOffset()).truncateToHour()
                    // Date is emitted before time, and each result is a separate reduction in the
                    // loop, so the state is published twice.
                    flow.emit(UpdateResult.UpdateDate(defaultTime))
                    flow.emit(UpdateResult.UpdateTime(defaultTime))
                } catch (ex: Exception) {
                    // Any failure, including a missing cached user, marks both the date and the
                    // time state as failed with the same message.
                    logException(args = intent, throwable = ex)
                    flow.emit(UpdateResult.Error(ex))
                }
            }
        val prepareTimeSelectionFlow = switchMapToResult(intents.ofType<SearchTimePickerIntent.PrepareTimeSelectionIntent>()
            .openSubscription()) {
                val timeZoneOffset = getUserTimeZoneOffset()

                // Needs a date set by Initialize or UpdateDate, and throws when no state has been
                // published yet.
                val currentSelectedDate = stateSubject.value?.updateDateViewState?.payload
                    ?: throw IllegalStateException()

                // Today gets both bounds, from the current hour up to 23:00; any other date gets
                // only a lower bound.
                if (currentSelectedDate.isToday()) {
                    // At hour 23 the remaining hours are abs(23 - 24) - 1 = 0, so the minimum and
                    // the maximum are the same hour.
                    val minimumDateAndTime = DateTimeUiModel.forZoneOffset(timeZoneOffset).truncateToHour()
                    // Hours left until the end of the current day
                    val remainingHoursInLocal = abs(minimumDateAndTime.localDate.hourOfDay - 24) - 1
                    // The UTC maximum adds the same number of hours as the local one, so both
                    // maximum fields hold the same instant. Example: at local 21:00 with UTC 19:00,
                    // both add 2 hours, reaching local 23:00 and UTC 21:00.
                    val remainingHoursInUtc = remainingHoursInLocal
                    // copy carries the minimum's other properties, such as its formatter, into the
                    // maximum.
                    PrepareTimeSelectionResult(
                        minimumTime = minimumDateAndTime,
                        maximumTime = minimumDateAndTime.copy(
                            localDate = minimumDateAndTime.localDate.plusHours(remainingHoursInLocal),
                            rawDate = minimumDateAndTime.rawDate.plusHours(remainingHoursInUtc)
                        )
                    )
                } else {
                    // Other days start at 07:00 local time
                    val minDateTimeLocal =
                        DateTime(DateTimeZone.forOffsetMillis(timeZoneOffset.toInt())).withHourOfDay(7)
                            .withMinuteOfHour(0).withSecondOfMinute(0).withMillisOfSecond(0)
                    // The 07:00 start is built on the current date in the user's offset, not on
                    // the selected date. The offset is read as milliseconds, and withZone keeps
                    // the instant: an offset of +2 hours gives 07:00 local and 05:00 UTC.
                    val minDateTimeUtc = minDateTimeLocal.withZone(DateTimeZone.UTC)
                    // Other days have no upper bound, so maximumTime is null.
                    PrepareTimeSelectionResult(
                        minimumTime = DateTimeUiModel(
                            minDateTimeLocal,
                            minDateTimeUtc,
                            formatter = "yyyy-MM-dd'T'HH:mm:ss'Z"
                        ),
                        maximumTime = null
                    )
                }
            }
        val prepareDateSelectionFlow = switchMapToResult(intents.ofType<SearchTimePickerIntent.PrepareDateSelectionIntent>()
            .openSubscription()) {
                // Reads the city id rather than the offset, but throws the same way when the cache
                // is empty.
                val selectedCity = getUserInfoFromCacheUseCase.getUserInfoFromCache()?.city?.id
                    ?: throw IllegalStateException("User info must be saved in cache by this time")
                val cityConfigs = getCityConfigurationsCacheUseCase.getCity(selectedCity)
                // If the configuration is missing at any level, the result has both bounds null
                // instead of failing.
                val proposedDays =
                    cityConfigs?.tripCategoriesConfigs?.regular?.maxDispatchedDaysCount ?: return@switchMapToResult PrepareDateSelectionResult(
                        minimumDate = null,
                        maximumDate = null
                    )
                val minimumDate = DateTimeUiModel.forZoneOffset(getUserTimeZoneOffset()).truncateToHour()
                // The range counts the minimum day itself: with maxDispatchedDaysCount 7, the
                // maximum is the minimum plus 6 days.
                PrepareDateSelectionResult(
                    minimumDate = minimumDate,
                    maximumDate = minimumDate.copy(
                        localDate = minimumDate.localDate.plusDays(proposedDays - 1),
                        rawDate = minimumDate.rawDate.plusDays(proposedDays - 1)
                    )
                )
            }
        val updateTimeFlow = switchMapToResult(intents.ofType<SearchTimePickerIntent.UpdateTimeIntent>().openSubscription()) { intent ->
                val currentSelectedTime = stateSubject.value?.updateTimeViewState?.payload ?: throw IllegalStateException()
                with(currentSelectedTime.localDate) {
                    // Joda throws when the hour or minute is outside its field range.
                    val newTime = withHourOfDay((intent as SearchTimePickerIntent.UpdateTimeIntent).selectedHour).withMinuteOfHour(intent.selectedMinute)
                    // rawDate is recomputed from the new local value, so both fields stay the same
                    // instant.
                    UpdateResult.UpdateTime(
                        currentSelectedTime.copy(
                            localDate = newTime,
                            rawDate = newTime.withZone(DateTimeZone.UTC)
                        )
                    )
                }
            }
        val updateDateFlow = switchMapToResult(intents.ofType<SearchTimePickerIntent.UpdateDateIntent>().openSubscription()) { intent ->
                val currentSelectedDate = stateSubject.value?.updateDateViewState?.payload ?: throw IllegalStateException()
                with(currentSelectedDate.localDate) {
                    // Year, month and day are set in that order. Joda clamps the day when the
                    // month changes, so 31 January moved to February first becomes the last valid
                    // February day. withDayOfMonth then throws if the requested day does not exist
                    // in that month.
                    val newTime =
                        withYear((intent as SearchTimePickerIntent.UpdateDateIntent).year).withMonthOfYear(intent.monthOfYear).withDayOfMonth(intent.dayOfMonth)
                    // The hour and minute of the current date payload are kept; only the calendar
                    // fields change.
                    UpdateResult.UpdateDate(
                        currentSelectedDate.copy(
                            localDate = newTime,
                            rawDate = newTime.withZone(DateTimeZone.UTC)
                        )
                    )
                }
            }
        // The calendar date comes from the date state, held in currentTimePayload, and the hour
        // and minute come from the time state, held in currentDatePayload.
        val assembleSelectedResultFlow =
            switchMapToResult(intents.ofType<SearchTimePickerIntent.AssembleSelectedDateAndTimeIntent>().openSubscription()) { _ ->
                    val currentTimePayload = stateSubject.value?.updateDateViewState?.payload ?: throw IllegalStateException()
                    val currentDatePayload = stateSubject.value?.updateTimeViewState?.payload ?: throw IllegalStateException()
                    // Example: a date payload on day D at 00:00 and a time payload at 18:30 give
                    // day D at 18:30 with seconds set to 0.
                    val finalDateTime =
                        with(currentTimePayload.localDate.withHourOfDay(currentDatePayload.localDate.hourOfDay)) {
                            withMinuteOfHour(currentDatePayload.localDate.minuteOfHour).withSecondOfMinute(0)
                        }
                    // The UTC field is derived from the same local value, so the final result
                    // holds one instant in two zones.
                    AssembleSelectedDateAndTimeResult(
                        DateTimeUiModel(
                            finalDateTime,
                            finalDateTime.withZone(DateTimeZone.UTC),
                            formatter = "dd/MM/yyyy"
                        )
                    )
                }
        // One coroutine owns currentState, so reductions run one at a time and never race on the
        // copy.
        launch {
            var currentState = SearchTimePickerViewState()
            while (isActive) {
                // select suspends until any channel has a result and returns the state built by
                // that branch, so each pass applies exactly one result.
                currentState = select {
                    defaultIntentsFlow.onReceive {
                        // The Initialize channel carries only UpdateResult variants, so the cast
                        // and the when cover all three cases.
                        it as UpdateResult
                        when (it) {
                            is UpdateResult.UpdateTime -> {
                                currentState.copy(
                                    updateTimeViewState = currentState.updateTimeViewState.withSuccess(it.resultedTime)
                                )
                            }
                            is UpdateResult.UpdateDate -> {
                                currentState.copy(
                                    updateDateViewState = currentState.updateDateViewState.withSuccess(it.resultedDate)
                                )
                            }
                            is UpdateResult.Error -> {
                                // An error fails both selections, so neither view state is left
                                // showing the old success.
                                currentState.copy(
                                    updateDateViewState = currentState.updateDateViewState.withFailure(getErrorMessage(it.throwable)),
                                    updateTimeViewState = currentState.updateTimeViewState.withFailure(getErrorMessage(it.throwable))
                                )
                            }
                        }
                    }
                    // Replaces the time bounds as a whole; a null maximumTime is stored as null.
                    prepareTimeSelectionFlow.onReceive {
                        it as PrepareTimeSelectionResult
                        currentState.copy(
                            prepareTimeSelectionViewState = currentState.prepareTimeSelectionViewState.withSuccess(
                                PrepareTimeSelectionViewState.Payload(
                                    minimumTime = it.minimumTime, maximumTime = it.maximumTime
                                )
                            )
                        )
                    }
                    updateTimeFlow.onReceive {
                        it as UpdateResult.UpdateTime
                        currentState.copy(
                            updateTimeViewState = currentState.updateTimeViewState.withSuccess(it.resultedTime)
                        )
                    }
                    updateDateFlow.onReceive {
                        it as UpdateResult.UpdateDate
                        currentState.copy(
                            updateDateViewState = currentState.updateDateViewState.withSuccess(it.resultedDate)
                        )
                    }
                    // Null bounds from a missing city configuration are stored as they are.
                    prepareDateSelectionFlow.onReceive {
                        it as PrepareDateSelectionResult
                        currentState.copy(
                            prepareDateSelectionViewState = currentState.prepareDateSelectionViewState.withSuccess(
                                PrepareDateSelectionViewState.Payload(
                                    minimumDate = it.minimumDate, maximumDate = it.maximumDate
                                )
                            )
                        )
                    }
                    // Only the final assembled value is stored; the date and time selections stay
                    // unchanged.
                    assembleSelectedResultFlow.onReceive {
                        it as AssembleSelectedDateAndTimeResult
                        currentState.copy(
                            assembleSelectedDateAndTimeViewState = currentState.assembleSelectedDateAndTimeViewState.withSuccess(
                                payload = it.finalDateTime
                            )
                        )
                    }
                }
                // Publishing after every reduction lets the handlers read the latest selection
                // through stateSubject.value.
                stateSubject.accept(currentState)
            }
        }
    }
}
