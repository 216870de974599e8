/*
 * Runs the screen where a user picks how to pay for a package subscription, confirms the choice
 * and sees the outcome. onCreate reads the package, option and optional subscription data from the
 * launch Intent, shows the price, and pushes a load request into one of six PublishRelays that
 * intents() merges for the view model. renderViewState consumes each result slot. The method lists
 * feed two adapters whose clicks open PaymentConfirmSheet, and onConfirm turns the confirmed
 * choice into a card, cash, Fawry or M-Pesa intent; M-Pesa first collects a phone number in
 * MpesaActivity. Cards that are not authorized detour through an authorize intent and Paymob,
 * whose answer returns in onActivityResult, and successful paths set RESULT_OK and finish, either
 * directly or after a dialog.
 */
package io.galvito.customer.features.packages.subscribe

import app.analytics.events.ActionChangePaymentEvent
import app.analytics.events.FacebookSubscribe
import app.analytics.events.PaymentMethod
import app.analytics.events.ResultStatus2 as PaymentResultStatus
import app.analytics.events.ScreenChangePaymentEvent
import app.analytics.events.StatusPackagesPaymentConfirmation
import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import app.ui.binding.PackageSubscribeBinding
import app.dialog.multiaction.AlertBottomSheet
import app.ext.getStringExtraOrThrow
import app.ext.hideRoot
import app.ext.showRoot
import app.ext.showToast
import app.ext.gone
import app.ext.visible
import io.galvito.customer.features.packages.fawryDetails.PackageFawryDetailsActivity
import io.galvito.customer.features.paymob.PaymobPaymentActivity
import io.galvito.customer.features.wallet.mpesa.MpesaActivity
import io.galvito.presentation.features.packages.PackagesPaymentMethodsIntent
import javax.inject.Inject
import app.ui.model.DetailModel
import app.ui.model.ExternalPaymentOption
import app.ui.model.PackageOptionDetailsUiModel
import app.ui.model.PackagesExternalPaymentServiceUiModel
import app.ui.model.PackagesInternalPaymentMethodUiModel
import app.ui.model.PackagesPaymentMethodUiModel
import app.ui.model.PaymentCard
import app.ui.model.PaymentMethodType
import app.ui.model.PaymentResponse
import app.ui.model.PriceUiModel
import payment.adapters.PaymentConfirmSheet
import payment.adapters.PaymentMethodsAdapter
import payment.adapters.PaymentServiceAdapter
import app.pricing.PriceFormatter
import resources.R
import app.subscription.PackagesPaymentMethodsPayload
import app.subscription.PackagesPaymentMethodsViewModel
import app.subscription.PackagesPaymentMethodsViewState
import app.subscription.SubscribeState
import app.dispatch.EventDispatcher
import app.state.Named
import app.state.ViewState2
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable

/**
 * Acts as PaymentConfirmSheet's OnConfirmListener, so the sheet built in showConfirmationDialog is
 * given this activity and calls back into onConfirm with the method it was opened for.
 */
class PackagesPaymentMethodsActivity : PackagesPaymentMethodsBaseActivity(), PaymentConfirmSheet.OnConfirmListener {

    /**
     * Set only when a tapped card item must be authorized first, so onCardRetryConfirmed can
     * reopen the confirmation sheet for it after Paymob reports success; it keeps the last such
     * item until replaced.
     */
    private var selectedPaymentMethod: PackagesPaymentMethodUiModel? = null

    @Inject
    lateinit var viewModel: PackagesPaymentMethodsViewModel

    @Inject
    lateinit var currencyFormatter: PriceFormatter

    /**
     * Each relay carries one kind of intent and reaches the view model only through the merged
     * stream from intents(); a PublishRelay delivers a value only to subscribers present when
     * accept is called.
     */
    private val subscribeCardSubject =
        PublishRelay.create<PackagesPaymentMethodsIntent.SubscribeToPackageUsingCardIntent>()

    private val subscribeCashSubject =
        PublishRelay.create<PackagesPaymentMethodsIntent.SubscribeToPackageUsingCashIntent>()

