/*
 * Drives a shift reservation screen by turning incoming intents into view states. Intents arrive
 * on one Rx stream and are split by type into coroutine channels. Each channel's mapper turns
 * intents into result objects, and several mappers first send an in-progress result. One launched
 * loop selects from all channels, folds each result into an immutable state and publishes it
 * through the relay. Mappers read the last published state, so the profile must load before shifts
 * are listed, and a day must be selected before reserving or rescheduling.
 */
package app.shift

import app.channels.ChannelMapper
import app.domain.usecase.SearchUsersUseCase as GetBusinessShiftsUseCase
import app.domain.usecase.SaveUserUseCase as RescheduleReservationUseCase
import app.domain.usecase.UpdateUserUseCase as ReserveBusinessShiftUseCase
import app.mapper4.ServiceLocator
import app.state.Named
import app.ui.model.DateTimeUiModel
import app.ui.model.Direction
import app.ui.model.ShiftDay
import app.ui.model.ShiftUiModel
import app.user.usecase.GetUserInfoFromCacheUseCase
import app.user.usecase.GetUserInfoFromRemoteUseCase
import business.landing.viewmodel.toFailure
import business.landing.viewmodel.toSuccess
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import io.galvito.presentation.features.business.shiftReservation.ShiftsReservationIntent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.rx.openSubscription
import kotlinx.coroutines.selects.select

