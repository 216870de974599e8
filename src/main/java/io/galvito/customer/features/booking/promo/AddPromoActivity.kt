/*
 * Lets the user type a promo code or pick one from a list handed in by the caller, sends it to an
 * injected processor, and returns the discounted price. start() packs the trip details into
 * extras, and intents() copies them into fields and exposes the relay as the only intent stream.
 * submitPromoCode logs an analytics event and pushes an apply intent into that relay, reading the
 * fields intents() filled. render() reacts to the resulting view state: it shows loading, errors
 * on the list row or the input, or on success sets RESULT_OK with the code and new price and
 * finishes.
 */
package io.galvito.customer.features.booking.promo

import app.ui.booking.PromoCodeAdapter
import app.dispatch.EventDispatcher
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import databinding.ActivityAddPromoBinding as SearchBinding
import app.ui.model.PromoCodeUiModel as PromoCodeRestrictionUiModel
import app.state.Named
import app.state.ViewState2
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import app.analytics.events.ActionAddPromocodeEvent
import app.analytics.events.PricingType
import app.analytics.events.ScreenPromoCodeEvent
import app.analytics.events.StatusAddPromocodeErrorEvent
import app.ext.disable
import app.ext.enable
import app.ext.readExtra as getExtra
import app.ext.gone
import app.ext.hideKeyboard
import app.ext.showToast
import app.ext.visible
import io.galvito.presentation.features.booking.promo.ApplyPromoCodeIntent
import java.util.Locale
import javax.inject.Inject
import app.ui.model.TravelTripFareDetailsUiModel
import app.ui.model.Trip
import app.ui.model.TripPriceUiModel
import app.resources.DrawableIds
import resources.Strings
import app.promo.ApplyPromoCodeProcessor
import app.promo.ApplyPromoCodeViewState
import app.promo.PromoCodeOutcome

class AddPromoActivity : AddPromoBaseActivity() {

    companion object {
        /**
         * resultId becomes the request code the caller's onActivityResult will see. FARE_CLASS_ID
         * is only written when non-null, so fareClassIdExtra reads back null in that case.
         * Promotions are copied into an ArrayList because putParcelableArrayListExtra accepts only
         * that type.
         */
        fun start(
            activity: Activity,
            tripId: String,
            tripType: Trip.TripType,
            pickUpStationId: String,
            dropoffStationId: String,
            seatsCount: Int,
            resultId: Int,
            promotions: List<PromoCodeRestrictionUiModel>,
            fareClassId: String?,
            searchSessionId: String?
        ) {
            activity.startActivityForResult(
                Intent(activity, AddPromoActivity::class.java).apply {
                    putExtra("TRIP_ID", tripId)
                    // The cast selects the Parcelable overload of putExtra, which tripTypeExtra
                    // reads back with getExtra.
                    putExtra("TRIP_TYPE", tripType as Parcelable)
                    putExtra("PICKUP_ID", pickUpStationId)
                    putExtra("DROPOFF_ID", dropoffStationId)
                    putExtra("SEATS_COUNT", seatsCount)
                    putExtra("SEARCH_SESSION_ID_EXTRA", searchSessionId)
                    fareClassId?.let {
                        putExtra("FARE_CLASS_ID", it)
                    }
                    putParcelableArrayListExtra("PROMOTIONS", ArrayList(promotions))
                }, resultId
            )
        }
    }

    @Inject
    lateinit var viewModel: ApplyPromoCodeProcessor

    /**
     * Only assigned in setupPromotionsList when promotions were passed; the list-item error branch
     * of render() reads it.
     */
    lateinit var promotionsListAdapter: PromoCodeAdapter

    private lateinit var tripId: String
    private lateinit var tripType: Trip.TripType
    private lateinit var pickupId: String
    private lateinit var dropoffId: String
    /**
     * -1 matches the default seatsCountExtra returns when the extra is absent.
     */
    private var seatsCount: Int = -1

    private val searchBinding: SearchBinding
        get() = binding as SearchBinding

    /**
     * Carries one intent per submission, whether the code was typed or tapped in the list.
     */
    private val applyIntentSubject = PublishRelay.create<ApplyPromoCodeIntent.ApplyPromoCodeTripIntent>()

    private val promotionsExtra: List<PromoCodeRestrictionUiModel>
        get() = intent.getParcelableArrayListExtra("PROMOTIONS") ?: emptyList()

    private val searchSessionIdExtra: String?
        get() = intent.getStringExtra("SEARCH_SESSION_ID_EXTRA")

