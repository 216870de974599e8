/*
 * Drives a screen for reserving a shift, or rescheduling an existing one, in a unidirectional
 * flow. User actions are pushed into relays, merged by intents() and handed to the view model; its
 * view states come back through render into bindViewState, which reacts to each sub-state's
 * loading, success and error callbacks. onCreate requests user info, wires click listeners and
 * requests local dependencies. A successful dependency load triggers the shift listing, and
 * choosing a shift leads through a confirmation dialog to a reserve intent. A parcelable extra
 * holding an old reservation switches the screen into rescheduling mode, and a CountDownTimer
 * field shows the deadline banner.
 */
package io.galvito.customer.features.business.shiftsReservation

import com.jakewharton.rxrelay2.PublishRelay as EventRelay
import app.ui.model.Direction
import app.ui.model.CorporateProfile
import app.ui.model.DateTimeUiModel
import app.ui.model.ShiftUiModel
import app.ui.model.ReservationUiModel
import app.ext.gone
import app.ext.hideSystemBars
import app.ext.invisible
import app.ext.jumpToPosition as scrollTo
import app.ext.showToast
import app.ext.visible
import resources.R
import app.shift.LocalDependenciesViewState
import app.shift.ReserveShiftViewState
import app.shift.ShiftsReservationViewModel
import app.shift.ShiftsReservationViewState
import app.shift.ShiftsViewState
import app.dispatch.EventDispatcher
import app.analytics.events.ActionChangeDirection
import app.analytics.events.ActionConfirmReservation
import app.analytics.events.ActionRescheduleReservation
import app.analytics.events.ActionSelectShiftDate
import app.analytics.events.ActionSelectShiftTime
import app.analytics.events.ScreenRescheduleReservations
import app.analytics.events.StatusShiftReservedSuccessfully
import app.analytics.events.StatusShiftReservedWithFailure
import databinding.MainScreenBinding
import app.dialog.multiaction.AlertBottomSheet
import app.dialog.multiaction.DividerDecoration as DrawableDividerDecoration
import app.di.shiftsreservation.ReschedulingSummaryDialog
import app.di.shiftsreservation.ShiftAdapter
import app.di.shiftsreservation.ShiftsDayAdapter
import app.logging.level.LogLevel
import biometric.DateFormatter
import io.galvito.presentation.features.business.shiftReservation.ShiftsReservationIntent
import io.reactivex.Observable as EventStream
import flags.PendingListFlag
import app.logging.LogManager as Logger
import app.state.ViewState2
import app.shift.data
import app.shift.swap
import androidx.core.content.ContextCompat as DrawableLoader
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import javax.inject.Inject
import org.joda.time.DateTime

class ShiftsReservationActivity : ShiftsReservationBaseActivity() {

    /**
     * createViewModel returns this injected instance instead of building a new one.
     */
    @Inject
    lateinit var viewModel: ShiftsReservationViewModel

    @Inject
    lateinit var dateFormatter: DateFormatter

    /**
     * Both adapters are created together, only on the first successful shift listing, so code that
     * runs earlier must check isInitialized before touching them.
     */
    private lateinit var shiftsDaysAdapter: ShiftsDayAdapter
    private lateinit var shiftsAdapter: ShiftAdapter
    /**
     * Holds at most one running timer; startCountdown cancels the previous one before replacing
     * it, and onStop cancels it.
     */
    private var mCountDownTimer: CountDownTimer? = null
    /**
     * isSuspended and closeDate are written only from the user-info state handler.
     */
    private var isSuspended: Boolean = false
    private var closeDate: String = ""

    /**
     * The cast only works because createBinding inflates a MainScreenBinding.
     */
    private val screenBinding: MainScreenBinding
        get() = binding as MainScreenBinding

    override fun createBinding()
        = MainScreenBinding.inflate(layoutInflater)

