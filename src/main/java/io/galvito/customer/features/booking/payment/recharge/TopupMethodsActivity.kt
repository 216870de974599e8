/*
 * Shows the payment methods a user can choose from, either to top up the wallet or to pay for a
 * private bus trip, with the mode fixed by the source extra read in onCreate. Taps and dialog
 * buttons push intents into three PublishRelays that intents() merges. View states come back
 * through render, which hands them to renderViewState and then to showTopupMethods,
 * renderPaymentCards and renderServices. A chosen card or service either opens a follow-up screen
 * (wallet) or is returned to the caller with RESULT_OK (private bus). Card authorization goes
 * through PaymobPaymentActivity, and onActivityResult uses authorizePending, selectedCardId and
 * selectedCardName, set before that screen opened, to decide what happens after a success.
 */
package io.galvito.customer.features.booking.payment.recharge

import app.ui.adapter.PaymentCardAdapter
import app.ui.adapter.ServiceAdapter
import app.dispatch.EventDispatcher
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.RecyclerView
import com.omega_r.libs.OmegaCenterIconButton
import app.dialog.multiaction.AlertBottomSheet
import app.analytics.events.ActionChangePaymentEvent
import app.analytics.events.ScreenChangePaymentEvent
import app.ext.applySystemBarPadding
import app.ext.gone
import app.ext.showToast
import app.ext.readStringExtra as stringExtra
import app.ext.visible
import io.galvito.customer.features.paymob.PaymobPaymentActivity
import io.galvito.customer.features.wallet.mpesa.MpesaActivity
import io.galvito.customer.features.wallet.orange.ValidateVoucherActivity
import io.galvito.presentation.features.booking.payment.recharge.TopupMethodsIntent
import javax.inject.Inject
import app.logging.LogManager as Logger
import app.ui.model.ExternalPaymentServiceUiModel
import app.ui.model.PaymentCard
import app.ui.model.PaymentMethodType3 as PaymentMethodType
import app.ui.model.MinoVioSummaryRequestUiModel as PrivateBusSummaryRequestUiModel
import app.ui.model.WalletTopupMethodsUiModel
import app.state.ViewState2
import io.reactivex.Observable
import com.jakewharton.rxrelay2.PublishRelay as EventRelay
import resources.R
import app.payment2.TopupMethodsViewModel
import app.payment2.TopupMethodsViewState

/**
 * Also acts as the ServiceAdapter click listener, so every service row tap lands in
 * onServiceClick.
 */
class TopupMethodsActivity : TopupMethodsBaseActivity(), ServiceAdapter.ServiceClickListener {

    companion object {
        /**
         * Uses a plain startActivity, so a RESULT_OK set on this screen in wallet mode is not
         * delivered to the caller.
         */
        fun start(activity: Activity, source: Source) {
            val intent = Intent(activity, TopupMethodsActivity::class.java)
            intent.putExtra("SOURCE_EXTRA", source)
            activity.startActivity(intent)
        }

        /**
         * Launches for a result with the request and trip amount. A null tripAmount is stored as a
         * null extra, which getTripAmountExtra turns into 0 and so filters out every service with
         * a positive minimum.
         */
        fun startForMinoVio(
            activity: Activity,
            minoVioRequest: PrivateBusSummaryRequestUiModel,
            requestCode: Int,
            source: Source,
            tripAmount: Int?
        ) {
            val intent = Intent(activity, TopupMethodsActivity::class.java)
            intent.putExtra("SOURCE_EXTRA", source)
            intent.putExtra("PRIVATE_BUS_EXTRA", minoVioRequest)
            intent.putExtra("TRIP_AMOUNT", tripAmount)
            activity.startActivityForResult(intent, requestCode)
        }

        /**
         * The caller that opened the payment methods screen.
         * WALLET -> the top up section.
         * PRIVATE_BUS -> the private bus section.
         */
        enum class Source {
            WALLET,
            PRIVATE_BUS
        }
    }

    /**
     * Injected and handed to the base class through createViewModel.
     */
    @Inject
    lateinit var viewModel: TopupMethodsViewModel
    override fun getLayoutResId(): Int = R.layout.fragment_recharge_fawry

    lateinit var source: Source

    /**
     * Set only when a card is tapped outside wallet mode. It is read in showAuthorizePrompt's
     * non-wallet branch and returned as "SELECTED_CARD".
     */
    lateinit var selectedPaymentMethod: PaymentCard

