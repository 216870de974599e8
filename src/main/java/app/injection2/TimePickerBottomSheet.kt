/*
 * Hosts a time picker from a date-time library inside a bottom sheet with a title, a cancel button
 * and a confirm button. Settings travel in the fragment arguments written by create. When the
 * binding is ready, showTimePicker reads them, sets the picker's steps and its range or selectable
 * times, and embeds it as a child fragment. onStart then stretches the embedded layout, and
 * confirm hands the picker's current hour and minute to the listener before dismissing.
 */
package app.injection2

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ext.toPx
import app.intents.IntentHandler
import app.intents.ViewState
import app.state.BaseViewModel2
import app.ui.model.DateTimeUiModel
import biometric.DateFormatter
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog
import com.wdullaer.materialdatetimepicker.time.Timepoint
import io.galvito.customer.common.nomvi.NoIntent
import app.ui.binding.NestedScrollButtonsBinding
import org.joda.time.DateTime
import io.reactivex.Observable

class TimePickerBottomSheet :
    HiltFragmentBase<NestedScrollButtonsBinding, NoIntent, ViewState>() {

    override fun createViewModel(): BaseViewModel2 = IntentHandler

    lateinit var dateTimeFormatter: DateFormatter

    override fun isDraggable(): Boolean = true
    private var timeSelectedListener: TimeSelectedListener? = null
    private lateinit var timePickerInstance: TimePickerDialog
    override fun shouldExpandOnShow(): Boolean = true
    /**
     * Computed once on first use; if the formatter was never set, the picker falls back to 12-hour
     * mode.
     */
    private val is24Hour by lazy {
        ::dateTimeFormatter.isInitialized && !dateTimeFormatter.isTwelveHourClock
    }

    override fun createBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> NestedScrollButtonsBinding =
        NestedScrollButtonsBinding::inflate

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            // Stops the sheet's corner shape from animating as the sheet changes state.
            behavior.disableShapeAnimations()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        timeSelectedListener = null
        clearCache()
    }

    override fun createIntentStream(): Observable<NoIntent> {
        // The sheet sends no intents, so the view model receives nothing from it.
        return Observable.empty()
    }

    override fun render(viewState: ViewState) {
    }

    override fun onStart() {
        super.onStart()
        // Runs each time the sheet starts, after onBindingCreated has committed the picker
        // fragment.
        adjustLayout()
    }

    override fun onStop() {
        // The listener is kept across a stop and released when the view is destroyed. It is never
        // restored from arguments.
        super.onStop()
    }

    // Stretches the embedded picker to full width and gives its third child a fixed height
    private fun adjustLayout() {
        // Depends on the picker's own view tree: each level must have a child at the given index,
        // and that child must be a ViewGroup for the next cast.
        val content =
            getBinding().contentFrame.getChildAt(0).apply {
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            }

        val content2 =
            (content as ViewGroup).getChildAt(0).apply {
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            }

        (content2 as ViewGroup).getChildAt(2).apply {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            // Height is set only while attached, since requireContext throws otherwise; the 350 is
            // turned into pixels by toPx.
            if (this@TimePickerBottomSheet.context != null) {
                layoutParams.height = requireContext().toPx(350f).toInt()
                requestLayout()
            }
        }
    }

    override fun onBindingCreated(rootView: View) {
        // The picker is embedded before the buttons are wired, so timePickerInstance is set by the
        // time either button can be clicked.
        showTimePicker()
        with(getBinding()) {
            messageText.text = getTitleText()
            firstButton.setOnClickListener(::onCancelClick)
            secondButton.setOnClickListener(::onConfirmClick)
        }
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun onConfirmClick(view: View) {
        // The picker's own time-set callback plays no part; the time is read from the picker at
        // click time.
        val selectedTime = timePickerInstance.selectedTime
        timeSelectedListener?.onTimeSelected(selectedTime.hour, selectedTime.minute)
        dismiss()
    }

    /**
     * A Bundle returns 0 for a missing key, so the fallback of 1 applies only when there are no
     * arguments at all; the same holds for the other number and boolean getters.
     */
    private fun getHoursStep(): Int = arguments?.getInt("HOURS_STEP") ?: 1

    private fun getInitialTime(): DateTime? =
        arguments?.get("initial_time") as? DateTime ?: getIntervalStartTime()?.let {
            it.localDate
        }

    private fun getIntervalEndTime(): DateTimeUiModel? =
        arguments?.getParcelable("interval_end_time")

    private fun getIntervalStartTime(): DateTimeUiModel? =
        arguments?.getParcelable("interval_start_time")

    private fun getEnableMinutes(): Boolean = arguments?.getBoolean("enable_minutes") ?: true

    private fun getMinutesStep(): Int = arguments?.getInt("MINUTES_STEP") ?: 30

    /**
     * Throws when the arguments or the title are missing; create always puts a title.
     */
    private fun getTitleText(): String = arguments?.getString("TITLE_TEXT")!!
    fun clearCache() {
        cache.clear()
    }

    private fun showTimePicker() {
        // Only the hour comes from the default time; the picker always opens at minute 0.
        val defaultTime = getInitialTime() ?: DateTime.now()
        val hour = defaultTime.hourOfDay
        val minute = 0
        val enableMinutes = getEnableMinutes()
        val endTime = getIntervalEndTime()
        val startTime = getIntervalStartTime()

        val timePickerDialog =
            TimePickerDialog.newInstance({ dialog, hourOfDay, minute, second ->
                onTimeSet(dialog, hourOfDay, minute, second)
            }, hour, minute, is24HourMode())

        with(timePickerDialog) {
            enableMinutes(enableMinutes)
            // Both interval ends are needed for any range; with either one missing, only the steps
            // apply.
            if (endTime != null && startTime != null) {
                // A start hour after the end hour means the interval crosses midnight, which a
                // single min and max cannot express, so each hour is marked instead. Example:
                // start 22:00, end 02:15 and minutes step 30 give 22:00, 22:30, 23:00, 23:30,
                // 00:00 through 01:30, and 02:00, while hours 3 to 21 are disabled.
                if (startTime.localDate.hourOfDay > endTime.localDate.hourOfDay) {
                    val selectableTimePoints = mutableSetOf<Timepoint>()
                    val disabledTimePoints = mutableListOf<Timepoint>()

                    // Split the hours into selectable and disabled time points
                    for (hour in 0..24) {
                        if (hour >= startTime.localDate.hourOfDay || hour <= endTime.localDate.hourOfDay) {
                            // Selectable at every multiple of the minutes step, up to the interval end.
                            // With the default minutes step of 30, each selectable hour offers :00
                            // and :30, for example 22:00 and 22:30.
                            for (stepMinute in 0 until 60 step (getMinutesStep().takeIf { it > 0 } ?: 60)) {
                                // At the end hour, minutes past the end minute stop the loop, so
                                // 02:30 is left out when the end is 02:15; a minutes step of zero
                                // or less is treated as 60, giving only :00.
                                if (hour == endTime.localDate.hourOfDay && stepMinute > endTime.localDate.minuteOfHour) break
                                selectableTimePoints.add(Timepoint(hour, stepMinute))
                            }
                        } else {
                            disabledTimePoints.add(Timepoint(hour))
                        }
                    }
                    setDisabledTimes(disabledTimePoints.toTypedArray())
                    setSelectableTimes(selectableTimePoints.toTypedArray())
                } else {
                    // A same-day interval, including start and end in the same hour: the steps and
                    // min/max bound the picker directly.
                    val step = getHoursStep()
                    setTimeInterval(step, getMinutesStep())
                    val endTimepoint =
                        Timepoint(endTime.localDate.hourOfDay, endTime.localDate.minuteOfHour)
                    val startTimePoint =
                        Timepoint(startTime.localDate.hourOfDay, startTime.localDate.minuteOfHour)
                    setMaxTime(endTimepoint)
                    setMinTime(startTimePoint)
                }
            } else {
                setTimeInterval(getHoursStep(), getMinutesStep())
            }
        }
        this.timePickerInstance = timePickerDialog
        // The picker dialog fragment is shown inline, replacing the content frame's contents
        // rather than opening as its own window.
        childFragmentManager
            .beginTransaction()
            .replace(getBinding().contentFrame.id, timePickerInstance)
            .commit()
    }

    private fun onTimeSet(dialog: TimePickerDialog, hourOfDay: Int, minute: Int, second: Int) {

    }

    private fun is24HourMode(): Boolean {
        return is24Hour
    }

    fun setTimeSelectedListener(timeSelectedListener: TimeSelectedListener?) {
        this.timeSelectedListener = timeSelectedListener
    }

    // The cancel listener is not kept; cancelling only dismisses the sheet
    fun setCancelListener(cancelListener: CancelListener?) {
    }

    fun interface TimeSelectedListener {
        fun onTimeSelected(hour: Int, minute: Int)
    }

    interface CancelListener

    companion object {
        fun create(
            title: String,
            hoursStep: Int = 1,
            minutesStep: Int = 30,
            intervalStart: DateTimeUiModel? = null,
            intervalEnd: DateTimeUiModel? = null,
            initialTime: DateTime? = null,
            listener: TimeSelectedListener? = null,
            cancelListener: CancelListener? = null,
            enableMinutes: Boolean = true,
        ): TimePickerBottomSheet {
            // The listener is set on the new instance, while every other setting goes into the
            // arguments, which are kept if the fragment is recreated.
            return TimePickerBottomSheet().apply {
                setTimeSelectedListener(listener)
                setCancelListener(cancelListener)

                arguments = Bundle().apply {
                    putParcelable("interval_start_time", intervalStart)
                    putParcelable("interval_end_time", intervalEnd)
                    // Stored as Serializable and read back with a safe cast, so a null initial
                    // time falls through to the interval start.
                    putSerializable("initial_time", initialTime)
                    putString("TITLE_TEXT", title)
                    putInt("HOURS_STEP", hoursStep)
                    putInt("MINUTES_STEP", minutesStep)
                    putBoolean("enable_minutes", enableMinutes)
                }
            }
        }
    }

    private val cache: MutableMap<Any, Any?> = LinkedHashMap()

}