    /**
     * There is one PublishRelay per intent type; a PublishRelay does not replay, so a value
     * accepted before the merged stream is subscribed is not delivered.
     */
    private val swapShiftSubject = EventRelay.create<ShiftsReservationIntent.SwapShiftDirectionIntent>()
    private val userInfoSubject = EventRelay.create<ShiftsReservationIntent.GetUserInfoIntent>()
    private val listShiftsSubject = EventRelay.create<ShiftsReservationIntent.ListShiftsIntent>()
    private val changeDaySubject = EventRelay.create<ShiftsReservationIntent.ChangeShiftDayIntent>()
    private val selectShiftSubject = EventRelay.create<ShiftsReservationIntent.SelectShiftIntent>()
    private val reserveShiftSubject = EventRelay.create<ShiftsReservationIntent.ReserveShiftIntent>()
    private val rescheduleSubject = EventRelay.create<ShiftsReservationIntent.RescheduleShiftReservationIntent>()
    private val loadDependenciesSubject = EventRelay.create<ShiftsReservationIntent.LoadLocalDependenciesIntent>()

    /**
     * Merging only interleaves the relays as they emit; the order of this list imposes no ordering
     * between intents.
     */
    override fun intents() = EventStream.merge(
        listOf(
            loadDependenciesSubject,
            swapShiftSubject,
            listShiftsSubject,
            changeDaySubject,
            selectShiftSubject,
            reserveShiftSubject,
            rescheduleSubject,
            userInfoSubject,
        ),
    )

    override fun createViewModel(): ShiftsReservationViewModel = viewModel

