/*
 * The phone step of the forgotten-password flow. The country comes from the starting intent and is
 * sent to the view model first. After that the screen pushes a ValidatePhone intent on each tap of
 * next and an abort on back. render reacts once to each validation result: a number tied to an
 * account goes on to code verification for a password reset, while an invalid, unregistered or
 * deletion-pending number shows an error in place.
 */
package io.galvito.customer.features.auth.profile.forget.phone

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.viewbinding.ViewBinding
import app.auth.ui.AuthBaseActivity
import app.ext.gone
import app.ext.setOnClickCoolDownListener
import app.ext.visible
import app.state.Named
import app.state.ViewState
import app.state.ViewState2
import app.ui.model.Country
import app.ui.model.PhoneNumber
import auth.signup.SignupPhoneViewModel
import auth.signup.SignupViewState
import auth.signup.ValidatePhoneViewState
import com.jakewharton.rxrelay2.PublishRelay
import io.galvito.customer.R
import io.galvito.customer.features.auth.phone.verify.VerifyPhoneActivity
import io.galvito.presentation.features.auth.phone.SignupIntent
import io.galvito.presentation.features.auth.verification.PhoneVerificationIntent.SubmitVerificationCode.VerificationPurpose
import io.reactivex.Observable
import javax.inject.Inject

/**
 * Phone step of a forgotten password: the number of the account (the one typed on the log-in
 * screen, if any) is checked with the server; a registered number goes on to the code that proves
 * it, then to the new password.
 */
class ForgotPasswordPhoneActivity : ForgotPasswordPhoneActivityBase() {

    @Inject
    lateinit var viewModelForgotPasswordPhone: SignupPhoneViewModel

    /**
     * Typed numbers are built from this country's phone and region codes.
     */
    private lateinit var country: Country
    private lateinit var phoneInput: EditText
    private lateinit var errorText: TextView

    private val intentRelay = PublishRelay.create<SignupIntent>()
    private var validatePhoneShown: Any? = null

    override fun createStepBinding(parent: ViewGroup): ViewBinding {
        val root = layoutInflater.inflate(R.layout.step_forgot_password_phone, parent, false)
        parent.addView(root)
        return ViewBinding { root }
    }

    override fun createViewModel(): SignupPhoneViewModel = viewModelForgotPasswordPhone

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate, so the country is already set whenever the base asks for
        // intents(), which sends it. The intent must carry this extra, since !! throws when it is
        // missing.
        country = intent.getParcelableExtra(COUNTRY_KEY)!!
        super.onCreate(savedInstanceState)
        phoneInput = ActivityCompat.requireViewById(this, R.id.forgot_password_phone_input)
        errorText = ActivityCompat.requireViewById(this, R.id.forgot_password_phone_error)
        // Shown as a plus sign followed by the phone code; for example, a phoneCode of 20 shows as
        // +20.
        ActivityCompat.requireViewById<TextView>(this, R.id.forgot_password_country_code).text = "+${country.phoneCode}"
        // A number typed on the log-in screen is filled in here. A null extra leaves the field
        // empty.
        intent.getStringExtra(PHONE_KEY)?.let { phoneInput.setText(it) }
        setupToolbar(isVisible = true, navBar = true)
        setNextButtonVisible(true)
        authBinding.buttonView.setOnClickCoolDownListener {
            errorText.gone()
            intentRelay.accept(SignupIntent.ValidatePhone(typedPhone()))
        }
    }

    /**
     * Built fresh on each tap from the trimmed text and the country. For example, " 1001234567 "
     * becomes 1001234567 with the country's codes.
     */
    private fun typedPhone() = PhoneNumber(phoneInput.text.toString().trim(), country.phoneCode, country.countryCode)

    /**
     * UpdateCurrentCountry is emitted as soon as this is subscribed, so the view model has the
     * country before the first ValidatePhone.
     */
    override fun intents(): Observable<out Named> =
        Observable.merge(
            Observable.just(SignupIntent.UpdateCurrentCountry(country)),
            intentRelay
        )

    override fun render(viewState: ViewState2) {
        val validatePhone = (viewState as SignupViewState).validatePhone
        // A state is sent again whenever another part of it changes: each is acted on once.
        if (validatePhone === validatePhoneShown) return
        validatePhoneShown = validatePhone
        when (validatePhone.status) {
            ViewState.ViewStatus.LOADING -> showLoading()
            ViewState.ViewStatus.SUCCESS -> {
                hideLoading()
                when (validatePhone.payload) {
                    ValidatePhoneViewState.Payload.Idle ->
                        showError(getString(R.string.auth_phoneNumber_invalidPhone_label_title))
                    // The number belongs to an account: its code proves it, then the new password.
                    is ValidatePhoneViewState.Payload.ValidNotAvailablePhone ->
                        VerifyPhoneActivity.start(this, null, VerificationPurpose.FORGOT_PASSWORD)
                    // No account holds the number, so there is no password to reset.
                    is ValidatePhoneViewState.Payload.ValidAvailablePhone -> {
                        // AbortAuthentication, the same intent that back sends, goes to the view
                        // model before the error is shown.
                        intentRelay.accept(SignupIntent.AbortAuthentication)
                        showError(getString(R.string.i25_forgot_password_no_account))
                    }
                    is ValidatePhoneViewState.Payload.ConsentWithdrawn ->
                        showError(getString(R.string.auth_phoneNumber_withdrawConsent_message_label_title))
                    null -> Unit
                }
            }
            // Server failures show their own message, or the invalid-number text when there is
            // none.
            ViewState.ViewStatus.FAILURE -> {
                hideLoading()
                showError(validatePhone.errorMessage ?: getString(R.string.auth_phoneNumber_invalidPhone_label_title))
            }
            else -> hideLoading()
        }
    }

    /**
     * The abort intent is sent before the base handles back.
     */
    override fun onBackPressed() {
        intentRelay.accept(SignupIntent.AbortAuthentication)
        super.onBackPressed()
    }

    private fun showError(message: String) {
        errorText.text = message
        errorText.visible()
    }

    companion object {
        private const val COUNTRY_KEY = "DEFAULT_COUNTRY"
        private const val PHONE_KEY = "PHONE_NUMBER"

        /**
         * phone may be null, but the country is required, since onCreate reads it with !!.
         */
        fun start(context: AuthBaseActivity, country: Country, phone: String?) {
            context.startActivity(
                Intent(context, ForgotPasswordPhoneActivity::class.java)
                    .putExtra(COUNTRY_KEY, country)
                    .putExtra(PHONE_KEY, phone)
            )
        }
    }
}
