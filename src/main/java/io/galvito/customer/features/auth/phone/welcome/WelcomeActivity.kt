/*
 * Welcome screen logic. When intents() is subscribed, the view model first gets the start intent
 * and the country read from the mobile network, then every later intent pushed into intentRelay.
 * render caches the current country and language and acts once on each result of sign-in, consent
 * withdrawal, its cancellation and the language change. The Google flow runs through googleSignIn,
 * whose onSuccess and onError callbacks come back here; onSuccess records the sign-in in
 * lastLogin.
 */
package io.galvito.customer.features.auth.phone.welcome

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.telephony.TelephonyManager
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.viewbinding.ViewBinding
import app.analytics.events.ScreenHomeLandingEvent as HomeEvent
import app.ext.setOnClickCoolDownListener
import app.home.navigation.RootLaunchBuilder
import app.mapper4.ServiceLocator
import app.model2.LanguageItem
import app.signin.SignInCallback
import app.signin.SignInResult
import app.ui.model.SocialLoginProvider
import app.ui.model.SupportedLanguageUiModel
import app.welcome.LoginViewState.LoginPayload
import com.google.android.gms.common.api.ApiException
import com.jakewharton.rxrelay2.PublishRelay
import io.galvito.customer.common.widget.ConfirmationDialog
import io.galvito.customer.features.LaunchScreenActivity
import io.galvito.customer.features.business.landing.BusinessLandingActivity
import java.lang.ref.WeakReference
import language.SelectLanguageBottomSheet
import app.state.Named
import app.state.ViewState2
import app.ui.model.Country
import app.welcome.WelcomeViewModel
import app.welcome.WelcomeViewState
import io.galvito.customer.R
import io.galvito.customer.features.auth.phone.signup.SignupActivity
import io.galvito.presentation.features.auth.login.social.WelcomeIntent
import io.reactivex.Observable
import javax.inject.Inject

/**
 * First screen of a user who is not signed in: detects the country from the mobile network and
 * leads to the phone number step with it; signs in with Google (a known account goes home, an
 * unknown one goes on to sign up with the phone step), offers to keep an account waiting for
 * deletion, and changes the app's language.
 */
class WelcomeActivity : BaseWelcomeActivity(), SignInCallback {

    @Inject
    lateinit var viewModel: WelcomeViewModel

    @Inject
    lateinit var homeScreenBuilder: RootLaunchBuilder

    /**
     * The only path for intents raised after start. As a PublishRelay it keeps nothing, so values
     * accepted before intents() is subscribed are lost.
     */
    private val intentRelay = PublishRelay.create<WelcomeIntent>()

    // Built on first use, as the social accounts screen does.
    private val googleSignIn by lazy { GoogleSignInWrapper(WeakReference(this)) }

    // The last social sign-in, sent again once the account's pending deletion is called off.
    private var lastLogin: WelcomeIntent.LoginIntent? = null

    /**
     * Set from the view state. The language picker opens only once this holds a value.
     */
    private var selectedLanguage: SupportedLanguageUiModel? = null

    /**
     * The last country the view state sent. It stays null until then, and the phone step falls
     * back to Country.defaultCountry().
     */
    private var currentCountry: Country? = null

    /**
     * The layout is inflated without attaching so that parent supplies its layout params, then
     * added by hand. The returned binding just hands back that root.
     */
    override fun createStepBinding(parent: ViewGroup): ViewBinding {
        val root = layoutInflater.inflate(R.layout.step_welcome, parent, false)
        parent.addView(root)
        return ViewBinding { root }
    }