    fun bindViewState(vs: ShiftsReservationViewState) {
        // The swap button stays disabled while dependencies load. On success the header is bound
        // and only then are shifts requested, so listing always follows a known direction.
        vs.localDependenciesState.consume {
            onLoading { isLoading: Boolean ->
                screenBinding.pickupDropOffSwapBtn.isEnabled = !isLoading
            }

            onSuccess { payload ->
                bindCorporateProfile(payload.corporateProfile, payload.direction)
                listShifts()
            }

            onError { message ->
                showToast(message ?: getString(R.string.global_genericErrorWithRetry))
            }
        }

        // While loading, the shimmer replaces both lists and their labels, the banner is hidden
        // and old items are cleared so stale shifts never show under the shimmer.
        vs.shiftsState.consume {
            onLoading { isLoading: Boolean ->
                screenBinding.pickupDropOffSwapBtn.isEnabled = !isLoading
                if (isLoading) {
                    screenBinding.shimmeringLayouts.visible()
                    screenBinding.daysList.invisible()
                    screenBinding.dayShiftsList.invisible()
                    screenBinding.selectShiftTimeLabelTitle.invisible()
                    screenBinding.selectShiftTimeLabelSubTitle.invisible()

                    hideBanner()

                    // On the very first load the adapters do not exist yet, because they are built
                    // in the success branch below.
                    if (::shiftsDaysAdapter.isInitialized && ::shiftsAdapter.isInitialized) {
                        shiftsAdapter.submitList(emptyList())
                        shiftsDaysAdapter.submitList(emptyList())
                    }
                } else {
                    screenBinding.shimmeringLayouts.gone()
                    screenBinding.daysList.visible()
                    screenBinding.dayShiftsList.visible()
                    screenBinding.selectShiftTimeLabelTitle.visible()
                    screenBinding.selectShiftTimeLabelSubTitle.visible()
                }
            }

            onSuccess { payload ->
                if (!::shiftsDaysAdapter.isInitialized && !::shiftsAdapter.isInitialized) {
                    setupShiftsList()
                }

                shiftsDaysAdapter.submitList(payload.shiftsDays)
                // The time list shows the shifts of the selected day; if no day is selected, null
                // is submitted.
                shiftsAdapter.submitList(payload.shiftsDays
                    .firstOrNull { it.isSelected }
                    ?.shifts)

                // Every successful listing restarts the countdown, and a null deadline hides the
                // banner instead.
                startCountdown(payload.deadline)

                // For days [A, B(selected), C] the day list scrolls to 1. The time list then
                // scrolls to the first reserved shift of B, and an index of -1 or null leaves the
                // scroll unchanged.
                scrollToDayIndex(findSelectedDayIndex(payload))
                scrollToShiftIndex(findSelectedShiftIndex(payload))
            }

            onError { message ->
                showToast(message ?: getString(R.string.global_genericErrorWithRetry))
            }
        }

        // A selected shift opens the confirmation sheet; the reservation is only sent once the
        // user confirms there.
        vs.selectShiftState.consume(true) {
            onSuccess { payload ->
                showReserveConfirmDialog(payload.shift, payload.direction)
                trackTimeSelected(payload.shift.time.rawDate)
            }
        }

        vs.reserveShiftState.consume {
            onLoading { isLoading ->
                if (isLoading) {
                    screenBinding.progressBar.visible()
                } else {
                    screenBinding.progressBar.gone()
                }
            }

            // After a successful reservation the pending-list flag is raised and one dialog is
            // chosen. Rescheduling shows the closing dialog, a TO_OFFICE trip offers a direction
            // swap, and a FROM_OFFICE trip shows an info dialog and is tracked.
            onSuccess { shift ->
                PendingListFlag.value = true

                if (hasOldReservation()) {
                    showCloseShiftDialog(shift)
                } else {
                    // resolveDirection reads the cached dependency state, so this depends on that
                    // state having loaded.
                    if (resolveDirection() == Direction.TO_OFFICE) {
                        showSwapPromptDialog(shift)
                    } else {
                        showShiftInfoDialog(shift)
                        trackReserveSuccess(vs.reserveShiftState)
                    }
                }

                // Runs in every branch, refreshing days and shifts so the new reservation shows as
                // reserved.
                listShifts()
            }

            // The error sheet cannot be cancelled and offers only a close button; the same
            // fallback text is used for the dialog and the failure event.
            onError { message ->
                val errorDialog = AlertBottomSheet
                    .Builder(this@ShiftsReservationActivity)
                    .setTitle(getString(R.string.global_errorTitle))
                    .setMessage(message ?: getString(R.string.global_genericErrorWithRetry))
                    .setCancelable(false)
                    .setEndIconRes(R.drawable.ic_error)
                    .setDismissButton(R.string.global_closeButton)
                    .build()
                errorDialog.showIn(supportFragmentManager)

                trackReserveFailure(vs.reserveShiftState, message ?: getString(R.string.global_genericErrorWithRetry))
            }
        }
        // Only an explicit enabled == false counts as suspended. A null status model or null flag
        // falls through to the not-suspended branch, and a null expiry becomes the text "null"
        // through toString.
        vs.userInfoState.consume {
            onSuccess { data ->
                if (data.reservationStatusUiModel?.enabled == false) {
                    screenBinding.reservationSuspensionStateTv.visible()
                    isSuspended = true
                    closeDate =
                        data.reservationStatusUiModel?.expiry.toString()
                    screenBinding.reservationSuspensionStateTv.text =
                        getString(R.string.shiftsReservation_suspendedMessage, data.reservationStatusUiModel?.expiry.toString())
                } else {
                    isSuspended = false
                    screenBinding.reservationSuspensionStateTv.gone()
                }

            }
            // User-info errors are ignored and leave the suspension label as it was.
            onError { }
        }
    }

    /**
     * The direction is null for a new reservation; when rescheduling it carries the old
     * reservation's direction.
     */
    private fun loadLocalDependencies() {
        loadDependenciesSubject.accept(
            ShiftsReservationIntent.LoadLocalDependenciesIntent(
                getOldReservation()?.direction,
            ),
        )
    }

    /**
     * Passes the old reservation's shift time, or null, so the view model can mark it when
     * listing.
     */
    private fun listShifts() {
        listShiftsSubject.accept(ShiftsReservationIntent.ListShiftsIntent(getOldReservation()?.shiftTime))
    }

    /**
     * Only sends an analytics event for the target direction. The actual swap is requested
     * separately by the caller, and a null direction sends nothing.
     */
    private fun openDirectionSheet(direction: Direction?) {
        if (direction != null) {
            val sheetDirection = toSheetDirection(direction)
            EventDispatcher.dispatchInput(ActionChangeDirection(sheetDirection))
        }
    }

    private fun trackShiftSelected(shift: ShiftUiModel) {
        EventDispatcher.dispatchFocus(
            ActionConfirmReservation(
                shift.time.rawDate.toString(),
                shift.id,
            ),
        )
    }

