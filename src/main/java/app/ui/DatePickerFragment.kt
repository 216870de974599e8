/*
 * Shows a date picker in an alert dialog and reports the chosen date, or a clear request, to a
 * listener set on the instance. newInstance packs the dates and the return-trip flag into the
 * arguments. onCreateDialog reads them to set the earliest pickable date and to show the clear
 * toggle only for return trips. Each button dismisses the dialog after its listener call, if there
 * is one.
 */
package app.ui

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import app.ext.gone
import app.ext.visible
import app.ui.binding.DatePickerSheetBinding
import app.ui.model.DateTimeUiModel

private const val FIRST_DATE_AVAILABLE = "FIRST_DATE_AVAILABLE"
private const val IS_RETURN_TRIP = "IS_RETURN_TRIP"

class DatePickerFragment : DialogFragment() {

    private var _binding: DatePickerSheetBinding? = null
    /**
     * Throws if read before onCreateDialog inflates the layout or after onDestroyView clears it.
     */
    private val binding get() = _binding!!
    private var listener: DateSelectedListener? = null

    companion object {

        private const val PRE_SELECTED_DATE = "PRE_SELECTED_DATE"
        fun newInstance(
            intervalStartDate: DateTimeUiModel? = null,
            intervalEndDate: DateTimeUiModel? = null,
            preSelectedDate: DateTimeUiModel? = null,
            firstDateAvailable: DateTimeUiModel? = null,
            isReturnTrip: Boolean = false,
            listener: DateSelectedListener? = null
        ) = DatePickerFragment().apply {
            this.setDateSelectedListener(listener)
            arguments = Bundle().apply {
                putParcelable("interval_start_date", intervalStartDate)
                putParcelable("interval_end_date", intervalEndDate)
                putParcelable(FIRST_DATE_AVAILABLE, firstDateAvailable)
                putBoolean(IS_RETURN_TRIP, isReturnTrip)
                putParcelable(PRE_SELECTED_DATE, preSelectedDate)
            }
        }
    }

    private fun isReturnTrip(): Boolean? =  arguments?.getBoolean(IS_RETURN_TRIP)
    /**
     * Falls back to the interval start date when no first available date was given, and is null
     * only when both are missing.
     */
    private fun getFirstDateAvailable(): DateTimeUiModel? =  arguments?.getParcelable(FIRST_DATE_AVAILABLE)
        ?: arguments?.getParcelable("interval_start_date")

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        _binding = DatePickerSheetBinding.inflate(requireActivity().layoutInflater)
        val datePicker = binding.datePicker

        // Leaves the minimum date unset if FIRST_DATE_AVAILABLE was not supplied, since newInstance defaults it to null.
        getFirstDateAvailable()?.localDate?.millis?.let { datePicker.minDate = it }

        // Null arguments give null here, which counts as not a return trip.
        if (this.isReturnTrip() == true) {
            binding.toggle.visible()
        } else {
            binding.toggle.gone()
        }

        binding.secondButton.setOnClickListener {
            listener?.onDateSelected(
                binding.datePicker.year,
                binding.datePicker.month + 1,
                binding.datePicker.dayOfMonth
            )
            dismiss()
        }
        binding.firstButton.setOnClickListener { dismiss() }
        binding.toggle.setOnClickListener {
            listener?.onDateCleared(true)
            dismiss()
        }


        // Cancelling the dialog dismisses it without calling either listener method.
        return AlertDialog.Builder(requireActivity())
            .setView(binding.root)
            .setCancelable(true)
            .create()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    fun setDateSelectedListener(dateSelectedListener: DateSelectedListener?) {
        listener = dateSelectedListener
    }

    interface DateSelectedListener {
        fun onDateSelected(year: Int, month: Int, day: Int)
        /**
         * Defaults to doing nothing, so implementers only need to supply onDateSelected.
         */
        fun onDateCleared(cleared: Boolean) {}
    }
}
