/*
 * Shows a non-draggable bottom sheet, expanded when shown, that asks the user to confirm an
 * alternate trip, built from the argument Bundle that newInstance fills. On view creation it binds
 * the trip into the fixed, dynamic or travel layout and makes that layout visible. It then sets
 * the title and confirm-button text from the trip price and payment method. The hosting context
 * must implement OnConfirmClickListener, which onAttach checks. The secondary button passes the
 * trip to that listener and dismisses; the primary button dispatches a return-to-list event and
 * dismisses. In the BROKEN_PROMISE flow the price is hidden and treated as absent everywhere.
 */
package app.booking.alternatetrip

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import biometric.DateFormatter
import app.core.ImplementationException
import app.dispatch.EventDispatcher
import app.ext.visible
import app.intents.IntentHandler
import app.intents.ViewState
import app.pricing.PriceFormatter
import app.resources.Strings
import app.state.BaseViewModel2 as BaseViewModel
import travel.labels.ServiceTypeLabelProvider
import travel.labels.VehicleTypeLabels
import app.ui.model.ApiExperimentVariant
import app.ui.model.BookingActionType
import app.ui.model.PaymentMethodType2 as PaymentMethodType
import app.ui.model.PriceUiModel
import app.ui.model.Trip
import io.reactivex.Observable
import io.galvito.customer.common.nomvi.NoIntent
import io.galvito.customer.databinding.BottomSheetBookAlternateTripConfirmationBinding
import javax.inject.Inject

