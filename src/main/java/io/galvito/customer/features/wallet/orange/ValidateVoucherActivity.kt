/*
 * Collects a voucher code from an expandable text field and sends it for validation when the next
 * button is pressed or the keyboard's done action fires. Both sources are merged into one stream
 * of ValidateVoucherIntent carrying the field's current text, and the view model's states come
 * back through render into renderState. A loading state toggles the button animation, success
 * opens RedeemVoucherActivity with the validated voucher, and failure shows a toast. The heading
 * shown at the top comes from an intent extra written by start.
 */
package io.galvito.customer.features.wallet.orange

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.animation.OvershootInterpolator
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.jakewharton.rxbinding2.view.clicks
import com.jakewharton.rxbinding2.widget.RxTextView
import app.ext.addKeyboardVisibilityListener
import app.ext.hideKeyboard
import app.ext.showToast
import app.ext.toPx
import io.reactivex.Observable
import io.galvito.customer.common.widget.NextButton
import io.galvito.customer.common.widget.inputviews.ExpandableEditText
import io.galvito.customer.common.widget.inputviews.ExpandableInputView
import io.galvito.customer.common.widget.inputviews.expand
import io.galvito.presentation.features.booking.payment.wallet.orange.ValidateVoucherIntent
import app.resources.LayoutIds
import app.resources.Strings
import resources.ViewIds
import app.state.ViewState2
import app.ui.model.VoucherValidationUiModel
import voucher.ValidateVoucherViewModel
import voucher.ValidateVoucherViewState

class ValidateVoucherActivity : ValidateVoucherActivityBase() {

    lateinit var viewModel: ValidateVoucherViewModel

    companion object Launcher {

        /**
         * Stores the voucher name under "VOUCHER_TITLE_EXTRA", the key the voucherTitle getter
         * reads back in order to fill voucherTitleTV.
         */
        fun start(context: Context, voucherName: String) {
            context.startActivity(
                Intent(context, ValidateVoucherActivity::class.java).apply {
                    putExtra("VOUCHER_TITLE_EXTRA", voucherName)
                })
        }
    }

    /**
     * These getters call findViewById on every access, so they only work after the content view
     * with these ids has been set.
     */
    private val nextButton: NextButton get() = findViewById(ViewIds.next_btn)

    private val contentLayout: ConstraintLayout get() = findViewById(ViewIds.parent_layout)

    private val expandableEditText: ExpandableEditText get() = findViewById(ViewIds.voucher_edit_text)

    private val voucherInputET: ExpandableInputView get() = findViewById(ViewIds.voucher_input_view)

    private val voucherTitleTV: TextView get() = findViewById(ViewIds.voucher_title)

    private val backArrowIV: ImageView get() = findViewById(ViewIds.back_arrow)

    /**
     * Null when the activity was started without the extra, in which case the title view is given
     * null text.
     */
    private val voucherTitle: String?
        get() = intent.getStringExtra("VOUCHER_TITLE_EXTRA")

    override fun intents(): Observable<ValidateVoucherIntent> {
        // Only IME_ACTION_DONE editor actions pass the filter, so other keyboard actions do not
        // submit; either source yields the text as it is at the moment of emission.
        return Observable.merge(
            nextButton.clicks(),
            RxTextView.editorActions(expandableEditText)
                .filter { action -> action == EditorInfo.IME_ACTION_DONE }
        ).map {
            createValidateIntent(this, it)
        }
    }

    /**
     * No check happens here, so an empty field is still sent as an empty string.
     */
    private fun createValidateIntent(
        _this: ValidateVoucherActivity,
        it: Any
    ): ValidateVoucherIntent = ValidateVoucherIntent(expandableEditText.text.toString())

    override fun createViewModel(): ValidateVoucherViewModel = viewModel

    /**
     * The cast throws if the view model emits any state other than ValidateVoucherViewState.
     */
    override fun render(state: ViewState2) = renderState(state as ValidateVoucherViewState)

    override fun getLayoutResId(): Int = LayoutIds.activity_validate_voucher

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        voucherTitleTV.text = voucherTitle
        // Posting defers the expansion to a later run of the main thread's queue, after onCreate
        // has returned, instead of expanding the view immediately.
        voucherInputET.post {
            expandVoucherInput(this)
        }
        backArrowIV.setOnClickListener {
            onBackPressed()
        }
        animateNextButtonWithKeyboard()
    }

    // Lifts the next button above the soft keyboard while it is shown.
    private fun animateNextButtonWithKeyboard() {
        // The button moves the same way as on the redeem screen: up by the keyboard height less 48
        // through toPx when the keyboard opens, and back to 0 when it closes.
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

    private fun expandVoucherInput(_this: ValidateVoucherActivity) = with(_this) {
        voucherInputET.expand()
    }

    fun renderState(viewState: ValidateVoucherViewState) = viewState.consume { with(it) {
        // The keyboard is hidden on every loading change, true or false, before the button
        // animation starts or stops.
        onLoading { loading ->
            nextButton.hideKeyboard()
            if (loading) {
                nextButton.startAnimation()
            } else {
                nextButton.stopAnimation()
            }
        }
        // The validated model is handed to RedeemVoucherActivity.start, which places it in the
        // extra that the next screen reads.
        onSuccess<VoucherValidationUiModel> { voucherUiModel ->
            RedeemVoucherActivity.start(this@ValidateVoucherActivity, voucherUiModel)
        }
        // A null error state falls back to the generic retry string.
        onFailure { errorState ->
            showToast(errorState ?: getString(Strings.global_genericErrorWithRetry))
        }
    } }
}