    private val authorizeCardSubject = PublishRelay.create<PackagesPaymentMethodsIntent.AuthorizeCardIntent>()

    private val subscribeFawrySubject =
        PublishRelay.create<PackagesPaymentMethodsIntent.SubscribeToPackageUsingFawryIntent>()

    private val subscribeMpesaSubject =
        PublishRelay.create<PackagesPaymentMethodsIntent.SubscribeToPackageUsingMpesaIntent>()

    private val paymentMethodsSubject =
        PublishRelay.create<PackagesPaymentMethodsIntent.GetPackagePaymentMethodsIntent>()

    /**
     * Optional; passed unchanged into every GetPackagePaymentMethodsIntent, including the reloads
     * after a card is added or authorized.
     */
    private var subscriptionData: DetailModel? = null

    /**
     * Both are set from the launch extras at the start of onCreate, and every intent and analytics
     * event reads them, so nothing may use them before that point.
     */
    private lateinit var packageId: String
    private lateinit var packageOption: PackageOptionDetailsUiModel

    /**
     * Replaced by a new adapter on each showExternalServices call.
     */
    private lateinit var servicesAdapterExternal: PaymentServiceAdapter

    /**
     * Becomes true only when the add-new-method callback fires; a tap on an existing method or on
     * an external service resets it. onCardRetryConfirmed uses it to choose between reloading the
     * list and reopening the confirmation sheet.
     */
    var shouldReloadMethods = false

    /**
     * The non-null assertion and hard cast mean a launch without this extra, for example one that
     * bypasses start, throws during onCreate.
     */
    private fun getPackageId() = intent.extras!![PACKAGE_ID_EXTRA] as String

    private fun getPackageOption() = intent.extras!![PACKAGE_OPTION_EXTRA] as PackageOptionDetailsUiModel

    /**
     * Unlike the other getters, a missing extras bundle or key yields null here instead of
     * throwing.
     */
    private fun getSubscriptionData() = intent.extras?.get(SUBSCRIPTION_DATA_EXTRA) as DetailModel?

    private fun isFromBooking() = intent.extras!![IS_FROM_BOOKING_EXTRA] as Boolean

    /**
     * Hands the option, package id and chosen method to the sheet; confirming there ends up in
     * onConfirm on this activity.
     */
    private fun showConfirmationDialog(packagePaymentMethod: PackagesPaymentMethodUiModel) {
        val confirmSheet = PaymentConfirmSheet.newInstance(
            this,
            packageOption,
            packageId,
            packagePaymentMethod
        )

        confirmSheet.show(supportFragmentManager, "subscription_confirmation_dialog")
    }

    /**
     * Picks the sheet text per method. Example: MPESA with title null and message "" shows the
     * generic failed title and the M-Pesa message. FAWRY always replaces the message but keeps the
     * given title. CARD falls back only for a null or empty title or message. CASH shows title and
     * message exactly as passed, even when they are null.
     */
    private fun showFailureDialog(
        paymentMethod: PaymentMethod,
        title: String? = null,
        message: String? = null,
    ) {
        var actualTitle = title
        var actualMessage = message

        when (paymentMethod) {
            PaymentMethod.CASH -> {}
            PaymentMethod.FAWRY -> {
                actualMessage = getString(R.string.packages_paymentFailedMessage)
            }
            PaymentMethod.MPESA -> {
                actualTitle =
                    if (actualTitle.isNullOrEmpty()) getString(R.string.packages_paymentFailedTitle) else actualTitle
                actualMessage =
                    if (actualMessage.isNullOrEmpty()) getString(R.string.packages_mpesaPaymentFailedMessage) else actualMessage
            }
            PaymentMethod.CARD -> {
                actualTitle =
                    if (actualTitle.isNullOrEmpty()) getString(R.string.packages_paymentFailedTitle) else actualTitle
                actualMessage =
                    if (actualMessage.isNullOrEmpty()) getString(R.string.packages_paymentFailedMessage) else actualMessage
            }
        }

        AlertBottomSheet.Builder(this@PackagesPaymentMethodsActivity)
            .setTitle(actualTitle)
            .setMessage(actualMessage)
            .setDismissButton(R.string.global_ok)
            .build()
            .show(supportFragmentManager, "subscription_failure_dialog")
    }

