/*
 * Signs an existing rider in with a phone number and password, on top of LoginActivityBase.
 * onCreate reads the country extra before the base class's onCreate runs. It then wires the
 * forgot-password link and the next button to push LoginIntents onto intentRelay. intents() puts a
 * one-off UpdateCurrentCountry ahead of that relay, so the view model hears the country first.
 * render() receives a LoginScreenViewState and handles its forgot-password part, then its login
 * part; each part acts once per new state object, and a successful login routes to home, the
 * business landing or phone verification.
 */
package io.galvito.customer.features.auth.profile.login

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.viewbinding.ViewBinding
import app.analytics.events.ScreenHomeLandingEvent
import app.auth.ui.AuthBaseActivity
import app.ext.gone
import app.ext.setOnClickCoolDownListener
import app.ext.visible
import app.home.navigation.RootLaunchBuilder
import app.login.LoginScreenViewState
import app.login.LoginViewModel
import app.model2.PhoneNumberItem
import app.state.BaseViewModel2
import app.state.Named
import app.state.ViewState
import app.state.ViewState2
import app.ui.model.Country
import com.jakewharton.rxrelay2.PublishRelay
import io.galvito.customer.R
import io.galvito.customer.features.auth.phone.verify.VerifyPhoneActivity
import io.galvito.customer.features.auth.phone.verify.legacy.VerifyPhoneNumberLegacyActivity
import io.galvito.customer.features.auth.profile.forget.phone.ForgotPasswordPhoneActivity
import io.galvito.customer.features.business.landing.BusinessLandingActivity
import io.galvito.presentation.features.auth.login.LoginIntent
import io.galvito.presentation.features.auth.login.ResetPasswordByPhoneIntent
import io.galvito.presentation.features.auth.verification.PhoneVerificationIntent.SubmitVerificationCode.VerificationPurpose
import io.reactivex.Observable
import javax.inject.Inject

/**
 * Sign-in of an existing user with phone number and password, for the country the previous
 * screen chose; a signed-in user lands on the home screen (or the business landing).
 */
class LoginActivity : LoginActivityBase() {

    /**
     * Handed to the base class through createViewModel; being lateinit, it must be injected before
     * the base class asks for it.
     */
    @Inject
    internal lateinit var viewModel: LoginViewModel

    @Inject
    lateinit var homeScreenBuilder: RootLaunchBuilder

    /**
     * Assigned from the COUNTRY_KEY extra at the very start of onCreate. A launch without that
     * extra throws on the !!, so the screen must be started through launch().
     */
    private lateinit var country: Country
    /**
     * These three are looked up by id after super.onCreate, once the step layout is attached.
     */
    private lateinit var phoneInput: EditText
    private lateinit var passwordInput: EditText
    private lateinit var errorText: TextView

    /**
     * A PublishRelay never terminates and passes each click only to current subscribers. A click
     * made before the view model subscribes is not replayed.
     */
    private val intentRelay = PublishRelay.create<LoginIntent>()

    /**
     * Inflates with attachToRoot false and adds the root itself, then wraps it in a ViewBinding
     * lambda that returns that root. Views are then found by id, not through a generated binding.
     */
    override fun createStepBinding(parent: ViewGroup): ViewBinding {
        val root = layoutInflater.inflate(R.layout.step_login, parent, false)
        parent.addView(root)
        return ViewBinding { root }
    }

