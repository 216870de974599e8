/*
 * Shows a draggable sheet that tells the user whether a booking can be cancelled, using a
 * cancellation condition and a carrier name passed in its arguments. newInstance puts both into
 * the argument bundle. onViewCreated reads them back, fills the title and message for the
 * CANCELLABLE or NOT_ALLOWED case, then wires the buttons. The host context must implement
 * BookingViewCallbacks; onAttach captures it, and the cancel button returns control to it through
 * onRetry before the sheet closes.
 */
package cancellation

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.dispatch.EventDispatcher
import app.ext.visible
import app.intents.ViewState as CancelBookingViewState
import app.intents.IntentHandler
import app.pdfviewer.BookingViewCallbacks
import app.pricing.PriceFormatter
import app.state.BaseViewModel2
import app.booking5.TripBookingAction as AlleVoMode
import app.allevo.sheet.AlleVoSheet
import io.reactivex.Observable
import io.galvito.customer.common.nomvi.NoIntent
import app.ui.binding.CancelTalreTraDialogBinding
import travel.cancellation.TravelCancellationConditionUiModel as CancellationConditionUiModel
import travel.cancellation.TravelCancellationConditionUiModel.CancellationCondition.CANCELLABLE
import travel.cancellation.TravelCancellationConditionUiModel.CancellationCondition.NOT_ALLOWED

class CancelBookingDialogFragment :
    HiltBaseFragment<CancelTalreTraDialogBinding, NoIntent, CancelBookingViewState>() {

    override fun isDraggable(): Boolean = true

    override fun shouldExpandOnShow(): Boolean = false

    /**
     * No user intents are emitted, so the stream completes at once.
     */
    override fun createIntentStream(): Observable<NoIntent> {
        return Observable.empty()
    }

    override fun createViewModel(): BaseViewModel2 {
        return IntentHandler
    }

    override fun render(viewState: CancelBookingViewState) {}

    companion object {
        private const val CANCELLATION_CONDITION_KEY = "CANCELLATION_CONDITION_KEY"
        private const val CARRIER_NAME_KEY = "CARRIER_NAME_KEY"

        /**
         * Both values go into the arguments bundle rather than fields so they outlive fragment
         * recreation. The condition is read back with getParcelable, so it must be stored as a
         * Parcelable.
         */
        fun newInstance(
            cancellationCondition: CancellationConditionUiModel,
            carrierName: String
        ): CancelBookingDialogFragment =
            CancelBookingDialogFragment().apply {
                arguments = bundleOf(
                    CANCELLATION_CONDITION_KEY to cancellationCondition,
                    CARRIER_NAME_KEY to carrierName
                )
            }
    }

    /**
     * onAttach runs before onViewCreated, so this is always assigned by the time any click handler
     * can fire.
     */
    private lateinit var bookingDetailsInteractionListener: BookingViewCallbacks

    override fun createBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> CancelTalreTraDialogBinding =
        CancelTalreTraDialogBinding::inflate

    /**
     * Nothing here assigns it. It must be set before showCancellable runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var currencyFormatter: PriceFormatter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails as soon as the sheet attaches to a host lacking BookingViewCallbacks, rather than
        // later on the cancel click.
        bookingDetailsInteractionListener = when (context) {
            is BookingViewCallbacks -> context
            else -> {
                throw IllegalStateException("$context" + "must implement BookingDetailsInteractionListener")
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Texts and visibility are set first, then the listeners are bound. Both steps need the
        // binding, which only exists once the view has been created.
        configureCancellation()
        setupViews()
    }

    private fun configureCancellation() {
        val cancellationCondition = getCancellationCondition()
        // Any other condition leaves the title and message as inflated and shows no action
        // buttons, though the hint below is still set.
        when (cancellationCondition.condition) {
            CANCELLABLE -> showCancellable(cancellationCondition)
            NOT_ALLOWED -> showNotAllowed()
            else -> Unit
        }
        getBinding().bottomBar.hintText.text = getString(io.galvito.customer.R.string.cancellationHint)

    }

    /**
     * The !! throws when the fragment was not built through newInstance, because the key is then
     * missing.
     */
    private fun getCancellationCondition(): CancellationConditionUiModel =
        requireArguments().getParcelable(CANCELLATION_CONDITION_KEY)!!

    private fun getCarrierName(): String =
        requireArguments().getString(CARRIER_NAME_KEY)!!

    private fun showCancellable(cancellationCondition: CancellationConditionUiModel) {
        getBinding().run {
            cancellableActionButtons.visible()
            messageText.text = getString(io.galvito.customer.R.string.cancellableMessage)
            // checkNotNull throws IllegalStateException with this message when a cancellable
            // condition carries no fee.
            titleText.text = getString(
                io.galvito.customer.R.string.cancellationFeeText,
                currencyFormatter.format(checkNotNull(cancellationCondition.cancellationFee) {
                    "Cancellation Fees cannot be null"
                }, symbolFirst = true)
            )
            // Dispatched on every view creation, so a recreated view sends the event again.
            EventDispatcher.dispatchCancelConfirmationScreen()
        }

    }

    private fun showNotAllowed() {
        getBinding().run {
            messageText.text = getString(io.galvito.customer.R.string.notAllowedMessage)
            titleText.text = getString(io.galvito.customer.R.string.notAllowedDescription)
            okBtn.visible()
            EventDispatcher.onScreenBookingCannotCancelEvent()
        }
    }

    /**
     * Both buttons only close the sheet; the host is not notified.
     */
    private fun bindDismissButtons() {
        getBinding().primaryButton.setOnClickListener { dismiss() }
        getBinding().okBtn.setOnClickListener { dismiss() }
    }

    private fun bindPolicyLink() {
        getBinding().bottomBar.alleVoLink.setOnClickListener {
            // Shown on childFragmentManager, so the policy sheet belongs to this fragment. Each
            // tap creates a new instance.
            AlleVoSheet.newInstance(getCarrierName(), AlleVoMode.PreBookingDefault)
                .show(childFragmentManager, "TRAVEL_POLICY_BOTTOM_SHEET_TAG")
        }
    }

    private fun setupViews() {
        bindCancelClick()
        bindDismissButtons()
        bindPolicyLink()
    }

    /**
     * onRetry is called before dismiss, so the host callback runs while this fragment is still
     * attached.
     */
    private fun bindCancelClick() {
        getBinding().secondaryButton.setOnClickListener {
            bookingDetailsInteractionListener.onRetry()
            dismiss()
        }
    }
}