    /**
     * The sheet is not cancelable, so its positive button is the only way out; the label switches
     * to continue-booking when the screen was opened from a booking.
     */
    private fun showSuccessDialog() {
        val buttonText =
            if (isFromBooking()) R.string.packages_continueBooking else R.string.global_ok

        AlertBottomSheet.Builder(this)
            .setCancelable(false)
            .setEndIconRes(R.drawable.ic_success)
            .setMessageRes(R.string.packages_subscriptionSuccessMessage)
            .setTitleRes(R.string.packages_subscriptionSuccessTitle)
            .setPositiveButton(buttonText) { _, _ -> onSuccessDialogConfirmed() }
            .build()
            .show(supportFragmentManager, "subscription_success_dialog")
    }

    /**
     * Hands RESULT_OK back to whoever called start before closing.
     */
    private fun onSuccessDialogConfirmed() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * A null card emits nothing, so confirming a card item that has no selected card does nothing.
     */
    private fun subscribeWithCard(card: PaymentCard?) {
        card?.let {
            subscribeCardSubject.accept(
                PackagesPaymentMethodsIntent.SubscribeToPackageUsingCardIntent(
                    packageOption.id, packageId, card.cardId, PaymentMethodType.CARD
                )
            )
        }
    }

    /**
     * Forwards the item's own type instead of a fixed cash value.
     */
    private fun subscribeWithCash(paymentMethod: PackagesInternalPaymentMethodUiModel) {
        subscribeCashSubject.accept(
            PackagesPaymentMethodsIntent.SubscribeToPackageUsingCashIntent(
                packageOption.id,
                packageId,
                paymentMethod.type
            )
        )
    }

    /**
     * onConfirm relies on the null default, so Fawry is requested without a phone.
     */
    private fun subscribeWithFawry(
        externalPaymentMethodType: ExternalPaymentOption,
        phone: String? = null,
    ) {
        subscribeFawrySubject.accept(
            PackagesPaymentMethodsIntent.SubscribeToPackageUsingFawryIntent(
                packageOption.id,
                packageId,
                phone,
                externalPaymentMethodType
            )
        )
    }

    /**
     * Reached only after MpesaActivity returns RESULT_OK; the phone is whatever that activity put
     * under PHONE_INTENT_EXTRA and may be null.
     */
    private fun subscribeWithMpesa(
        externalPaymentMethodType: ExternalPaymentOption,
        phone: String?,
    ) {
        subscribeMpesaSubject.accept(
            PackagesPaymentMethodsIntent.SubscribeToPackageUsingMpesaIntent(
                packageOption.id,
                packageId,
                phone,
                externalPaymentMethodType
            )
        )
    }

    /**
     * A tap on a service that is already selected does nothing. Otherwise it logs a Fawry or
     * M-Pesa selection (other options log nothing), clears shouldReloadMethods and opens the
     * confirmation sheet. The subtitle is shown together with the list.
     */
    private fun showExternalServices(
        externalPaymentServices: List<PackagesExternalPaymentServiceUiModel>,
    ) {
        servicesAdapterExternal = PaymentServiceAdapter { externalService ->
            if (!externalService.isSelected) {
                when (externalService.typeExternal) {
                    ExternalPaymentOption.FAWRY -> {
                        dispatchPaymentSelection(ActionChangePaymentEvent.PaymentMethod.FAWRY)
                    }
                    ExternalPaymentOption.MPESA -> {
                        dispatchPaymentSelection(ActionChangePaymentEvent.PaymentMethod.MPESA)
                    }
                    else -> {}
                }

                shouldReloadMethods = false
                showConfirmationDialog(externalService)
            }
        }
        with(subscribeBinding.secondaryList) {
            adapter = servicesAdapterExternal
            servicesAdapterExternal.submitList(externalPaymentServices)
            visible()
        }

        with(subscribeBinding.subtitle) {
            visible()
        }
    }

