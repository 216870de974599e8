/*
 * Shows the confirm-cancellation dialog for a booking, with the fee that will be deducted and the
 * matching confirm button. Trip id, trip type and deduction fees come from the arguments bundle
 * written by newInstance. onViewCreated fills the texts, picks the confirm button from
 * showRescheduleCTA, then wires click listeners. The MVI base takes the single intent from
 * intents() and delivers CancellationPolicyEnabledViewState to observeState, which toggles
 * loading, shows or hides the policy footer and sends an analytics event. Confirming calls the
 * host activity, which must implement ConfirmCancelListener.
 */
package booking.cancellation.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.analytics.events.ScreenConfirmCancellationEvent
import app.cancellation.CancellationPolicyBottomSheet
import app.dispatch.EventDispatcher
import app.ext.gone
import app.ext.hideRoot
import app.ext.showToast as showMessage
import app.ext.showRoot
import app.ext.visible
import app.mapper4.ServiceLocator
import app.pricing.PriceFormatter
import cancellationpolicy.CancellationPolicyEnabledViewState
import cancellationpolicy.CancellationPolicyViewModel
import io.reactivex.Observable
import io.galvito.customer.R
import app.ui.binding.ConfirmCancelBookingDialogBinding
import app.ui.model.BookingInfoUiModel
import app.ui.model.DeductionFeesUiModel
import app.ui.model.Trip
import io.galvito.presentation.features.booking.details.duringCancellation.BookingDetailsCancellationIntent
import javax.inject.Inject

