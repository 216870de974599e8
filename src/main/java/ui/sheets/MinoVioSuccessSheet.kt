/*
 * Shows a confirmation bottom sheet for a trip summary passed in as a Parcelable
 * MinoVioSummaryRequestUiModel. newInstance puts the model into the arguments under one key and
 * keeps the dismiss callback on the instance. onViewCreated reads the model back, binds trip
 * places, dates and the success state into confirmView, and makes the action button dismiss the
 * sheet. Closing the dialog reaches onDismiss, which runs the callback. The sheet sends no intents
 * and renders nothing from view state.
 */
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
import io.reactivex.Observable
import io.galvito.customer.common.nomvi.NoIntent
import app.ui.binding.ConfirmMinoVioItemBinding

class MinoVioSuccessSheet :
    BaseBottomSheetViewBinding<ConfirmMinoVioItemBinding, NoIntent, ViewState>() {

    /**
     * Kept on the instance rather than in the arguments, so it is null on a sheet that the
     * framework rebuilds, and onDismiss then calls nothing.
     */
    private var dismissCallback: (() -> Unit)? = null

    companion object Factory {
        fun newInstance(
            minoVioUiModel: MinoVioSummaryRequestUiModel,
            dismissCallback: (() -> Unit)?,
        ) = MinoVioSuccessSheet()
            .apply {
                this.dismissCallback = dismissCallback
                val bundle = Bundle().apply {
                    // The same key is read back in setupViews, so the two strings must stay
                    // identical.
                    putParcelable(
                        "MinoVioReqSuccessUIModel",
                        minoVioUiModel
                    )
                }
                arguments = bundle
            }
    }

    override fun createBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> ConfirmMinoVioItemBinding =
        ConfirmMinoVioItemBinding::inflate
    override fun isDraggable(): Boolean = true
    override fun shouldExpandOnShow(): Boolean = false
    override fun createIntentStream(): Observable<NoIntent> = Observable.empty()
    override fun createViewModel(): BaseViewModel2 = IntentHandler

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissCallback?.invoke()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Taps outside the sheet do not close it; the action button is the visible way out.
        dialog?.setCanceledOnTouchOutside(false)
        setupViews()
    }

    override fun render(viewState: ViewState) {
    }

    private fun setupViews() {
        // The !! means a sheet created without this argument throws here when its view is built.
        val minoVioUiM =
            requireArguments().getParcelable<MinoVioSummaryRequestUiModel>("MinoVioReqSuccessUIModel")!!
        getBinding().confirmView.bindTripDetails(
            pickupPlaceTitle = minoVioUiM.pickupLocation?.title!!,
            dropoffPlaceTitle = minoVioUiM.dropoffLocation.title,
            pickupDate = minoVioUiM.outBoundStartDate,
            returnPickupDate = minoVioUiM.inboundStartDate
        )
        getBinding().confirmView.bindSuccessState(true)
        getBinding().confirmView.bindDropoffDates(
            dropoffDate = minoVioUiM.outBoundStartDate,
            returnDropoffDate = minoVioUiM.inboundStartDate
        )

        getBinding().actionButton.setOnClickListener { onCloseClicked(it) }
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }
}
