/*
 * Shows a trip's carrier card (logo, name, rating) with call, navigation and cancel actions, and
 * runs a two-step cancellation through the injected view model. Tapping the cancel icon asks for
 * the cancellation conditions, which open in a dialog labelled with the carrier name that
 * bindDetails stored. cancelBooking then pushes the confirmed intent through a subject that
 * intents() merges with the icon clicks. Results come back through render as success or failure
 * bottom sheets, which report the outcome for the booking id in the fragment arguments. Loading
 * states go to the host activity's listener, which onAttach requires. bindViewState must run
 * before conditions arrive, or reading the lateinit carrierName throws.
 */
package io.galvito.customer.features.post.booking

import app.booking.aggregator.TripCourierPayload
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import app.R
import app.pdfviewer.BookingViewCallbacks as BookingDetailsInteractionListener
import app.pdfviewer.HiltBaseFragment
import app.cancel.CancelTalreTraViewState
import app.cancel.CancelBookingViewModel
import cancellation.CancelBookingDialogFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.jakewharton.rxbinding2.view.clicks
import travel.cancellation.TravelCancellationConditionUiModel as CancellationConditionUiModel
import app.ui.binding.RideDetailBinding
import app.dialog.multiaction.AlertBottomSheet
import app.dispatch.EventDispatcher
import app.analytics.events.StatusCancellation
import app.analytics.events.StatusCancellation.CancellationStatus
import app.ext.showToast
import app.ext.visible
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.galvito.presentation.features.booking.details.travel.CancelTalreTraIntent
import io.galvito.presentation.features.booking.details.travel.CancelTalreTraIntent.CancelBookingIntent
import io.galvito.presentation.features.booking.details.travel.CancelTalreTraIntent.GetCancellationConditionIntent
import javax.inject.Inject
import app.ui.model.PriceUiModel
import app.pricing.PriceFormatter

class TripCourierFragment: HiltBaseFragment<RideDetailBinding, CancelTalreTraIntent, CancelTalreTraViewState>() {

    @Inject
    lateinit var viewModel: CancelBookingViewModel

    @Inject
    lateinit var currencyFormatter: PriceFormatter

    /**
     * Set only in onAttach, so calls made before the fragment is attached throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var bookingDetailsInteractionListener: BookingDetailsInteractionListener

    /**
     * Written by bindDetails and read when the conditions dialog opens.
     */
    private lateinit var carrierName: String

    /**
     * A PublishSubject only delivers to current subscribers, so cancel intents emitted before
     * intents() is subscribed are lost.
     */
    private val cancelIntentSubject = PublishSubject.create<CancelBookingIntent>()

    /**
     * Read from the arguments on every access; the !! throws NullPointerException if the
     * BOOKING_ID_KEY argument is missing.
     */
    private val bookingId: String
        get() = arguments?.getString("BOOKING_ID_KEY")!!

    override fun createViewModel(): CancelBookingViewModel {
        return viewModel
    }

    override fun intents(): Observable<CancelTalreTraIntent> {

        // Confirmed cancellations come through the subject; the cancel icon asks for the conditions first.
        return Observable.merge(
                cancelIntentSubject,
                binding.startIcon.clicks()
                        .map { GetCancellationConditionIntent }
        )
    }

    /**
     * Emits the confirmed cancellation into the stream that intents() merges, so it only takes
     * effect once the view model subscribes.
     */
    fun cancelBooking() {
        cancelIntentSubject.onNext(CancelBookingIntent)
    }

    override fun render(viewState: CancelTalreTraViewState) {
        // Both requests share notifyListenerShown for loading, so the host listener hears about
        // loading from either stream.
        viewState.getCancellationConditionsViewState.consume {
            onLoading(::notifyListenerShown)
            onSuccess(::showCancellationConditions)
            onError(::showErrorDialog)
        }

        viewState.cancelBookingViewState.consume {
            onLoading(::notifyListenerShown)
            onSuccess(::showPriceDialog)
            onError(::showFailureDialog)
        }
    }

    internal fun bindViewState(viewState: TripCourierPayload) {
        bindImage(viewState)
        bindDetails(viewState)
        bindCallAction(viewState)
        bindNavigateAction(viewState)
    }

    override fun createBinding(): RideDetailBinding = RideDetailBinding.inflate(layoutInflater)

    private fun sendCancellationResult(
            cancellationStatus: StatusCancellation.CancellationStatus,
            refundAmount: Int
    ) {
        EventDispatcher.onCancellation(
                StatusCancellation(
                        status =  cancellationStatus,
                        refundAmount =  refundAmount,
                        bookingId =  bookingId
                )
        )
    }

    private fun notifyListenerShown(isShown: Boolean) {
        // true calls onFirstLoad and false calls onRefresh on the host listener.
        if (isShown) bookingDetailsInteractionListener.onFirstLoad() else bookingDetailsInteractionListener.onRefresh()
    }

