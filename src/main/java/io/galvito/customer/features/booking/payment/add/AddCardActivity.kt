/*
 * Shows a card entry form, sends the user's input to a view model as intents, and turns the states
 * that come back into UI updates and analytics events. onCreate pushes an InitialIntent and the
 * Add button pushes an AddCardIntent, each through its own relay, and getIntents merges the two
 * relays. View states arrive in onViewStateChanged; renderViewState shows or hides the document ID
 * field, toggles loading, and passes results to handlePaymentResult or handleErrorMessage. The
 * activityVisible flag is shared between the lifecycle callbacks and the exit paths so that each
 * way of leaving the form records one exit reason. A saved card is returned to the caller as the
 * activity result.
 */
package io.galvito.customer.features.booking.payment.add

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import com.jakewharton.rxrelay2.PublishRelay as c_2
import app.payment.addpayment.AddPaymentViewModel
import app.payment.addpayment.AddPaymentViewState
import app.payment.addpayment.CardValidationResult
import com.omega_r.libs.OmegaCenterIconButton
import app.dialog.multiaction.AlertBottomSheet
import app.dispatch.EventDispatcher
import io.reactivex.Observable as n_2
import app.ext.disable
import app.ext.enable
import app.ext.gone
import app.ext.hideKeyboard
import androidx.core.view.isVisible
import app.ext.showToast
import app.ext.visible
import io.reactivex.disposables.Disposable as b_2
import app.analytics.events.ErrorKind
import app.analytics.events.ExitAddCard
import app.analytics.events.ExitReason
import app.analytics.events.OperationStatus
import app.analytics.events.ScreenAddCard
import app.analytics.events.StatusAddCard
import io.galvito.customer.common.widget.inputviews.ExpandableEditText
import io.galvito.customer.common.widget.inputviews.ExpandableInputView
import io.galvito.presentation.features.booking.payment.add.AddPaymentIntent
import javax.inject.Inject
import travel.labels.PaymentErrorMessages
import travel.labels.PaymentErrorResIds
import resources.R

class AddCardActivity : AddCardBaseActivity() {

    @Inject
    lateinit var viewModel: AddPaymentViewModel

    @Inject
    lateinit var cardFailureMessageMapper: PaymentErrorResIds

    @Inject
    lateinit var cardFailureErrorCodeMapper: PaymentErrorMessages

    private var expiryDateTextWatcherDisposable: b_2? = null

    /**
     * Starts true, and onResume sets it back to true. Deliberate exits (back press, successful
     * save) clear it before they log their own exit, so the onStop that follows skips the
     * BACKGROUND event. For example, pressing back logs BACK_PRESSED only, while leaving the app
     * from the form logs BACKGROUND.
     */
    private var activityVisible: Boolean = true

    override fun getLayoutResId(): Int = R.layout.activity_add_card

    override fun provideViewModel(): AddPaymentViewModel? = viewModel

    override fun onViewStateChanged(viewState: AddPaymentViewState) {
        renderViewState(viewState)
    }

    override fun onBackPressed() {
        // The flag is cleared before tracking and before super.onBackPressed, so that the onStop
        // caused by finishing does not log a second exit.
        activityVisible = false
        trackCardFormExit(ExitReason.BACK_PRESSED)
        hideKeyboard()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The launching intent must carry a "referrer" extra of type ScreenAddCard.CardReferrer,
        // or getReferrerFromIntent throws.
        val referrer = getReferrerFromIntent()
        EventDispatcher.screenAddCard(ScreenAddCard(referrer = referrer))
        // A PublishRelay keeps no values, so this InitialIntent reaches only observers that are
        // already subscribed to the relay when this line runs.
        initialIntentSubject.accept(AddPaymentIntent.InitialIntent)
        setupTitleAndInfoIcons()
        setupListeners()
        addTextWatchers()
    }

    override fun onResume() {
        super.onResume()
        activityVisible = true
    }

