/*
 * Lets the rider pick a payment method for a trip and returns the choice to the calling screen as
 * an activity result. Callers launch it through startForResult, which packs the trip, its station
 * ids and the current payment options into extras; onCreate reads them back and shows the list.
 * User actions are pushed into relays that intents() merges for the view model, and render reacts
 * to each resulting state: setting a default, reloading valid methods, toggling the add-card row,
 * or opening the Paymob screen to authorize a card. The paymentMethods list is shared by all of
 * these paths and is sent back with the chosen method when the screen finishes.
 */
package io.galvito.customer.features.booking.payment.choose

import com.jakewharton.rxrelay2.PublishRelay
import payment.methods.ui.PaymentMethodAdapter2 as PaymentMethodsAdapter
import app.dispatch.EventDispatcher
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.View
import databinding.ActivitySelectPaymentMethodBinding
import app.dialog.multiaction.AlertBottomSheet
import io.reactivex.Observable
import app.state.Named
import app.state.ViewState2
import analytics.PaymentMethod
import app.analytics.events.PricingType
import app.analytics.events.ScreenChangePaymentEvent
import app.ext.readExtra as getExtra
import app.ext.readStringExtra as getExtraString
import app.ext.gone
import app.ext.hideRoot
import app.ext.showRoot
import app.ext.showToast
import app.ext.visible
import io.galvito.customer.features.paymob.PaymobPaymentActivity
import io.galvito.presentation.features.booking.payment.select.SelectPaymentMethodIntent
import io.galvito.presentation.features.booking.payment.select.SelectPaymentMethodIntent.AuthorizeCardIntent
import io.galvito.presentation.features.booking.payment.select.SelectPaymentMethodIntent.CheckAddCardEnabled
import io.galvito.presentation.features.booking.payment.select.SelectPaymentMethodIntent.GetValidPaymentMethodsIntent
import io.galvito.presentation.features.booking.payment.select.SelectPaymentMethodIntent.SetDefaultPaymentMethodIntent
import javax.inject.Inject
import app.logging.LogManager
import app.logging.level.LogLevel
import app.ui.model.PaymentMethodType2 as PaymentMethodType
import app.ui.model.PaymentMethodUiModel
import app.ui.model.PaymentOptionUiModel
import app.ui.model.Trip
import app.payment.state.SelectPaymentMethodProcessor as SelectPaymentMethodViewModel
import app.payment.state.SelectPaymentMethodViewState
import resources.R

class SelectPaymentMethodActivity : SelectPaymentMethodBaseActivity() {

    @Inject
    lateinit var viewModel: SelectPaymentMethodViewModel

    /**
     * Gives the base class the injected processor; it is a lateinit field, so calling this before
     * injection has filled it throws.
     */
    override fun createViewModel(): SelectPaymentMethodViewModel {
        return viewModel
    }

    /**
     * Each relay carries one kind of user intent; intents() merges them so anything accepted here
     * reaches the view model, and the outcome comes back through render.
     */
    private val setDefaultPaymentMethodRelay = PublishRelay.create<SetDefaultPaymentMethodIntent>()
    private val getValidPaymentMethodsRelay = PublishRelay.create<GetValidPaymentMethodsIntent>()
    private val authorizeCardRelay = PublishRelay.create<AuthorizeCardIntent>()

    /**
     * Options currently shown; set in onCreate from the extras, replaced after a valid-methods
     * reload and rewritten when a default is chosen. It is returned to the caller along with the
     * chosen method.
     */
    private lateinit var paymentMethods: List<PaymentOptionUiModel>
    lateinit var adapter: PaymentMethodsAdapter
    private lateinit var newPaymentMethod: PaymentMethodUiModel
    /**
     * Last method passed to applySelectedPaymentMethod; the confirm dialog reads it after an
     * existing card is authorized, which only happens after that method has set it.
     */
    private lateinit var selectedPaymentMethod: PaymentMethodUiModel
    private lateinit var rideType: Trip.TripType

    /**
     * True when the Paymob flow was started for a new card from the title click, false when it was
     * started for an existing card from the authorize dialog; the confirm dialog uses it to choose
     * between reloading the list and returning the selected card.
     */
    private var cardAuthorizationRequested = false
    /**
     * Overwritten in onCreate from the extras.
     */
    private var tripId: String? = ""
    private var pickupStationId: String? = ""
    private var dropOffStationId: String? = ""

