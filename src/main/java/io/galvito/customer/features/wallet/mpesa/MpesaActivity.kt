/*
 * Collects a phone number for a mobile-money payment, has it validated, and acts on the result
 * according to the purpose the screen was launched with. Two sources are merged into one intent
 * stream: a one-time initial intent pushed through a relay during onCreate, and a validate intent
 * built from the input on each next-button click. The view model returned by createViewModel turns
 * these into view states, which come back through render. The initial state prefills the input. A
 * valid number either opens the top-up amount screen or returns the number as this screen's
 * result, while an invalid number or an error shows a message.
 */
package io.galvito.customer.features.wallet.mpesa

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import com.jakewharton.rxbinding2.view.clicks
import com.jakewharton.rxrelay2.PublishRelay
import app.ui.binding.PhoneInputBinding
import app.dispatch.EventDispatcher
import app.ext.addKeyboardVisibilityListener
import app.ext.gone
import app.ext.hideKeyboard
import app.ext.postDelayed
import app.ext.toPx
import app.ext.visible
import io.reactivex.Observable
import io.galvito.customer.features.booking.payment.recharge.TopUpMethodsAmountActivity
import io.galvito.presentation.features.booking.payment.wallet.mpesa.MpesaIntent
import app.state.ViewState2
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

        /**
         * Either launcher must set the purpose, because readPurposeExtra casts it with no null
         * check; only start adds the service name extra.
         */
        fun start(context: Activity, purpose: PhoneValidationPurpose, serviceName: String?) {
            val intent = Intent(context, MpesaActivity::class.java)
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

    /**
     * Must be assigned before createViewModel runs, or the lateinit access throws.
     */
    lateinit var viewModel: ValidatePhoneViewModel
    /**
     * A PublishRelay delivers only to current subscribers, so the initial intent reaches the view
     * model only if intents() was subscribed before dispatchInitialIntent.
     */
    private val intentSubject = PublishRelay.create<MpesaIntent.InitialIntent>()
    /**
     * The cast holds because createBinding always inflates a PhoneInputBinding.
     */
    private val phoneBinding get() = binding as PhoneInputBinding
    override fun createBinding(): ViewBinding = PhoneInputBinding.inflate(layoutInflater)
    override fun intents(): Observable<MpesaIntent> {
        // Each click reads the number, country code and region as they are at that moment, not
        // when the stream was built.
        val purchaseIntents = phoneBinding.nextButton.clicks().map { buildValidatePhoneIntent(it) }
        return Observable.merge(listOf(intentSubject, purchaseIntents))
    }

    private fun readPurposeExtra(): PhoneValidationPurpose {
        // Throws if the extra is missing, for example when the activity was started without either
        // launcher.
        return intent.getSerializableExtra(PURPOSE_EXTRA) as PhoneValidationPurpose
    }

    /**
     * A caller that used startForResult receives RESULT_OK and reads the number under
     * PHONE_INTENT_EXTRA.
     */
    private fun finishWithPhone(phone: String) {
        val resultIntent = Intent()
        resultIntent.putExtra(PHONE_INTENT_EXTRA, phone)
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    private fun buildValidatePhoneIntent(it: Unit): MpesaIntent.ValidatePhoneNumberIntent {
        return MpesaIntent.ValidatePhoneNumberIntent(
                PhoneNumber(phoneBinding.phoneInput.phoneNumber, phoneBinding.phoneInput.countryCode, phoneBinding.phoneInput.getRegionCode()))
    }

    private fun onPhoneClicked(view: View) {
        EventDispatcher.dispatchValidate()
    }

    private fun onBackClicked(view: View) {
        onBackPressed()
    }

    override fun createViewModel() = viewModel
    override fun render(viewState: ViewState2) = renderViewState(viewState as MpesaViewState)

    private fun renderViewState(state: MpesaViewState) {
        val validatePhonePayloadViewState = state.validatePhoneNumberViewState
        state.initialViewState.consume {
            onSuccess {
                it.apply {
                    // A null number from the initial state clears the field to an empty string.
                    phoneBinding.phoneInput.phoneNumber = it.phoneNumber.orEmpty()
                }
            }
        }
        validatePhonePayloadViewState.consume {
            onSuccess { hideKeyboard() }
            onSuccess {
                when (it) {
                    is ValidatePhoneViewState.ValidatePhonePayload.ValidPhone -> {
                        onPhoneValidated(it)
                    }
                    ValidatePhoneViewState.ValidatePhonePayload.InvalidPhone -> {
                        onPhoneInvalid()
                    }
                }
            }
            // The error path shows the generic message and leaves the keyboard as it is.
            onError {
                phoneBinding.messageText.text = getString(R.string.generic_error_message)
                phoneBinding.messageText.visible()
            }
        }
    }

    private fun onPhoneValidated(payload: ValidatePhoneViewState.ValidatePhonePayload.ValidPhone) {
        phoneBinding.messageText.gone()
        // TOPUP opens the next screen and keeps this one open, while BOOKING closes this screen
        // and returns the number as text.
        when (readPurposeExtra()) {
            PhoneValidationPurpose.TOPUP -> TopUpMethodsAmountActivity.launchWithPhoneNumber(this, payload.phone)
            PhoneValidationPurpose.BOOKING -> finishWithPhone(payload.phone.toString())
        }
    }

    private fun onPhoneInvalid() {
        phoneBinding.messageText.text = getString(R.string.validate_phone_number_invalid_error)
        phoneBinding.messageText.visible()
        // The error event is reported in addition to showing the inline message.
        EventDispatcher.onPhoneValidationErrorStatus()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventDispatcher.onMpesaPhoneNumberScreen()
        phoneBinding.expandableInput.expandNoAnimation()
        // Focus is requested 300 ms later, after the expandable input has been opened without
        // animation.
        phoneBinding.phoneInput.postDelayed(300) {
            phoneBinding.phoneInput.focusPhoneEditAtEnd()
        }
        phoneBinding.phoneInput.setOnClickListener { view: View -> onPhoneClicked(view) }
        dispatchInitialIntent()
        bindKeyboardAnimation()
        findViewById<ImageView>(R.id.mpesa_back_btn).setOnClickListener { view: View -> onBackClicked(view) }
    }

    private fun dispatchInitialIntent() {
        intentSubject.accept(MpesaIntent.InitialIntent)
    }

    // Lifts the next button above the keyboard while it is shown
    private fun bindKeyboardAnimation() {
        // The button moves up by the keyboard height minus toPx(48F). For example, with an 800 px
        // keyboard and toPx returning 96, it moves to translationY -704. On close it returns to 0.
        addKeyboardVisibilityListener(phoneBinding.container,
                onOpened = { keyboardHeight ->
                    phoneBinding.nextButton.animate()
                            .translationY((keyboardHeight.toFloat() - toPx(48F)) * -1)
                            .setInterpolator(OvershootInterpolator(1f)).setDuration(300)
                            .start()
                },
                onClosed = {
                    phoneBinding.nextButton.animate()
                            .translationY(0f).setInterpolator(OvershootInterpolator(1f)).setDuration(300).start()
                })
    }

    /**
     * Enum values are Serializable, which lets putExtra store the purpose and getSerializableExtra
     * read it back.
     */
    enum class PhoneValidationPurpose {
        TOPUP,
        BOOKING
    }
}