    private fun trackShiftChange(
        oldReservationId: String,
        oldShiftTime: DateTimeUiModel,
        shift: ShiftUiModel,
    ) {
        // Records both the old and the new shift times and ids of a reschedule.
        EventDispatcher.onActionRescheduleReservationEvent(
            ActionRescheduleReservation(
                oldShiftTime.rawDate.toString(),
                oldReservationId,
                shift.time.rawDate.toString(),
                shift.id,
            ),
        )
    }

    private fun trackDateSelected(date: String) {
        EventDispatcher.dispatch(ActionSelectShiftDate(date))
    }

    private fun trackTimeSelected(time: DateTime) {
        EventDispatcher.dispatch(ActionSelectShiftTime(time.toString()))
    }

    /**
     * The screen event is sent only in rescheduling mode, when the extra has an id.
     */
    private fun trackOldReservation() {
        val id = getOldReservation()?.id
        id?.let {
            EventDispatcher.screenRescheduleReservations(
                ScreenRescheduleReservations(id),
            )
        }
    }

    /**
     * Reads the shift from the reserve state. If that state has no shift or no id, nothing is
     * sent.
     */
    private fun trackReserveSuccess(vs: ReserveShiftViewState) {
        val shift = vs.data ?: return
        val shiftId = shift.id ?: return

        EventDispatcher.dispatch(
            StatusShiftReservedSuccessfully(
                shiftId,
                shift.time?.rawDate.toString(),
            ),
        )
    }

    /**
     * Returns early under the same conditions as trackReserveSuccess, although the event itself
     * carries only the shift time and message.
     */
    private fun trackReserveFailure(vs: ReserveShiftViewState, message: String) {
        val shift = vs.data ?: return
        val shiftId = shift.id ?: return

        EventDispatcher.dispatchDrag(
            StatusShiftReservedWithFailure(
                shift.time?.rawDate.toString(),
                message,
            ),
        )
    }

    /**
     * indexOfFirst returns -1 when no day is selected, and that case skips scrolling.
     */
    private fun scrollToDayIndex(indexOfSelectedDay: Int) {
        if (indexOfSelectedDay != -1) {
            screenBinding.daysList.scrollTo(indexOfSelectedDay)
        }
    }

    /**
     * A null index (no selected day, or a day without a shift list) and -1 (nothing reserved) both
     * skip scrolling.
     */
    private fun scrollToShiftIndex(indexOfSelectedShift: Int?) {
        if (indexOfSelectedShift != null && indexOfSelectedShift != -1) {
            screenBinding.dayShiftsList.scrollTo(indexOfSelectedShift)
        }
    }

    private fun findSelectedDayIndex(payload: ShiftsViewState.ShiftsPayload): Int {
        return payload.shiftsDays.indexOfFirst { it.isSelected }
    }

    /**
     * Returns the position of the first reserved shift in the selected day, so the list lands on
     * the user's current booking.
     */
    private fun findSelectedShiftIndex(payload: ShiftsViewState.ShiftsPayload): Int? {
        val selectedShiftDay = payload.shiftsDays.firstOrNull { it.isSelected }
        return selectedShiftDay
            ?.shifts
            ?.indexOfFirst { it.isReserved }
    }

    /**
     * The base class delivers a generic ViewState2, and this screen expects only its own state
     * type.
     */
    override fun render(viewState: ViewState2) {
        bindViewState(viewState as ShiftsReservationViewState)
    }