class ShiftsReservationViewModel(
    backgroundDispatcher: CoroutineDispatcher,
    private val getUserInfoFromCacheUseCase: GetUserInfoFromCacheUseCase,
    private val getBusinessShiftsUseCase: GetBusinessShiftsUseCase,
    private val reserveBusinessShiftUseCase: ReserveBusinessShiftUseCase,
    private val rescheduleReservationUseCase: RescheduleReservationUseCase,
    private val getUserInfoFromRemoteUseCase: GetUserInfoFromRemoteUseCase,
) : ChannelMapper(backgroundDispatcher) {

    /**
     * Holds the latest published state; it stays empty until the reducing loop accepts its first
     * state, and the mappers read its value as their source of current data.
     */
    override val stateSubject: BehaviorRelay<ShiftsReservationViewState> = BehaviorRelay.create()

    /**
     * Shared by the reserve and reschedule channels: an empty result sets loading, a success marks
     * the reserved shift inside the selected day and stores it, and an error keeps the shift that
     * failed as the failure's payload.
     */
    private fun reduceState(
        currentState: ShiftsReservationViewState,
        result: ShiftResult.ReserveShiftResult
    ): ShiftsReservationViewState {
        return when (result) {
            is ShiftResult.ReserveShiftResult.ReserveShiftResultEmpty -> {
                currentState.copy(
                    reserveShiftState = currentState.reserveShiftState.toLoading()
                )
            }
            is ShiftResult.ReserveShiftResult.ReserveShiftResultSuccess -> {
                // A success is only produced after requireSelectedOfficeLocation found a loaded
                // list, so the shift days are expected to be present here.
                val currentShiftsDays = currentState.shiftsState.data?.shiftsDays!!
                currentState.copy(
                    shiftsState = currentState.shiftsState.toSuccess(
                        ShiftsViewState.ShiftsPayload(
                            shiftsDays = currentShiftsDays.markSelectedShift(result.reservedShift)
                        )
                    ),
                    reserveShiftState = currentState.reserveShiftState.toSuccess(result.reservedShift)
                )
            }
            is ShiftResult.ReserveShiftResult.ReserveShiftResultError -> {
                // Failure is built first and then copied with the shift, so the payload survives
                // the move to failure.
                currentState.copy(
                    reserveShiftState = currentState.reserveShiftState.toFailure(
                        result.throwable.getErrorMessage()
                    ).copy(payload = result.shift)
                )
            }
        }
    }

    private fun getCorporateId(selection: LocalDependenciesViewState.LocalDependenciesPayload): String {
        return selection.corporateProfile.corporate.id
    }

    /**
     * The office id is nullable; when it is missing the resulting exception is thrown inside the
     * list mapper's try block and becomes a ShiftDaysResultError.
     */
    private fun getOfficeId(selection: LocalDependenciesViewState.LocalDependenciesPayload): String {
        return selection.corporateProfile.corporate.office.id!!
    }

    private fun getSelectedOfficeLocation(): DateTimeUiModel? {
        // This is null while no shift list has been loaded, or when no day in the loaded list is
        // selected.
        return stateSubject.value?.shiftsState?.data?.shiftsDays?.firstOrNull { it.isSelected }?.date
    }

    // Keeps the previously selected day selected, or selects the first day when none was selected yet.
    private fun ShiftDay.updateSelectedFlag(position: Int): ShiftDay {
        return when {
            // Reads the previously published state, not the list being built, so a day whose date
            // equals the earlier selection is selected again after a reload.
            getSelectedOfficeLocation() == date ->
                copy(isSelected = true)

            // Only on a first load with no earlier selection: index 0 becomes selected, and every
            // other day keeps the flag the mapper gave it.
            position == 0 && getSelectedOfficeLocation() == null -> copy(
                isSelected = true
            )

            else -> this
        }
    }

    /**
     * Drops every day whose date differs from the target and marks the rest selected; for a week
     * of days with one match, the result is that single selected day, and with no match it is
     * empty.
     */
    private fun List<ShiftDay>.filterByOfficeLocation(location: DateTimeUiModel): List<ShiftDay> {
        return filter { it.date.isSameDateAs(location) }.map {
            it.copy(isSelected = true)
        }
    }

    /**
     * Throws IllegalStateException when no list is loaded or no day is selected; the reserve and
     * reschedule mappers catch it and send an error result.
     */
    private fun requireSelectedOfficeLocation(): ShiftDay {
        return stateSubject.value?.shiftsState?.data?.shiftsDays?.find { it.isSelected }
            ?: error("Office location id must be available by this time")
    }

    /**
     * Deadline for the banner: taken from the first shift of the selected day, only when that day
     * has shouldShowDeadlineBanner set, and kept only when millisFromNow is above zero, so a value
     * of 90000 stays while 0 or a negative value gives null.
     */
    private fun getSelectedShiftTimestamp(shiftsDays: List<ShiftDay>): Long? {
        return shiftsDays.find { it.isSelected && it.shouldShowDeadlineBanner }?.shifts?.firstOrNull()?.time?.millisFromNow()
            ?.takeIf { it > 0 }
    }

    /**
     * Throws until a ProfileResultSuccess has been reduced and published.
     */
    private fun requireLocalDependencies(): LocalDependenciesViewState.LocalDependenciesPayload {
        return stateSubject.value?.localDependenciesState?.data
            ?: throw IllegalStateException()
    }

    /**
     * In each selected day, the shift whose id matches becomes reserved and any other reserved
     * shift is cleared; days that are not selected are returned unchanged.
     */
    private fun List<ShiftDay>.markSelectedShift(shift: ShiftUiModel): List<ShiftDay> {
        return map { dayItem ->
            if (dayItem.isSelected) {
                val newShiftDayItems = dayItem.shifts.map { shiftItem ->
                    when {
                        shiftItem.id == shift.id -> shiftItem.copy(isReserved = true)
                        else -> if (shiftItem.isReserved) shiftItem.copy(isReserved = false) else shiftItem
                    }
                }
                dayItem.copy(shifts = newShiftDayItems)
            } else {
                dayItem
            }
        }
    }

    /**
     * Each intent type gets its own channel, and the launched loop is the only place state is
     * built.
     */
    override fun bind(intents: Observable<out Named>) {

        // ProfileResultEmpty is sent before each load, so the state passes through loading first.
        val profileChannel = intents.ofType(ShiftsReservationIntent.LoadLocalDependenciesIntent::class.java)
            .openSubscription()
            .mapToResult(ShiftResult.ProfileResult.ProfileResultEmpty) { intent ->
                try {
                    // A cache miss or a user without a corporate profile both throw, ending as
                    // ProfileResultError.
                    val userInfo = getUserInfoFromCacheUseCase.getUserInfoFromCache()
                        ?: error("User not found in cache!")
                    val corporateProfile = userInfo.corporateProfile
                        ?: error("User is not whitelisted for business flow!")
                    val profile = ServiceLocator.corporateProfileMapper.toModel(corporateProfile)
                    // Direction falls back to TO_OFFICE when the intent carries none.
                    ShiftResult.ProfileResult.ProfileResultSuccess(
                        profile,
                        direction = intent.direction ?: Direction.TO_OFFICE
                    )
                } catch (throwable: Exception) {
                    logError(action = intent, throwable = throwable)
                    ShiftResult.ProfileResult.ProfileResultError(throwable)
                }
            }

        // No in-progress result; the reducer flips the direction stored in the local dependencies.
        val swapChannel = intents.ofType(ShiftsReservationIntent.SwapShiftDirectionIntent::class.java)
            .openSubscription()
            .mapToResult { _ -> ShiftResult.SwapShiftDirectionResult }

        val listChannel = intents.ofType(ShiftsReservationIntent.ListShiftsIntent::class.java)
            .openSubscription()
            .mapToResult(ShiftResult.ShiftDaysResult.ShiftDaysResultEmpty) { intent ->
                try {
                    // Needs the profile loaded first; otherwise the exception becomes a
                    // ShiftDaysResultError.
                    val localDependencies = requireLocalDependencies()
                    val corporateId = getCorporateId(localDependencies)
                    val officeId = getOfficeId(localDependencies)
                    val direction = localDependencies.direction
                    // The index from mapIndexed lets updateSelectedFlag pick day 0 when nothing
                    // was selected before.
                    val shiftsDays = getBusinessShiftsUseCase.searchUsers(
                        corporateId,
                        officeId,
                        ServiceLocator.directionMapper.toRemote(direction)
                    ).mapIndexed { index, shiftsDay ->
                        ServiceLocator.shiftsDayMapper.toDomain(shiftsDay).updateSelectedFlag(index)
                    }
                    // A filtered list carries no deadline, because it is built without
                    // getSelectedShiftTimestamp.
                    if (intent.targetDayToFilter != null) {
                        ShiftResult.ShiftDaysResult.ShiftDaysResultSuccess(
                            shiftsDays = shiftsDays.filterByOfficeLocation(intent.targetDayToFilter)
                        )
                    } else {
                        ShiftResult.ShiftDaysResult.ShiftDaysResultSuccess(
                            shiftsDays = shiftsDays,
                            deadline = getSelectedShiftTimestamp(shiftsDays)
                        )
                    }
                } catch (throwable: Exception) {
                    logError(action = intent, throwable = throwable)
                    ShiftResult.ShiftDaysResult.ShiftDaysResultError(throwable)
                }
            }

        // Runs synchronously on the stored list with no in-progress result.
        val changeDayChannel = intents.ofType(ShiftsReservationIntent.ChangeShiftDayIntent::class.java)
            .openSubscription()
            .mapToResult { intent ->
                try {
                    val shiftsItem = stateSubject.value?.shiftsState?.data?.shiftsDays
                        ?: throw IllegalStateException()
                    val updatedList = shiftsItem.map { shiftDay ->
                        when {
                            // Days are compared with ==, so the intent's day must equal the stored
                            // one; with A selected and the intent naming B, A is cleared, B is
                            // selected and C stays as is.
                            shiftDay == intent.newSelectedDay -> {
                                shiftDay.copy(isSelected = true)
                            }
                            shiftDay.isSelected -> {
                                shiftDay.copy(isSelected = false)
                            }
                            else -> {
                                shiftDay
                            }
                        }
                    }
                    ShiftResult.ChangeShiftDayResult(shiftsDays = updatedList, deadline = getSelectedShiftTimestamp(updatedList))
                } catch (e: Exception) {
                    logError(action = intent, throwable = e)
                    // When no list is loaded, an empty list is sent, and the reducer stores it as
                    // a successful, empty payload.
                    ShiftResult.ChangeShiftDayResult(emptyList())
                }
            }

        val selectChannel = intents.ofType(ShiftsReservationIntent.SelectShiftIntent::class.java)
            .openSubscription()
            .mapToResult { intent -> ShiftResult.SelectShiftResult(shift = intent.shift) }

        val reserveChannel = intents.ofType(ShiftsReservationIntent.ReserveShiftIntent::class.java)
            .openSubscription()
            .mapToResult(ShiftResult.ReserveShiftResult.ReserveShiftResultEmpty) { intent ->
                try {
                    // The reservation date comes from the selected day in the published state, not
                    // from the intent.
                    val officeLocation = requireSelectedOfficeLocation()
                    val apiOfficeLocation = ServiceLocator.dateTimeMapper.toData(officeLocation.date)
                    reserveBusinessShiftUseCase(intent.shift.id, apiOfficeLocation)
                    // Success carries the intent's shift so reduceState can mark it reserved.
                    ShiftResult.ReserveShiftResult.ReserveShiftResultSuccess(intent.shift)
                } catch (throwable: Exception) {
                    logError(action = intent, throwable = throwable)
                    ShiftResult.ReserveShiftResult.ReserveShiftResultError(throwable = throwable, intent.shift)
                }
            }

        val rescheduleChannel = intents.ofType(ShiftsReservationIntent.RescheduleShiftReservationIntent::class.java)
            .openSubscription()
            .mapToResult(ShiftResult.ReserveShiftResult.ReserveShiftResultEmpty) { intent ->
                try {
                    val officeLocation = requireSelectedOfficeLocation()
                    val apiOfficeLocation = ServiceLocator.dateTimeMapper.toData(officeLocation.date)
                    // Same flow as reserving, but it also passes the old reservation id; success
                    // and error reuse ReserveShiftResult types so both channels share reduceState.
                    rescheduleReservationUseCase(
                        intent.oldReservationId,
                        intent.newShift.id,
                        apiOfficeLocation
                    )
                    ShiftResult.ReserveShiftResult.ReserveShiftResultSuccess(intent.newShift)
                } catch (throwable: Exception) {
                    logError(action = intent, throwable = throwable)
                    ShiftResult.ReserveShiftResult.ReserveShiftResultError(throwable = throwable, intent.newShift)
                }
            }

        // Switch-mapped, so a newer GetUserInfoIntent cancels a lookup still running; no loading
        // result is sent, so userInfoState is never set to loading here.
        val userInfoChannel: ReceiveChannel<ShiftResult.UserInfoResult> =
            intents.ofType(ShiftsReservationIntent.GetUserInfoIntent::class.java)
                .openSubscription()
                .switchMapToMultipleResults { intent, emitter ->
                    try {
                        val userInfoFromCache = getUserInfoFromCacheUseCase.getUserInfoFromCache()
                        // The remote source is asked only when the cache returns null.
                        val userInfo = userInfoFromCache ?: getUserInfoFromRemoteUseCase.getUserInfoFromRemote()
                        emitter.emit(
                            ShiftResult.UserInfoResult.UserInfoResultSuccess(
                                ServiceLocator.userInfoMapper.toModel(userInfo)
                            )
                        )
                    } catch (throwable: Exception) {
                        logError(action = intent, throwable = throwable)
                        emitter.emit(ShiftResult.UserInfoResult.UserInfoResultError(throwable))
                    }
                }

        // Reduces each incoming result into the current state and publishes the new state.
        launch {
            // Starts from a default state kept locally; the relay only receives copies of it.
            var state = ShiftsReservationViewState()
            while (isActive) {
                // Waits for whichever channel has a result ready; when several are ready at once,
                // select takes the clause listed first.
                state = select<ShiftsReservationViewState> {
                    profileChannel.onReceive { result ->
                        when (result) {
                            is ShiftResult.ProfileResult.ProfileResultSuccess -> state.copy(
                                localDependenciesState = state.localDependenciesState.toSuccess(
                                    LocalDependenciesViewState.LocalDependenciesPayload(
                                        corporateProfile = result.corporateProfile,
                                        direction = result.direction
                                    )
                                )
                            )
                            is ShiftResult.ProfileResult.ProfileResultError -> state.copy(
                                localDependenciesState = state.localDependenciesState.toFailure(
                                    result.throwable.getErrorMessage()
                                )
                            )
                            is ShiftResult.ProfileResult.ProfileResultEmpty -> state.copy(
                                localDependenciesState = state.localDependenciesState.toLoading()
                            )
                        }
                    }
                    // Without a loaded profile, the state still moves to success, with toSuccess
                    // called with no payload.
                    swapChannel.onReceive { _ ->
                        val currentSelection = state.localDependenciesState.data
                        if (currentSelection != null) {
                            state.copy(
                                localDependenciesState = state.localDependenciesState.toSuccess(
                                    currentSelection.copy(
                                        direction = currentSelection.direction.swap()
                                    )
                                )
                            )
                        } else {
                            state.copy(
                                localDependenciesState = state.localDependenciesState.toSuccess()
                            )
                        }
                    }
                    listChannel.onReceive { result ->
                        when (result) {
                            is ShiftResult.ShiftDaysResult.ShiftDaysResultEmpty -> state.copy(
                                shiftsState = state.shiftsState.toLoading()
                            )
                            is ShiftResult.ShiftDaysResult.ShiftDaysResultSuccess -> state.copy(
                                shiftsState = state.shiftsState.toSuccess(
                                    ShiftsViewState.ShiftsPayload(shiftsDays = result.shiftsDays, deadline = result.deadline)
                                )
                            )
                            is ShiftResult.ShiftDaysResult.ShiftDaysResultError -> state.copy(
                                shiftsState = state.shiftsState.toFailure(
                                    result.throwable.getErrorMessage()
                                )
                            )
                        }
                    }
                    // Always reduced as success, even for the empty list sent after a failure.
                    changeDayChannel.onReceive { result ->
                        state.copy(
                            shiftsState = state.shiftsState.toSuccess(
                                ShiftsViewState.ShiftsPayload(shiftsDays = result.shiftsDays, deadline = result.deadline)
                            )
                        )
                    }
                    // Expects the profile to be loaded, since it reads the direction from the
                    // local dependencies.
                    selectChannel.onReceive { result ->
                        val localDependencies = state.localDependenciesState.data!!
                        state.copy(
                            selectShiftState = state.selectShiftState.toSuccess(
                                SelectShiftViewState.SelectShiftPayload(
                                    shift = result.shift,
                                    direction = localDependencies.direction,
                                )
                            )
                        )
                    }
                    reserveChannel.onReceive { result ->
                        reduceState(state, result)
                    }
                    rescheduleChannel.onReceive { result -> reduceState(state, result) }
                    // A missing error message is stored as an empty string through orEmpty.
                    userInfoChannel.onReceive { result ->
                        when (result) {
                            is ShiftResult.UserInfoResult.UserInfoResultSuccess -> state.copy(
                                userInfoState = state.userInfoState.toSuccess(result.userInfoUiModel)
                            )
                            is ShiftResult.UserInfoResult.UserInfoResultError -> state.copy(
                                userInfoState = state.userInfoState.toFailure(result.throwable.getErrorMessage().orEmpty())
                            )
                        }
                    }
                }
                // Published after every result, loading ones included, so mappers always see the
                // newest state.
                stateSubject.accept(state)
            }
        }
    }

    /** Each intent of the channel becomes its result, after the in-progress result when one is given. */
    private fun <I, R> ReceiveChannel<I>.mapToResult(inProgress: R? = null, mapper: suspend (I) -> R): ReceiveChannel<R> =
        produce(capacity = Channel.UNLIMITED) {
            // Intents of one type are mapped one at a time in arrival order, so a slow mapper
            // delays later intents of the same type; the unlimited buffer lets sends proceed
            // without waiting for the loop.
            consumeEach {
                // The in-progress result is sent before each mapping, not only once.
                inProgress?.let { progress -> send(progress) }
                send(mapper(it))
            }
        }

    /** Each intent may send several results; a newer intent cancels the one still running. */
    private fun <I, R> ReceiveChannel<I>.switchMapToMultipleResults(sender: suspend (I, ResultEmitter<R>) -> Unit): ReceiveChannel<R> =
        produce {
            // Keeps only the newest sender job, so only the newest intent's sender can still be
            // running.
            var job: Job? = null
            consumeEach { intent ->
                job?.cancel()
                // Launched inside the produce scope, so cancelling the channel's producer also
                // cancels a running sender.
                job = launch {
                    sender(intent, object : ResultEmitter<R> {
                        // The produce channel uses its default capacity, so each emit suspends
                        // until the reducing loop receives the result.
                        override suspend fun emit(result: R) = send(result)
                    })
                }
            }
        }

    /**
     * Lets a sender emit any number of results into the switch-mapped channel.
     */
    private interface ResultEmitter<R> {
        suspend fun emit(result: R)
    }

    /**
     * The extension compiles to a method taking a Throwable, so it gets a separate JVM name from
     * the getErrorMessage(this) it delegates to.
     */
    @JvmName("errorMessageOf")
    private fun Throwable.getErrorMessage(): String? = getErrorMessage(this)

    /**
     * Logs the failure with the intent that caused it as the arguments.
     */
    private fun logError(action: Named, throwable: Throwable) = logException(args = action, throwable = throwable)
}