class BookAlternateTripConfirmationSheet :
    HiltBaseDialogFragment<BottomSheetBookAlternateTripConfirmationBinding, NoIntent, ViewState>() {

    /**
     * Callback the hosting activity implements to receive the trip the user confirmed.
     */
    interface OnConfirmClickListener {
        fun onAlternateTripConfirmed(alternateTrip: Trip)
    }

    @Inject
    lateinit var currencyFormatter: PriceFormatter

    @Inject
    lateinit var serviceCategoryTypeUiEnumMapper: ServiceTypeLabelProvider

    @Inject
    lateinit var qualityTagUiMapper: VehicleTypeLabels

    @Inject
    lateinit var dateTimeFormatter: DateFormatter

    /**
     * Holds the attaching context once onAttach has checked that it implements the callback.
     */
    private var listener: OnConfirmClickListener? = null

    /**
     * Every access reads the argument Bundle again; the !! throws if the sheet was built without
     * newInstance, which always puts this key.
     */
    private val selectedAlternateTrip: Trip
        get() = arguments?.getParcelable<Trip>(Keys.SELECTED_ALTERNATE_TRIP_KEY)!!

    /**
     * getBoolean returns false when the key is missing, so a sheet without arguments hides
     * categories rather than crashing here.
     */
    private val showTripCategoriesFlag: Boolean
        get() = requireArguments().getBoolean(Keys.SHOW_TRIP_CATEGORIES_FLAG_KEY)

    private val showServiceTypeTagFlag: Boolean
        get() = requireArguments().getBoolean(Keys.SHOW_SERVICE_TAG_TYPE_FLAG_KEY)

    /**
     * Read only when the trip price is above zero, to choose between the two button labels.
     */
    private val paymentMethod: PaymentMethodType
        get() = requireArguments().getParcelable<PaymentMethodType>(Keys.PAYMENT_METHOD_KEY)!!

    /**
     * BROKEN_PROMISE turns off the price row in bindTrip and makes tripPrice null.
     */
    private val bookingFlowFrom: BookingActionType
        get() = requireArguments().getParcelable<BookingActionType>(Keys.BOOKING_FROM_FROM_KEY)!!


    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Throwing ImplementationException makes a host that cannot take the confirmation fail at
        // attach time, so the secondary-button click is never lost.
        if (context is OnConfirmClickListener) {
            listener = context
        } else {
            throw ImplementationException(
                "${context.javaClass.simpleName} must implements OnConfirmClickListener"
            )
        }
    }

    override fun createBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> BottomSheetBookAlternateTripConfirmationBinding =
        BottomSheetBookAlternateTripConfirmationBinding::inflate

    fun isFullScreen() = true

    override fun isDraggable() = false

    /**
     * Emits no intents, because the sheet acts only through its click listeners.
     */
    override fun createIntentStream(): Observable<NoIntent> =
        Observable.empty()

    override fun createViewModel(): BaseViewModel =
        IntentHandler

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            // The third argument controls price visibility and is false only for BROKEN_PROMISE.
            bindTrip(
                selectedAlternateTrip,
                showTripCategoriesFlag,
                bookingFlowFrom != BookingActionType.BROKEN_PROMISE,
                showServiceTypeTagFlag
            )

            primaryButton.setOnClickListener {
                EventDispatcher.onReturnToAlternateTripsListAction()
                dismiss()
            }
            // The listener is non-null here because onAttach either sets it or throws.
            secondaryButton.setOnClickListener {
                listener?.onAlternateTripConfirmed(selectedAlternateTrip)
                dismiss()
            }

            // Example: a price with rawAmount 150 gives confirmationTitleWithPrice filled with the
            // formatted price, while rawAmount 0 or a null price gives the plain
            // confirmationTitle.
            val priceTag = tripPrice
            if (priceTag != null) {
                titleView.text = if (priceTag.rawAmount > 0) {
                    val formattedCurrency = currencyFormatter.format(priceTag)
                    getString(Strings.confirmationTitleWithPrice, formattedCurrency)
                } else {
                    getString(Strings.confirmationTitle)
                }
            } else {
                titleView.text = getString(Strings.confirmationTitle)
            }

            // A missing price counts as 0, so it always ends in the plain confirm label.
            val totalPriceAmount = tripPrice?.rawAmount ?: 0
            val buttonMsg = if (totalPriceAmount > 0) {
                // FAWRY and CASH keep the plain confirm label; CARD, MPESA, VALU and any other
                // method get confirmAndPay. Example: rawAmount 80 with CARD gives confirmAndPay,
                // and with CASH gives confirm.
                when (paymentMethod) {
                    PaymentMethodType.FAWRY,
                    PaymentMethodType.CASH -> getString(Strings.confirm)

                    PaymentMethodType.CARD -> getString(Strings.confirmAndPay)
                    PaymentMethodType.MPESA -> getString(Strings.confirmAndPay)
                    PaymentMethodType.VALU -> getString(Strings.confirmAndPay)
                    else -> getString(Strings.confirmAndPay)
                } // no total price, no payment method chosen, we need to confirm only
            } else {
                getString(Strings.confirm)
            }

            secondaryButton.text = buttonMsg
        }
    }

    /**
     * Binds only the layout that matches the trip subtype and makes its root visible. Route and
     * guarantee click listeners are passed as null, the route is marked not running, and the
     * capacity experiment is fixed to CONTROL.
     */
    private fun bindTrip(
        selectedAlternateTrip: Trip,
        showTripCategoriesFlag: Boolean,
        shouldShowTripPriceFlag: Boolean,
        showServiceTypeTagFlag: Boolean,
    ) {
        when (selectedAlternateTrip) {
            is Trip.FixedTrip -> {
                with(binding.fixedTripLayout.fixedTripInfo) {
                    bindTrip(
                        trip = selectedAlternateTrip,
                        dateTimeFormatter = dateTimeFormatter,
                        routeTitleClickListener = null,
                        showGuaranteeForTimeClickListener = null,
                        isFixedTripRouteRunning = false,
                        shouldShowTripCategories = showTripCategoriesFlag,
                        showServiceTypeTagFlag = showServiceTypeTagFlag,
                        currencyFormatter = currencyFormatter,
                        serviceCategoryTypeMapper = serviceCategoryTypeUiEnumMapper,
                        qualityTagUiMapper = qualityTagUiMapper,
                        allocationCapacityExperiment = ApiExperimentVariant.CONTROL,
                        shouldShowTripPriceFlag = shouldShowTripPriceFlag,
                    )
                }
                binding.fixedTripLayout.root.visible()
            }

            is Trip.DynamicTrip -> {
                with(binding.dynamicTripLayout.offeredTripInfo) {
                    bindTrip(
                        trip = selectedAlternateTrip,
                        dateTimeFormatter = dateTimeFormatter,
                        routeTitleClickListener = null,
                        showGuaranteeForAnyTimeClickListener = null,
                        isFixedTripRouteRunning = false,
                        shouldShowServiceTypeTag = showServiceTypeTagFlag,
                        shouldShowTripCategories = showTripCategoriesFlag,
                        currencyFormatter = currencyFormatter,
                        serviceCategoryTypeMapper = serviceCategoryTypeUiEnumMapper,
                        qualityTagUiMapper = qualityTagUiMapper,
                        allocationCapacityExperiment = ApiExperimentVariant.CONTROL,
                        shouldShowTripPriceFlag = shouldShowTripPriceFlag,
                    )
                }
                binding.dynamicTripLayout.root.visible()
            }

            is Trip.TravelTrip -> {
                with(binding.travelTripLayout.travelTripInfo) {
                    bindTrip(
                        trip = selectedAlternateTrip,
                        dateTimeFormatter = dateTimeFormatter,
                        routeTitleClickListener = null,
                        showGuaranteeForTimeClickListener = null,
                        currencyFormatter = currencyFormatter,
                        shouldShowTripPriceFlag = shouldShowTripPriceFlag,
                    )
                }
                binding.travelTripLayout.root.visible()
            }
        }
    }

    override fun render(viewState: ViewState) {
        // Not used
    }

    /**
     * Dynamic and fixed trips use pricingData.originalPrice, which is null when pricingData is
     * null; travel trips use pricingData directly. BROKEN_PROMISE gives null before the trip is
     * read.
     */
    private val tripPrice: PriceUiModel?
        get() = when (bookingFlowFrom) {
            BookingActionType.BROKEN_PROMISE -> null
            else -> {
                when (val trip = selectedAlternateTrip) {
                    is Trip.DynamicTrip -> trip.pricingData?.originalPrice
                    is Trip.FixedTrip -> trip.pricingData?.originalPrice
                    is Trip.TravelTrip -> trip.pricingData
                }
            }
        }

    /**
     * newInstance writes these keys and the getters read them, so both sides must use the same
     * constant.
     */
    object Keys {
        const val SELECTED_ALTERNATE_TRIP_KEY = "SELECTED_ALTERNATE_TRIP_KEY"
        const val SHOW_TRIP_CATEGORIES_FLAG_KEY = "SHOW_TRIP_CATEGORIES_FLAG_KEY"
        const val SHOW_SERVICE_TAG_TYPE_FLAG_KEY = "SHOW_SERVICE_TAG_TYPE_FLAG_KEY"
        const val PAYMENT_METHOD_KEY = "PAYMENT_METHOD_KEY"
        const val BOOKING_FROM_FROM_KEY = "BOOKING_FROM_FROM_KEY"
    }

    companion object {
        /**
         * Puts every argument the getters force-unwrap, so create the sheet through this method.
         */
        fun newInstance(
            selectedAlternateTrip: Trip,
            showTripCategories: Boolean,
            showServiceTypeTagFlag: Boolean,
            paymentMethod: PaymentMethodType,
            bookingFlowFrom: BookingActionType,
        ): BookAlternateTripConfirmationSheet {
            val fragment = BookAlternateTripConfirmationSheet()

            fragment.arguments = Bundle().apply {
                putParcelable(Keys.SELECTED_ALTERNATE_TRIP_KEY, selectedAlternateTrip)
                putBoolean(Keys.SHOW_TRIP_CATEGORIES_FLAG_KEY, showTripCategories)
                putBoolean(Keys.SHOW_SERVICE_TAG_TYPE_FLAG_KEY, showServiceTypeTagFlag)
                putParcelable(Keys.PAYMENT_METHOD_KEY, paymentMethod)
                putParcelable(Keys.BOOKING_FROM_FROM_KEY, bookingFlowFrom)
            }
            return fragment
        }
    }

    override fun shouldExpandOnShow() = true

    /** This sheet's views. */
    private val binding: BottomSheetBookAlternateTripConfirmationBinding
        /**
         * The JVM name keeps this getter from clashing with the inherited getBinding() that it
         * delegates to.
         */
        @JvmName("sheetBinding") get() = getBinding()
}