    private val seatsCountExtra: Int
        get() = intent.getIntExtra("SEATS_COUNT", -1)

    private val fareClassIdExtra: String?
        get() = intent.getStringExtra("FARE_CLASS_ID")

    /**
     * The non-null cast throws if the extra is missing, so start() must always supply the trip,
     * pickup and dropoff ids.
     */
    private val tripIdExtra: String
        get() = intent.getStringExtra("TRIP_ID") as String

    private val tripTypeExtra: Trip.TripType
        get() = intent.getExtra<Trip.TripType>("TRIP_TYPE")

    private val pickupIdExtra: String
        get() = intent.getStringExtra("PICKUP_ID") as String

    private val dropoffIdExtra: String
        get() = intent.getStringExtra("DROPOFF_ID") as String

    override fun onBackPressed() {
        hideKeyboard()
        super.onBackPressed()
    }

    override fun createViewModel(): ApplyPromoCodeProcessor {
        return viewModel
    }

    override fun createBinding(): ViewBinding {
        return SearchBinding.inflate(layoutInflater)
    }

    /**
     * Copies the extras into fields before returning the stream; submitPromoCode uses these
     * fields, so submissions depend on this having run.
     */
    override fun intents(): Observable<out Named> {
        tripId = tripIdExtra
        tripType = tripTypeExtra
        pickupId = pickupIdExtra
        dropoffId = dropoffIdExtra
        seatsCount = seatsCountExtra
        return Observable.merge(
            listOf(
                applyIntentSubject
            )
        )
    }

    /**
     * Loading shows the overlay and disables Apply, but ending the load does not re-enable it;
     * only the error path and showManualError do, while success finishes the screen.
     */
    override fun render(viewState: ViewState2) {
        viewState as ApplyPromoCodeViewState
        viewState.applyPromoCodeSuccessViewState.consume(true) {
            onLoading { isLoading ->
                if (isLoading) {
                    searchBinding.loadingLayout.loadingLayout.visible()
                    searchBinding.applyPromoCode.disable()
                } else {
                    searchBinding.loadingLayout.loadingLayout.gone()
                }
            }
            onSuccess { payload ->
                hideKeyboard()
                EventDispatcher.dispatchAddPromocodeSuccess()
                // Aggregated trips return full fare details and marketplace trips a new trip
                // price, each through its own finish method.
                when (payload) {
                    is PromoCodeOutcome.AggregatedTrip -> finishWithFareDetails(payload.promoCode, payload.tripFareDetails)
                    is PromoCodeOutcome.MarketPlaceTrip -> finishWithUpdatedPrice(payload.promoCode, payload.updatedTripPrice)
                }
            }
            onError { errorMessage ->
                EventDispatcher.onStatusAddPromocodeError(StatusAddPromocodeErrorEvent(null))
                searchBinding.applyPromoCode.enable()
                // Falls back to the generic failure text when the error has no message.
                showToast(errorMessage ?: getString(Strings.promo_failure_label_title))
            }
        }



        viewState.invalidListItemPromoCodeViewState.consume(true) {
            onSuccess {
                // The error is drawn on the row at the index the adapter passed when that code was
                // submitted.
                promotionsListAdapter.updateErrorMessage(it.message, it.promoCodeIndex)
                EventDispatcher.onStatusAddPromocodeError(StatusAddPromocodeErrorEvent(it.errorCode))
            }
        }



        viewState.invalidManualPromoCodeViewState.consume(true) {
            onSuccess {
                showManualError(it.message, it.errorCode)
            }
        }


        // This state's value is the error code itself, shown with a fixed limit message.
        viewState.promoCodeCodeMaxLimitReachedViewState.consume(true) {
            onSuccess {
                val errorMessage = getString(Strings.promo_limit_failure_label_title)
                showManualError(errorMessage, it)
            }
        }
    }

    /**
     * Both finish methods use the same two keys, but UPDATED_PRICE_EXTRA holds a different type in
     * each, so the caller must know which trip kind it started. Uppercasing with Locale.ENGLISH
     * keeps the result independent of the device locale, for example the Turkish dotted i.
     */
    private fun finishWithFareDetails(promoCode: String, updatedPrice: TravelTripFareDetailsUiModel) {
        setResult(Activity.RESULT_OK, Intent().apply {
            putExtra("PROMO_CODE_EXTRA", promoCode.uppercase(Locale.ENGLISH))
            putExtra("UPDATED_PRICE_EXTRA", updatedPrice)
        })
        finish()
    }