    /**
     * True while a new card is being added (AuthorizeCardIntent with a null id) and false while an
     * existing card is authorized. After a successful authorization, true reloads the methods and
     * false continues with selectedCardId and selectedCardName.
     */
    var authorizePending = false

    private lateinit var cardsAdapter: PaymentCardAdapter

    /**
     * Stays 0 in wallet mode. It is read only in private bus mode, where it limits services to
     * those whose minAmount it covers.
     */
    private var tripAmount: Int = 0

    private lateinit var servicesAdapter: ServiceAdapter

    /**
     * Holds the card whose authorization is in progress and stays empty until an unauthorized card
     * is tapped. showAuthorizePrompt passes it, with selectedCardName, to the amount screen.
     */
    var selectedCardId: String = ""

    var selectedCardName: String = ""

    private val walletMethodsIntents =
        EventRelay.create<TopupMethodsIntent.GetWalletTopupMethodsIntent>()
    private val minoVioMethodsIntents =
        EventRelay.create<TopupMethodsIntent.GetMinoVioPaymentMethodsIntent>()
    private val authorizeCardIntents =
        EventRelay.create<TopupMethodsIntent.AuthorizeCardIntent>()

    /**
     * PublishRelay delivers only to subscribers present when accept is called, so intents pushed
     * from onCreate or from clicks reach the view model only once this merged stream has a
     * subscriber.
     */
    override fun intents(): Observable<out TopupMethodsIntent> {
        return Observable.merge(
            walletMethodsIntents,
            minoVioMethodsIntents,
            authorizeCardIntents
        )
    }

    /**
     * Reads the lateinit source, so it may only run after onCreate has assigned it. Private bus
     * mode sends the request model taken from the launch intent's extras.
     */
    private fun requestPaymentMethods() {
        when (source) {
            Source.WALLET -> walletMethodsIntents.accept(
                TopupMethodsIntent.GetWalletTopupMethodsIntent
            )
            Source.PRIVATE_BUS -> minoVioMethodsIntents.accept(
                TopupMethodsIntent.GetMinoVioPaymentMethodsIntent(
                    extractMinoVioUiModel()
                )
            )
        }
    }

    /**
     * Builds a new adapter on every call and attaches it to the recycler view, so a reload
     * replaces the earlier click handling. A card whose authorized is null counts as unauthorized,
     * because only an explicit true passes the check.
     */
    private fun renderPaymentCards(cards: List<PaymentCard>) {
        cardsAdapter = PaymentCardAdapter(
            cardClickListener = { card ->
                if (source == Source.WALLET) {
                    EventDispatcher.onActionChangePayment(
                        ActionChangePaymentEvent(
                            ActionChangePaymentEvent.PaymentMethod.CARD
                        )
                    )
                    // Marks this as authorizing an existing card, so a later successful
                    // authorization opens the amount screen instead of reloading the list.
                    authorizePending = false
                    if (card.authorized == true) {
                        TopUpMethodsAmountActivity.launchWithCard(this, card.cardId, card.cardNumber)
                    } else {
                        selectedCardId = card.cardId
                        selectedCardName = card.cardNumber
                        showAuthorizeCardDialog(card.cardId)
                    }
                } else {
                    // Stored before the authorized check, because showAuthorizePrompt reads this
                    // card after an authorization that starts from here.
                    selectedPaymentMethod = card
                    if (card.authorized == true) {
                        val intent = Intent()
                        intent.putExtra("SELECTED_CARD", selectedPaymentMethod)
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    } else {
                        selectedCardId = card.cardId
                        selectedCardName = card.cardNumber
                        showAuthorizeCardDialog(card.cardId)
                    }
                }
            }
        )
        findViewById<RecyclerView>(R.id.cards_recycler_view).run {
            adapter = cardsAdapter
        }
        cardsAdapter.submitList(cards)
    }

    /**
     * Creates a new ServiceAdapter each time, with this activity as the listener. The title
     * depends on the source.
     */
    private fun renderServices(services: List<ExternalPaymentServiceUiModel>) {
        if (source == Source.WALLET) {
            findViewById<TextView>(R.id.services_tv).text = getString(R.string.wallet_topup_services_title)
        } else {
            findViewById<TextView>(R.id.services_tv).text = getString(R.string.payment_methods_title)
        }
        findViewById<RecyclerView>(R.id.services_adapter).visible()
        servicesAdapter = ServiceAdapter(this)
        findViewById<RecyclerView>(R.id.services_adapter).adapter = servicesAdapter
        servicesAdapter.submitList(services)
    }

