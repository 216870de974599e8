/*
 * Shows the user's saved payment methods, lets them remove one after a confirmation sheet, and
 * starts adding a card through PaymobPaymentActivity. User actions are pushed into three
 * PublishRelays, which intents() merges into one stream for the view model. render() then reacts
 * to the loading, success and error parts of the three view states. Removal is split across two
 * steps: the adapter callback stores the chosen method in paymentMethodToRemove, and onConfirm
 * later sends it. onActivityResult reloads the list after request 5, and handles the card flow's
 * response code after request 99.
 */
package io.galvito.customer.features.booking.payment.list

import com.jakewharton.rxrelay2.PublishRelay
import payment.PaymentMethodAdapter2 as PaymentMethodAdapter
import analytics.PaymentMethod
import app.analytics.events.ScreenChangePaymentEvent
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.viewbinding.ViewBinding
import app.payment2.GetAuthorizeCardViewState as AuthorizeCardViewState
import app.dialog.multiaction.AlertBottomSheet
import app.dialog.confirm.ConfirmationSheet
import app.ui.binding.ActivityListPaymentMethodBinding
import app.dispatch.EventDispatcher
import io.reactivex.Observable
import app.state.Named
import app.state.ViewState2
import app.ext.gone
import app.ext.readStringExtra
import app.ext.showToast
import app.ext.visible
import io.galvito.customer.features.paymob.PaymobPaymentActivity
import io.galvito.presentation.features.booking.payment.list.ListPaymentMethodIntent
import app.logging.LogManager
import app.ui.model.PaymentMethodType2 as PaymentMethodType
import app.ui.model.PaymentMethodUiModel
import payment.methods.state.ListPaymentMethodsViewState
import payment.methods.state.PaymentMethodViewModel
import payment.methods.state.PaymentMethodsViewState
import payment.methods.state.RemovePaymentMethodViewState
import resources.R

class ListPaymentMethodActivity : ListPaymentMethodBaseActivity(), ConfirmationSheet.ResponseListener {