    companion object {
        fun startForResult(
            activity: Activity,
            requestCode: Int,
            tripId: String,
            tripType: Trip.TripType,
            availablePaymentOptions: List<PaymentOptionUiModel>,
            pickupStationId: String?,
            dropOffStationId: String?,
            hasUserCard: Boolean,
            source: ScreenChangePaymentEvent.PaymentChangeSource,
            searchSessionId: String?
        ) {
            // A fixed trip needs both station ids; checkNotNull throws IllegalStateException
            // before the screen is launched if either is null.
            if (tripType == Trip.TripType.FIXED) {
                checkNotNull(pickupStationId)
                checkNotNull(dropOffStationId)
            }

            val intent = Intent(activity, SelectPaymentMethodActivity::class.java).apply {
                // The options are reused when they already are an ArrayList and copied into one
                // otherwise, because availablePaymentOptions reads this extra back by casting to
                // ArrayList.
                putExtra(
                    "AVAILABLE_PAYMENT_OPTIONS_INTENT_EXTRA",
                    availablePaymentOptions as? ArrayList<PaymentOptionUiModel>
                        ?: ArrayList(
                            availablePaymentOptions
                        )
                )
                putExtra("TRIP_ID_INTENT_EXTRA", tripId)
                // Cast so the Parcelable overload of putExtra is chosen; onCreate reads it back
                // with getExtra.
                putExtra("TRIP_TYPE_INTENT_EXTRA", tripType as Parcelable)
                putExtra("PICKUP_STATION_ID_INTENT_EXTRA", pickupStationId)
                putExtra("DROP_OFF_STATION_ID_INTENT_EXTRA", dropOffStationId)
                putExtra("USER_HAS_CARD_INTENT_EXTRA", hasUserCard)
                putExtra("SOURCE_INTENT_EXTRA", source)
                putExtra("SEARCH_SESSION_ID_EXTRA", searchSessionId)
            }
            // The result arrives in the caller's onActivityResult under requestCode, carrying the
            // chosen method and the updated options.
            activity.startActivityForResult(intent, requestCode)
        }

    }

    /**
     * Read from the extras on every access; the !! and the cast throw if the screen was launched
     * without startForResult's extras.
     */
    private val availablePaymentOptions: ArrayList<PaymentOptionUiModel>
        get() {
            return intent.extras!!["AVAILABLE_PAYMENT_OPTIONS_INTENT_EXTRA"] as ArrayList<PaymentOptionUiModel>
        }

    private val searchSessionId: String?
        get() {
            return intent.getStringExtra("SEARCH_SESSION_ID_EXTRA")
        }

    private val source: ScreenChangePaymentEvent.PaymentChangeSource
        get() {
            return intent.extras!!["SOURCE_INTENT_EXTRA"] as ScreenChangePaymentEvent.PaymentChangeSource
        }

    /**
     * getBoolean yields false when the extra is absent.
     */
    private val hasUserCard: Boolean
        get() {
            return intent.extras!!.getBoolean("USER_HAS_CARD_INTENT_EXTRA")
        }

    /**
     * Maps the type of the first option flagged as default to the analytics enum, one branch per
     * type, and is null when no option is default. It reads paymentMethods, so it can only be used
     * after onCreate has set that list.
     */
    private val selectedPaymentMethodType: PaymentMethod?
        get() {
            return when (paymentMethods.firstOrNull { it.method.isDefault }?.method?.type) {
                PaymentMethodType.CASH -> PaymentMethod.CASH
                PaymentMethodType.FAWRY -> PaymentMethod.FAWRY
                PaymentMethodType.MPESA -> PaymentMethod.MPESA
                PaymentMethodType.VALU -> PaymentMethod.VALU
                PaymentMethodType.HALAN -> PaymentMethod.HALAN
                PaymentMethodType.SYMPL -> PaymentMethod.SYMPL
                PaymentMethodType.APPLE_PAY -> PaymentMethod.APPLE_PAY
                PaymentMethodType.WALLET -> PaymentMethod.WALLET
                PaymentMethodType.BANK_INSTALLMENTS -> PaymentMethod.BANK_INSTALLMENTS
                PaymentMethodType.SOUHOOLA -> PaymentMethod.SOUHOOLA
                PaymentMethodType.AMAN -> PaymentMethod.AMAN
                PaymentMethodType.FORSA -> PaymentMethod.FORSA
                PaymentMethodType.PREMIUM -> PaymentMethod.PREMIUM
                PaymentMethodType.CONTACT -> PaymentMethod.CONTACT
                PaymentMethodType.KIOSK -> PaymentMethod.KIOSK
                PaymentMethodType.CARD -> PaymentMethod.CARD
                PaymentMethodType.INSTAPAY -> PaymentMethod.INSTAPAY
                null -> null
            }
        }

