/*
 * Shows a dismissible confirmation dialog after a booking, filled entirely from the argument
 * bundle that newInstance builds: the trip's pickup and drop-off details, and a fee notice whose
 * text, color and icon depend on cash payment, service fee and promo amounts. When the activity is
 * created, it pushes a banner-check intent into a relay that intents() exposes, and render reports
 * the banner state as a ScreenBookingSuccess analytics event. Done, Track and cancel are forwarded
 * to an optional BookingSuccessListener that only newInstance sets, and Done also dismisses the
 * dialog.
 */
package app.ui.booking

import K5.c_2
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import app.R
import app.analytics.events.ScreenBookingSuccess
import app.booking.viewstate.BookingAwarenessViewModel
import app.booking.viewstate.SuccessfulBookedViewState
import app.dispatch.EventDispatcher
import app.ext.gone
import app.ext.showRoot
import app.ext.visible
import app.pricing.PriceFormatter
import app.ui.binding.DialogBookingSuccessfulBinding
import app.ui.model.PriceUiModel
import app.ui.model.SuccessTripUiModel
import e6.n_2
import io.galvito.presentation.features.booking.completed.SuccessfulBookedIntent

class BookingSuccessDialog : BaseDialogFragment<DialogBookingSuccessfulBinding, SuccessfulBookedIntent, SuccessfulBookedViewState>() {

    /**
     * provideViewModel returns this field, so it must be assigned before that is called, since
     * reading an unassigned lateinit throws.
     */
    lateinit var viewModel: BookingAwarenessViewModel
    /**
     * Formats the PriceUiModel amounts shown in the fee notice, and it has the same lateinit rule
     * as viewModel.
     */
    lateinit var currencyFormatter: PriceFormatter
    /**
     * Receives the banner-check intent sent from onActivityCreated.
     */
    private val awarenessShouldShowRelay = c_2.J<SuccessfulBookedIntent.CheckIfBookingAwarenessBannerShouldShow>()
    private val awarenessShowFlagRelay = c_2.J<SuccessfulBookedIntent>()
    /**
     * Held only in memory and set only through newInstance; every call on it is null-safe, so with
     * no listener Done still dismisses and Track does nothing.
     */
    private var listener: BookingSuccessListener? = null

    override fun allowsCancel() = true
    override fun dismissOnOutsideTouch() = true

    override fun bindingInflater() = DialogBookingSuccessfulBinding::inflate

    override fun intents(): n_2<SuccessfulBookedIntent> = n_2.v(awarenessShouldShowRelay, awarenessShowFlagRelay)
    override fun provideViewModel() = viewModel

