/*
 * Lets the user redeem a voucher that was already validated, by typing a code into a PIN view and
 * pressing next. Each click becomes a RedeemVoucherIntent for the view model returned by
 * createViewModel. The states it emits come back through render into renderState, which drives the
 * button's loading animation, a success bottom sheet or an error toast. Success and failure each
 * also dispatch a StatusAddCredit analytics event for the voucher payment method. The voucher
 * arrives as an intent extra written by start and read by the voucher getter.
 */
package io.galvito.customer.features.wallet.orange

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.jakewharton.rxbinding2.view.clicks
import app.dialog.multiaction.AlertBottomSheet
import app.dispatch.EventDispatcher
import app.analytics.events.OperationStatus
import app.analytics.events.PaymentMethod3 as PaymentMethod
import app.analytics.events.StatusAddCredit
import app.ext.addKeyboardVisibilityListener
import app.ext.hideKeyboard
import app.ext.showToast
import app.ext.toPx
import io.reactivex.Observable
import io.galvito.customer.common.widget.NextButton
import io.galvito.customer.common.widget.inputviews.PinViewLayout
import io.galvito.customer.features.settings.wallet.WalletDetailsActivity
import io.galvito.presentation.features.booking.payment.wallet.orange.RedeemVoucherIntent
import javax.inject.Inject
import app.ui.model.VoucherValidationUiModel
import app.pricing.PriceFormatter
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.Strings
import resources.ViewIds
import app.state.ViewState2
import app.ui.model.PriceUiModel
import voucher.RedeemVoucherViewModel
import voucher.RedeemVoucherViewState

class RedeemVoucherActivity : RedeemVoucherActivityBase() {

    lateinit var viewModel: RedeemVoucherViewModel

    companion object Launcher {

        /**
         * Stores the validated voucher under "VOUCHER_EXTRA", the same key the voucher getter
         * reads, so the two must change together.
         */
        fun start(context: Context, voucher: VoucherValidationUiModel) {
            context.startActivity(
                Intent(context, RedeemVoucherActivity::class.java).apply {
                    putExtra("VOUCHER_EXTRA", voucher)
                })
        }
    }

    @Inject
    lateinit var currencyFormatter: PriceFormatter

    /**
     * Each of these getters calls findViewById on every access rather than caching the view, so
     * they only work once the content view holding these ids is set.
     */
    private val nextButton: NextButton get() = findViewById(ViewIds.next_btn)

    private val contentLayout: ConstraintLayout get() = findViewById(ViewIds.parent_layout)

    private val pinView: PinViewLayout get() = findViewById(ViewIds.pin_view)

    private val backArrowIV: ImageView get() = findViewById(ViewIds.back_arrow)

    /**
     * Reads the extra written by start; the !! throws if the activity was opened without extras,
     * and the cast fails if the stored value is not a VoucherValidationUiModel.
     */
    private val voucher: VoucherValidationUiModel
        get() = intent.extras!!.get("VOUCHER_EXTRA") as VoucherValidationUiModel

    override fun intents(): Observable<RedeemVoucherIntent> {
        // The voucher is read once, when the stream is built, while the entered code is read
        // inside createRedeemIntent on every click, so each click sends the code as it stands at
        // that moment.
        val voucher = this.voucher
        return nextButton.clicks()
            .map {
                createRedeemIntent(voucher, this, it)
            }
    }

    override fun createViewModel(): RedeemVoucherViewModel = viewModel

    /**
     * The cast throws if the view model emits any state other than RedeemVoucherViewState.
     */
    override fun render(state: ViewState2) = renderState(state as RedeemVoucherViewState)

    override fun getLayoutResId(): Int = LayoutIds.activity_redeem_voucher

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        backArrowIV.setOnClickListener {
            onBackPressed()
        }
        animateNextButtonWithKeyboard()
    }

    // Lifts the next button above the soft keyboard while it is shown.
    private fun animateNextButtonWithKeyboard() {
        // When the keyboard opens, the button moves up by the keyboard height less 48 run through
        // toPx; for example, an 800 px keyboard with toPx(48f) giving 96 yields translationY -704.
        // The trailing lambda returns it to 0 when the keyboard closes.
        addKeyboardVisibilityListener(contentLayout,
            onOpened = {
                nextButton.animate()
                    .translationY(-it + toPx(48f))
                    .setInterpolator(OvershootInterpolator(1f))
                    .setDuration(300)
                    .start()
            }
        ) {
            nextButton.animate()
                .translationY(0f)
                .setInterpolator(OvershootInterpolator(1f))
                .setDuration(300)
                .start()
        }
    }

    private fun createRedeemIntent(
        voucher: VoucherValidationUiModel,
        _this: RedeemVoucherActivity,
        it: Any
    ): RedeemVoucherIntent = RedeemVoucherIntent(voucher, pinView.getEnteredVerificationCode())

    fun renderState(viewState: RedeemVoucherViewState) =
        viewState.consume { with(it) {
            // The keyboard is hidden on every loading change, whether true or false, before the
            // button's progress animation is toggled.
            onLoading { loading ->
                nextButton.hideKeyboard()
                if (loading) {
                    nextButton.startAnimation()
                } else {
                    nextButton.stopAnimation()
                }
            }
            // Success carries the credited amount: a successful add-credit event is recorded
            // first, then a bottom sheet shows that amount formatted by currencyFormatter, and its
            // button opens wallet details.
            onSuccess<PriceUiModel> {
                EventDispatcher.dispatchClick(
                    StatusAddCredit(
                        OperationStatus.SUCCESS,
                        PaymentMethod.ORANGE_VOUCHERS
                    )
                )
                AlertBottomSheet.Builder(this@RedeemVoucherActivity)
                    .setEndIconRes(DrawableIds.ic_success)
                    .setTitle(getString(Strings.wallet_charged_message, currencyFormatter.format(it)))
                    .setPositiveButton(Strings.view_wallet) { _, _ -> openWalletDetails(this@RedeemVoucherActivity) }
                    .build().show(supportFragmentManager, "wallet_charge_successfully")
            }
            onFailure {
                EventDispatcher.dispatchClick(
                    StatusAddCredit(
                        OperationStatus.FAILURE,
                        PaymentMethod.ORANGE_VOUCHERS
                    )
                )
                // A null error message falls back to the generic retry string, shown after the
                // failure event has already been sent.
                showToast(it ?: getString(Strings.global_genericErrorWithRetry))
            }
        } }

    private fun openWalletDetails(_this: RedeemVoucherActivity) {
        WalletDetailsActivity.launch(_this)
    }
}
