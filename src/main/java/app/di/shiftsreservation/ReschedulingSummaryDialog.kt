/*
 * Bottom sheet that shows an existing shift's day and time next to a new day and time, and asks
 * the user to confirm the change. newInstance packs the four strings into the fragment arguments
 * and keeps the confirm callback in a field. onViewCreated reads the strings back into the layout
 * and wires the two buttons. The sheet sends no intents and renders no state, so its stream is
 * empty and render does nothing.
 */
package app.di.shiftsreservation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.intents.IntentHandler as NoScreen
import app.intents.ViewState
import app.state.BaseViewModel2
import app.ui.binding.DialogReservationReschedulingSummaryBinding
import ui.sheets.BaseBottomSheetViewBinding as BaseBottomSheet
import io.reactivex.Observable
import io.galvito.customer.common.nomvi.NoIntent

internal class ReschedulingSummaryDialog :
    BaseBottomSheet<DialogReservationReschedulingSummaryBinding, NoIntent, ViewState>() {

    /**
     * Called after the user taps the confirm button; cancelling never calls it.
     */
    fun interface ConfirmListener {
        fun onConfirm()
    }

    /**
     * Kept in memory rather than in the arguments; when it is null, confirming only closes the
     * sheet.
     */
    private var listener: ConfirmListener? = null

    override fun createBindingInflater(): (
        LayoutInflater, ViewGroup?, Boolean
    ) -> DialogReservationReschedulingSummaryBinding
        = DialogReservationReschedulingSummaryBinding::inflate

    private val binding get() = getBinding()

    /**
     * The sheet opens at its natural height without being expanded, and the user may drag it down.
     */
    override fun shouldExpandOnShow() = false
    override fun isDraggable() = true

    /**
     * Nothing here produces intents, so the stream completes at once and render has nothing to
     * react to.
     */
    override fun createIntentStream(): Observable<NoIntent>
        = Observable.empty()

    override fun createViewModel(): BaseViewModel2
        = NoScreen

    override fun render(viewState: ViewState) {
        // No dynamic rendering needed
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Back presses and outside taps may close the sheet, which acts like cancel because no
        // listener fires.
        isCancelable = true
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared on detach so the dialog does not keep the caller alive.
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The keys map to views as follows: existing time to subtitle, new time to label3,
        // existing day to title, new day to label2. When there are no arguments, the views keep
        // their layout text.
        arguments?.let { args ->
            binding.subtitle.text = args.getString(EXISTING_SHIFT_TIME_ARG)
            binding.label3.text = args.getString(NEW_SHIFT_TIME_ARG)
            binding.title.text = args.getString(EXISTING_SHIFT_DAY_ARG)
            binding.label2.text = args.getString(NEW_SHIFT_DAY_ARG)
        }
        // iconButton2 is the confirm action and iconButton is the cancel action.
        with(binding.iconButton2) { setOnClickListener(::onConfirmClicked) }
        with(binding.iconButton) { setOnClickListener(::onCancelClicked) }
    }

    /**
     * The sheet is asked to close before the listener runs, so the caller acts after the dismissal
     * has been requested.
     */
    private fun onConfirmClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        dismiss()
        listener?.onConfirm()
    }

    private fun onCancelClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        dismiss()
    }

    companion object Factory {

        private const val EXISTING_SHIFT_TIME_ARG = "EXISTING_SHIFT_TIME"
        private const val NEW_SHIFT_TIME_ARG = "NEW_SHIFT_TIME"
        private const val EXISTING_SHIFT_DAY_ARG = "EXISTING_SHIFT_DAY"
        private const val NEW_SHIFT_DAY_ARG = "NEW_SHIFT_DAY"

        fun newInstance(
            existingShiftTime: String,
            newShiftTime: String,
            existingShiftDay: String,
            newShiftDay: String,
            listener: ConfirmListener?
        ): ReschedulingSummaryDialog = ReschedulingSummaryDialog().apply {
            // The strings go into the arguments so that onViewCreated can read them back.
            arguments = Bundle().apply {
                putString(EXISTING_SHIFT_TIME_ARG, existingShiftTime)
                putString(NEW_SHIFT_TIME_ARG, newShiftTime)
                putString(EXISTING_SHIFT_DAY_ARG, existingShiftDay)
                putString(NEW_SHIFT_DAY_ARG, newShiftDay)
            }
            setConfirmListener(listener)
        }

        /**
         * Because it is declared in the companion, it can write the private listener field; apply
         * returns the same dialog.
         */
        private fun ReschedulingSummaryDialog.setConfirmListener(listener: ConfirmListener?) = apply {
            this.listener = listener
        }
    }
}