    override fun onStop() {
        // Reaching onStop with the flag still true means the form was left without a back press or
        // a successful save, so the exit is recorded as BACKGROUND.
        if (activityVisible) {
            trackCardFormExit(ExitReason.BACKGROUND)
        }
        expiryDateTextWatcherDisposable?.dispose()
        super.onStop()
    }

    override fun getIntents(): n_2<AddPaymentIntent> {
        // Both relays only emit, and neither ever completes, so the merged stream stays open for
        // the life of the activity.
        return n_2.merge(listOf(initialIntentSubject, addCardIntentSubject))
    }

    private fun renderViewState(viewState: AddPaymentViewState) {
        // A successful initial state carries a boolean that sets the visibility of the document ID
        // holder. The Add button handler later reads that visibility to decide whether a national
        // ID is sent.
        viewState.initialState.consume {
            onSuccess {
                if (it) findViewById<ExpandableInputView>(R.id.holder_document_id_view).visible() else findViewById<ExpandableInputView>(
                    R.id.holder_document_id_view
                ).gone()
            }
        }

        viewState.addCardState.consume {
            // Loading shows the overlay and disables the Add button, which blocks repeated
            // submissions while a request is in progress.
            onLoadingChanged {
                if (it) showLoading() else hideLoading()
            }
            onSuccess {
                handlePaymentResult(it)
            }
            onErrorMessage {
                handleErrorMessage(it)
            }
        }
    }


    /**
     * These relays are created when the object is constructed, so they already exist when onCreate
     * and getIntents use them.
     */
    private val initialIntentSubject = c_2.create<AddPaymentIntent.InitialIntent>()
    private val addCardIntentSubject = c_2.create<AddPaymentIntent.AddCardIntent>()