    override fun createViewModel(): WelcomeViewModel = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar(isVisible = false)
        setNextButtonVisible(false)
        setupAskForHelpButton(isEnabled = true)
        // The phone button starts sign-up with the country render last stored, or with the default
        // country if none has arrived yet.
        ActivityCompat.requireViewById<View>(this, R.id.welcome_phone_button).setOnClickCoolDownListener {
            SignupActivity.start(this, currentCountry ?: Country.defaultCountry())
        }
        ActivityCompat.requireViewById<View>(this, R.id.welcome_google_button).setOnClickCoolDownListener {
            googleSignIn.onStart()
        }
        ActivityCompat.requireViewById<View>(this, R.id.welcome_language_button).setOnClickCoolDownListener {
            showLanguagePicker()
        }
    }

    /**
     * concatWith subscribes to intentRelay only after both start intents are emitted. The view
     * model therefore always sees the start intent, then the detected country, before anything the
     * user does.
     */
    override fun intents(): Observable<out Named> =
        Observable.just<WelcomeIntent>(WelcomeIntent.InitialIntent, WelcomeIntent.GetCurrentCountry(detectCountryCode()))
            .concatWith(intentRelay)

    override fun render(viewState: ViewState2) {
        val welcomeViewState = viewState as WelcomeViewState
        // Null payloads are skipped, so the last known country and language stay in place when a
        // state carries none.
        welcomeViewState.currentCountry.payload?.let { currentCountry = it }
        welcomeViewState.selectedLanguage.payload?.supportedLang?.let { selectedLanguage = it }
        // Each consume block acts on a sub-state only when it changed. A dialog or navigation is
        // therefore not repeated when the same state is rendered again.
        welcomeViewState.login.consume {
            onLoading { if (it) showLoading() else hideLoading() }
            onSuccess<LoginPayload> { renderLogin(it) }
            onError { showSignInFailure(it) }
        }
        welcomeViewState.withdrawConsentViewState.consume {
            onSuccess<app.welcome.WithdrawConsentViewState.Payload> {
                // The notice is shown once; the view model is told so.
                if (it.isConsentWithdrawn) intentRelay.accept(WelcomeIntent.OnWithdrawConsentNotified)
            }
        }
        welcomeViewState.removeWithdrawConsentViewState.consume {
            onLoading { if (it) showLoading() else hideLoading() }
            // The account is kept: the rider is signed in with the same account again.
            onSuccess<Unit> { lastLogin?.let { login -> intentRelay.accept(login) } }
            onError { showSignInFailure(it) }
        }
        welcomeViewState.selectLanguageViewState.consume {
            // The app starts again from the launch screen, so the new language applies from the start.
            onSuccess<Unit> { startActivity(Intent(this@WelcomeActivity, LaunchScreenActivity::class.java)) }
            onError { showSignInFailure(it) }
        }
    }

    /**
     * Routes a finished sign-in. A verified phone goes to the business landing, or to a new home
     * root with SIGN_IN as the source. An unverified account goes to sign-up with the current
     * country, and a cancelled one does nothing. An account waiting for deletion gets a dialog
     * whose confirm button sends RemoveWithdrawConsent with the sign-in token and provider.
     */
    private fun renderLogin(payload: LoginPayload) {
        when (payload) {
            is LoginPayload.SuccessVerifiedPhone ->
                if (payload.isBusinessOnlyFlow) BusinessLandingActivity.start(this)
                else homeScreenBuilder.withContext(this).setSource(HomeEvent.LandingSource.SIGN_IN).startNewRoot()
            LoginPayload.Unverified -> SignupActivity.start(this, currentCountry ?: Country.defaultCountry())
            LoginPayload.Cancelled -> Unit
            is LoginPayload.ConsentWithdrawn ->
                ConfirmationDialog.Builder(this)
                    .title(R.string.auth_phoneNumber_withdrawConsent_header_label_title)
                    .messageRes(R.string.auth_phoneNumber_withdrawConsent_message_label_title)
                    .positiveButton(R.string.auth_phoneNumber_withdrawConsent_login_label_title) { _, _ ->
                        intentRelay.accept(WelcomeIntent.RemoveWithdrawConsent(payload.token, payload.socialProvider))
                    }
                    .cancelButton(R.string.global_cancel)
                    .build()
                    .show(supportFragmentManager)
        }
    }

    /**
     * A null message falls back to the generic failure text, which names the Google button. The
     * same dialog also serves errors from cancelling a deletion and from changing the language.
     */
    private fun showSignInFailure(message: String?) {
        ConfirmationDialog.Builder(this)
            .title(R.string.auth_socialAuthFailure_header_label_title)
            .message(message ?: getString(R.string.auth_socialAuthFailure_subtitle_label_title, getString(R.string.auth_landing_google_button_title)))
            .dismissButton(R.string.global_back)
            .build()
            .show(supportFragmentManager)
    }

    private fun showLanguagePicker() {
        // Does nothing until render has stored a selected language, because the sheet opens with
        // that language as the current choice.
        val current = selectedLanguage ?: return
        SelectLanguageBottomSheet.newInstance(current, object : SelectLanguageBottomSheet.LanguageSelectionListener {
            override fun onLanguageSelected(language: LanguageItem) {
                // The picked item is mapped to the app model and sent as an intent. On success,
                // render restarts the app from the launch screen.
                intentRelay.accept(WelcomeIntent.SelectLanguage(ServiceLocator.ApiMapper.supportedLanguageMapper().toModel(language)))
            }
        }).show(supportFragmentManager, "welcome_language")
    }

    @Deprecated("Google's sign-in answers through the activity result")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is passed on to the Google wrapper, whatever its request code.
        googleSignIn.onActivityResult(requestCode, resultCode, data)
    }

    override fun onSuccess(personName: String, socialLoginProvider: SocialLoginProvider, signInResult: SignInResult) {
        // The last flag is true only when the result is SignInResult.HasEmail.
        val login = WelcomeIntent.LoginIntent(personName, socialLoginProvider, signInResult == SignInResult.HasEmail)
        lastLogin = login
        intentRelay.accept(login)
    }

    override fun onError(error: Throwable, provider: SocialLoginProvider) {
        // Status 12501: the rider closed Google's sign-in.
        if (error is ApiException && error.statusCode == 12501) return
        // Any other error shows the generic failure text, since no message is passed.
        showSignInFailure(null)
    }

    // The network's country, or "eg" when the device reports none.
    private fun detectCountryCode(): String {
        // The cast is to a nullable type, so a missing telephony service leads to the fallback
        // code instead of an exception.
        val telephony = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
        val networkCountryIso = telephony?.networkCountryIso
        return if (networkCountryIso.isNullOrEmpty()) "eg" else networkCountryIso
    }

    companion object {
        /**
         * Starts the welcome screen as the only screen of a new task, so back leaves the app.
         */
        fun start(context: Context) {
            val intent = Intent(context, WelcomeActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }
            context.startActivity(intent)
        }

        /**
         * Another name for start, with the same new-task behaviour.
         */
        fun launch(context: Context) = start(context)
    }
}
