/*
 * Shows a bottom-sheet dialog with a title, a date picker placed in a child container, and cancel
 * and confirm buttons, and reports the result to an optional DateSelectedListener. newInstance2
 * stores the title and the optional start, end and pre-selected dates in the arguments.
 * onViewCreated reads them back to build the picker and wire the buttons. onStart then widens the
 * picker's nested views and, on API 22 and lower, sizes the window to the container. The listener
 * lives only in a field, which onDestroy clears.
 */
package app.dialog.multiaction

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import androidx.core.view.isLaidOut
import app.dialogs.DialogViewModelV2
import app.dialogs.NoViewState
import app.ext.toPx
import app.state.Small2ViewModel
import app.ui.model.DateTimeUiModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import e6.n_2
import io.galvito.customer.R
import io.galvito.customer.common.nomvi.NoIntent
import io.galvito.customer.databinding.BottomSheetDatePickerBinding
import java.util.Calendar
import ui.sheets.BaseBottomSheet

class DatePickerBottomSheet : BaseBottomSheet<BottomSheetDatePickerBinding, NoIntent, NoViewState>() {

    /**
     * Assigned in setupDatePicker during onViewCreated. onConfirmClicked reads it, so it must be
     * set before the buttons can be clicked.
     */
    private lateinit var datePickerInstance: DatePickerDialog
    private var dateSelectedListener: DateSelectedListener? = null
    override fun createBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> BottomSheetDatePickerBinding {
        return BottomSheetDatePickerBinding::inflate
    }