    companion object {
        /**
         * The extra is added only when a list is passed, so a caller using the default null starts
         * the screen with no such extra at all.
         */
        fun start(context: Context, availablePaymentOptions: ArrayList<PaymentMethodType>? = null) {
            val intent = Intent(context, ListPaymentMethodActivity::class.java)
            if(availablePaymentOptions != null){
                intent.putExtra("AVAILABLE_PAYMENT_OPTIONS_INTENT_EXTRA", availablePaymentOptions)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Being lateinit, this must be assigned before createViewModel() is called, or reading it
     * throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: PaymentMethodViewModel
    lateinit var adapter: PaymentMethodAdapter
    /**
     * Holds the item chosen in the adapter between showing the confirmation sheet and the user's
     * answer; onCancel clears it and onConfirm reads it.
     */
    private var paymentMethodToRemove: PaymentMethodUiModel? = null

    private val listPaymentMethodsRelay = PublishRelay.create<ListPaymentMethodIntent.ListPaymentMethods>()
    private val removePaymentMethodRelay = PublishRelay.create<ListPaymentMethodIntent.RemovePaymentMethod>()
    private val authorizeCardRelay = PublishRelay.create<ListPaymentMethodIntent.AuthorizeCardIntent>()

    override fun createBinding(): ViewBinding = ActivityListPaymentMethodBinding.inflate(layoutInflater)

    private val screenBinding get() = binding as ActivityListPaymentMethodBinding

    /**
     * Every accept() on one of the three relays is emitted through this merged stream, and user
     * actions reach the view model through no other path in this class.
     */
    override fun intents(): Observable<out Named> = Observable.merge(
        listPaymentMethodsRelay,
        removePaymentMethodRelay,
        authorizeCardRelay
    )

    override fun createViewModel(): PaymentMethodViewModel {
        return viewModel
    }

    /**
     * The cast assumes the view model only ever emits PaymentMethodsViewState; any other
     * ViewState2 throws ClassCastException here.
     */
    override fun render(viewState: ViewState2) {
        viewState as PaymentMethodsViewState
        val listPaymentViewState: ListPaymentMethodsViewState = viewState.listPaymentMethods
        val removePaymentMethodViewState: RemovePaymentMethodViewState =
            viewState.removePaymentMethod
        val authorizeCardIntentViewState: AuthorizeCardViewState = viewState.authorizeCardIntent

        listPaymentViewState.consume {
            // The loading flag switches between the progress bar and the list, so the list is
            // hidden while a fetch runs.
            onLoading { isLoading ->
                if (isLoading) showLoading()
                else showContentList()
            }
            onSuccess {
                renderPaymentMethods(it.paymentMethods)
                updateAddCardVisibility(it.canAddCardEnabled, it.shouldShowAddPaymentNewBadge)
                // Fires each time a list success is consumed, reporting SIDE_MENU as the source
                // together with the hasCard flag and the mapped default method.
                EventDispatcher.onChangePayment(
                    ScreenChangePaymentEvent(
                        ScreenChangePaymentEvent.PaymentChangeSource.SIDE_MENU,
                        it.hasCard, convertDefaultPaymentMethod(it.defaultPaymentMethod)
                    )
                )
            }
            onError {
                // A null error message falls back to the generic retry string. The same fallback
                // is used in all three error branches.
                showToast(
                    it ?: getString(R.string.global_genericErrorWithRetry)
                )
            }
        }

        removePaymentMethodViewState.consume {
            onLoading { isLoading ->
                if (isLoading) showLoading()
                else showContentList()
            }
            onSuccess {
                renderPaymentMethods(it)
            }
            onError {
                showToast(
                    it ?: getString(R.string.global_genericErrorWithRetry)
                )
            }
        }

        authorizeCardIntentViewState.consume {
            // Unlike the other two states, this only toggles the progress bar and leaves the list
            // visible.
            onLoading { isLoading ->
                if (isLoading) screenBinding.progressbar.visible()
                else screenBinding.progressbar.gone()
            }
            onSuccess {
                // Request code 99 here is what onActivityResult matches to handle this flow's
                // result.
                PaymobPaymentActivity.start(this@ListPaymentMethodActivity, 99, it, "TOP_UP")
            }
            onError {
                showToast(
                    it ?: getString(R.string.global_genericErrorWithRetry)
                )
            }
        }
    }

    /**
     * Maps each screen type to the analytics enum value of the same name, for example CARD to
     * PaymentMethod.CARD; a null default stays null.
     */
    private fun convertDefaultPaymentMethod(defaultPaymentMethod: PaymentMethodType?): PaymentMethod? {
        return when (defaultPaymentMethod) {
            null -> {
                null
            }
            PaymentMethodType.CASH -> PaymentMethod.CASH
            PaymentMethodType.CARD -> PaymentMethod.CARD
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
            PaymentMethodType.INSTAPAY -> PaymentMethod.INSTAPAY
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any exception in the branches below, including one from super, is logged and swallowed,
        // so a failed result never crashes the screen.
        try {
            // After request 5, the list is fetched again only on RESULT_OK; other result codes for
            // request 5 do nothing.
            if (requestCode == 5 && resultCode == Activity.RESULT_OK) {
                listPaymentMethodsRelay.accept(ListPaymentMethodIntent.ListPaymentMethods)
            } else if (requestCode == 99) {
                // If data is null, responseCode is null, and a missing extra gives 0. Neither
                // matches 200 or 400, so nothing is shown in those cases.
                val responseCode: Int? = data?.getIntExtra("PAYMOB_RESPONSE_CODE", 0)
                if (responseCode == 200) {
                    // Posting to the main looper defers the dialog until after onActivityResult
                    // returns. The helper then checks at run time that the activity is still
                    // alive.
                    Handler(Looper.getMainLooper()).post {
                        showAuthorizeCardIfAlive()
                    }
                }else if (responseCode == 400){
                    val errorMsg = data.readStringExtra("PAYMOB_ERROR_MSG")
                    val paymobFailureSheet = AlertBottomSheet.Builder(this)
                        .setTitle(getString(R.string.paymob_failure_title))
                        .setEndIconRes(R.drawable.ic_payment_failed)
                        .setMessage(errorMsg)
                        .setNegativeButton(R.string.paymob_failure_dismiss)
                        .build()
                    // The sheet is built now but only added on the next main-loop turn, and only
                    // if the activity has not begun finishing by then.
                    Handler(Looper.getMainLooper()).post {
                        showPaymobFailureSheet(paymobFailureSheet)
                    }
                }
            } else {
                super.onActivityResult(requestCode, resultCode, data)
            }
        } catch (exp: Exception) {
            LogManager.log("exp $exp")
        }
    }

    /**
     * Skips the dialog when the activity is finishing or destroyed, since the posted runnable can
     * run after either has happened.
     */
    private fun showAuthorizeCardIfAlive() {
        if (!isFinishing && !isDestroyed) {
            showAuthorizeCardDialog()
        }
    }

    private fun showPaymobFailureSheet(paymobFailureSheet: AlertBottomSheet) {
        if (!isFinishing && !isDestroyed) {
            // The sheet is added to the fragment manager by tag "failed_paymob_code" and committed
            // through commit().
            supportFragmentManager.beginTransaction().apply {
                add(paymobFailureSheet, "failed_paymob_code")
                commit()
            }
        }
    }

    /**
     * setupAdapter runs before the first list request, so the lateinit adapter exists when a
     * success is rendered. A PublishRelay keeps no value, so the request at the end of this method
     * only reaches subscribers already attached by then.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupAdapter()
        with(screenBinding) {
            toolbar.titleTv.visible()

            toolbar.titleTv.text = getString(R.string.payment_methods_title)
            clAddPaymentMethod.setOnClickListener(::onAddCardClicked)
        }
        listPaymentMethodsRelay.accept(ListPaymentMethodIntent.ListPaymentMethods)

        screenBinding.toolbar.backButton.setOnClickListener(::onBackClicked)
    }

    private fun onBackClicked(view: View) {
        onBackPressed()
    }

    private fun onAddCardClicked(view: View) {
        // A null argument is sent when adding a card from this screen.
        authorizeCardRelay.accept(ListPaymentMethodIntent.AuthorizeCardIntent(null))
    }

    /**
     * When adding is disabled, both the row and the badge are hidden, whatever
     * shouldShowAddPaymentNewBadge says. For example, false and true hides both.
     */
    private fun updateAddCardVisibility(
        canAddCardEnabled: Boolean, shouldShowAddPaymentNewBadge: Boolean
    ) {
        if (canAddCardEnabled) {
            screenBinding.clAddPaymentMethod.visible()
            if (shouldShowAddPaymentNewBadge) {
                screenBinding.addPaymentMethodNewBadge.newBadge.visible()
            } else {
                screenBinding.addPaymentMethodNewBadge.newBadge.gone()
            }
        } else {
            screenBinding.clAddPaymentMethod.gone()
            screenBinding.addPaymentMethodNewBadge.newBadge.gone()
        }
    }

    private fun setupAdapter() {
        // The lambda receives the item the adapter reports; it stores that item before showing the
        // sheet, because onConfirm reads it later.
        adapter = PaymentMethodAdapter {
            paymentMethodToRemove = it
            val dialog = ConfirmationSheet.newInstance(
                dialogMessage = getString(R.string.payment_deleteCard_label_title),
                confirmButtonMessage = getString(R.string.global_delete),
                cancelButtonMessage = getString(R.string.global_cancel),
            )
            dialog.show(supportFragmentManager, "confirm_remove_payment_method")
        }
        screenBinding.paymentMethodsRecyclerView.adapter = adapter
    }

    /**
     * The sheet cannot be dismissed without its button, and that button reloads the list so a
     * newly authorized card appears.
     */
    private fun showAuthorizeCardDialog() {
        AlertBottomSheet.Builder(this).setCancelable(false).setEndIconRes(R.drawable.ic_authorize_card)
            .setTitleRes(R.string.authorize_card_title).setMessageRes(R.string.authorize_card_message)
            .setPositiveButton(R.string.authorize_card_action) { _, _ ->
                listPaymentMethodsRelay.accept(ListPaymentMethodIntent.ListPaymentMethods)
            }.build().show(supportFragmentManager, "AUTHORIZE_CARD")
    }

    override fun onCancel() {
        paymentMethodToRemove = null
    }

    override fun onConfirm() {
        // The !! assumes the adapter callback stored a method before this sheet was shown and that
        // onCancel has not cleared it since; if it is null, this throws NullPointerException.
        removePaymentMethodRelay.accept(ListPaymentMethodIntent.RemovePaymentMethod(paymentMethodToRemove!!))
    }

    private fun renderPaymentMethods(paymentMethods: List<PaymentMethodUiModel>) {
        // Serves both a full list load and the list returned after a removal, replacing the
        // adapter's contents each time.
        adapter.submitList(paymentMethods)
    }

    private fun showContentList() {
        screenBinding.progressbar.gone()
        screenBinding.paymentMethodsRecyclerView.visible()
    }

    private fun showLoading() {
        screenBinding.paymentMethodsRecyclerView.gone()
        screenBinding.progressbar.visible()
    }
}