    /**
     * Passes two callbacks to the adapter: the first handles a tap on an existing method, and the
     * second handles adding a new one by requesting card authorization with no card id.
     */
    private fun showPaymentMethods(
        paymentMethodsList: List<PackagesInternalPaymentMethodUiModel>,
        shouldShowAddPaymentMethodNewBadge: Boolean,
    ) {
        val paymentMethodsAdapter = PaymentMethodsAdapter(shouldShowAddPaymentMethodNewBadge,
            { item, selectedPayment ->
                dispatchPaymentSelection(selectedPayment)

                // Compares the analytics enum's name; cash needs no card and goes straight to
                // confirmation.
                if (selectedPayment.name == "CASH") {
                    showConfirmationDialog(item)
                } else {
                    shouldReloadMethods = false
                    val selectedCard = item.selectedCard

                    // Comparing authorized with true treats a null flag as not authorized, and a
                    // missing card also takes the authorize path, with a null id.
                    if (selectedCard != null && selectedCard.authorized == true) {
                        showConfirmationDialog(item)
                    } else {
                        selectedPaymentMethod = item
                        showAuthorizeCardDialog(selectedCard?.cardId)
                    }
                }
            },
            {
                // Marks that the list must be reloaded once authorization succeeds, because the
                // new card is not among the current items.
                shouldReloadMethods = true
                authorizeCardSubject.accept(PackagesPaymentMethodsIntent.AuthorizeCardIntent(null))
            })

        with(subscribeBinding.primaryList) {
            val dividerItemDecoration = DividerItemDecoration(
                context,
                DividerItemDecoration.VERTICAL
            )

            val divider = ContextCompat.getDrawable(
                this@PackagesPaymentMethodsActivity,
                R.drawable.divider
            )

            // The !! turns a null drawable into an exception.
            dividerItemDecoration.setDrawable(divider!!)

            addItemDecoration(dividerItemDecoration)
            adapter = paymentMethodsAdapter
            visible()
            paymentMethodsAdapter.submitList(paymentMethodsList)
        }
    }

    /**
     * Either list may be null, and a null list leaves its RecyclerView as the layout or an earlier
     * call left it.
     */
    private fun handleAvailablePaymentMethods(payload: PackagesPaymentMethodsPayload) {
        val paymentMethodModels = payload.packagePaymentMethodUiModel

        val paymentMethodsList = paymentMethodModels.internalPaymentMethod

        val externalServicesList = paymentMethodModels.externalPaymentServices

        paymentMethodsList?.let { showPaymentMethods(paymentMethodsList, payload.shouldShowAddPaymentNewBadge) }

        externalServicesList?.let { showExternalServices(externalServicesList) }
    }