    /**
     * The order matters: user info is requested first, listeners are set up (they read the
     * old-reservation extra), then dependencies load, which later triggers the shift listing.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hideSystemBars()

        userInfoSubject.accept(ShiftsReservationIntent.GetUserInfoIntent)

        setupClickListeners()

        loadLocalDependencies()
        EventDispatcher.onShiftReservationScreen()
        trackOldReservation()
    }

    /**
     * In rescheduling mode a tapped shift opens the summary dialog instead of the confirmation
     * flow. The !! assertions require the old reservation to carry both an id and a shift time.
     */
    private fun setupShiftsList() {
        shiftsAdapter = ShiftAdapter(
            clickListener = { shift, _ ->
                if (hasOldReservation()) {
                    showRescheduleSummaryDialog(shift, getOldReservation()?.id!!, getOldReservation()?.shiftTime!!)
                } else {
                    selectShiftSubject.accept(ShiftsReservationIntent.SelectShiftIntent(shift))
                }
            },
        )
        // A day tap asks the view model to change the selected day and records that date.
        shiftsDaysAdapter = ShiftsDayAdapter(
            clickListener = { shiftsDay ->
                changeDaySubject.accept(ShiftsReservationIntent.ChangeShiftDayIntent(shiftsDay))
                trackDateSelected(shiftsDay.date.rawDate.toString())
            },
        )
        screenBinding.dayShiftsList.adapter = shiftsAdapter
        screenBinding.daysList.adapter = shiftsDaysAdapter

        // The divider drawable is asserted non-null; a missing resource would throw here.
        screenBinding.dayShiftsList.addItemDecoration(DrawableDividerDecoration(DrawableLoader.getDrawable(this@ShiftsReservationActivity, R.drawable.shifts_divider)!!))
    }

    /**
     * The extra cannot change during the activity's life, so hiding the swap button in
     * rescheduling mode is decided once.
     */
    private fun setupClickListeners() {
        screenBinding.iconImage.setOnClickListener {
            onBackPressed()
        }

        if (hasOldReservation()) {
            screenBinding.pickupDropOffSwapBtn.gone()
        } else {
            screenBinding.pickupDropOffSwapBtn.visible()

            // The opposite direction is computed before the swap intent is sent, so the event
            // records the direction being switched to.
            screenBinding.pickupDropOffSwapBtn.setOnClickListener {
                openDirectionSheet(getOppositeDirection())

                swapShiftSubject.accept(ShiftsReservationIntent.SwapShiftDirectionIntent)
            }
        }
    }

    private fun showReserveConfirmDialog(
        shift: ShiftUiModel,
        direction: Direction,
    ) {
        val title = getString(R.string.shiftsReservation_confirmSheetTitle)
        val time = shift.time.timeText
        val day = shift.time.dayNumberLong

        // The when is exhaustive over the two directions, and each uses its own message filled
        // with time then day.
        val body = when (direction) {
            Direction.FROM_OFFICE -> getString(R.string.shiftsReservation_confirmFromOfficeMessage, time, day)
            Direction.TO_OFFICE -> getString(R.string.shiftsReservation_confirmToOfficeMessage, time, day)
        }

        // Any exception while building or showing the sheet is logged and swallowed, so the screen
        // keeps running without the dialog.
        try {
            val confirmDialog = AlertBottomSheet
                .Builder(this@ShiftsReservationActivity)
                .setTitle(title)
                .setMessage(body)
                .setEndIconRes(R.drawable.ic_shift_confirm)
                .setPositiveButton(R.string.shiftsReservation_confirmButton) { _, _ ->
                    reserveShiftSubject.accept(ShiftsReservationIntent.ReserveShiftIntent(shift))
                    // Tracking runs after the reserve intent is accepted, only on confirmation.
                    trackShiftSelected(shift)
                }
                .build()
            confirmDialog.showIn(supportFragmentManager)
        } catch (exception: Exception) {
            Logger.log(LogLevel.ERROR, "exp $exception")
        }
    }