    /**
     * Sends the authorization request only when the user confirms. Dismissing the dialog leaves
     * selectedCardId set but starts nothing.
     */
    private fun showAuthorizeCardDialog(cardId: String) {
        val infoDialog = AlertBottomSheet.Builder(this)
            .setCancelable(true)
            .setEndIconRes(R.drawable.ic_authorize_card)
            .setTitleRes(R.string.authorize_card_dialog_title)
            .setMessageRes(R.string.authorize_card_dialog_subtitle)
            .setPositiveButton(R.string.ok_action) { _, _ ->
                authorizePending = false
                authorizeCardIntents.accept(TopupMethodsIntent.AuthorizeCardIntent(cardId))
            }
            .build()
        infoDialog.show(supportFragmentManager, "AUTHORIZE_CARD")
    }

    /**
     * Not cancelable, so a positive tap is the only way out of it. Example: a new card was added,
     * so authorizePending is true and the list reloads. An existing wallet card was authorized, so
     * the amount screen opens for it.
     */
    private fun showAuthorizePrompt() {
        val infoDialog = AlertBottomSheet.Builder(this)
            .setCancelable(false)
            .setEndIconRes(R.drawable.ic_payment_success)
            .setTitleRes(R.string.payment_successful)
            .setMessageRes(R.string.authorize_card_success_message)
            .setPositiveButton(R.string.ok_action) { _, _ ->
                if (authorizePending)
                    requestPaymentMethods()
                else {
                    if (source == Source.WALLET) {
                        TopUpMethodsAmountActivity.launchWithCard(
                            this@TopupMethodsActivity,
                            selectedCardId,
                            selectedCardName
                        )
                    } else {
                        val intent = Intent()
                        intent.putExtra("SELECTED_CARD", selectedPaymentMethod)
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    }
                }
            }
            .build()
        infoDialog.show(supportFragmentManager, "AUTHORIZE_CARD")
    }