    /**
     * Bolds the last N characters of the formatted message, where N is the length of the price
     * text; this assumes the string resource puts the price at the very end. Example: a
     * 30-character message ending in a 10-character price gets characters 20 to 30 bolded.
     */
    private fun showSubscriptionPrice(subscriptionPrice: PriceUiModel) {
        val subscriptionPriceText = currencyFormatter.format(subscriptionPrice)
        val subscriptionPriceWithMessage: SpannableString =
            SpannableString(
                getString(
                    R.string.packages_subscriptionPrice,
                    subscriptionPriceText
                )
            )

        val spanTxt: StyleSpan = StyleSpan(Typeface.BOLD)
        subscriptionPriceWithMessage.setSpan(
            spanTxt,
            subscriptionPriceWithMessage.length - subscriptionPriceText.length,
            subscriptionPriceWithMessage.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        subscribeBinding.title.text = subscriptionPriceWithMessage
    }

    override fun createViewModel() = viewModel

    /**
     * Exposes all six relays as one stream; a relay missing from this list would never reach the
     * view model.
     */
    override fun intents(): Observable<out Named> {
        return Observable.merge(
            listOf(
                paymentMethodsSubject,
                subscribeCardSubject,
                subscribeFawrySubject,
                subscribeMpesaSubject,
                subscribeCashSubject,
                authorizeCardSubject
            )
        )
    }

    /**
     * Receives the method the sheet was opened with. Card and cash emit their subscribe intents at
     * once, and Fawry emits with no phone. M-Pesa first opens MpesaActivity, so its intent is sent
     * later from onActivityResult. Any other type does nothing.
     */
    override fun onConfirm(paymentMethod: PackagesPaymentMethodUiModel) {
        when (paymentMethod) {
            is PackagesInternalPaymentMethodUiModel -> {
                when (paymentMethod.type) {
                    PaymentMethodType.CARD -> subscribeWithCard(
                        paymentMethod.selectedCard
                    )
                    PaymentMethodType.CASH -> {
                        subscribeWithCash(paymentMethod)
                    }
                    else -> {}
                }
            }
            is PackagesExternalPaymentServiceUiModel -> {
                when (paymentMethod.typeExternal) {
                    ExternalPaymentOption.MPESA -> {
                        openMpesa()
                    }
                    ExternalPaymentOption.FAWRY -> {
                        subscribeWithFawry(paymentMethod.typeExternal)
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Logs the failure with the actual method and the error code from the failure state. The sheet
     * then uses the card fallback texts for a missing title or message.
     */
    private fun handlePaymentFailure(
        failure: SubscribeState.Failure,
        paymentMethod: PaymentMethod,
    ) {
        reportPaymentFailure(paymentMethod, failure.errorCode)
        showFailureDialog(PaymentMethod.CARD, failure.title, failure.message)
    }

    /**
     * Success and the purchase event are logged before anything closes. For a card, the screen
     * waits for the success sheet; any other method sets RESULT_OK and finishes at once.
     */
    private fun handlePaymentSuccess(paymentMethod: PaymentMethod) {
        reportPaymentStatus(paymentMethod, PaymentResultStatus.SUCCESS)
        trackSubscriptionPurchase()
        if (paymentMethod == PaymentMethod.CARD) {
            showSuccessDialog()
        } else {
            // on cash payments don't need to show success dialog..
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    /**
     * Unlike handlePaymentSuccess, this sends no purchase tracking event; it only logs success and
     * shows the success sheet.
     */
    private fun handleMpesaSuccess() {
        reportPaymentStatus(PaymentMethod.MPESA, PaymentResultStatus.SUCCESS)
        showSuccessDialog()
    }

    private fun dispatchPaymentSelection(selectedPayment: ActionChangePaymentEvent.PaymentMethod) {
        EventDispatcher.onActionChangePayment(ActionChangePaymentEvent(selectedPayment))
    }

    private fun reportPaymentStatus(paymentMethod: PaymentMethod, status: PaymentResultStatus) {
        EventDispatcher.onStatusPackagesPaymentConfirmation(
            StatusPackagesPaymentConfirmation(
                packageId,
                packageOption.id,
                paymentMethod,
                status
            )
        )
    }

    /**
     * Sends the currency name and the raw amount divided by 100; for example, a raw amount of
     * 15000 is sent as 150.
     */
    private fun trackSubscriptionPurchase() {
        EventDispatcher.onFacebookSubscribe(
            FacebookSubscribe(
                packageOption.subscriptionPrice.currency.name,
                packageOption.subscriptionPrice.rawAmount / 100
            )
        )
    }

    /**
     * errorCode stays null when this is called from the onError branches and is filled only when a
     * SubscribeState.Failure supplies one.
     */
    private fun reportPaymentFailure(paymentMethod: PaymentMethod, errorCode: String? = null) {
        EventDispatcher.onStatusPackagesPaymentConfirmation(
            StatusPackagesPaymentConfirmation(
                packageId,
                packageOption.id,
                paymentMethod,
                PaymentResultStatus.FAILURE,
                errorCode
            )
        )
    }

    /**
     * The result is set before the details screen starts and this one finishes, so the caller sees
     * RESULT_OK when this screen closes.
     */
    private fun openFawryDetails(response: PaymentResponse) {
        setResult(Activity.RESULT_OK)
        PackageFawryDetailsActivity.start(
            this,
            response.externalReferenceNumber,
            response.externalServiceCode,
            packageOption.subscriptionPrice
        )
        finish()
    }

    /**
     * The outcome returns to onActivityResult under REQUEST_CODE_MPESA.
     */
    private fun openMpesa() {
        MpesaActivity.startForResult(this, REQUEST_CODE_MPESA, MpesaActivity.PhoneValidationPurpose.BOOKING)
    }

    protected override fun createBinding() = PackageSubscribeBinding.inflate(layoutInflater)

    /**
     * Casts the base class binding; the cast holds because createBinding inflates this type.
     */
    private val subscribeBinding get() = binding as PackageSubscribeBinding

    private fun onToolbarBackClicked(view: View?) {
        onBackPressed()
    }

    /**
     * Cancelable, so dismissing it drops the authorization. Confirming requests authorization for
     * the given card id, which may be null.
     */
    private fun showAuthorizeCardDialog(cardId: String?) {
        AlertBottomSheet.Builder(this@PackagesPaymentMethodsActivity)
            .setCancelable(true)
            .setEndIconRes(R.drawable.ic_card)
            .setTitleRes(R.string.authorizeCard_title)
            .setMessageRes(R.string.authorizeCard_message)
            .setPositiveButton(R.string.authorizeCard_continue) { _, _ -> onAuthorizeCardConfirmed(cardId) }
            .build()
            .show(supportFragmentManager, "AUTHORIZE_CARD")
    }

    private fun onAuthorizeCardConfirmed(cardId: String?) {
        authorizeCardSubject.accept(PackagesPaymentMethodsIntent.AuthorizeCardIntent(cardId))
    }

    /**
     * Shown after Paymob reports code 200. It is not cancelable, so the user must continue through
     * onCardRetryConfirmed.
     */
    private fun showAuthorizeCardRetryDialog() {
        AlertBottomSheet.Builder(this@PackagesPaymentMethodsActivity)
            .setCancelable(false)
            .setEndIconRes(R.drawable.ic_success)
            .setTitleRes(R.string.authorizeCard_successTitle)
            .setMessageRes(R.string.authorizeCard_successMessage)
            .setPositiveButton(R.string.authorizeCard_continue) { _, _ -> onCardRetryConfirmed() }
            .build()
            .show(supportFragmentManager, "AUTHORIZE_CARD")
    }

    /**
     * A newly added card needs a fresh method list; an existing card that was just authorized goes
     * straight to confirmation. If no item was remembered, nothing happens.
     */
    private fun onCardRetryConfirmed() {
        if (shouldReloadMethods) {
            paymentMethodsSubject.accept(
                PackagesPaymentMethodsIntent.GetPackagePaymentMethodsIntent(subscriptionData, packageOption.id)
            )
        } else {
            selectedPaymentMethod?.let { showConfirmationDialog(it) }
        }
    }

    /**
     * Handles three request codes and passes every other one to the base class. The add-card and
     * M-Pesa branches require RESULT_OK, while the Paymob branch reads its outcome from an extra
     * whatever the resultCode is.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_CODE_ADD_CARD && resultCode == Activity.RESULT_OK) {
            // get payment methods again..
            paymentMethodsSubject.accept(
                PackagesPaymentMethodsIntent.GetPackagePaymentMethodsIntent(subscriptionData, packageOption.id)
            )
        } else if (requestCode == REQUEST_CODE_MPESA && resultCode == Activity.RESULT_OK) {
            data?.let { subscribeWithMpesa(ExternalPaymentOption.MPESA, data.getStringExtra(PHONE_INTENT_EXTRA)) }
        } else if (requestCode == REQUEST_CODE_PAYMOB) {
            // The value is null when no data came back and 0 when the extra is missing; any value
            // other than 200 or 400 shows nothing.
            val responseCode = data?.getIntExtra(PAYMOB_RESPONSE_CODE, 0)

            if (responseCode == 200) {
                showAuthorizeCardRetryDialog()
            } else if (responseCode == 400) {
                getString(R.string.global_error)
                // A missing message makes getStringExtraOrThrow throw, and the catch then falls
                // back to the generic authorization failure text.
                var errorMsg = try {
                    data!!.getStringExtraOrThrow(PAYMOB_ERROR_MSG)
                } catch (e: Exception) {
                    getString(R.string.authorizeCard_failDescription)
                }
                val alertSheet = AlertBottomSheet.Builder(this@PackagesPaymentMethodsActivity)
                    .setTitle(
                        getString(R.string.authorizeCard_failTitle)
                    ).setEndIconRes(R.drawable.ic_failure).setMessage(
                        errorMsg
                    )
                    .setDismissButton(R.string.global_close)
                    .build()
                // Adds the sheet through a plain fragment transaction instead of calling show.
                val transaction = supportFragmentManager.beginTransaction()
                transaction.add(alertSheet, "failed_paymob_code")
                transaction.commit()
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * The extras must be read before the price is shown and before the first load intent, because
     * both use packageOption and subscriptionData.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        packageOption = getPackageOption()
        packageId = getPackageId()
        subscriptionData = getSubscriptionData()

        showSubscriptionPrice(packageOption.subscriptionPrice)

        // Starts the first load; the lists stay empty until the paymentMethods slot reports
        // success.
        paymentMethodsSubject.accept(
            PackagesPaymentMethodsIntent.GetPackagePaymentMethodsIntent(subscriptionData, packageOption.id)
        )

        with(subscribeBinding.footer.textView) {
            visible()
            text = getString(R.string.packages_paymentMethodsTitle)
        }

        subscribeBinding.footer.imageView.setOnClickListener { v -> onToolbarBackClicked(v) }
    }

    /**
     * Assumes the view model emits only PackagesPaymentMethodsViewState; any other type fails the
     * cast.
     */
    override fun render(viewState: ViewState2) = renderViewState(viewState as PackagesPaymentMethodsViewState)

    /**
     * Each slot of the state is consumed on its own, so one render call may drive several of the
     * branches below.
     */
    private fun renderViewState(viewState: PackagesPaymentMethodsViewState) {
        val getPaymentMethodsViewState = viewState.paymentMethods
        val subscribeToPackageUsingCardViewState =
            viewState.subscribeToPackageUsingCardInternalPaymentMethod
        val subscribeToPackageUsingCashViewState =
            viewState.subscribeToPackageUsingCashInternalPaymentMethod
        val subscribeToPackageUsingFawryViewState =
            viewState.subscribeToPackageUsingFawryExternalService
        val subscribeToPackageUsingMpesaViewState =
            viewState.subscribeToPackageUsingMpesaExternalService
        val authorizeCardViewState = viewState.authorizeCardIntent

        getPaymentMethodsViewState.consume {
            onLoading { loading -> setLoadingVisible(loading) }

            // The screen event is sent after the lists are shown and carries whether the user has
            // a card.
            onSuccess { success ->
                handleAvailablePaymentMethods(success)

                EventDispatcher.onChangePayment(
                    ScreenChangePaymentEvent(
                        ScreenChangePaymentEvent.PaymentChangeSource.PACKAGES,
                        success.userHasCard
                    )
                )
            }

            // Falls back to the generic retry message when the error carries none.
            onError { message ->
                showToast(
                    message ?: getString(R.string.global_genericErrorWithRetry)
                )
            }
        }

        subscribeToPackageUsingCardViewState.consume {
            onLoading { loading -> setLoadingVisible(loading) }

            // Hides the spinner explicitly before any dialog or finish. Idle counts as success
            // here.
            onSuccess { stateResult ->
                setLoadingVisible(false)
                when (stateResult) {
                    is SubscribeState.Idle -> handlePaymentSuccess(PaymentMethod.CARD)
                    is SubscribeState.Failure -> handlePaymentFailure(stateResult, PaymentMethod.CARD)
                }
            }

            onError {
                setLoadingVisible(false)
                reportPaymentFailure(PaymentMethod.CARD)
                showFailureDialog(PaymentMethod.CARD)
            }
        }

        subscribeToPackageUsingCashViewState.consume {
            // Cash shows no spinner while subscribing.
            onLoading { /* noop */ }

            onSuccess { stateResult ->
                when (stateResult) {
                    is SubscribeState.Idle -> handlePaymentSuccess(PaymentMethod.CASH)
                    is SubscribeState.Failure -> handlePaymentFailure(stateResult, PaymentMethod.CASH)
                }
            }

            onError {
                reportPaymentFailure(PaymentMethod.CASH)
                showFailureDialog(PaymentMethod.CASH)
            }
        }

        subscribeToPackageUsingFawryViewState.consume {
            onLoading { loading -> setLoadingVisible(loading) }

            // Logged as pending rather than success; the screen then hands over to the details
            // activity with the returned reference number and service code.
            onSuccess { stateResult ->
                reportPaymentStatus(PaymentMethod.FAWRY, PaymentResultStatus.PENDING)
                openFawryDetails(stateResult)
            }

            onError {
                reportPaymentFailure(PaymentMethod.FAWRY)
                showFailureDialog(PaymentMethod.FAWRY)
            }
        }

        subscribeToPackageUsingMpesaViewState.consume {
            onLoading { loading -> setLoadingVisible(loading) }

            onSuccess { handleMpesaSuccess() }

            onError {
                reportPaymentFailure(PaymentMethod.MPESA)
                showFailureDialog(PaymentMethod.MPESA)
            }
        }

        authorizeCardViewState.consume {
            onLoading { loading -> setLoadingVisible(loading) }

            // Opens Paymob with the authorization result, REQUEST_CODE_PAYMOB and the fixed
            // "TOP_UP" label; its answer comes back in onActivityResult.
            onSuccess { stateResult ->
                PaymobPaymentActivity.start(this@PackagesPaymentMethodsActivity, REQUEST_CODE_PAYMOB, stateResult, "TOP_UP")
            }

            onError { message ->
                showToast(
                    message ?: getString(R.string.global_genericErrorWithRetry)
                )
            }
        }
    }

    /**
     * Shows or hides the details container and its progress bar together.
     */
    private fun setLoadingVisible(visible: Boolean) {
        if (visible) {
            subscribeBinding.details.showRoot()
            subscribeBinding.details.progressBar.visible()
        } else {
            subscribeBinding.details.hideRoot()
            subscribeBinding.details.progressBar.gone()
        }
    }

    companion object {

        /**
         * The keys are shared by start and the getters, so renaming one side breaks the other.
         */
        private const val IS_FROM_BOOKING_EXTRA = "IS_FROM_BOOKING"
        private const val PACKAGE_ID_EXTRA = "package_id"
        private const val PACKAGE_OPTION_EXTRA = "package_option"
        private const val SUBSCRIPTION_DATA_EXTRA = "subscription_data"
        private const val PHONE_INTENT_EXTRA = "PHONE_INTENT_EXTRA"
        private const val PAYMOB_RESPONSE_CODE = "PAYMOB_RESPONSE_CODE"
        private const val PAYMOB_ERROR_MSG = "PAYMOB_ERROR_MSG"

        /**
         * Matched in onActivityResult; an OK result for REQUEST_CODE_ADD_CARD reloads the payment
         * methods.
         */
        private const val REQUEST_CODE_ADD_CARD = 1
        private const val REQUEST_CODE_MPESA = 2
        private const val REQUEST_CODE_PAYMOB = 99

        /**
         * Launches for a result with the caller's request code. The caller gets RESULT_OK on
         * successful card, cash, M-Pesa and Fawry paths. subscriptionData is stored as a wrapper
         * and read back in getSubscriptionData as DetailModel.
         */
        fun start(
            context: AppCompatActivity,
            requestCode: Int,
            packageOption: PackageOptionDetailsUiModel,
            packageId: String,
            isFromBooking: Boolean,
            subscriptionData: DetailModel.DetailModelWrapper? = null
        ) {
            val intent =
                Intent(context, PackagesPaymentMethodsActivity::class.java).apply {
                    putExtra(
                        PACKAGE_OPTION_EXTRA,
                        packageOption
                    )
                    putExtra(PACKAGE_ID_EXTRA, packageId)
                    putExtra(IS_FROM_BOOKING_EXTRA, isFromBooking)
                    putExtra(SUBSCRIPTION_DATA_EXTRA, subscriptionData)

                }
            context.startActivityForResult(intent, requestCode)
        }
    }
}