    private fun showCancellationConditions(cancellationCondition: CancellationConditionUiModel) {
        CancelBookingDialogFragment.newInstance(cancellationCondition, carrierName)
                .show(childFragmentManager, "CANCEL_AGGREGATOR_BOOKING_TAG")
    }

    /**
     * The message argument is unused; the sheet always shows the fixed failure strings.
     */
    private fun showFailureDialog(message: String?) {
        AlertBottomSheet.Builder(requireContext())
                .setTitleRes(R.string.cancellation_failure_title)
                .setMessageRes(R.string.cancellation_failure_message)
                .setPositiveButton(R.string.dialog_ok)
                .setOnShowListener {
                    // Reports FAILURE with a refund of 0 each time the sheet is shown, not when it
                    // is closed.
                    sendCancellationResult(
                            cancellationStatus =  CancellationStatus.FAILURE,
                            refundAmount = 0
                    )
                }
                .build()
                .showIn(childFragmentManager)
    }

    /**
     * The refund text is the formatted price inserted into the cancellation_refund_message format
     * string.
     */
    private fun showPriceDialog(price: PriceUiModel) {
        AlertBottomSheet.Builder(requireContext())
                .setEndIconRes(R.drawable.ic_cancellation_success)
                .setTitleRes(R.string.cancellation_success_title)
                .setMessage(String.format(getString(R.string.cancellation_refund_message), currencyFormatter.format(price)))
                .setPositiveButton(R.string.dialog_ok) { _,_ ->
                    bookingDetailsInteractionListener.onNavigateBack()
                }
                .setOnShowListener {
                    // Both analytics events fire on show, and the refund reported is
                    // price.rawAmount, not the formatted text.
                    EventDispatcher.onScreenCancellationSuccessEvent()
                    sendCancellationResult(
                            cancellationStatus =  CancellationStatus.SUCCESS,
                            refundAmount = price.rawAmount
                    )
                }
                .setOnDismissListener { bookingDetailsInteractionListener.onNavigateBack() }
                .build()
                .showIn(childFragmentManager)
    }

    /**
     * Like the failure sheet, this ignores the message and shows the fixed conditions-error
     * string.
     */
    private fun showErrorDialog(message: String?) = AlertBottomSheet.Builder(requireContext())
            .setMessageRes(R.string.cancellation_conditions_error)
            .setPositiveButton(R.string.dialog_ok)
            .build()
            .showIn(childFragmentManager)

    /**
     * Computed once on first read and then cached; it is false when no activity is attached at
     * that moment.
     */
    private val telephonyAvailable: Boolean by lazy {
        activity?.packageManager?.hasSystemFeature(PackageManager.FEATURE_TELEPHONY) ?: false
    }
    private fun bindCallAction(viewState: TripCourierPayload) {
        // An early return leaves the call label and icon in whatever visibility the layout gives
        // them.
        if (!telephonyAvailable || viewState.formattedPhoneNumber == null) return

        binding.middleLabel.visible()
        binding.middleIcon.visible()

        binding.middleIcon.setOnClickListener {
            EventDispatcher.onCallOperatorAction()
            // The number is read again when the icon is clicked; a null value shows the generic
            // error toast instead of dialing.
            val phoneNumber = viewState.formattedPhoneNumber
            if (phoneNumber != null) {
                // ACTION_DIAL only opens the dialer with the number filled in; the user still has
                // to place the call.
                val intent = Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phoneNumber, null))
                activity?.startActivity(intent)
            } else {
                showToast(getString(R.string.global_genericError))
            }
        }
    }

    private fun bindImage(viewState: TripCourierPayload) {
        Glide.with(this)
                .load(viewState.carrier.logo)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(binding.badgeIcon)
    }

    private fun bindDetails(viewState: TripCourierPayload) {
        carrierName = viewState.carrier.name
        binding.endLabel.text = viewState.carrier.name
        binding.badgeLabel.text = viewState.formattedRating
    }

    private fun bindNavigateAction(viewState: TripCourierPayload) {
        binding.actionIcon.setOnClickListener {
            with(viewState.station.location) {
                // For example, lat 30.1 and lng 31.2 give "google.navigation:q=30.1,31.2".
                val gmmIntentUri = Uri.parse("google.navigation:q=$lat,$lng")
                // setPackage limits the intent to the Google Maps app, so no other map app is
                // offered.
                val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri).apply {
                    setPackage("com.google.android.apps.maps")
                }
                startActivity(mapIntent)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement the listener; any other context fails immediately with
        // IllegalStateException.
        if (context is BookingDetailsInteractionListener) {
            bookingDetailsInteractionListener = context
        } else {
            throw IllegalStateException(context.toString() + "must implement BookingDetailsInteractionListener")
        }
    }

    companion object
}
