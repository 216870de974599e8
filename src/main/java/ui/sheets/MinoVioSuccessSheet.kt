package ui.sheets

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.intents.IntentHandler
import app.intents.ViewState
import app.state.BaseViewModel2
import app.ui.model.MinoVioSummaryRequestUiModel
import io.reactivex.rxjava3.core.Observable
import io.galvito.customer.common.nomvi.NoIntent
import io.galvito.customer.databinding.BottomSheetSuccessMinoVioBookingBinding

/**
 * Success sheet for a private bus request; it shows the trip's pickup, drop-off and dates, and
 * closes on the action button.
 */
class MinoVioSuccessSheet :
    BaseBottomSheet<BottomSheetSuccessMinoVioBookingBinding, NoIntent, ViewState>() {

    /**
     * Held only in memory, not in the arguments, so a sheet rebuilt by the system from saved state
     * has no callback and dismissing it notifies nobody.
     */
    private var dismissCallback: (() -> Unit)? = null

    companion object Factory {
        fun newInstance(
            minoVioUiModel: MinoVioSummaryRequestUiModel,
            dismissCallback: (() -> Unit)?,
        ) = MinoVioSuccessSheet()
            .apply {
                // The model travels in the arguments so it survives recreation, while the callback
                // does not.
                this.dismissCallback = dismissCallback
                val bundle = Bundle().apply {
                    // The key must match the one read in setupViews, or the lookup there returns
                    // null and the non-null assertion throws.
                    putParcelable(
                        "MinoVioReqSuccessUIModel",
                        minoVioUiModel
                    )
                }
                arguments = bundle
            }
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> BottomSheetSuccessMinoVioBookingBinding
        get() = BottomSheetSuccessMinoVioBookingBinding::inflate
    override val isCancelable: Boolean
        get() = true
    override val isFullScreen: Boolean
        get() = false
    override val emptyState: Observable<NoIntent>
        get() = Observable.empty()
    override val viewModel: BaseViewModel2
        get() = IntentHandler

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissCallback?.invoke()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A tap outside must not close the sheet; back or the action button still dismiss it.
        dialog?.setCanceledOnTouchOutside(false)
        setupViews()
    }

    override fun renderState(viewState: ViewState) {
    }

    private fun setupViews() {
        val minoVioUiM =
            requireArguments().getParcelable<MinoVioSummaryRequestUiModel>("MinoVioReqSuccessUIModel")!!
        binding.confirmView.bindTripDetails(
            pickUpText = minoVioUiM.pickupLocation?.title!!,
            dropOffText = minoVioUiM.dropoffLocation.title,
            outBoundStartDate = minoVioUiM.outBoundStartDate,
            inboundStartDate = minoVioUiM.inboundStartDate
        )
        binding.confirmView.bindSuccessState(true)
        binding.confirmView.bindDropoffDates(
            outBoundStartDate = minoVioUiM.outBoundStartDate,
            inboundStartDate = minoVioUiM.inboundStartDate
        )

        // Closing goes through dismiss, so onDismiss still runs the callback.
        binding.actionButton.setOnClickListener { onCloseClicked(it) }
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }
}
