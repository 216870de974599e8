package io.galvito.customer.features.wallet.mpesa

import K5.c_2
import analytics.AnalyticsTracker
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import com.jakewharton.rxbinding2.view.clicks
import app.ui.binding.PhoneInputBinding
import app.ext.addKeyboardVisibilityListener
import app.ext.gone
import app.ext.hideKeyboard
import app.ext.postDelayed
import app.ext.toPx
import app.ext.visible
import io.reactivex.Observable
import io.galvito.customer.common.widget.inputviews.expandNoAnimation
import io.galvito.customer.features.booking.payment.recharge.TopUpMethodsAmountActivity
import io.galvito.presentation.features.booking.payment.wallet.mpesa.MpesaIntent
import app.ui.model.PhoneNumber
import app.viewstate.MpesaViewState
import app.viewstate.ValidatePhoneViewModel
import app.viewstate.ValidatePhoneViewState
import resources.R

class MpesaActivity : MpesaActivityBase() {

    companion object {
        const val PHONE_INTENT_EXTRA = "PHONE_INTENT_EXTRA"
        private const val PURPOSE_EXTRA = "PURPOSE_EXTRA"
        private const val SERVICE_NAME_EXTRA = "SERVICE_NAME_EXTRA"

        fun start(context: Activity, purpose: PhoneValidationPurpose, serviceName: String?) {
            val intent = Intent(context, MpesaActivity::class.java)
            // serviceName may be null; startForResult never sets this extra.
            intent.putExtra(SERVICE_NAME_EXTRA, serviceName)
            intent.putExtra(PURPOSE_EXTRA, purpose)
            context.startActivity(intent)
        }

        fun startForResult(context: Activity, requestCode: Int, purpose: PhoneValidationPurpose) {
            val intent = Intent(context, MpesaActivity::class.java)
            intent.putExtra(PURPOSE_EXTRA, purpose)
            context.startActivityForResult(intent, requestCode)
        }
    }

    lateinit var viewModel: ValidatePhoneViewModel
    private val intentSubject = c_2.J<MpesaIntent.InitialIntent>()
    private val binding get() = super.getBinding() as PhoneInputBinding
    override fun createBinding(): ViewBinding = PhoneInputBinding.inflate(layoutInflater)
    override fun intents(): Observable<MpesaIntent> {
        // Each tap on next reads the current field values, so validation always uses what is typed
        // at the moment of the click.
        val purchaseIntents = binding.nextBtn.clicks().map { buildValidatePhoneIntent(it) }
        return Observable.merge(listOf(intentSubject, purchaseIntents))
    }

    private fun readPurposeExtra(): PhoneValidationPurpose {
        // Cast without a null check: an activity launched without PURPOSE_EXTRA throws here on the
        // first validated phone, so both start helpers must keep putting the purpose.
        return intent.getSerializableExtra(PURPOSE_EXTRA) as PhoneValidationPurpose
    }

    private fun finishWithPhone(phone: String) {
        val resultIntent = Intent()
        resultIntent.putExtra(PHONE_INTENT_EXTRA, phone)
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    private fun buildValidatePhoneIntent(it: Unit): MpesaIntent.ValidatePhoneNumberIntent {
        return MpesaIntent.ValidatePhoneNumberIntent(
                PhoneNumber(binding.phoneNumberEditText.phoneNumber, binding.phoneNumberEditText.countryCode, binding.phoneNumberEditText.regionCode))
    }

    private fun onPhoneClicked(view: View) {
        AnalyticsTracker.trackMpesaPhoneNumberClicked()
    }

    private fun onBackClicked(view: View) {
        onBackPressed()
    }

    override fun createViewModel() = viewModel
    override fun render(state: MpesaViewState) {
        val validatePhonePayloadViewState = state.validatePhoneNumberViewState
        state.initialViewState.consume {
            onValue {
                it.apply {
                    // A missing phone number clears the field to empty instead of leaving an
                    // earlier value.
                    binding.phoneNumberEditText.setPhoneNumber(it.phoneNumber.orEmpty())
                }
            }
        }
        validatePhonePayloadViewState.consume {
            // The keyboard is hidden on every successful validation, before the payload is
            // branched on.
            onSuccess { hideKeyboard() }
            onValue {
                when (it) {
                    is ValidatePhoneViewState.ValidatePhonePayload.ValidPhone -> {
                        onPhoneValidated(it)
                    }
                    ValidatePhoneViewState.ValidatePhonePayload.InvalidPhone -> {
                        onPhoneInvalid()
                    }
                }
                // The error handler is registered only after a value has been handled
                onError {
                    binding.errorTv.text = getString(R.string.generic_error_message)
                    binding.errorTv.visible()
                }
            }
        }
    }

    private fun onPhoneValidated(payload: ValidatePhoneViewState.ValidatePhonePayload.ValidPhone) {
        binding.errorTv.gone()
        // TOPUP opens the amount screen and leaves this one on the back stack; only BOOKING
        // finishes with a result for startForResult callers.
        when (readPurposeExtra()) {
            PhoneValidationPurpose.TOPUP -> TopUpMethodsAmountActivity.start(this, payload.phoneNumber)
            // The result carries the payload phone as a string under PHONE_INTENT_EXTRA with
            // RESULT_OK.
            PhoneValidationPurpose.BOOKING -> finishWithPhone(payload.phoneNumber.toString())
        }
    }

    private fun onPhoneInvalid() {
        binding.errorTv.text = getString(R.string.validate_phone_number_invalid_error)
        binding.errorTv.visible()
        AnalyticsTracker.trackMpesaInvalidPhoneNumber()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsTracker.trackMpesaScreenOpened()
        binding.phoneNumberInputView.expandNoAnimation()
        // Focus is delayed 300 ms so the field has expanded and laid out before the cursor is
        // placed at the end.
        binding.phoneNumberEditText.postDelayed(300) {
            binding.phoneNumberEditText.focusPhoneEditAtEnd()
        }
        binding.phoneNumberEditText.setOnClickListener { view: View -> onPhoneClicked(view) }
        // Must run after the binding exists; the subject carries InitialIntent into the same
        // stream as the next-button clicks, and that stream renders the prefilled phone.
        dispatchInitialIntent()
        bindKeyboardAnimation()
        findViewById<ImageView>(R.id.mpesa_back_btn).setOnClickListener { view: View -> onBackClicked(view) }
    }

    private fun dispatchInitialIntent() {
        intentSubject.accept(MpesaIntent.InitialIntent)
    }

    // Lifts the next button above the keyboard while it is shown
    private fun bindKeyboardAnimation() {
        addKeyboardVisibilityListener(this, binding.parentLayout,
                onKeyboardShown = { keyboardHeight ->
                    binding.nextBtn.animate()
                            .translationY((keyboardHeight.toFloat() - toPx(48F)) * -1)
                            .setInterpolator(OvershootInterpolator(1f)).setDuration(300)
                            .start()
                },
                onKeyboardHidden = {
                    binding.nextBtn.animate()
                            .translationY(0f).setInterpolator(OvershootInterpolator(1f)).setDuration(300).start()
                })
    }

    enum class PhoneValidationPurpose {
        TOPUP,
        BOOKING
    }
}