class ConfirmCancelBookingFragment :
    BaseMviFragment<ConfirmCancelBookingDialogBinding, BookingDetailsCancellationIntent, CancellationPolicyEnabledViewState>() {
    interface ConfirmCancelListener {
        fun onConfirmCancel()
    }

    @Inject
    lateinit var viewModel: CancellationPolicyViewModel

    @Inject
    lateinit var currencyFormatter: PriceFormatter

    private lateinit var onConfirmCancelBookingListener: ConfirmCancelListener
    /**
     * newInstance stores the id with putSerializable, and getString still reads it back as a
     * String. Throws if the key is absent.
     */
    private val tripId get() = requireArguments().getString("TRIP_ID")!!

    /**
     * Converts the presentation-layer trip type kept in the arguments into the Trip.TripType that
     * CancellationPolicyBottomSheet takes, using the mapper from ServiceLocator.
     */
    private val tripType: Trip.TripType
        get() = with(
            requireArguments().getSerializable("TRIP_TYPE") as BookingInfoUiModel.Trip.TripType,
        ) {
            ServiceLocator.tripTypeMapper().map(this)
        }

    override val bindingInflater: (
        LayoutInflater,
        ViewGroup,
        Boolean,
    ) -> ConfirmCancelBookingDialogBinding
        get() = ConfirmCancelBookingDialogBinding::inflate

    override val isDismissible: Boolean
        get() = true
    override val shouldShowToolbar: Boolean
        get() = false

    /**
     * Merging a single Observable.just emits one CancellationPolicyEnabledIntent on subscription.
     */
    override fun intents(): Observable<BookingDetailsCancellationIntent> =
        Observable.merge(
            listOf(
                Observable.just(BookingDetailsCancellationIntent.CancellationPolicyEnabledIntent),
            ),
        )

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement ConfirmCancelListener, or this cast throws ClassCastException.
        onConfirmCancelBookingListener = context as ConfirmCancelListener
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        bindViews()
        updateRescheduleVisibility(isRescheduleAllowed(deductionFee))
        bindListeners()
    }

    private fun bindViews() {
        bindFeeText()
        bindRescheduleTitle()
        bindPolicyLabel()
    }

    private fun bindListeners() {
        bindPolicyClick()

        bindConfirmButtons()

        bindCloseButton()
    }

    private fun bindCloseButton() {
        binding.primaryButton.setOnClickListener {
            // Closes the dialog without notifying the host listener.
            this@ConfirmCancelBookingFragment.dismiss()
        }
    }

    private fun bindPolicyClick() {
        binding.footerBinding.root.setOnClickListener {
            // Shown through childFragmentManager, so the policy sheet is tied to this fragment's
            // lifecycle.
            showCancellationPolicy()
            EventDispatcher.dispatchPause()
        }
    }

    private fun bindConfirmButtons() {
        // Both confirm buttons share one action; only one of them is visible at a time.
        val onConfirm = { _: View ->
            onConfirmCancelBookingListener.onConfirmCancel()
            dismiss()
        }

        binding.confirmBtn.setOnClickListener(onConfirm)

        binding.confirmFullBtn.setOnClickListener(onConfirm)
    }

    override fun provideViewModel(): CancellationPolicyViewModel {
        return viewModel
    }

    /**
     * When rescheduling is allowed, confirmFullBtn replaces confirmBtn and rescheduleTv is hidden.
     * Otherwise confirmBtn shows and rescheduleTv keeps its layout visibility.
     */
    private fun updateRescheduleVisibility(isRescheduleEnabled: Boolean) =
        with(binding) {
            if (isRescheduleEnabled) {
                confirmBtn.gone()
                confirmFullBtn.visible()
                rescheduleBtn.gone()
                rescheduleTv.gone()
            } else {
                confirmBtn.visible()
                confirmFullBtn.gone()
                rescheduleBtn.gone()
            }
        }

    override fun observeState(viewState: CancellationPolicyEnabledViewState) {
        viewState.consume {
            onLoading { isLoading -> setLoading(isLoading) }
            onSuccess {
                // The success value decides whether the cancellation policy footer is shown, and
                // the same flag goes to analytics.
                setPolicyEnabled(it)

                trackConfirmEnabled(it)
            }
            onError { errorMessage ->
                showMessage(errorMessage ?: getString(R.string.global_genericErrorWithRetry))
            }
        }
    }

    private fun setPolicyEnabled(isEnabled: Boolean) =
        with(binding.footerBinding.root) {
            if (isEnabled) this.visible() else this.gone()
        }

    private fun bindPolicyLabel() {
        binding.footerBinding.messageText.setText(getString(R.string.confirmCancelBooking_cancellationPolicy_label))
    }

    private fun bindFeeText() {
        binding.titleText.text = buildFeeMessage()
    }

    private fun bindRescheduleTitle() {
        binding.rescheduleTv.text = buildRescheduleTitle()
    }

    /**
     * Example: deductedPackageSeatCount 2 gives the with-seats title with the formatted fee and
     * "2", even if the fee is zero. A null count with rawAmount 0 gives the no-fee title. A null
     * count with rawAmount 500 gives the plain fee title with the formatted amount.
     */
    private fun buildFeeMessage(): String {
        val deductionFee = deductionFee
        val feeRaw = getFeeRawValue(deductionFee)
        val feeText = formatFee(deductionFee)
        val feeAmount = getFeeAmount(deductionFee)

        return when {
            hasFeeAmount(feeAmount) -> getString(R.string.confirmCancelBooking_feeWithSeats_label_title, feeText, feeAmount.toString())
            isFeeZero(feeRaw) -> getString(R.string.confirmCancelBooking_noFee_label_title)
            else -> getString(R.string.confirmCancelBooking_fee_label_title, feeText)
        }
    }

    /**
     * Re-read from the arguments on every access. Throws NullPointerException if the fragment was
     * created without newInstance and the key is missing.
     */
    private val deductionFee: DeductionFeesUiModel
        get() = requireArguments().getParcelable("DEDUCTION_FEES_KEY")!!

    private fun getFeeRawValue(deductionFee: DeductionFeesUiModel) = deductionFee.cancellationFees.rawAmount

    private fun formatFee(deductionFee: DeductionFeesUiModel) = currencyFormatter.format(deductionFee.cancellationFees)

    private fun getFeeAmount(deductionFee: DeductionFeesUiModel) = deductionFee.deductedPackageSeatCount

    private fun hasFeeAmount(feeAmount: Int?) = feeAmount != null

    private fun isFeeZero(feeRaw: Int) = feeRaw == 0

    /**
     * hasPositiveFees chooses between the reschedule-fee title and the price-difference title.
     */
    private fun buildRescheduleTitle() =
        if (deductionFee.hasPositiveFees()) {
            getString(R.string.confirmCancelBooking_rescheduleFee_label_title)
        } else {
            getString(R.string.confirmCancelBooking_priceDifference_label_title)
        }

    private fun isRescheduleAllowed(deductionFee: DeductionFeesUiModel) = deductionFee.showRescheduleCTA

    /**
     * Sends whether the policy footer and the reschedule option are shown, with
     * rescheduleFees.amount as a string.
     */
    private fun trackConfirmEnabled(isEnabled: Boolean) {
        EventDispatcher.onScreenConfirmCancellation(
            ScreenConfirmCancellationEvent(
                isConfirmPolicyDisplayed = isEnabled,
                isRescheduleDisplayed = (isRescheduleAllowed(deductionFee)),
                rescheduleAmount = deductionFee.rescheduleFees.amount.toString(),
            ),
        )
    }

    private fun showCancellationPolicy() {
        CancellationPolicyBottomSheet.newInstance(tripId, tripType).show(
            childFragmentManager,
            "CANCELLATION_POLICY_BOTTOM_SHEET",
        )
    }

    /**
     * Both confirm buttons stay disabled while loading is true, alongside the overlay, so neither
     * can be tapped until the state settles.
     */
    private fun setLoading(isLoading: Boolean) =
        with(binding) {
            confirmFullBtn.isEnabled = !isLoading
            confirmBtn.isEnabled = !isLoading

            if (isLoading) loadingLayout.showRoot() else loadingLayout.hideRoot()
        }

    companion object {
        /**
         * bookingID is stored under BOOKING_ID. The other three values back the tripId, tripType
         * and deductionFee getters, so their keys must match the ones those getters read.
         */
        fun newInstance(
            bookingID: String,
            tripId: String,
            tripType: BookingInfoUiModel.Trip.TripType,
            deductionFee: DeductionFeesUiModel,
        ): ConfirmCancelBookingFragment {
            val fragmentArgs: Bundle =
                Bundle().apply {
                    putSerializable("BOOKING_ID", bookingID)
                    putSerializable("TRIP_ID", tripId)
                    putSerializable("TRIP_TYPE", tripType)
                    putParcelable("DEDUCTION_FEES_KEY", deductionFee)
                }
            return ConfirmCancelBookingFragment().apply {
                arguments = fragmentArgs
            }
        }
    }
}