    override fun render(viewState: SuccessfulBookedViewState) {
        // When the view state delivers the banner flag, it is reported by dispatching a
        // ScreenBookingSuccess analytics event that carries it.
        viewState.bookingAwarenessBannerShow.consume {
            consume { isBannerShown ->
                EventDispatcher.dispatch(ScreenBookingSuccess(isBannerShown))
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The isAdded check sends the banner check only while the fragment is attached to its
        // activity.
        if (isAdded) {
            awarenessShouldShowRelay.accept(SuccessfulBookedIntent.CheckIfBookingAwarenessBannerShouldShow)
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Cancelling the dialog is reported to the listener as onCancelled, distinct from the Done
        // path.
        listener?.onCancelled()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Lets the back key cancel the dialog, which leads to onCancel.
        isCancelable = true
        bindTripDetails()
        binding.doneButton.setOnClickListener { onDoneClicked(it) }
        binding.trackButton.setOnClickListener { onTrackClicked(it) }
    }

    private fun onDoneClicked(it: View) {
        EventDispatcher.trackBookingSuccessDoneClicked()
        listener?.onDone()
        // The listener is told before the dialog goes away.
        dismiss()
    }

    private fun onTrackClicked(it: View) {
        // The !! throws if BOOKING_ID is absent, but newInstance always stores its non-null
        // bookingId; unlike Done, this does not dismiss the dialog.
        listener?.onTrackBooking(requireArguments().getString("BOOKING_ID")!!)
    }

    private fun bindTripDetails() {
        // When the trip model is missing, the pickup/drop-off view is left untouched, but the fee
        // notice is still set up.
        val tripInfo = requireArguments().getParcelable<SuccessTripUiModel>("SUCCESS_TRIP_MODEL")
        tripInfo?.also {
            binding.pickupDropoffView.showRoot()
            with(binding.pickupDropoffView) {
                valueTwo.text = it.dropoffTime.timeText
                labelTwo.text = it.pickupTime.timeText
                valueOne.text = it.dropoffTitle
                labelOne.text = it.pickupTitle
                valueThree.text = it.fare.amount
            }
        }
        showServiceFeeInfo()
    }

    private fun showServiceFeeInfo() {
        // These keys are written by newInstance, where IS_SERVICE_FEE_APPLIED_KEY holds its
        // isOveridden argument; missing entries read as false or null.
        val isCash = requireArguments().getBoolean("IS_CASH_KEY", false)
        val serviceFee = requireArguments().getParcelable<PriceUiModel>("SERVICE_FEE_KEY")
        val promoUiModel = requireArguments().getParcelable<PriceUiModel>("PROMO_DISCOUNT_KEY")
        val serviceFeeAmountApplied = requireArguments().getBoolean("IS_SERVICE_FEE_APPLIED_KEY", false)
        // A null fee or promo counts as 0 in the arithmetic below.
        val discountAmount = serviceFee?.rawAmount ?: 0
        val promoDiscountAmount = promoUiModel?.rawAmount ?: 0
        // Worked example: fee 5 and promo 12 give 12 - 5 = 7 when the flag is set and 12 + 5 = 17
        // when it is not; a result of 0 or less hides the notice on non-cash trips.
        val handlingFeeApplied = if (serviceFeeAmountApplied) promoDiscountAmount - discountAmount
                                else promoDiscountAmount + discountAmount
        // Cash trips ignore the promo: the orange notice with a cash icon appears only for a fee
        // above 0, otherwise the view is hidden.
        if (isCash) {
            if (serviceFee != null && serviceFee.rawAmount > 0) {
                binding.tvCashHandlingInfo.visible()
                binding.tvCashHandlingInfo.text =
                        getString(R.string.cash_trip_handling_info, currencyFormatter.format(serviceFee))
                binding.tvCashHandlingInfo.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.clr_light_orange))
                binding.tvCashHandlingInfo.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(requireContext(), R.drawable.ic_cash), null, null, null)
            } else {
                binding.tvCashHandlingInfo.gone()
            }
        } else if (handlingFeeApplied > 0 && serviceFee != null) {
            // The fee model is copied with the computed amount, so the formatter keeps the fee's
            // other fields while printing 7 or 17 in the example above; a null fee hides the
            // notice even when the promo alone makes the amount positive.
            val awareServiceFeeDiscount = serviceFee.copy(rawAmount = handlingFeeApplied)
            binding.tvCashHandlingInfo.visible()
            binding.tvCashHandlingInfo.text =
                    getString(R.string.handling_fee_applied_info, currencyFormatter.format(awareServiceFeeDiscount))
            binding.tvCashHandlingInfo.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.clr_light_green))
            binding.tvCashHandlingInfo.setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(requireContext(), R.drawable.fw_ic_ios_checkmark_24_fill), null, null, null)
        } else {
            binding.tvCashHandlingInfo.gone()
        }
    }

    /**
     * Callbacks for the three ways the dialog ends or hands off: Done, Track with the stored
     * booking id, and cancel.
     */
    interface BookingSuccessListener {
        fun onDone()
        fun onTrackBooking(bookingId: String)
        fun onCancelled()
    }

    private fun setListener(onBookReturnTripListener: BookingSuccessListener?) {
        this.listener = onBookReturnTripListener
    }

    companion object {
        /**
         * Packs every input into the arguments bundle that bindTripDetails, showServiceFeeInfo and
         * onTrackClicked read back, then attaches the listener directly to the new instance.
         */
        fun newInstance(
            bookingId: String,
            tripUiModel: SuccessTripUiModel,
            listener: BookingSuccessListener? = null,
            isBannerShown: Boolean = false,
            isCash: Boolean = false,
            serviceFee: PriceUiModel? = null,
            promoUiModel: PriceUiModel? = null,
            isOveridden: Boolean = false
        ) = BookingSuccessDialog().apply {
            val args = Bundle()
            args.putString("BOOKING_ID", bookingId)
            args.putParcelable("SUCCESS_TRIP_MODEL", tripUiModel)
            args.putBoolean("BOOKING_AWARENESS_BANNER_SHOW_KEY", isBannerShown)
            args.putBoolean("IS_CASH_KEY", isCash)
            args.putParcelable("SERVICE_FEE_KEY", serviceFee)
            args.putParcelable("PROMO_DISCOUNT_KEY", promoUiModel)
            args.putBoolean("IS_SERVICE_FEE_APPLIED_KEY", isOveridden)
            arguments = args
            setListener(listener)
        }
    }
}