    override fun createBinding(): ActivitySelectPaymentMethodBinding {
        return ActivitySelectPaymentMethodBinding.inflate(layoutInflater)
    }

    private val screenBinding get() = binding as ActivitySelectPaymentMethodBinding

    private fun showLoading() {
        screenBinding.apply {
            paymentMethodsRecyclerView.gone()
            screenBinding.clEmptyCard.gone()
            screenBinding.progressbar.visible()
        }
    }

    override fun render(viewState: ViewState2) {
        viewState as SelectPaymentMethodViewState
        // consume handles each state once; the loading flag switches between the spinner and the
        // list.
        viewState.setDefaultPaymentMethod.consume {
            onLoading { isLoading ->
                if (isLoading) showLoading() else showPaymentMethods()
            }
            // Flags only the option whose method equals the returned model as default. Example:
            // options [cash default, card] and model card give [cash not default, card default]; a
            // model matching none leaves every option non-default. The chosen method is then
            // returned or sent for authorization.
            onSuccess { model ->
                paymentMethods = paymentMethods.map {
                    if (it.method == model) {
                        it.copy(method = it.method.copy(isDefault = true))
                    } else {
                        it.copy(method = it.method.copy(isDefault = false))
                    }
                }
                applySelectedPaymentMethod(model)
            }
            // Falls back to the generic retry text when no message is given.
            onError { messageId ->
                showToast(messageId ?: getString(R.string.global_genericErrorWithRetry))
            }
        }

        viewState.getValidPaymentMethods.consume {
            onLoading { isLoading ->
                if (isLoading) showLoading() else showPaymentMethods()
            }
            // Only options marked valid are kept, and they replace the shared list before the view
            // is refreshed.
            onSuccess { model ->
                paymentMethods = model.filter { it.valid }
                updatePaymentMethodsList(paymentMethods)
            }
            onError { messageId ->
                showToast(messageId ?: getString(R.string.global_genericErrorWithRetry))
            }
        }

        // The new badge is shown only when adding a card is allowed; otherwise both the row and
        // the badge are hidden.
        viewState.checkAddCardEnabled.consume {
            onSuccess { model ->
                if (model.canAddCard) {
                    screenBinding.clAddPaymentMethod.visible()
                    if (model.shouldAddPaymentMethodNewBadge) {
                        screenBinding.addPaymentMethodNewBadge.showRoot()
                    } else {
                        screenBinding.addPaymentMethodNewBadge.hideRoot()
                    }
                } else {
                    screenBinding.clAddPaymentMethod.gone()
                    screenBinding.addPaymentMethodNewBadge.hideRoot()
                }
            }
        }
        // Only the spinner is toggled here; the list stays visible while the authorization data
        // loads.
        viewState.authorizeCardIntent.consume {
            onLoading {
                if (it) screenBinding.progressbar.visible() else screenBinding.progressbar.gone()
            }
            // Request code 99 is the one onActivityResult matches to read the Paymob response.
            onSuccess { model ->
                PaymobPaymentActivity.start(this@SelectPaymentMethodActivity, 99, model, "TOP_UP")
            }
            onError { messageId ->
                showToast(messageId ?: getString(R.string.global_genericErrorWithRetry))
            }
        }
    }

    private fun showPaymentMethods() {
        screenBinding.apply {
            screenBinding.progressbar.gone()
            screenBinding.clEmptyCard.gone()
            paymentMethodsRecyclerView.visible()
        }
    }

