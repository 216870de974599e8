/*
 * Shows a time picker with confirm and dismiss buttons as a dialog fragment and passes the
 * confirmed hour and minute to a listener set on the instance. newInstance stores the hours and
 * minutes step values in the arguments, and onCreateView sets them as the picker's starting hour
 * and minute. The picker is read and written through the hour and minute properties on API 23 and
 * up, and through the deprecated currentHour and currentMinute ones below that.
 */
package app.ui

import android.app.TimePickerDialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TimePicker
import androidx.fragment.app.DialogFragment
import app.injection2.TimePickerBottomSheet
import app.ui.binding.TimePickerDialogBinding

class TimePickerFragment : DialogFragment(), TimePickerDialog.OnTimeSetListener {
    private var listener: TimeSelectedListener? = null
    private var _binding: TimePickerDialogBinding? = null
    private val binding get() = _binding!!
    /**
     * getInt returns 0 for a missing key, so the default applies only when there are no arguments
     * at all; newInstance() with its defaults starts the picker at 0:00.
     */
    private fun getHoursStep(): Int = arguments?.getInt(HOURS_STEP) ?: DEFAULT_HOUR_STEP

    private fun getMinutesStep(): Int = arguments?.getInt(MINUTES_STEP) ?: DEFAULT_MINUTE_STEP

    interface TimeSelectedListener {
        fun onTimeSelected(hour: Int, minute: Int)
    }

    companion object {
        private const val HOURS_STEP = "HOURS_STEP"
        private const val MINUTES_STEP = "MINUTES_STEP"
        private const val DEFAULT_HOUR_STEP = 1
        /**
         * Used as the starting minute only when the fragment has no arguments bundle.
         */
        private const val DEFAULT_MINUTE_STEP = 30

        fun newInstance(
            hoursStep: Int = 0,
            minutesStep: Int = 0,
            listener: TimeSelectedListener? = null,
                cancelListener: TimePickerBottomSheet.CancelListener? = null
        ) =
            TimePickerFragment().apply {
                setTimeSelectedListener(listener)
                setCancelListener(cancelListener)
                arguments = Bundle().apply {
                    putInt(HOURS_STEP, hoursStep)
                    putInt(MINUTES_STEP, minutesStep)
                }
            }
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = TimePickerDialogBinding.inflate(inflater, container, false)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            binding.timePicker.hour = getHoursStep()
            binding.timePicker.minute = getMinutesStep()
        } else {
            @Suppress("DEPRECATION")
            binding.timePicker.currentHour = getHoursStep()
            @Suppress("DEPRECATION")
            binding.timePicker.currentMinute = getMinutesStep()
        }

        binding.secondButton.setOnClickListener {
            val hour: Int
            val minute: Int

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                hour = binding.timePicker.hour
                minute = binding.timePicker.minute
            } else {
                hour = binding.timePicker.currentHour
                minute = binding.timePicker.currentMinute
            }

            // With no listener set, the chosen time is dropped, but the dialog still closes.
            listener?.onTimeSelected(hour, minute)
            dismiss()
        }
        binding.firstButton.setOnClickListener { dismiss() }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // The listener is cleared along with the view, so a view created again reports nowhere
        // until setTimeSelectedListener is called again.
        listener = null
    }

    fun setTimeSelectedListener(timeSelectedListener: TimeSelectedListener?) {
        listener = timeSelectedListener
    }

    fun setCancelListener(cancelListener: TimePickerBottomSheet.CancelListener?) {

    }
}