    private fun setupListeners() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            onBackPressed()
        }

        findViewById<OmegaCenterIconButton>(R.id.add_card_btn).setOnClickListener {
            val cardNumber = findViewById<AppCompatEditText>(R.id.et_card_number).text.toString().trim()
            // The slash is removed from the expiry date, so an entry such as "12/30" is sent as
            // "1230".
            val expiryDate = findViewById<AppCompatEditText>(R.id.et_expiry_date).text.toString().trim()
                .replace("/", "")
            val cardOwnerName = findViewById<AppCompatEditText>(R.id.et_card_owner_name).text.toString()
                .trim()
            val securityCode = findViewById<AppCompatEditText>(R.id.et_security_code).text.toString().trim()
            // The national ID is sent only when its holder is visible, and null otherwise. Unlike
            // the other fields, it is not trimmed.
            val nationalId =
                if (findViewById<ExpandableInputView>(R.id.holder_document_id_view).isVisible) {
                    findViewById<ExpandableEditText>(R.id.document_id_edit_text).text.toString()
                } else {
                    null
                }
            addCardIntentSubject.accept(
                AddPaymentIntent.AddCardIntent(
                    cardNumber,
                    expiryDate,
                    securityCode,
                    cardOwnerName,
                    nationalId
                )
            )
        }

        // Each onCreate runs this line as well as the screenAddCard event, so opening the screen
        // sends two separate events.
        EventDispatcher.dispatchAddCardOpened()
    }

    private fun setupTitleAndInfoIcons() {
        findViewById<TextView>(R.id.title_tv).text =
            getString(R.string.add_card_title)
        findViewById<TextView>(R.id.title_tv).visible()


        // The three info icons each open a bottom sheet with the same layout and differ only in
        // icon, title and message. All three sheets use the same fragment tag.
        findViewById<ImageView>(R.id.iv_card_number_info).setOnClickListener {
            AlertBottomSheet.Builder(this)
                .setEndIconRes(R.drawable.ic_card_number_info)
                .setTitleRes(R.string.card_number_info_title)
                .setMessageRes(R.string.card_number_info_message)
                .setPrimaryButton(R.string.info_dialog_button)
                .build()
                .show(supportFragmentManager, "ADD_CARD_ACTIIVTY")
        }

        findViewById<ImageView>(R.id.iv_expiry_date_info).setOnClickListener {
            AlertBottomSheet.Builder(this)
                .setEndIconRes(R.drawable.ic_expiry_date_info)
                .setTitleRes(R.string.expiry_date_info_title)
                .setMessageRes(R.string.expiry_date_info_message)
                .setPrimaryButton(R.string.info_dialog_button)
                .build()
                .show(supportFragmentManager, "ADD_CARD_ACTIIVTY")
        }

        findViewById<ImageView>(R.id.iv_security_code_info).setOnClickListener {
            AlertBottomSheet.Builder(this)
                .setEndIconRes(R.drawable.ic_security_code_info)
                .setTitleRes(R.string.security_code_info_title)
                .setMessageRes(R.string.security_code_info_message)
                .setPrimaryButton(R.string.info_dialog_button)
                .build()
                .show(supportFragmentManager, "ADD_CARD_ACTIIVTY")
        }
    }

    private fun showLoading() {
        findViewById<View>(R.id.loading_layout).visible()
        findViewById<OmegaCenterIconButton>(R.id.add_card_btn).disable()
    }

    private fun hideLoading() {
        findViewById<View>(R.id.loading_layout).gone()
        findViewById<OmegaCenterIconButton>(R.id.add_card_btn).enable()
    }

    private fun addTextWatchers() {
        // One watcher instance serves all four card fields. It only uses onTextChanged,
        // re-checking the Add button state on every edit.
        val textWatcher = object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
                // Not needed
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateSubmitButtonState()
            }

            override fun afterTextChanged(s: Editable?) {
                // Not needed
            }
        }
        // The document ID field gets no watcher, so its content never affects whether the Add
        // button is enabled.
        findViewById<AppCompatEditText>(R.id.et_card_number).addTextChangedListener(textWatcher)
        findViewById<AppCompatEditText>(R.id.et_expiry_date).addTextChangedListener(textWatcher)
        findViewById<AppCompatEditText>(R.id.et_security_code).addTextChangedListener(textWatcher)
        findViewById<AppCompatEditText>(R.id.et_card_owner_name).addTextChangedListener(textWatcher)
    }

    /**
     * The button is enabled only when all four fields are non-empty after trimming. The check does
     * not look at format or length, so an owner name of "  " counts as empty, while a one-digit
     * card number passes.
     */
    private fun updateSubmitButtonState() {
        val cardNumber = findViewById<AppCompatEditText>(R.id.et_card_number).text.toString().trim()
        val expiryDate = findViewById<AppCompatEditText>(R.id.et_expiry_date).text.toString().trim()
        val securityCode = findViewById<AppCompatEditText>(R.id.et_security_code).text.toString().trim()
        val cardOwnerName = findViewById<AppCompatEditText>(R.id.et_card_owner_name).text.toString().trim()

        val isCardNumberValid = cardNumber.isNotEmpty()
        val isExpiryDateValid = expiryDate.isNotEmpty()
        val isSecurityCodeValid = securityCode.isNotEmpty()
        val isCardOwnerNameValid = cardOwnerName.isNotEmpty()

        findViewById<OmegaCenterIconButton>(R.id.add_card_btn).isEnabled =
            isCardNumberValid && isExpiryDateValid && isSecurityCodeValid && isCardOwnerNameValid
    }

    private fun getReferrerFromIntent(): ScreenAddCard.CardReferrer {
        // The cast throws if the extra is missing or of another type, and the !! throws if the
        // intent has no extras.
        return intent.extras!!.get("referrer") as ScreenAddCard.CardReferrer
    }

    private fun reportSuccess() {
        // A success status event is sent first, followed by a separate tick event.
        EventDispatcher.dispatch(
            StatusAddCard(
                status = OperationStatus.SUCCESS,
            )
        )

        EventDispatcher.dispatchTick()
    }

    // Each flag tells whether the matching field was left empty
    private fun trackCardFormExit(exitReason: ExitReason) {
        // The arguments follow the order card number, expiry date, owner name, security code,
        // which differs from the order used in AddCardIntent.
        val e = ExitAddCard(
            findViewById<AppCompatEditText>(R.id.et_card_number).text.toString().trim().isEmpty(),
            findViewById<AppCompatEditText>(R.id.et_expiry_date).text.toString().trim().isEmpty(),
            findViewById<AppCompatEditText>(R.id.et_card_owner_name).text.toString().trim().isEmpty(),
            findViewById<AppCompatEditText>(R.id.et_security_code).text.toString().trim().isEmpty(),
            exitReason
        )
        EventDispatcher.forwardEvent(e)
    }

    private fun handlePaymentResult(it: CardValidationResult) {
        when (it) {
            // Empty is reported as a client validation failure and only shows a toast, keeping the
            // form open for correction.
            CardValidationResult.Empty -> {
                EventDispatcher.dispatch(
                    StatusAddCard(
                        status = OperationStatus.FAILURE,
                        errorCode = ErrorKind.CLIENT_VALIDATION_ERROR.name,
                    )
                )

                showToast(getString(R.string.add_card_invalid_card_info_message))
            }

            is CardValidationResult.InvalidCardDetails -> {
                // The failure category is mapped twice: once to an analytics error key, sent with
                // the acquirer response code, and once to a message resource for the sheet. The !!
                // requires every category that can arrive here to have a message resource.
                EventDispatcher.dispatch(
                    StatusAddCard(
                        status = OperationStatus.FAILURE,
                        errorCode = cardFailureErrorCodeMapper.errorMessageKey(it.payLoad.addCardFailureCategory),
                        acqResponseCode = it.payLoad.acqResponse,
                    )
                )
                val alertBottomSheet = AlertBottomSheet.Builder(this)
                    .setTitleRes(R.string.add_card_error_title)
                    .setMessageRes(cardFailureMessageMapper.errorMessageResId(it.payLoad.addCardFailureCategory)!!)
                    .setPrimaryButton(R.string.error_dialog_button)
                    .build()
                alertBottomSheet.showIn(this.supportFragmentManager)
            }

            // Reset is reported as a server error and shows the generic addition failure toast.
            CardValidationResult.Reset -> {
                EventDispatcher.dispatch(
                    StatusAddCard(
                        status = OperationStatus.FAILURE,
                        errorCode = ErrorKind.PAYMOB_SERVER_ERROR.name,
                    )
                )

                showToast(getString(R.string.add_card_addition_failure_message))
            }

            is CardValidationResult.ValidCard -> {
                // The order matters here. The success status is sent first, then the flag is
                // cleared so the onStop after finish skips BACKGROUND, and then the exit is logged
                // as SUCCESS. The card goes back to the caller under "PAYMENT_METHOD_INTENT_EXTRA"
                // with RESULT_OK.
                reportSuccess()
                activityVisible = false
                trackCardFormExit(ExitReason.SUCCESS)
                showToast(getString(R.string.add_card_addition_successful_message))
                val returnIntent = Intent().apply {
                    putExtra(
                        "PAYMENT_METHOD_INTENT_EXTRA",
                        it.card
                    )
                }
                setResult(Activity.RESULT_OK, returnIntent)
                finish()
            }

            else -> {
                // Do nothing
            }
        }
    }

    /**
     * This path is recorded as a generic server error. A null message falls back to the same
     * failure text that the Reset case uses.
     */
    private fun handleErrorMessage(it: String?) {
        EventDispatcher.dispatch(
            StatusAddCard(
                status = OperationStatus.FAILURE,
                errorCode = ErrorKind.SERVER_ERROR.name,
            )
        )

        showToast(it ?: getString(R.string.add_card_addition_failure_message))
    }
}