    /**
     * A card whose isAuthorized is false opens the authorization dialog and keeps the screen open;
     * any other method, including a card whose flag is null, is packed with the current options
     * into an OK result and the screen finishes. For a TRAVEL trip the when below throws
     * IllegalStateException before any result is set.
     */
    private fun applySelectedPaymentMethod(selectPaymentMethod: PaymentMethodUiModel) {
        selectedPaymentMethod = selectPaymentMethod
        if (selectPaymentMethod.type == PaymentMethodType.CARD && selectPaymentMethod.isAuthorized == false) {
            showAuthorizeCardDialog(selectPaymentMethod.cardId)
        } else {
            val data = Intent().apply {
                putExtra("PAYMENT_METHOD_INTENT_EXTRA", selectPaymentMethod)
                when (rideType) {
                    Trip.TripType.FIXED -> PricingType.DYNAMIC
                    Trip.TripType.DYNAMIC -> PricingType.DYNAMIC
                    Trip.TripType.TRAVEL -> throw IllegalStateException()
                }
                putExtra(
                    "AVAILABLE_PAYMENT_OPTIONS_INTENT_EXTRA",
                    ArrayList(paymentMethods)
                )
            }
            setResult(Activity.RESULT_OK, data)
            finish()
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        try {
            when {
                // Request code 5 carries a method added elsewhere; it is set as default through
                // the same relay the list taps use, so render's default path returns it. A null
                // data ends handling here without a result.
                requestCode == 5 && resultCode == Activity.RESULT_OK -> {
                    if (data == null) return
                    newPaymentMethod = data.getExtra<PaymentMethodUiModel>("PAYMENT_METHOD_INTENT_EXTRA")
                    setDefaultPaymentMethodRelay.accept(SetDefaultPaymentMethodIntent(newPaymentMethod))
                }

                // Result of the Paymob card authorization screen
                requestCode == 99 -> {
                    // A missing extra reads as 0 and a null data gives null, so neither branch
                    // runs and nothing is shown.
                    when (data?.getIntExtra("PAYMOB_RESPONSE_CODE", 0)) {
                        200 -> {
                            // Posting defers the dialog to a later main-thread message;
                            // onPaymobSucceeded then skips it if the activity is finishing or
                            // destroyed by then.
                            Handler(Looper.getMainLooper()).post { onPaymobSucceeded() }
                        }
                        400 -> {
                            // A 400 shows a failure sheet with the message Paymob returned, and
                            // the user stays on this screen to try again.
                            val msg =
                                data!!.getExtraString("PAYMOB_ERROR_MSG")
                            AlertBottomSheet.Builder(this)
                                .setTitle(getString(R.string.payment_paymobFailedTitle))
                                .setEndIconRes(R.drawable.sad_face_icon)
                                .setMessage(msg)
                                .setNegativeButton(R.string.payment_paymobFailedButton).build().also {
                                    supportFragmentManager.beginTransaction()
                                        .apply {
                                            add(it, "failed_paymob_code")
                                            commit()
                                        }
                                }
                        }
                    }
                }
                else -> super.onActivityResult(requestCode, resultCode, data)
            }
        } catch (exp: Exception) {
            // Any exception while handling a result is logged and not rethrown, so that call ends
            // without a result being processed.
            LogManager.log(LogLevel.ERROR, "exp$exp")
        }
    }

    private fun onPaymobSucceeded() {
        if (isFinishing || isDestroyed) {
            return
        }
        showConfirmDialog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read first because applySelectedPaymentMethod and the valid-methods reload both depend
        // on the ride type.
        rideType = intent.getExtra<Trip.TripType>("TRIP_TYPE_INTENT_EXTRA")

        // The adapter must exist before updatePaymentMethodsList submits the list below.
        setupAdapter()
        screenBinding.titleView.setOnClickListener { view -> this.onAddCardClicked(view) }
        paymentMethods = availablePaymentOptions
        tripId = intent.getExtraString("TRIP_ID_INTENT_EXTRA")
        pickupStationId = intent.getExtraString("PICKUP_STATION_ID_INTENT_EXTRA")
        dropOffStationId = intent.getExtraString("DROP_OFF_STATION_ID_INTENT_EXTRA")
        updatePaymentMethodsList(paymentMethods)

        screenBinding.toolbar.backButton.setOnClickListener { view -> onBackClicked(view) }
        screenBinding.toolbar.titleTv.text = getString(R.string.payment_selectPaymentMethodTitle)
        screenBinding.toolbar.titleTv.visible()
        // Sent after paymentMethods is set, since selectedPaymentMethodType reads it.
        EventDispatcher.onChangePayment(
            ScreenChangePaymentEvent(
                source,
                hasUserCard,
                selectedPaymentMethodType
            )
        )
    }

    private fun setupAdapter() {
        // A tap on a method asks the view model to make it the default; the answer returns through
        // render's setDefaultPaymentMethod state.
        adapter = PaymentMethodsAdapter(
            onPaymentMethodClicked = { paymentMethod ->
                setDefaultPaymentMethodRelay.accept(SetDefaultPaymentMethodIntent(paymentMethod))
            }
        )
        screenBinding.paymentMethodsRecyclerView.adapter = adapter

    }

    private fun onBackClicked(view: View) {
        onBackPressed()
    }

    private fun onAddCardClicked(view: View) {
        // A null card id starts authorization of a new card; setting the flag makes the later
        // confirm dialog reload the list instead of returning a card.
        cardAuthorizationRequested = true
        authorizeCardRelay.accept(AuthorizeCardIntent(null))
    }


    /**
     * The positive button clears the flag and asks to authorize the given existing card; the
     * resulting Paymob flow ends in showConfirmDialog.
     */
    private fun showAuthorizeCardDialog(cardId: String?) {
        val dialog = AlertBottomSheet.Builder(this)
            .setCancelable(true)
            .setEndIconRes(R.drawable.icon_mastercard)
            .setTitleRes(R.string.payment_authorizeCardTitle)
            .setMessageRes(R.string.payment_authorizeCardMessage)
            .setPositiveButton(R.string.payment_dialogPositiveButton) { _, _ ->
                cardAuthorizationRequested = false
                authorizeCardRelay.accept(AuthorizeCardIntent(cardId))
            }.build()
        dialog.show(supportFragmentManager, "AUTHORIZE_CARD")
    }

    /**
     * Not cancelable, so the user has to confirm. After a new card the valid methods are reloaded
     * for the same trip and stations; after an existing card it is marked authorized and passed
     * again to applySelectedPaymentMethod, which now returns it as the result.
     */
    private fun showConfirmDialog() {
        val dialog = AlertBottomSheet.Builder(this)
            .setCancelable(false)
            .setEndIconRes(R.drawable.success_wallet_icon)
            .setTitleRes(R.string.payment_confirmTitle)
            .setMessageRes(R.string.payment_confirmMessage)
            .setPositiveButton(R.string.payment_dialogPositiveButton) { _, _ ->
                if (cardAuthorizationRequested) {
                    getValidPaymentMethodsRelay.accept(
                        GetValidPaymentMethodsIntent(
                            tripId!!,
                            rideType,
                            pickupStationId,
                            dropOffStationId,
                            searchSessionId
                        )
                    )
                } else {
                    selectedPaymentMethod.isAuthorized = true
                    applySelectedPaymentMethod(selectedPaymentMethod)
                }
            }.build()
        dialog.show(supportFragmentManager, "AUTHORIZE_CARD")
    }

    /**
     * An empty list hides the recycler and shows the empty-card view; otherwise the adapter gets
     * the methods unwrapped from their options.
     */
    private fun updatePaymentMethodsList(paymentMethods: List<PaymentOptionUiModel>) {
        if (paymentMethods.isNotEmpty()) {
            screenBinding.clEmptyCard.gone()
            screenBinding.paymentMethodsRecyclerView.visible()
            adapter.submitList(paymentMethods.map { it.method })
        } else {
            screenBinding.paymentMethodsRecyclerView.gone()
            screenBinding.clEmptyCard.visible()
        }
    }

    override fun intents(): Observable<out Named> {
        // CheckAddCardEnabled is emitted once on subscription, so the add-card row is checked once
        // per subscription, while the relays forward user actions as they happen.
        return Observable.merge(
            setDefaultPaymentMethodRelay,
            getValidPaymentMethodsRelay,
            Observable.just(CheckAddCardEnabled),
            authorizeCardRelay
        )
    }

}