    /**
     * Each branch acts in only one mode: Orange points and M-Pesa only for the wallet, and the
     * other three listed types only for private bus. A type tapped in the other mode, or any
     * unlisted type, does nothing.
     */
    override fun onServiceClick(service: ExternalPaymentServiceUiModel) {
        when (service.type) {
            PaymentMethodType.ORANGE_POINTS -> {
                if (source == Source.WALLET) {
                    EventDispatcher.onActionChangePayment(
                        ActionChangePaymentEvent(
                            ActionChangePaymentEvent.PaymentMethod.ORANGE_POINTS
                        )
                    )
                    ValidateVoucherActivity.start(this, service.name)
                }
            }
            PaymentMethodType.MPESA -> {
                if (source == Source.WALLET) {
                    EventDispatcher.onActionChangePayment(
                        ActionChangePaymentEvent(
                            ActionChangePaymentEvent.PaymentMethod.MPESA
                        )
                    )
                    MpesaActivity.start(this, MpesaActivity.PhoneValidationPurpose.TOPUP, service.name)
                }
            }
            // All three types send the same FAWRY analytics event. The caller tells them apart by
            // the returned type extra.
            PaymentMethodType.FAWRY,
            PaymentMethodType.VALU,
            PaymentMethodType.WALLET -> {
                if (source == Source.PRIVATE_BUS) {
                    EventDispatcher.onActionChangePayment(
                        ActionChangePaymentEvent(
                            ActionChangePaymentEvent.PaymentMethod.FAWRY
                        )
                    )
                    // The caller of startForMinoVio reads these three extras from the RESULT_OK
                    // intent.
                    val intent = Intent()
                    intent.putExtra("SELECTED_PAYMENT_SERVICE_SELECTED", true)
                    intent.putExtra("SELECTED_PAYMENT_SERVICE_NAME", service.name)
                    intent.putExtra(
                        "SELECTED_PAYMENT_SERVICE_TYPE",
                        service.type
                    )
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }
            else -> {
            }
        }
    }

    /**
     * The three results all toggle the same loading layout, so the result that reports loading
     * last decides whether it shows. An error without a message falls back to the generic retry
     * text.
     */
    fun renderViewState(viewState: TopupMethodsViewState) {
        viewState.getTopupMethods.consume {
            onLoading {
                if (it)
                    findViewById<View>(R.id.loading_layout).visible()
                else
                    findViewById<View>(R.id.loading_layout).gone()
            }
            // Only the wallet result reports the screen event, including whether the user has a
            // card. The private bus result below shows the methods without one.
            onSuccess { value ->
                showTopupMethods(value.walletTopupMethods)
                EventDispatcher.onChangePayment(
                    ScreenChangePaymentEvent(
                        ScreenChangePaymentEvent.PaymentChangeSource.WALLET,
                        value.userHasCard
                    )
                )
            }
            onError {
                showToast(it ?: getString(R.string.global_genericErrorWithRetry))
            }
        }
        viewState.minoVioPaymentMethods.consume {
            onLoading {
                if (it)
                    findViewById<View>(R.id.loading_layout).visible()
                else
                    findViewById<View>(R.id.loading_layout).gone()
            }
            onSuccess { value ->
                showTopupMethods(value)
            }
            onError {
                showToast(it ?: getString(R.string.global_genericErrorWithRetry))
            }
        }
        viewState.authorizeCardIntent.consume {
            onLoading {
                if (it)
                    findViewById<View>(R.id.loading_layout).visible()
                else
                    findViewById<View>(R.id.loading_layout).gone()
            }
            // The success value goes to the Paymob screen with request code 99, which
            // onActivityResult matches when that screen returns.
            onSuccess { value ->
                PaymobPaymentActivity.start(this@TopupMethodsActivity, 99, value, "TOP_UP")
            }
            onError {
                showToast(it ?: getString(R.string.global_genericErrorWithRetry))
            }
        }

    }

    /**
     * A cards list that is non-null but empty still wires the add-payment click, but it does not
     * count as having card methods. Example: with cards = [] and no services or others, the
     * empty-card view shows and the add-payment row is hidden.
     */
    private fun showTopupMethods(topupMethods: WalletTopupMethodsUiModel) {
        findViewById<View>(R.id.toolbar).findViewById<TextView>(R.id.title_tv).visible()
        findViewById<View>(R.id.toolbar).findViewById<TextView>(R.id.title_tv).text =
            getString(R.string.topup_methods_title)
        findViewById<View>(R.id.toolbar).findViewById<TextView>(R.id.title_tv).visible()
        val cardsTitle = topupMethods.cards
        val services = topupMethods.services
        val others = topupMethods.others
        val hasCards = cardsTitle != null
        val hasCardMethods = !cardsTitle.isNullOrEmpty()
        val hasServiceOrOthers = !services.isNullOrEmpty() || !others.isNullOrEmpty()
        // Adding a card sends an AuthorizeCardIntent with a null id and sets authorizePending, so
        // a successful result reloads the list instead of picking a card.
        if (hasCards) {
            findViewById<ConstraintLayout>(R.id.cl_add_payment_method).setOnClickListener {
                authorizePending = true
                authorizeCardIntents.accept(TopupMethodsIntent.AuthorizeCardIntent(null))
            }
        }
        if (hasCardMethods) {
            findViewById<RecyclerView>(R.id.cards_recycler_view).visible()
            findViewById<ConstraintLayout>(R.id.cl_add_payment_method).visible()
            findViewById<ConstraintLayout>(R.id.cl_empty_card).gone()
        }
        if (hasServiceOrOthers) {
            findViewById<TextView>(R.id.services_tv).visible()
            findViewById<RecyclerView>(R.id.services_adapter).visible()
            findViewById<ConstraintLayout>(R.id.cl_add_payment_method).visible()
            findViewById<ConstraintLayout>(R.id.cl_empty_card).gone()
        }
        // This last check settles which of the add-payment row and the empty-card view is visible,
        // whatever the two blocks above set.
        if (!hasCardMethods && !hasServiceOrOthers) {
            findViewById<ConstraintLayout>(R.id.cl_add_payment_method).gone()
            findViewById<ConstraintLayout>(R.id.cl_empty_card).visible()
        } else {
            findViewById<ConstraintLayout>(R.id.cl_add_payment_method).visible()
            findViewById<ConstraintLayout>(R.id.cl_empty_card).gone()
        }
        if (hasCardMethods && topupMethods.getCardMethods() != null) {
            renderPaymentCards(topupMethods.getCardMethods()!!)
        }
        if (hasServiceOrOthers) {
            // Services come first and then the others, in that order. Either list may be null and
            // is then treated as empty.
            val combinedServices: List<ExternalPaymentServiceUiModel> =
                (topupMethods.getServiceMethods() ?: listOf()) + (topupMethods.getOtherMethods() ?: listOf())
            // Only services whose minimum amount is covered by the trip amount
            val allServices: List<ExternalPaymentServiceUiModel> =
                combinedServices.filter {
                    // Example: with tripAmount 50, a service with minAmount 100 is dropped, and
                    // one with minAmount null (read as 0) or 50 is kept.
                    tripAmount >= (it.minAmount ?: 0)
                }

            // Only private bus mode uses the filtered list. Wallet mode shows every combined
            // service, because tripAmount stays 0 there and would drop any service with a positive
            // minimum.
            val servicesAndList = when (source) {
                Source.PRIVATE_BUS -> Pair(allServices.isNotEmpty(), allServices)
                else -> Pair(
                    combinedServices.isNotEmpty(),
                    combinedServices
                )
            }
            // When the list is empty, renderServices is skipped, so the services header and list
            // keep the visibility showTopupMethods set above.
            servicesAndList.let { (condition, list) -> if (condition) renderServices(list) }
        }
    }

    override fun createViewModel(): TopupMethodsViewModel {
        return viewModel
    }

    override fun render(viewState: ViewState2) {
        // Assumes the base class only passes this screen's state type. Any other ViewState2 throws
        // a ClassCastException here.
        renderViewState(viewState as TopupMethodsViewState)
    }

    /**
     * The whole body sits inside a try block, so any exception it throws is logged and swallowed,
     * and the screen stays as it was.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        try {
            // Request code 5 with RESULT_OK reloads the payment methods.
            if (requestCode == 5 && resultCode == Activity.RESULT_OK) {
                requestPaymentMethods()
            } else if (requestCode == 99) {
                // Result of the Paymob card authorization screen
                val code = data?.getIntExtra("PAYMOB_RESPONSE_CODE", 0)
                // A null data intent gives a null code, and an extra missing from data gives 0.
                // Neither matches a branch, so nothing happens. Because only a non-null data can
                // reach the 400 branch, data can be read there without a null check.
                when (code) {
                    200 -> {
                        // Posted to the main looper so the prompt is shown after result delivery
                        // has finished. It is skipped if the activity is finishing or destroyed by
                        // the time it runs.
                        Handler(Looper.getMainLooper()).post {
                            if (!isFinishing && !isDestroyed) {
                                showAuthorizePrompt()
                            }
                        }
                    }
                    400 -> {
                        val errorMessage = data.stringExtra("PAYMOB_ERROR_MSG")
                        AlertBottomSheet.Builder(this)
                            .setTitle(getString(R.string.failed_label))
                            .setEndIconRes(R.drawable.ic_payment_failed)
                            .setMessage(errorMessage)
                            .setDismissButton(R.string.ok)
                            .build()
                            .also {
                                // Added through a FragmentTransaction under its own tag, instead
                                // of through the show call the other sheets use.
                                val ft: FragmentTransaction =
                                    supportFragmentManager.beginTransaction()
                                ft.add(it, "failed_paymob_code")
                                ft.commit()
                            }
                    }
                }
            } else {
                super.onActivityResult(requestCode, resultCode, data)
            }
        } catch (exp: Exception) {
            Logger.log("exp $exp")
        }
    }

    /**
     * Order matters here. source has to be assigned before requestPaymentMethods reads it. Both
     * add-card buttons (this one and the add-payment row) send the same null-id authorization.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applySystemBarPadding(findViewById<View>(R.id.toolbar))
        findViewById<ImageView>(R.id.back_button).setOnClickListener { onBackPressed() }
        findViewById<OmegaCenterIconButton>(R.id.add_card_button).setOnClickListener {
            authorizePending = true
            authorizeCardIntents.accept(TopupMethodsIntent.AuthorizeCardIntent(null))
        }
        source = getSourceExtra()
        requestPaymentMethods()
        if (source == Source.PRIVATE_BUS) {
            // Read after the methods request has been sent. Services are filtered only when
            // showTopupMethods runs on a state, and it reads tripAmount then.
            tripAmount = getTripAmountExtra()
            EventDispatcher.onMinoVioChoosePaymentScreen()
        }
    }

    private fun extractMinoVioUiModel(): PrivateBusSummaryRequestUiModel {
        // This fails if the extras or "PRIVATE_BUS_EXTRA" are missing; only startForMinoVio
        // supplies it.
        return intent.extras!!.get("PRIVATE_BUS_EXTRA") as PrivateBusSummaryRequestUiModel
    }

    private fun getSourceExtra(): Source {
        // Both companion starters set this extra. Launching without it throws, either on the null
        // extras or in the cast.
        return intent.extras!!.get("SOURCE_EXTRA") as Source
    }

    private fun getTripAmountExtra(): Int {
        // An absent "TRIP_AMOUNT", or one stored as null, gives 0.
        return intent.extras?.get("TRIP_AMOUNT") as Int? ?: 0
    }
}
