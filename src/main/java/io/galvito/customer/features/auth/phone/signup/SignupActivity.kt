package io.galvito.customer.features.auth.phone.signup

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.viewbinding.ViewBinding
import app.ext.gone
import app.ext.setOnClickCoolDownListener
import app.ext.visible
import app.state.Named
import app.state.ViewState
import app.state.ViewState2
import app.ui.model.Country
import app.ui.model.PhoneNumber
import app.ui.model.SocialLoginProvider
import app.ui.model.UserUiModel
import auth.signup.SignupPhoneViewModel
import auth.signup.SignupViewState
import auth.signup.ValidatePhoneViewState
import com.jakewharton.rxrelay2.PublishRelay
import io.galvito.customer.R
import io.galvito.customer.features.auth.phone.verify.VerifyPhoneActivity
import io.galvito.customer.features.auth.profile.login.LoginActivity
import io.galvito.presentation.features.auth.phone.SignupIntent
import io.galvito.presentation.features.auth.verification.PhoneVerificationIntent.SubmitVerificationCode.VerificationPurpose
import io.reactivex.Observable
import javax.inject.Inject

/**
 * Phone number step of sign-up: the number is checked for the chosen country, then a code is sent
 * to verify it.
 */
class SignupActivity : BaseSignupActivity() {

    @Inject
    lateinit var viewModel: SignupPhoneViewModel

    private lateinit var phoneInput: EditText
    private lateinit var errorText: TextView
    private lateinit var country: Country

    private val validatePhoneRelay = PublishRelay.create<SignupIntent.ValidatePhone>()

    override fun createStepBinding(parent: ViewGroup): ViewBinding {
        val root = layoutInflater.inflate(R.layout.step_signup_phone, parent, false)
        parent.addView(root)
        return ViewBinding { root }
    }

    override fun createViewModel(): SignupPhoneViewModel = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        country = intent.getParcelableExtra(COUNTRY_KEY)!!
        super.onCreate(savedInstanceState)
        phoneInput = ActivityCompat.requireViewById(this, R.id.signup_phone_input)
        errorText = ActivityCompat.requireViewById(this, R.id.signup_phone_error)
        ActivityCompat.requireViewById<TextView>(this, R.id.signup_country_code).text = "+${country.phoneCode}"
        setupToolbar(isVisible = true, navBar = true)
        setNextButtonVisible(true)
        authBinding.buttonView.setOnClickCoolDownListener {
            errorText.gone()
            validatePhoneRelay.accept(
                SignupIntent.ValidatePhone(
                    PhoneNumber(phoneInput.text.toString().trim(), country.phoneCode, country.countryCode)
                )
            )
        }
    }

    override fun intents(): Observable<out Named> =
        Observable.merge(
            Observable.just(SignupIntent.UpdateCurrentCountry(country)),
            validatePhoneRelay
        )

    override fun render(viewState: ViewState2) {
        val validatePhone = (viewState as SignupViewState).validatePhone
        when (validatePhone.status) {
            ViewState.ViewStatus.LOADING -> showLoading()
            ViewState.ViewStatus.SUCCESS -> {
                hideLoading()
                when (val payload = validatePhone.payload) {
                    // The number failed the local or the server's check.
                    ValidatePhoneViewState.Payload.Idle ->
                        showError(getString(R.string.auth_phoneNumber_invalidPhone_label_title))
                    is ValidatePhoneViewState.Payload.ValidAvailablePhone ->
                        VerifyPhoneActivity.start(this, null, payload.socialProviderUser.toPurpose())
                    // A number registered with a password signs in; one linked to a social account only is taken.
                    is ValidatePhoneViewState.Payload.ValidNotAvailablePhone ->
                        if (UserUiModel.AuthProvider.Basic in payload.userAuthProviders || payload.userAuthProviders.isEmpty()) {
                            LoginActivity.launch(this, country, null)
                        } else {
                            showError(getString(R.string.auth_phone_numberTaken_label_title))
                        }
                    is ValidatePhoneViewState.Payload.ConsentWithdrawn ->
                        showError(getString(R.string.auth_phoneNumber_withdrawConsent_message_label_title))
                    null -> Unit
                }
            }
            ViewState.ViewStatus.FAILURE -> {
                hideLoading()
                showError(validatePhone.errorMessage ?: getString(R.string.auth_phoneNumber_invalidPhone_label_title))
            }
            else -> hideLoading()
        }
    }

    private fun showError(message: String) {
        errorText.text = message
        errorText.visible()
    }

    private fun SocialLoginProvider?.toPurpose(): VerificationPurpose = when (this) {
        SocialLoginProvider.Google -> VerificationPurpose.COMPLETE_AUTH_GOOGLE
        SocialLoginProvider.Facebook -> VerificationPurpose.COMPLETE_AUTH_FB
        null -> VerificationPurpose.COMPLETE_AUTH_BASIC
    }

    companion object {
        private const val COUNTRY_KEY = "DEFAULT_COUNTRY"

        fun start(context: Context, country: Country) {
            context.startActivity(
                Intent(context, SignupActivity::class.java).putExtra(COUNTRY_KEY, country)
            )
        }
    }
}