    override fun createViewModel(): BaseViewModel2 = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate, so country is already there if the base class's onCreate
        // reaches intents() or render(), both of which read it.
        country = intent.getParcelableExtra(COUNTRY_KEY)!!
        super.onCreate(savedInstanceState)
        // requireViewById throws rather than returning null when an id is missing from the step
        // layout.
        phoneInput = ActivityCompat.requireViewById(this, R.id.login_phone_input)
        passwordInput = ActivityCompat.requireViewById(this, R.id.login_password_input)
        errorText = ActivityCompat.requireViewById(this, R.id.login_error)
        // Shows the dialling code with a leading plus, e.g. a phoneCode of 254 shows "+254".
        ActivityCompat.requireViewById<TextView>(this, R.id.login_country_code).text = "+${country.phoneCode}"
        // Pre-fills a number handed in through launch(). A null extra leaves the field as
        // inflated.
        intent.getStringExtra(PHONE_KEY)?.let { phoneInput.setText(it) }
        // An empty field sends the general ResetPassword. Otherwise the trimmed number with the
        // country's codes goes as ResetPasswordByPhoneIntent. The old error is hidden first, so it
        // does not linger while the new request runs.
        ActivityCompat.requireViewById<TextView>(this, R.id.login_forgot_password).setOnClickCoolDownListener {
            errorText.gone()
            val typed = phoneInput.text.toString().trim()
            intentRelay.accept(
                if (typed.isEmpty()) LoginIntent.ResetPassword
                else ResetPasswordByPhoneIntent(PhoneNumberItem(typed, country.phoneCode, country.countryCode))
            )
        }
        setupToolbar(isVisible = true, navBar = true)
        setNextButtonVisible(true)
        // The phone is trimmed but the password is sent exactly as typed, so spaces in it are
        // kept.
        authBinding.buttonView.setOnClickCoolDownListener {
            errorText.gone()
            intentRelay.accept(
                LoginIntent.Login(
                    PhoneNumberItem(phoneInput.text.toString().trim(), country.phoneCode, country.countryCode),
                    passwordInput.text.toString()
                )
            )
        }
    }

    /**
     * merge subscribes to just() first, and just() emits at once on subscription. The view model
     * therefore receives UpdateCurrentCountry before any intent the rider causes.
     */
    override fun intents(): Observable<out Named> =
        Observable.merge(
            Observable.just(LoginIntent.UpdateCurrentCountry(country)),
            intentRelay
        )

    /**
     * The cast assumes the view model always publishes LoginScreenViewState. The forgot-password
     * part is handled first. The login part is then skipped when it is the very same object as
     * last time, so a re-delivered state neither reopens a screen nor shows the error again.
     */
    override fun render(viewState: ViewState2) {
        renderForgetPassword(viewState as LoginScreenViewState)
        val login = viewState.loginViewState
        if (login === loginShown) return
        loginShown = login
        when (login.status) {
            ViewState.ViewStatus.LOADING -> showLoading()
            ViewState.ViewStatus.SUCCESS -> {
                hideLoading()
                // A success without a payload only hides the loading bar.
                login.payload?.let {
                    // A number not verified yet is verified before the rider goes on.
                    if (it.isVerifiedPhone) openHome(it.isBusinessOnlyFlow)
                    // (on the older verification screen, which shows it and lets them change it first)
                    else VerifyPhoneNumberLegacyActivity.start(this, country)
                }
            }
            ViewState.ViewStatus.FAILURE -> {
                hideLoading()
                // A failure without a message falls back to the generic error string.
                errorText.text = login.errorMessage ?: getString(R.string.global_genericError)
                errorText.visible()
            }
            else -> hideLoading()
        }
    }

    /**
     * Last sub-state objects acted on, compared by identity (===), not equality. A new but equal
     * object is acted on again.
     */
    private var forgetPasswordShown: Any? = null
    private var loginShown: Any? = null

    private fun renderForgetPassword(state: LoginScreenViewState) {
        val forget = state.forgetPassword
        // Each state object is acted on once: the screen opened after it comes back to this state.
        if (forget === forgetPasswordShown) return
        forgetPasswordShown = forget
        // Statuses other than these three do nothing here, so they leave the loading bar as the
        // login part sets it.
        when (forget.status) {
            ViewState.ViewStatus.LOADING -> showLoading()
            ViewState.ViewStatus.SUCCESS -> {
                hideLoading()
                // Passes the trimmed number, or null when the field is empty, so the reset screen
                // starts blank.
                ForgotPasswordPhoneActivity.start(this, country, phoneInput.text.toString().trim().ifEmpty { null })
            }
            ViewState.ViewStatus.FAILURE -> {
                hideLoading()
                errorText.text = forget.message ?: getString(R.string.global_genericError)
                errorText.visible()
            }
            else -> Unit
        }
    }

    override fun onBackPressed() {
        // AbortLogin is pushed before super.onBackPressed, while the relay's subscribers can still
        // receive it.
        intentRelay.accept(LoginIntent.AbortLogin)
        super.onBackPressed()
    }

    private fun openHome(isBusinessOnlyFlow: Boolean) {
        // A business-only account goes to BusinessLandingActivity. Any other account starts home
        // through the builder as a new root, with SIGN_IN as the landing source.
        if (isBusinessOnlyFlow) {
            BusinessLandingActivity.start(this)
        } else {
            homeScreenBuilder
                .setSource(ScreenHomeLandingEvent.LandingSource.SIGN_IN)
                .withContext(this)
                .startNewRoot()
        }
    }

    companion object {
        /**
         * COUNTRY_KEY must be present on every launch; PHONE_KEY may be null.
         */
        private const val COUNTRY_KEY = "DEFAULT_COUNTRY"
        private const val PHONE_KEY = "PHONE_NUMBER"

        /**
         * A null phone is stored as a null extra, and getStringExtra then returns null, so no
         * pre-fill happens.
         */
        fun launch(context: android.app.Activity, country: Country, options: Bundle?, phone: String? = null) {
            val intent = Intent(context, LoginActivity::class.java).putExtra(COUNTRY_KEY, country)
                .putExtra(PHONE_KEY, phone)
            context.startActivity(intent, options)
        }
    }
}