    /**
     * Shown only after a successful reschedule. Done sets RESULT_OK and closes the screen so the
     * caller can refresh.
     */
    private fun showCloseShiftDialog(shiftUiModel: ShiftUiModel) {
        val time = shiftUiModel.time.timeText
        val day = shiftUiModel.time.dayNumberLong
        val body = getString(R.string.shiftsReservation_reservedMessage, time, day)
        try {
            val confirmDialog =
                AlertBottomSheet
                    .Builder(this@ShiftsReservationActivity)
                    .setEndIconRes(R.drawable.ic_shift_reserved)
                    .setMessage(body)
                    .setTitleRes(R.string.shiftsReservation_rescheduledTitle)
                    .setPositiveButton(R.string.shiftsReservation_doneButton) { dialog, _ ->
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                    .build()
            confirmDialog.showIn(supportFragmentManager)

        } catch (exception: Exception) {
            Logger.log(LogLevel.ERROR, "exp $exception")
        }
    }

    /**
     * Both times and days are formatted up front; the listener captures the old reservation id and
     * time for the intent.
     */
    private fun showRescheduleSummaryDialog(
        shift: ShiftUiModel,
        oldReservationId: String,
        oldShiftTime: DateTimeUiModel,
    ) {
        val oldTime = oldShiftTime.timeText
        val newTime = shift.time.timeText
        val oldDay = oldShiftTime.dayNumberLong
        val newDay = shift.time.dayNumberLong
        val confirmListener: ReschedulingSummaryDialog.ConfirmListener =
            object : ReschedulingSummaryDialog.ConfirmListener {
                // The change is tracked before the reschedule intent is emitted, and both happen
                // only on confirmation.
                override fun onConfirm() {
                    trackShiftChange(oldReservationId, oldShiftTime, shift)
                    rescheduleSubject.accept(
                        ShiftsReservationIntent.RescheduleShiftReservationIntent(
                            shift,
                            oldReservationId,
                        ),
                    )
                }
            }
        try {
            val dialog = ReschedulingSummaryDialog.newInstance(
                oldTime,
                newTime,
                oldDay,
                newDay,
                confirmListener,
            )

            // The fixed tag identifies the dialog in the fragment manager.
            dialog.show(supportFragmentManager, "ReservationReschedulingSummaryDialog")
        } catch (exception: Exception) {
            Logger.log(LogLevel.ERROR, "exp $exception")
        }
    }

    /**
     * The positive action programmatically clicks the swap button, reusing its listener to track
     * the direction event and send the swap intent.
     */
    private fun showSwapPromptDialog(shiftUiModel: ShiftUiModel) {
        val time = shiftUiModel.time.timeText
        val day = shiftUiModel.time.dayNumberLong
        val body = getString(R.string.shiftsReservation_reservedMessage, time, day)
        try {
            val confirmDialog =
                AlertBottomSheet
                    .Builder(this@ShiftsReservationActivity)
                    .setCancelable(true)
                    .setMessage(body)
                    .setEndIconRes(R.drawable.ic_shift_reserved)
                    .setTitleRes(R.string.shiftsReservation_reservedTitle)
                    .setPositiveButton(R.string.shiftsReservation_swapDirectionButton) { dialog, _ ->
                        screenBinding.pickupDropOffSwapBtn.performClick()
                    }
                    .build()
            confirmDialog.showIn(supportFragmentManager)

        } catch (exception: Exception) {
            Logger.log(LogLevel.ERROR, "exp $exception")
        }
    }

    /**
     * A non-cancellable sheet with only a close button; the screen stays open for further
     * reservations.
     */
    private fun showShiftInfoDialog(shiftUiModel: ShiftUiModel) {
        val time = shiftUiModel.time.timeText
        val day = shiftUiModel.time.dayNumberLong
        val body = getString(R.string.shiftsReservation_reservedMessage, time, day)
        try {
            val confirmDialog =
                AlertBottomSheet
                    .Builder(this@ShiftsReservationActivity)
                    .setEndIconRes(R.drawable.ic_shift_reserved)
                    .setMessage(body)
                    .setCancelable(false)
                    .setTitleRes(R.string.shiftsReservation_reservedTitle)
                    .setDismissButton(R.string.global_closeButton)
                    .build()
            confirmDialog.showIn(supportFragmentManager)
        } catch (exception: Exception) {
            Logger.log(LogLevel.ERROR, "exp $exception")
        }
    }

    /**
     * Cancelling first guarantees that only one timer ever updates the banner.
     */
    private fun startCountdown(deadline: Long?) {
        cancelCountdown()
        if (deadline != null) {
            mCountDownTimer = Countdown(deadline, this)
            mCountDownTimer?.start()
        } else {
            hideBanner()
        }
    }

    private fun cancelCountdown() {
        if (mCountDownTimer != null) {
            mCountDownTimer?.cancel()
            mCountDownTimer = null
        }
    }

    /**
     * Rescheduling mode is defined purely by the presence of the intent extra.
     */
    private fun hasOldReservation(): Boolean = getOldReservation() != null

    /**
     * Maps the UI direction to the analytics enum one to one.
     */
    private fun toSheetDirection(direction: Direction): ActionChangeDirection.ShiftDirection =
        when (direction) {
            Direction.FROM_OFFICE -> ActionChangeDirection.ShiftDirection.FROM_OFFICE
            Direction.TO_OFFICE -> ActionChangeDirection.ShiftDirection.TO_OFFICE
        }

    /**
     * The two label rows swap order with direction. FROM_OFFICE shows company then address and
     * TO_OFFICE shows address then company, each label followed by "-".
     */
    private fun bindCorporateProfile(corporate: CorporateProfile, direction: Direction) {
        val address = corporate.homeAddress?.address
        val companyName = corporate.corporate.name
        when (direction) {
            Direction.FROM_OFFICE -> {
                screenBinding.statusText.text = getString(R.string.shiftsReservation_companyLabel) + "-"
                screenBinding.captionText.text = getString(R.string.shiftsReservation_addressLabel) + "-"
                screenBinding.selectShiftTimeLabelSubTitle.setText(R.string.shiftsReservation_fromOfficeSubtitle)
                screenBinding.badgeText.text = companyName
                screenBinding.subtitleText.text = address
            }

            Direction.TO_OFFICE -> {
                screenBinding.statusText.text = getString(R.string.shiftsReservation_addressLabel) + "-"
                screenBinding.captionText.text = getString(R.string.shiftsReservation_companyLabel) + "-"
                screenBinding.selectShiftTimeLabelSubTitle.setText(R.string.shiftsReservation_toOfficeSubtitle)
                screenBinding.badgeText.text = address
                screenBinding.subtitleText.text = companyName
            }
        }
    }

    /**
     * Built on resolveDirection, so with no loaded direction the opposite of TO_OFFICE is
     * returned.
     */
    private fun getOppositeDirection(): Direction {
        return resolveDirection().swap()
    }

    // Falls back to TO_OFFICE while no direction has been loaded yet
    private fun resolveDirection(): Direction =
        (latestViewState[LocalDependenciesViewState::class.java] as LocalDependenciesViewState).data?.direction
            ?: Direction.TO_OFFICE

    /**
     * This is read fresh on every call. Launcher.start adds no extras, so screens opened through
     * it get null here and act as new reservations.
     */
    private fun getOldReservation(): ReservationUiModel.ReservationDetailsUiModel? =
        intent?.getParcelableExtra("OLD_RESERVATION_KEY")

    /**
     * Clearing the text as well as hiding means a later visible() never shows an old countdown.
     */
    private fun hideBanner() {
        screenBinding.bannerTextView.text = ""
        screenBinding.bannerTextView.gone()
    }

    // Updates the deadline banner once per minute with the remaining hours and minutes
    private inner class Countdown(
        millisInFuture: Long,
        private val activity: ShiftsReservationActivity,
    ) : CountDownTimer(millisInFuture, 60000) {
        /**
         * The banner ticks every 60000 ms. For 5,430,000 ms remaining, min = 90 % 60 = 30 and hour
         * = 1 % 24 = 1, giving "1" and "30"; hours are taken modulo 24.
         */
        override fun onTick(remaining: Long) {
            val min = remaining / (1000 * 60) % 60
            val hour = remaining / (1000 * 60 * 60) % 24
            activity.screenBinding.bannerTextView.text =
                getString(R.string.shiftsReservation_countdownBanner, hour.toString(), min.toString())
            activity.screenBinding.bannerTextView.visible()
        }

        /**
         * When the deadline passes, the banner is hidden.
         */
        override fun onFinish() {
            hideBanner()
        }
    }

    override fun shouldPadTop(): Boolean {
        return false
    }

    /**
     * The timer is stopped when the screen is no longer visible. A new one starts only when a
     * later shifts success calls startCountdown.
     */
    override fun onStop() {
        cancelCountdown()
        super.onStop()
    }

    companion object Launcher {
        /**
         * Starts the screen with no extras, which always means new-reservation mode.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, ShiftsReservationActivity::class.java))
        }
    }
}
