/*
 * Lets the user pick a wallet top-up amount, either by tapping a preset chip or by typing one, and
 * then confirm the payment by card or M-Pesa. onCreate reads the launch extras, builds the views
 * and emits a request for the preset amounts on amountsSubject. intents() exposes that subject and
 * addAmountSubject as a single stream. render hands each view state to renderViewState, which
 * fills the chips, installs the range-checking text watcher and reacts to the add-credit result.
 * The chosen amount lives in selectedAmount, the continue button opens a confirmation sheet, and
 * its positive button pushes the AddTopUpMethodsAmount request.
 */
package io.galvito.customer.features.booking.payment.recharge

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.AbsoluteSizeSpan
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.analytics.events.ActionSelectCreditAmount
import app.analytics.events.OperationStatus
import app.analytics.events.PaymentMethod3
import app.analytics.events.StatusAddCredit
import app.dialog.multiaction.AlertBottomSheet
import app.dispatch.EventDispatcher
import app.ext.applySystemBarPadding
import app.ext.readExtra as extra
import app.ext.gone
import app.ext.showToast
import app.ext.getStringExtraOrThrow as stringExtra
import app.ext.visible
import app.pricing.PriceFormatter
import biometric.LinkifyHelper.CustomTypefaceSpan
import app.state.Named
import app.state.ViewState2
import app.ui.adapter.AmountAdapter
import app.ui.model.Currency2
import app.ui.model.PhoneNumber
import app.ui.model.PriceUiModel
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.omega_r.libs.OmegaCenterIconButton
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.galvito.customer.R
import io.galvito.customer.features.settings.wallet.WalletDetailsActivity
import app.payment2.PaymentMethod as TopUpMethodUiModel
import io.galvito.presentation.features.booking.payment.recharge.TopUpMethodsAmountIntent
import app.payment2.TopUpMethodsAmountViewModel
import app.payment2.TopUpMethodsAmountViewState
import app.payment2.UiError
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.text.ParseException
import java.util.Locale
import javax.inject.Inject
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class TopUpMethodsAmountActivity : TopUpMethodsAmountBaseActivity() {

    @Inject
    lateinit var viewModel: TopUpMethodsAmountViewModel

    @Inject
    lateinit var currencyFormatter: PriceFormatter

    /**
     * Receives the confirmed top-up request. Being a PublishSubject, it does not replay, so only
     * observers already subscribed when onNext runs see a value.
     */
    private val addAmountSubject = PublishSubject.create<TopUpMethodsAmountIntent.AddTopUpMethodsAmount>()
    /**
     * Emitted once in onCreate to ask for the preset amounts for the current source.
     */
    private val amountsSubject = PublishSubject.create<TopUpMethodsAmountIntent.GetTopUpMethodsAmountIntent>()

    /**
     * Stays null until a chip is tapped or a parseable number is typed. The value is in minor
     * units, for example 100.0 typed becomes 10000. While it is null, the continue button only
     * shows a toast.
     */
    private var selectedAmount: PriceUiModel? = null

    /**
     * Only the fields matching source are assigned in readIntentExtras. Reading cardId or
     * cardNumber in M-Pesa mode, or phoneNumber in card mode, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var source: TopUpMethodUiModel
    private lateinit var topUpAdapter: AmountAdapter
    private lateinit var cardId: String
    private lateinit var cardNumber: String
    private lateinit var phoneNumber: PhoneNumber
    /**
     * The currency-formatted text used in the confirmation and success messages. The continue
     * click sets it again, because typing changes selectedAmount but not this field.
     */
    private var formattedAmount = ""

    /**
     * Each of these getters calls findViewById on every access; the view is not cached.
     */
    private val et_amount: AppCompatEditText get() = findViewById(R.id.et_amount)
    private val amount_container: LinearLayout get() = findViewById(R.id.amount_container)
    private val btn_continue: OmegaCenterIconButton get() = findViewById(R.id.btn_continue)
    private val amount_recycler_view: RecyclerView get() = findViewById(R.id.amount_recycler_view)
    private val loading_layout: View get() = findViewById(R.id.loading_layout)

    /**
     * Both launchers put a "source" extra that readIntentExtras casts back. The remaining extras
     * depend on which source was chosen.
     */
    companion object Launcher {
        fun launchWithPhoneNumber(activity: Activity, phoneNumber: PhoneNumber) {
            val intent = Intent(activity, TopUpMethodsAmountActivity::class.java).apply {
                putExtra("phone_number", phoneNumber)
                putExtra("source", TopUpMethodUiModel.MPESA)
            }
            activity.startActivity(intent)
        }

        fun launchWithCard(activity: Activity, cardId: String, cardNumber: String) {
            val intent = Intent(activity, TopUpMethodsAmountActivity::class.java).apply {
                putExtra("card_id", cardId)
                putExtra("card_number", cardNumber)
                putExtra("source", TopUpMethodUiModel.CARD)
            }
            activity.startActivity(intent)
        }
    }

    /**
     * The when has no else, so the payment method type allows only CARD and MPESA. The request is
     * pushed before the confirmation event is dispatched.
     */
    private fun sendAddAmountIntent(selectedAmount: PriceUiModel) {
        val paymentData = when (source) {
            TopUpMethodUiModel.CARD -> TopUpMethodsAmountIntent.PaymentMethodData.CardData(
                cardId = cardId
            )
            TopUpMethodUiModel.MPESA -> TopUpMethodsAmountIntent.PaymentMethodData.MpesaData(
                phoneNumber = phoneNumber
            )
        }
        addAmountSubject.onNext(
            TopUpMethodsAmountIntent.AddTopUpMethodsAmount(
                data = paymentData,
                amount = selectedAmount
            )
        )
        EventDispatcher.confirmAddCredit()
    }

    /**
     * Must run before anything reads source. A missing "source" extra makes the non-null cast
     * throw.
     */
    private fun readIntentExtras() {
        source = intent.getSerializableExtra("source") as TopUpMethodUiModel
        when (source) {
            TopUpMethodUiModel.CARD -> {
                // The card number below is split on dashes, so "1111-2222-3333-4444" keeps "4444",
                // and a number with no dash is kept whole.
                cardId = intent.stringExtra("card_id")
                // Only the last group of the card number is kept for display
                cardNumber = intent.stringExtra("card_number").split("-").last()
            }
            TopUpMethodUiModel.MPESA -> {
                phoneNumber = intent.extra("phone_number")
            }
        }
    }

    /**
     * Runs when a chip is clicked. setText triggers the watcher installed by bindAmountRange, if
     * it is present. That watcher reformats the text and writes selectedAmount again from the
     * parsed number.
     */
    private fun applySelectedAmount(selectedAmount: PriceUiModel) {
        EventDispatcher.dispatch(
            ActionSelectCreditAmount(currencyFormatter.formatValue(selectedAmount))
        )
        this.selectedAmount = selectedAmount
        formattedAmount = currencyFormatter.format(
            price = selectedAmount
        )
        et_amount.setText(formattedAmount)
    }

    /**
     * Raw amounts are minor units, so [5000, 10000, 50000] gives a minimum of 50.0 and a maximum
     * of 500.0. An empty list throws at minOf. The symbol and currency are taken from the first
     * item.
     */
    private fun bindAmountRange(amounts: List<PriceUiModel>) {
        val edit: AppCompatEditText = findViewById(R.id.et_amount)
        val hint: TextView = findViewById(R.id.tv_amount_note)
        val container: LinearLayout = findViewById(R.id.amount_container)
        val continueButton: OmegaCenterIconButton = findViewById(R.id.btn_continue)

        val minAmount = amounts.minOf { it.rawAmount } / 100.0
        val maxAmount = amounts.maxOf { it.rawAmount } / 100.0
        val defaultSymbol = currencyFormatter.symbolFor(amounts.firstOrNull()!!.currency)

        // For example, 50.0 becomes "50" and 1500.0 becomes "1,500".
        val minYourFormat = formatAmount(minAmount)
        val maxYourFormat = formatAmount(maxAmount)

        hint.text = "${getString(R.string.version_between)} $minYourFormat $defaultSymbol, " +
            "${getString(R.string.and)} $maxYourFormat $defaultSymbol"
        hint.setTextColor(ContextCompat.getColor(this, R.color.text_grey))
        val decimalFormatSymbols = DecimalFormatSymbols().apply {
            groupingSeparator = ','
        }

        // Has no fraction digits, so the typed amount is shown as a whole number with comma
        // grouping.
        val decimalFormat = DecimalFormat("#,###", decimalFormatSymbols)

        // Reformats the typed amount with grouping and the currency symbol and validates it against the allowed range
        edit.addTextChangedListener(object : TextWatcher {
            private var current = ""

            // First strips the currency symbol and the commas added by the last reformat, so
            // "1,500 " plus the symbol comes back as "1500".
            override fun afterTextChanged(s: Editable?) {
                val inputText = s.toString().replace(defaultSymbol, "")
                    .replace(",", "")
                    .trim()

                // Before clearing the text, it removes this watcher so that setText(null) does not
                // call afterTextChanged again. It then deselects any chip and restores the neutral
                // hint. selectedAmount is left as it was, but the continue button is disabled.
                if (inputText.isEmpty()) {
                    container.setBackgroundResource(R.drawable.empty_top_up_amount_small_round_border)
                    continueButton.isEnabled = false
                    current = ""
                    edit.removeTextChangedListener(this)
                    edit.setText(null)
                    edit.addTextChangedListener(this)
                    topUpAdapter.selectByItemId(null)
                    hint.text =
                        "${getString(R.string.version_between)} $minYourFormat $defaultSymbol, " +
                            "${getString(R.string.and)} $maxYourFormat $defaultSymbol"
                    hint.setTextColor(ContextCompat.getColor(this@TopUpMethodsAmountActivity, R.color.text_grey))
                    return
                }

                var cleanNumber = ""
                try {
                    // Any fraction is dropped by toInt, so "12.9" is treated as 12. Text that
                    // cannot be parsed from its start logs the exception and leaves cleanNumber
                    // empty.
                    val number = NumberFormat.getInstance(Locale("ar")).parse(inputText)
                    cleanNumber = number?.toInt()?.toString() ?: ""
                } catch (error: ParseException) {
                    error.printStackTrace()
                }

                // Input that is not numeric returns here, so the text stays as typed and the
                // button state is not changed.
                val amount = cleanNumber.toDoubleOrNull() ?: return
                val formatted = decimalFormat.format(amount)
                // Highlights a chip only when its raw amount exactly equals the typed value times
                // 100. For example, typing 100 matches a chip of 10000. Otherwise null is passed,
                // which deselects.
                topUpAdapter.selectByItemId(
                    amounts.find { it.rawAmount.toLong() == (amount * 100).toLong() }?.rawAmount?.toLong()
                )
                // Stored even when the amount is out of range. In that case the continue button is
                // disabled below.
                selectedAmount = PriceUiModel((amount * 100).toInt(),
                    amounts.firstOrNull()?.currency ?: Currency2.EGP
                )
                // Both bounds are inclusive. With a range of 50 to 500, typing 49 shows the
                // minimum message, 501 shows the maximum message, and 50 or 500 enable continue.
                when {
                    amount < minAmount -> {
                        continueButton.isEnabled = false
                        container.setBackgroundResource(R.drawable.invalid_top_up_amount_round_border)
                        hint.text = "${getString(R.string.must_be_at_least)} $minYourFormat $defaultSymbol"
                        hint.setTextColor(ContextCompat.getColor(this@TopUpMethodsAmountActivity, R.color.primary_pink))
                    }
                    amount > maxAmount -> {
                        continueButton.isEnabled = false
                        container.setBackgroundResource(R.drawable.invalid_top_up_amount_round_border)
                        hint.text = "${getString(R.string.maximum)} $maxYourFormat $defaultSymbol"
                        hint.setTextColor(ContextCompat.getColor(this@TopUpMethodsAmountActivity, R.color.primary_pink))
                    }
                    else -> {
                        continueButton.isEnabled = true
                        container.setBackgroundResource(R.drawable.empty_top_up_amount_small_round_border)
                        hint.text =
                            "${getString(R.string.version_between)} $minYourFormat $defaultSymbol, " +
                                "${getString(R.string.and)} $maxYourFormat $defaultSymbol"
                        hint.setTextColor(ContextCompat.getColor(this@TopUpMethodsAmountActivity, R.color.text_grey))
                    }
                }

                current = cleanNumber

                // The watcher is detached around setText to avoid re-entering itself. The cursor
                // goes before the space and the symbol, so for "1,500 " plus a three-letter symbol
                // (length 9) it lands at 9 - 3 - 1 = 5, right after "1,500".
                val withSymbol = "$formatted $defaultSymbol"
                edit.removeTextChangedListener(this)
                edit.setText(withSymbol)
                edit.setSelection(withSymbol.length - defaultSymbol.length - 1)
                edit.addTextChangedListener(this)
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int,
            ) {
            }
        })
    }

    /**
     * setAddStatesFromChildren lets the container's drawable state include the edit text's states.
     * The focus listener also toggles isActivated so the border can change. AbsoluteSizeSpan(16,
     * true) sizes the hint at 16dp. The !! throws if the font cannot be loaded.
     */
    private fun setupAmountInput() {
        amount_container.setAddStatesFromChildren(true)
        val hint = SpannableString(getString(R.string.amount_hint))
        val fontResource = ResourcesCompat.getFont(
            this,
            R.font.regular
        )
        hint.setSpan(AbsoluteSizeSpan(16, true), 0, hint.length, 0)
        hint.setSpan(CustomTypefaceSpan(fontResource!!), 0, hint.length, 0)
        et_amount.hint = hint
        et_amount.setOnFocusChangeListener { _, hasFocus -> amount_container.isActivated = hasFocus }
    }

    private fun setupBackButton() {
        val backButton: ImageView = findViewById(R.id.back_btn)
        backButton.setOnClickListener { onBackPressed() }
        applySystemBarPadding(backButton)
    }

    /**
     * A null selectedAmount gets a generic toast. Otherwise the display text is rebuilt from the
     * current value before the confirmation sheet opens.
     */
    private fun setupContinueButton() {
        btn_continue.setOnClickListener {
            val amount = selectedAmount
            if (amount == null) {
                showToast(getString(R.string.global_genericErrorWithRetry))
            } else {
                formattedAmount = currencyFormatter.format(
                    price = amount
                )
                showConfirmDialog(amount)
            }
        }
    }

    /**
     * Chips flow left to right and wrap to new rows. This must run before any amounts arrive,
     * because refreshAmountOptions and the watcher use topUpAdapter.
     */
    private fun setupAmountRecycler() {
        val layoutManager = FlexboxLayoutManager(this).apply {
            flexDirection = FlexDirection.ROW
            flexWrap = FlexWrap.WRAP
            justifyContent = JustifyContent.FLEX_START
        }

        amount_recycler_view.layoutManager = layoutManager
        topUpAdapter = AmountAdapter(
            currencyFormatter = currencyFormatter,
            onAmountClicked = { amount -> applySelectedAmount(amount) }
        )
        amount_recycler_view.adapter = topUpAdapter
    }

    private fun refreshAmountOptions(amounts: List<PriceUiModel>) {
        amount_recycler_view.visible()
        topUpAdapter.submitList(amounts)
    }

    /**
     * The message names the formatted amount plus either the last card number group or the phone's
     * national number. Only the positive button sends the top-up request.
     */
    private fun showConfirmDialog(amount: PriceUiModel) {
        val dialogTitle = getString(R.string.wallet_confirmation_message_title)
        val dialogMessage = when (source) {
            TopUpMethodUiModel.CARD -> getString(
                R.string.wallet_card_confirmation_dialog_summary,
                formattedAmount,
                cardNumber
            )
            TopUpMethodUiModel.MPESA -> getString(
                R.string.wallet_mpesa_confirmation_dialog_summary,
                formattedAmount,
                phoneNumber.nationalNumber
            )
        }
        val buttonText = when (source) {
            TopUpMethodUiModel.CARD -> getString(R.string.pay)
            TopUpMethodUiModel.MPESA -> getString(R.string.mpesa_confirmSheet_label_title)
        }

        AlertBottomSheet.Builder(this@TopUpMethodsAmountActivity)
            .setTitle(dialogTitle)
            .setEndIconRes(R.drawable.ic_x)
            .setMessage(dialogMessage)
            .setPositiveButton(buttonText) { _, _ ->
                sendAddAmountIntent(amount)
            }.build().show(
                supportFragmentManager,
                "add_top_up_methods_confirm_bottom_dialog"
            )
    }

    /**
     * Merges both subjects so the amounts request and the add request travel on one stream.
     */
    override fun intents(): Observable<out Named> {
        return Observable.merge(
            amountsSubject,
            addAmountSubject
        )
    }

    /**
     * DecimalFormatSymbols() takes the default locale, so only the grouping separator is forced to
     * ','. Whole values drop decimals, for example 1234.0 becomes "1,234". Other values keep up to
     * two decimals, for example 1234.5 becomes "1,234.5".
     */
    fun formatAmount(value: Double): String {
        val symbols = DecimalFormatSymbols().apply {
            groupingSeparator = ','
        }
        val formatter = DecimalFormat("#,###.##", symbols)
        return if (value % 1 == 0.0) {
            DecimalFormat("#,###", symbols).format(value)
        } else {
            formatter.format(value)
        }
    }

    /**
     * The two results are handled independently, but both toggle the same loading_layout, so
     * whichever reports last decides whether it shows.
     */
    fun renderViewState(viewState: TopUpMethodsAmountViewState) {
        viewState.getTopUpMethodsAmount.consume {
            onLoading {
                if (it) loading_layout.visible()
                else loading_layout.gone()
            }
            // The chips are filled first, then the typed-input range and validation are bound to
            // the same list.
            onSuccess<List<PriceUiModel>> {
                refreshAmountOptions(it)
                bindAmountRange(it)
            }
            onError {
                showToast(
                    msg = it ?: getString(R.string.global_genericErrorWithRetry)
                )
            }
        }

        viewState.addTopUpMethodsAmount.consume {
            onLoading {
                if (it) loading_layout.visible()
                else loading_layout.gone()
            }
            // NoError shows a success sheet and ErrorDetails shows a failure sheet. Any other
            // UiError value shows nothing.
            onSuccess {
                if (it == UiError.NoError) {
                    when (source) {
                        TopUpMethodUiModel.CARD -> {
                            EventDispatcher.dispatchClick(
                                StatusAddCredit(
                                    status = OperationStatus.SUCCESS,
                                    service = PaymentMethod3.CARD
                                )
                            )

                            // "Got it" opens the wallet details screen. This activity is not
                            // finished here.
                            AlertBottomSheet.Builder(this@TopUpMethodsAmountActivity)
                                .setEndIconRes(R.drawable.ic_success)
                                .setTitleRes(R.string.completed)
                                .setMessage(getString(R.string.wallet_recharge_complete_successfully, formattedAmount))
                                .setPositiveButton(R.string.got_it) { _, _ ->
                                    WalletDetailsActivity.launch(this@TopUpMethodsAmountActivity)
                                }.build().show(supportFragmentManager, "wallet_charge_successfully")
                        }
                        TopUpMethodUiModel.MPESA -> {
                            EventDispatcher.dispatchClick(
                                StatusAddCredit(
                                    status = OperationStatus.SUCCESS,
                                    service = PaymentMethod3.MPESA
                                )
                            )

                            // The M-Pesa sheet uses a different title and message from the card
                            // sheet, while its analytics and "got it" action match the card case.
                            AlertBottomSheet.Builder(this@TopUpMethodsAmountActivity)
                                .setEndIconRes(R.drawable.ic_success)
                                .setTitleRes(R.string.redirect)
                                .setMessage(getString(R.string.wallet_mpesa_recharge_complete_successfully, formattedAmount))
                                .setPositiveButton(R.string.got_it) { _, _ ->
                                    WalletDetailsActivity.launch(this@TopUpMethodsAmountActivity)
                                }.build().show(supportFragmentManager, "wallet_charge_successfully")
                        }
                    }
                } else if (it is UiError.ErrorDetails) {
                    when (source) {
                        TopUpMethodUiModel.CARD -> EventDispatcher.dispatchClick(
                            StatusAddCredit(
                                status = OperationStatus.FAILURE,
                                service = PaymentMethod3.CARD,
                                errorCode = it.errorCode
                            )
                        )
                        TopUpMethodUiModel.MPESA -> EventDispatcher.dispatchClick(
                            StatusAddCredit(
                                status = OperationStatus.FAILURE,
                                service = PaymentMethod3.MPESA,
                                errorCode = it.errorCode
                            )
                        )
                    }
                    // Falls back to a generic failure title when the error has no title.
                    val errorTitle = it.title ?: getString(R.string.wallet_additionFailure_label_title)
                    AlertBottomSheet.Builder(this@TopUpMethodsAmountActivity)
                        .setEndIconRes(R.drawable.ic_x_red)
                        .setTitle(errorTitle)
                        .setMessage(it.message)
                        .setNegativeButton(R.string.got_it)
                        .build().show(supportFragmentManager, "invalid_wallet_charge")
                }
            }
            // Stream-level failures are logged without an error code, unlike the ErrorDetails path
            // above.
            onError {
                val paymentSource = when (source) {
                    TopUpMethodUiModel.CARD -> PaymentMethod3.CARD
                    TopUpMethodUiModel.MPESA -> PaymentMethod3.MPESA
                }
                EventDispatcher.dispatchClick(
                    StatusAddCredit(
                        status = OperationStatus.FAILURE,
                        service = paymentSource
                    )
                )
                showToast(
                    msg = it ?: getString(R.string.global_genericErrorWithRetry)
                )
            }
        }
    }

    override fun createViewModel(): TopUpMethodsAmountViewModel = viewModel

    /**
     * Any view state that is not TopUpMethodsAmountViewState makes the cast throw
     * ClassCastException.
     */
    override fun render(viewState: ViewState2) =
        renderViewState(viewState as TopUpMethodsAmountViewState)

    /**
     * The order matters: source must be read before the views use it, and the recycler must create
     * topUpAdapter before the amounts request can produce a result that needs it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        readIntentExtras()
        setupAmountInput()
        setupAmountRecycler()
        setupContinueButton()
        setupBackButton()
        amountsSubject.onNext(TopUpMethodsAmountIntent.GetTopUpMethodsAmountIntent(source))
        EventDispatcher.onSelectCreditAmountScreen()
    }
    override fun getLayoutResId(): Int = R.layout.activity_top_up_methods_amount
}
