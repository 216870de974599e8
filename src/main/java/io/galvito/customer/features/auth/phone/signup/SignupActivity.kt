package io.galvito.customer.features.auth.phone.signup

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.app.Activity
import android.text.Editable
import android.text.TextWatcher
import androidx.appcompat.app.AlertDialog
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
import auth.signup.UserSocialAuthViewState
import auth.signup.ValidatePhoneViewState
import com.jakewharton.rxrelay2.PublishRelay
import io.galvito.customer.R
import io.galvito.customer.features.auth.phone.countries.ChooseCountryActivity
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
    private val intentRelay = PublishRelay.create<SignupIntent>()
    private lateinit var countryCodeText: TextView
    private var countries: List<Country> = emptyList()
    private val shownStates = HashMap<Class<*>, Any>()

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
        countryCodeText = ActivityCompat.requireViewById(this, R.id.signup_country_code)
        showCountry(country)
        // The supported countries loaded on the welcome screen: the code opens the picker.
        countryCodeText.setOnClickCoolDownListener {
            if (countries.size > 1) ChooseCountryActivity.launch(this)
        }
        phoneInput.addTextChangedListener(PhoneWatcher())
        setupToolbar(isVisible = true, navBar = true)
        setNextButtonVisible(true)
        authBinding.buttonView.setOnClickCoolDownListener {
            errorText.gone()
            validatePhoneRelay.accept(
                SignupIntent.ValidatePhone(typedPhone())
            )
        }
    }

    // The digits of the number typed (the formatted number holds spaces).
    private fun typedDigits() = phoneInput.text.toString().filter { it.isDigit() }

    private fun typedPhone() = PhoneNumber(typedDigits(), country.phoneCode, country.countryCode)

    private fun showCountry(country: Country) {
        countryCodeText.text = "+${country.phoneCode}"
    }

    /**
     * Formats the number as it is typed (asked again only when the count of digits changes); a
     * number typed or pasted with its country's prefix ("+20...") is cut to its national part.
     */
    private inner class PhoneWatcher : TextWatcher {
        private var digits = 0
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        override fun afterTextChanged(editable: Editable?) {
            val text = editable?.toString().orEmpty()
            val typed = typedDigits()
            if (text.trim().startsWith("+")) {
                intentRelay.accept(SignupIntent.GetPhoneNumberWithoutCountryCode(text.trim()))
            } else if (typed.isNotEmpty() && typed.length != digits) {
                digits = typed.length
                intentRelay.accept(SignupIntent.FormatNumber(typedPhone()))
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == ChooseCountryActivity.REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            intentRelay.accept(
                SignupIntent.UpdateCurrentCountry(
                    Country(
                        data.getStringExtra("COUNTRY_NAME")!!,
                        data.getStringExtra("PHONE_CODE")!!,
                        data.getStringExtra("COUNTRY_CODE")!!
                    )
                )
            )
        }
    }

    override fun onBackPressed() {
        intentRelay.accept(SignupIntent.AbortAuthentication)
        super.onBackPressed()
    }

    override fun intents(): Observable<out Named> =
        Observable.merge(
            Observable.just(
                SignupIntent.UpdateCurrentCountry(country),
                SignupIntent.CheckIfUserUsingSocialAuth,
                SignupIntent.GetAllCountries
            ),
            validatePhoneRelay,
            intentRelay
        )

    // Each sub-state is acted on once: a state is sent again whenever another part changes.
    private fun <T : Any> fresh(state: T): T? =
        state.takeIf { shownStates.put(it.javaClass, it) !== it }

    override fun render(viewState: ViewState2) {
        val state = viewState as SignupViewState
        fresh(state.currentCountry)?.payload?.let {
            country = it
            showCountry(it)
        }
        fresh(state.countryViewState)?.payload?.let { countries = it.countryList }
        fresh(state.formatPhone)?.payload?.phone?.let { formatted ->
            // The formatted number replaces the typed one only while its digits are still the same.
            if (formatted.filter { it.isDigit() } == typedDigits() && formatted != phoneInput.text.toString()) {
                phoneInput.setText(formatted)
                phoneInput.setSelection(formatted.length)
            }
        }
        fresh(state.phoneWithoutCountryCodeViewState)?.payload?.let {
            phoneInput.setText(it)
            phoneInput.setSelection(it.length)
        }
        fresh(state.userSocialAuth)?.payload?.let {
            // Signing up with a social account: the number completes it.
            if (it is UserSocialAuthViewState.Payload.UsingSocialAuth) {
                ActivityCompat.requireViewById<TextView>(this, R.id.signup_social_provider).apply {
                    text = getString(R.string.i25_signup_social_provider, it.socialProviderUsed.name)
                    visible()
                }
            }
        }
        // The session that keeps what the rider entered is gone: sign-up starts over.
        fresh(state.invalidAuthState)?.takeIf { it.status == ViewState.ViewStatus.SUCCESS }?.let { navigateToWelcome() }
        fresh(state.removeWithdrawConsentViewState)?.let { consent ->
            when (consent.status) {
                ViewState.ViewStatus.LOADING -> showLoading()
                ViewState.ViewStatus.SUCCESS -> {
                    hideLoading()
                    openAccount(consent.payload!!.userAuthProviders)
                }
                ViewState.ViewStatus.IDLE -> hideLoading()
                else -> {
                    hideLoading()
                    showError(consent.errorMessage ?: getString(R.string.global_genericError))
                }
            }
        }
        val validatePhone = fresh(state.validatePhone) ?: return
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
                        openAccount(payload.userAuthProviders)
                    // The account is waiting to be deleted: the rider may keep it and sign in.
                    is ValidatePhoneViewState.Payload.ConsentWithdrawn -> askToKeepAccount()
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

    private fun openAccount(userAuthProviders: Set<UserUiModel.AuthProvider>) {
        if (UserUiModel.AuthProvider.Basic in userAuthProviders || userAuthProviders.isEmpty()) {
            LoginActivity.launch(this, country, null, typedDigits())
        } else {
            showError(getString(R.string.auth_phone_numberTaken_label_title))
        }
    }

    private fun askToKeepAccount() {
        AlertDialog.Builder(this)
            .setMessage(R.string.auth_phoneNumber_withdrawConsent_message_label_title)
            .setPositiveButton(R.string.i25_signup_keep_account) { _, _ ->
                intentRelay.accept(SignupIntent.RemoveWithdrawConsent(typedPhone()))
            }
            .setNegativeButton(R.string.i25_cancel, null)
            .show()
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