    private fun finishWithUpdatedPrice(promoCode: String, updatedPrice: TripPriceUiModel) {
        setResult(Activity.RESULT_OK, Intent().apply {
            putExtra("PROMO_CODE_EXTRA", promoCode.uppercase(Locale.ENGLISH))
            putExtra("UPDATED_PRICE_EXTRA", updatedPrice)
        })
        finish()
    }

    /**
     * A null index means the code was typed; a list index is turned into a 1-based position, so
     * index 0 is logged as position 1 and manual entries log no position. The analytics event is
     * dispatched before the intent reaches the processor. Fare class and search session are read
     * from the intent on every call rather than cached.
     */
    private fun submitPromoCode(promoCode: String, index: Int? = null) {
        val source = if (index == null) {
            ActionAddPromocodeEvent.PromocodeSource.MANUAL
        } else {
            ActionAddPromocodeEvent.PromocodeSource.LIST
        }
        val position = index?.let { it + 1 }

        // Maps each trip type one to one onto the analytics pricing type; the when must stay
        // exhaustive if a trip type is added.
        val pricingType = when (tripType) {
            Trip.TripType.FIXED -> PricingType.FIXED
            Trip.TripType.DYNAMIC -> PricingType.DYNAMIC
            Trip.TripType.TRAVEL -> PricingType.TRAVEL
        }

        EventDispatcher.dispatch(
            ActionAddPromocodeEvent(
                promoCode,
                source,
                position,
                pricingType
            )
        )
        applyIntentSubject.accept(ApplyPromoCodeIntent.ApplyPromoCodeTripIntent(
            promoCode,
            index,
            tripId,
            tripType,
            pickupId,
            dropoffId,
            seatsCount,
            fareClassIdExtra,
            searchSessionIdExtra
        ))

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Logs how many promotions were offered, 0 when the extra is missing.
        EventDispatcher.onPromoCode(ScreenPromoCodeEvent(promotionsExtra.size))
        setupToolbar()
        setupPromoInput()
        setupPromotionsList()
    }

    private fun setupPromoInput() {
        searchBinding.applyPromoCode.setOnClickListener(::onApplyClicked)
        searchBinding.searchInput
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    // Apply stays enabled unless the input is blank; any shown error is cleared
                    searchBinding.applyPromoCode.isEnabled = s?.trim()?.isEmpty() != true
                    // Hiding the error and restoring the normal background undoes what
                    // showManualError set, so an error disappears as soon as the user edits.
                    searchBinding.manualPromoCodeError.gone()
                    searchBinding.searchInput.background = ContextCompat.getDrawable(this@AddPromoActivity, DrawableIds.promo_code_input_background)
                }
            })
    }

    private fun onApplyClicked(view: View) {
        // The trimmed text is what gets submitted; a blank input is ignored even if Apply was
        // somehow enabled.
        val promoCode = searchBinding.searchInput.text.toString().trim()
        if (promoCode.isNotBlank()) {
            submitPromoCode(promoCode)
        }
    }

    private fun setupPromotionsList() {
        val promotions = promotionsExtra
        // With no promotions the list group stays as the layout defines it and no adapter is
        // created.
        if (promotions.isNotEmpty()) {
            searchBinding.promoListGroup.visible()
            // The adapter reports the tapped code together with its position, which
            // submitPromoCode treats as a list submission.
            promotionsListAdapter = PromoCodeAdapter { promoCode, index ->
                submitPromoCode(promoCode, index)
            }
            searchBinding.list.adapter = promotionsListAdapter
            promotionsListAdapter.submitList(promotions)
        }
    }

    private fun setupToolbar() {
        // The toolbar back button goes through onBackPressed so the keyboard is hidden there as
        // well.
        searchBinding.toolbar.backButton.setOnClickListener(::onToolbarBackClicked)
        searchBinding.toolbar.titleTv.text = getString(Strings.promo_code_title)
        searchBinding.toolbar.titleTv.visible()
    }

    private fun onToolbarBackClicked(view: View) {
        onBackPressed()
    }

    /**
     * Re-enables Apply so the user can retry after a loading state disabled it, and switches the
     * input to the error background until the next edit. The error code may be null and is logged
     * as is.
     */
    private fun showManualError(errorMessage: String, errorCode: String?) {
        searchBinding.manualPromoCodeError.text = errorMessage
        searchBinding.manualPromoCodeError.visible()
        searchBinding.applyPromoCode.enable()
        searchBinding.searchInput.background = ContextCompat.getDrawable(this, DrawableIds.promo_code_input_error_background)
        EventDispatcher.onStatusAddPromocodeError(StatusAddPromocodeErrorEvent(errorCode))
    }
}