    /**
     * Stretches the views nested inside the date picker to the width of the container and,
     * above API 22, gives the inner month view a fixed height of 350dp.
     */
    private fun fixContainerWidth() {
        // The first child is widened on every API level.
        val buttonContainer =
            binding.dateContainer.getChildAt(0).apply { layoutParams.width = MATCH_PARENT }
        // Above API 22 the code walks down from that child: its child 0, then that child's third
        // child (index 2, with LinearLayout params), then that child's first child. Each cast
        // throws if the picker's view tree has a different shape.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            (buttonContainer as ViewGroup).getChildAt(0)
                .apply { layoutParams.width = MATCH_PARENT }.let {
                    (it as ViewGroup).getChildAt(2).apply {
                        (layoutParams as LinearLayout.LayoutParams).width = MATCH_PARENT
                    }
                }.let {
                    (it as ViewGroup).getChildAt(0).layoutParams.apply {
                        width = MATCH_PARENT
                        // The height is 350 passed through toPx and truncated to an Int.
                        height = requireContext().toPx(350f).toInt()
                    }
                    // Layout is requested on the third child so the new size of its first child
                    // takes effect.
                    it.requestLayout()
                }
        }
    }

    private val intervalEndDate: DateTimeUiModel?
        get() = arguments?.getParcelable("interval_end_date")

    private val intervalStartDate: DateTimeUiModel?
        get() = arguments?.getParcelable("interval_start_date")

    private val preSelectedDate: DateTimeUiModel?
        get() = arguments?.getParcelable("PRE_SELECTED_DATE")

    /**
     * Throws if the arguments or the title are missing. newInstance2 always stores a title.
     */
    private val titleText: String
        get() = arguments?.getString("TITLE_TEXT")!!

    private fun setupDatePicker() {

        // With no pre-selected date, the picker opens on the current date.
        val preSelectedDate: DateTimeUiModel = preSelectedDate ?: DateTimeUiModel.now()
        // The picker takes a 0-based month, so 1 is subtracted: a monthOfYear of 3 is passed as 2.
        datePickerInstance = DatePickerDialog.newInstance(
            null,
            preSelectedDate.localDate.year,
            preSelectedDate.localDate.monthOfYear - 1,
            preSelectedDate.localDate.dayOfMonth
        )
        // A minimum date is set only when a start date was given, using the start date's millis.
        // The maximum date below works the same way.
        intervalStartDate?.apply {
            datePickerInstance.minDate = Calendar.getInstance().apply {
                timeInMillis = localDate.millis
            }
        }
        intervalEndDate?.apply {
            datePickerInstance.maxDate = Calendar.getInstance().apply {
                timeInMillis = localDate.millis
            }
        }

        childFragmentManager.m()
            .o(R.id.datePickerContainer, datePickerInstance).g()
    }

    private fun setupViews() {
        binding.messageText.text = titleText
        // The primary button cancels and the secondary button confirms.
        binding.primaryButton.setOnClickListener(::onCancelClicked)
        binding.secondaryButton.setOnClickListener(::onConfirmClicked)
    }

    override fun getIntents(): n_2<NoIntent> = n_2.l()

    /**
     * There is nothing to render, because the view state is NoViewState.
     */
    override fun render(viewState: NoViewState) {
    }

    private fun onCancelClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        dateSelectedListener?.onCancel()
        this.dismiss()
    }

    override fun isDraggable(): Boolean = true

    override fun shouldExpandOnShow(): Boolean = true

    private fun onConfirmClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        // The picker's month is 0-based, so 1 is added: a picker month of 2 is reported as 3. With
        // no listener, nothing is reported, but the sheet still dismisses.
        with(datePickerInstance.selectedDay) {
            dateSelectedListener?.onDateSelected(
                year = this.year,
                month = this.month + 1,
                day = this.day
            )
        }
        this.dismiss()
    }

    fun setDateSelectedListener(dateSelectedListener: DateSelectedListener?) {
        this.dateSelectedListener = dateSelectedListener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        bottomDialog.j().a0()
        return bottomDialog
    }

    override fun onStart() {
        super.onStart()
        fixContainerWidth()
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            // size the dialog window to the container's width once it is laid out
            val container = this.binding.dateContainer
            // Before the first layout, or while a layout is pending, the container's width is not
            // final, so sizing waits for the next layout pass.
            if (!container.isLaidOut || container.isLayoutRequested) {
                container.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // The listener removes itself, so it sizes the window only once.
                        container.removeOnLayoutChangeListener(this)
                        // If the dialog or its window is already gone, the listener returns
                        // without doing anything.
                        val dialog = dialog ?: return
                        val window = dialog.window ?: return
                        window.setLayout(container.width, WRAP_CONTENT)
                    }
                })
            } else {
                // just set the width now
                val dialog = dialog ?: return
                val window = dialog.window ?: return
                window.setLayout(container.width, WRAP_CONTENT)
            }
        }

    }

    override fun onDestroy() {
        // Cleared on destroy so the sheet no longer holds the listener once it is gone.
        this.dateSelectedListener = null
        super.onDestroy()
    }

    override fun getViewModel(): Small2ViewModel = DialogViewModelV2.instance

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The picker is set up before the buttons are wired, so datePickerInstance exists before
        // confirm can read it.
        setupDatePicker()
        setupViews()
    }


    companion object {
        /**
         * The title is required. Dates left null are stored as null and read back as null, which
         * leaves the picker with no limits and opens it on the current date. The listener is set
         * on the new instance directly, not through the arguments.
         */
        fun newInstance2(
            title: String,
            intervalStartDate: DateTimeUiModel? = null,
            intervalEndDate: DateTimeUiModel? = null,
            preSelectedDate: DateTimeUiModel? = null,
            dateSelectedListener: DateSelectedListener? = null
        ): DatePickerBottomSheet {
            return DatePickerBottomSheet().apply {
                setDateSelectedListener(dateSelectedListener)
                arguments = Bundle().apply {
                    putParcelable("interval_start_date", intervalStartDate)
                    putParcelable("interval_end_date", intervalEndDate)
                    putString("TITLE_TEXT", title)
                    putParcelable("PRE_SELECTED_DATE", preSelectedDate)
                }
            }
        }
    }

    /**
     * Months are reported 1-based. onCancel has an empty default, so an implementer only needs
     * onDateSelected.
     */
    interface DateSelectedListener {
        fun onDateSelected(year: Int, month: Int, day: Int)
        /**
         * Called from the cancel button before the sheet dismisses.
         */
        fun onCancel() {}
    }
}
