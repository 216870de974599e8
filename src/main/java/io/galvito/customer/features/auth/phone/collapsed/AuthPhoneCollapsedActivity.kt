/*
 * Runs the collapsed phone-login screen, which offers Facebook and Google sign-in plus an
 * expandable phone field that opens the expanded phone screen. User actions and sign-in callbacks
 * become AuthPhoneCollapsedIntent values on four relays, and intents() merges them for the view
 * model. The view model's states come back through renderViewState, which consumes the
 * social-login, country, deactivation and withdraw-consent parts separately. The country detected
 * in onCreate returns as socialAuthResult, which is handed to the expanded and verify screens.
 * Login results come in through onActivityResult, which forwards them to the sign-in wrappers, and
 * the wrappers call onSocialLoginSuccess or onError.
 */
package io.galvito.customer.features.auth.phone.collapsed

import app.analytics.events.ScreenHomeLandingEvent as HomeEvent
import analytics.LoginMethod
import analytics.LoginMethodClickedEvent
import analytics.LoginSucceededEvent
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.telephony.TelephonyManager
import android.transition.ChangeBounds
import android.transition.Fade
import android.transition.Transition
import android.transition.TransitionManager
import android.transition.TransitionSet
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair
import androidx.lifecycle.Lifecycle
import animation.Interpolators
import authphone.AuthPhoneCollapsedViewModel
import authphone.AuthPhoneCollapsedViewState
import authphone.DeactivationViewState
import authphone.SocialLoginViewState
import com.google.android.gms.common.api.ApiException
import databinding.ActivityAuthPhoneCollapsedBinding
import app.ui.model.Country as SocialAuthResult
import app.ui.model.SocialLoginProvider as SocialProvider
import app.ext.gone as hide
import app.ext.isGmsAvailable as isGooglePlayServicesAvailable
import app.ext.navigationBarBackground
import extensions.prepareLayout
import app.ext.visible as show
import io.galvito.customer.R
import io.galvito.customer.common.deeplink.DeepLinkRuleEngine
import io.galvito.customer.common.widget.ConfirmationDialog
import io.galvito.customer.common.widget.inputviews.reset
import io.galvito.customer.features.auth.phone.expanded.AuthPhoneExpandedActivity
import io.galvito.customer.features.auth.phone.transition.IntroInTransition
import io.galvito.customer.features.auth.phone.verify.legacy.VerifyPhoneNumberLegacyActivity
import io.galvito.customer.features.business.landing.BusinessLandingActivity
import io.galvito.customer.features.help.freshchat.ui.ScreenSource
import app.home.navigation.RootLaunchBuilder as HomeScreenBuilder
import io.galvito.presentation.features.auth.login.social.AuthPhoneCollapsedIntent
import java.lang.ref.WeakReference
import java.util.Locale
import support.ScreenSourceHelp
import tracking.AnalyticsTracker
import io.galvito.customer.features.auth.phone.expanded.setCountryFlagDrawable
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable

class AuthPhoneCollapsedActivity :
    BaseMviActivity<ActivityAuthPhoneCollapsedBinding, AuthPhoneCollapsedIntent, AuthPhoneCollapsedViewState>(),
    AuthPhoneView {

    /**
     * lateinit, so it must be assigned before provideViewModel is first called, or reading it
     * throws.
     */
    lateinit var viewModel: AuthPhoneCollapsedViewModel

    /**
     * Used only by navigateAfterLogin, for the non-business path to the home screen.
     */
    lateinit var homeScreenBuilder: HomeScreenBuilder

    /**
     * A BehaviorRelay created with a default hands InitialIntent to whoever subscribes to
     * intents(); later it also carries OnWithdrawConsentNotified.
     */
    private val intentRelay =
        BehaviorRelay.createDefault<AuthPhoneCollapsedIntent>(AuthPhoneCollapsedIntent.InitialIntent)

    /**
     * Starts as SocialAuthResult.create() and is replaced only when countryState succeeds. Opening
     * the expanded or verify screen before that passes the initial value.
     */
    private var socialAuthResult: SocialAuthResult = SocialAuthResult.create()

    /**
     * A PublishRelay keeps no value, so a LoginIntent accepted while nothing is subscribed is not
     * delivered later.
     */
    private val loginRelay = PublishRelay.create<AuthPhoneCollapsedIntent.LoginIntent>()

    private val currentCountryRelay =
        PublishRelay.create<AuthPhoneCollapsedIntent.GetCurrentCountry>()
    private val withdrawConsentRelay =
        PublishRelay.create<AuthPhoneCollapsedIntent.RemoveWithdrawConsent>()

    override fun provideViewModel(): AuthPhoneCollapsedViewModel = viewModel

    /**
     * Nullable because it is created only inside setupGoogleButton, which runs in the posted block
     * and only when Play Services is available. Every use goes through ?.
     */
    private var googleWrapper: SocialSignInWrapper? = null
    /**
     * Assigned in setupFacebookButton during onCreate, before any click, activity result or
     * failure handler can read it.
     */
    private lateinit var facebookWrapper: SocialSignInWrapper

    private lateinit var socialProvider: SocialProvider
    /**
     * Kept after each social login so emitLoginIntent can send the same login again once a
     * withdraw-consent removal succeeds.
     */
    private lateinit var latestLoginIntent: AuthPhoneCollapsedIntent.LoginIntent

    /**
     * Holds only the social-failure dialog, so onStop dismisses that one. The deactivation and
     * withdraw-consent dialogs are not tracked here.
     */
    private var activeDialog: ConfirmationDialog? = null

    @SuppressLint("NewApi", "ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsTracker.trackAuthPhoneViewed()
        stepBinding.authConstraintLayout.prepareLayout()
        ConstraintSet().clone(stepBinding.authConstraintLayout)

        // Expanding the phone field does not expand in place. It logs a PHONE login click and
        // moves to the expanded activity.
        stepBinding.expandableInputView.setOnExpandListener {
            AnalyticsTracker.trackLoginMethodClicked(LoginMethodClickedEvent(LoginMethod.PHONE))
            openExpandedActivity()
        }

        setupFacebookButton()

        // The end constraints come from a second layout. Applying them inside a delayed transition
        // animates the views from their positions in the inflated layout to the end layout.
        val end = ConstraintSet()
        end.clone(this, R.layout.activity_auth_phone_collapsed_end)
        val startSet = createEnterTransition()

        // Posting the work defers it until after onCreate returns, so the transition runs on an
        // attached layout. This is also why googleWrapper stays null until the posted block has
        // run.
        stepBinding.authConstraintLayout.post {
            TransitionManager.beginDelayedTransition(stepBinding.authConstraintLayout, startSet)
            end.applyTo(stepBinding.authConstraintLayout)
            setupGoogleButton()
        }

        // Sends GetCurrentCountry. The answer arrives later as countryState in renderViewState.
        detectCountry()
        onSetupComplete()
    }

    override fun onStart() {
        super.onStart()
        // Resets the phone field on every start, including a return from the expanded activity it
        // opened.
        stepBinding.expandableInputView.reset()
    }

    override fun onStop() {
        // Dismissing with state loss allowed avoids the FragmentManager exception a normal dismiss
        // can throw after the state has been saved.
        activeDialog?.dismissAllowingStateLoss()
        super.onStop()
    }

    override fun inflateBinding(parent: ViewGroup): ActivityAuthPhoneCollapsedBinding {
        // Passing true attaches the inflated layout to the parent supplied by the base class.
        return ActivityAuthPhoneCollapsedBinding.inflate(layoutInflater, parent, true)
    }

    override fun showLoading() {
        stepBinding.authLoading.root.show()
    }

    override fun hideLoading() {
        stepBinding.authLoading.root.hide()
    }

    private fun createEnterTransition(): Transition {
        val bodyAnimation = IntroInTransition()
        bodyAnimation.addTarget(stepBinding.facebookTv)
        bodyAnimation.addTarget(stepBinding.googleTv)
        bodyAnimation.addTarget(stepBinding.bottomView)
        bodyAnimation.addTarget(stepBinding.introView)
        bodyAnimation.addTarget(stepBinding.expandableInputView)
        bodyAnimation.duration = 450

        val bannerAnimation =
            Fade().addTarget(stepBinding.bannerView)
                .setDuration(450)

        val logoAnimation =
            TransitionSet().addTarget(stepBinding.titleView)
                .setDuration(225)
                .setStartDelay(225)
                .addTransition(Fade())
                .addTransition(ChangeBounds())

        // Ordering 0 is TransitionSet.ORDERING_TOGETHER, so all three children run at once. The
        // logo waits 225 ms and then runs for 225 ms, so it ends together with the 450 ms body and
        // banner animations.
        return TransitionSet().setOrdering(0).setInterpolator(
            Interpolators.enterInterpolator()
        )
            .addTransition(bodyAnimation)
            .addTransition(logoAnimation)
            .addTransition(bannerAnimation)
    }

    override fun onSocialLoginSuccess(
        token: String,
        socialProvider: SocialProvider,
        emailStatus: EmailStatus
    ) {
        // Only EmailStatus.HasEmail counts as true; any other status sends hasEmail = false.
        val hasEmail = emailStatus == EmailStatus.HasEmail
        this.socialProvider = socialProvider
        latestLoginIntent =
            AuthPhoneCollapsedIntent.LoginIntent(
                token,
                socialProvider,
                hasEmail
            )
        emitLoginIntent()
    }

    /**
     * Each sub-state is handled with consume, and they are processed in a fixed order:
     * deactivation, social login, country, then withdraw consent.
     */
    override fun renderViewState(viewState: AuthPhoneCollapsedViewState) {
        val loadingViewState = viewState.socialLoginState
        val initializationResult = viewState.countryState
        val deactivationViewState = viewState.deactivationState
        val errorViewState = viewState.withdrawConsentState

        deactivationViewState.consume {
            onSuccess {
                // The notified intent is sent before the dialog is shown, telling the view model
                // that the deactivation notice was presented.
                if (it.shouldNotify) {
                    intentRelay.accept(AuthPhoneCollapsedIntent.OnWithdrawConsentNotified)
                    AnalyticsTracker.trackDeactivationNoticeShown()
                    val modal = ConfirmationDialog.Builder(this@AuthPhoneCollapsedActivity)
                        .title(R.string.auth_phoneNumber_deactivation_title_label_title)
                        .message(it.getDeactivationMessage())
                        .dismissButton(R.string.global_dismiss)
                        .build()
                    modal.show(supportFragmentManager)
                }
            }
        }

        loadingViewState.consume {
            onLoading {
                // The social-login and withdraw-consent states both drive the same loading
                // overlay, so whichever reports last decides whether it shows.
                if (it) showLoading() else hideLoading()
            }
            onSuccess {
                when (it) {
                    is SocialLoginViewState.Result.LoggedIn -> {
                        AnalyticsTracker.trackLoginSucceeded(LoginSucceededEvent(toLoginMethod(it.provider)))
                        // Wrapped in a lambda so the deep-link path can call the same navigation
                        // through openDeepLink, and the direct path can call it right away.
                        val navigate = { navigateAfterLogin(it.isBusiness) }
                        val cachedIntent = DeepLinkRuleEngine.getCachedIntent()
                        // A cached deep-link intent takes priority. It is tagged with the business
                        // flag and opened with the login data, and this screen then finishes.
                        if (cachedIntent != null) {
                            cachedIntent.putExtra("IS_BUSINESS_FLOW_KEY", it.isBusiness)
                            openDeepLink(cachedIntent, it.loginData, navigate)
                            finish()
                        } else {
                            navigate()
                        }
                    }
                    SocialLoginViewState.Result.PhoneVerificationRequired -> openVerifyPhone()
                    // Both results return the user to phone entry through the same shared-element
                    // launch used by the expand listener.
                    SocialLoginViewState.Result.RequestPhoneNumber,
                    SocialLoginViewState.Result.ReenterPhoneNumber -> openExpandedActivity()
                    is SocialLoginViewState.Result.WithdrawConsentPending -> {
                        // The positive button sends RemoveWithdrawConsent with the token and
                        // provider from this result. A later success in withdrawConsentState then
                        // resends the stored login.
                        ConfirmationDialog.Builder(this@AuthPhoneCollapsedActivity)
                            .title(R.string.auth_phoneNumber_withdrawConsent_header_label_title)
                            .messageRes(R.string.auth_phoneNumber_withdrawConsent_message_label_title)
                            .positiveButton(R.string.auth_phoneNumber_withdrawConsent_login_label_title) { _, _ ->
                                sendRemoveWithdrawConsent(it.token, it.provider)
                            }
                            .cancelButton(R.string.global_cancel)
                            .build()
                            .show(supportFragmentManager)
                        AnalyticsTracker.trackWithdrawConsentShown()
                    }
                }
            }
            onError {
                // Uses the provider stored by the last onSocialLoginSuccess. Because the error
                // text is passed on, the generic per-provider message is not used here.
                handleSocialFailure(socialProvider, it)
            }
        }

        initializationResult.consume {
            onSuccess {
                // Stored before the flag is loaded, so the next launch of the expanded or verify
                // screen receives this country result.
                socialAuthResult = it
                loadCountryFlag(it.countryCode)
            }
        }

        errorViewState.consume {
            onLoading {
                if (it) showLoading() else hideLoading()
            }
            onSuccess {
                // Success means the consent hold was removed, so the last LoginIntent is sent
                // again to finish the login.
                emitLoginIntent()
            }
            onError {
                // Unlike the social-failure dialog, this one is not kept in activeDialog, so
                // onStop does not dismiss it.
                ConfirmationDialog.Builder(this@AuthPhoneCollapsedActivity)
                    .message(it)
                    .dismissButton(R.string.global_done).build()
                    .show(supportFragmentManager)
            }
        }
    }

    @SuppressLint("NewApi")
    private fun openExpandedActivity() {
        val bannerPair = Pair<View, String>(stepBinding.bannerView, "banner")
        val bodyPair = Pair<View, String>(stepBinding.expandableInputView, "expandable_input_view")
        val logoPair = Pair<View, String>(findViewById<View>(R.id.logo_iv), "logo")
        val activityOptions: ActivityOptionsCompat
        // The navigation-bar background joins the shared elements only when
        // navigationBarBackground() returns non-null. Otherwise three pairs are used.
        if (navigationBarBackground() != null) {
            val navBarPair = Pair(
                navigationBarBackground(), Window.NAVIGATION_BAR_BACKGROUND_TRANSITION_NAME
            )
            activityOptions =
                ActivityOptionsCompat.makeSceneTransitionAnimation(
                    this, bannerPair, bodyPair, navBarPair, logoPair
                )
        } else {
            activityOptions =
                ActivityOptionsCompat.makeSceneTransitionAnimation(
                    this, bannerPair, bodyPair, logoPair
                )
        }

        val options = activityOptions.toBundle()
        // Passes the banner's current height along with the transition bundle and the latest
        // country result.
        AuthPhoneExpandedActivity.launch(this, stepBinding.bannerView.height, options, socialAuthResult)
    }

    private fun navigateAfterLogin(isBusiness: Boolean) {
        if (isBusiness) {
            BusinessLandingActivity.start(this)
        } else {
            homeScreenBuilder.source(HomeEvent.LandingSource.SIGN_IN)
                .from(this)
                .start()
        }
    }

    private fun openVerifyPhone() {
        VerifyPhoneNumberLegacyActivity.start(
            this,
            socialAuthResult
        )
    }

    private fun onSetupComplete() {
    }

    private fun isStarted(): Boolean {
        // isAtLeast means both STARTED and RESUMED count; CREATED does not.
        return lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
    }

    /**
     * The first parameter is named eventName, but the only caller passes the token from
     * WithdrawConsentPending.
     */
    private fun sendRemoveWithdrawConsent(
        eventName: String,
        provider: SocialProvider
    ) {
        withdrawConsentRelay.accept(
            AuthPhoneCollapsedIntent.RemoveWithdrawConsent(
                eventName,
                provider
            )
        )
    }

    private fun detectCountry() {
        val tmo = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
        val networkCountryIso = tmo?.networkCountryIso
        // When the network country ISO is null or empty, "eg" is sent instead, so the view model
        // always receives a non-empty code.
        val cc = if (networkCountryIso.isNullOrEmpty()) "eg" else networkCountryIso

        currentCountryRelay.accept(
            AuthPhoneCollapsedIntent.GetCurrentCountry(
                cc
            )
        )
    }

    private fun setupFacebookButton() {
        facebookWrapper = FacebookSignInWrapper(WeakReference(this))
        stepBinding.facebookTv.setOnClickListener {
            AnalyticsTracker.trackLoginMethodClicked(LoginMethodClickedEvent(LoginMethod.FACEBOOK))
            facebookWrapper.signIn()
        }
    }

    private fun setupGoogleButton() {
        // Without Play Services the Google button is hidden and googleWrapper stays null, so every
        // Google call through ?. does nothing.
        if (isGooglePlayServicesAvailable()) {
            stepBinding.googleTv.show()
            googleWrapper = GoogleSignInWrapper(WeakReference(this))
            stepBinding.googleTv.setOnClickListener {
                AnalyticsTracker.trackLoginMethodClicked(LoginMethodClickedEvent(LoginMethod.GOOGLE))
                googleWrapper?.signIn()
            }
        } else {
            stepBinding.googleTv.hide()
        }
    }

    override fun onError(
        throwable: Throwable,
        socialProvider: SocialProvider
    ) {
        // Errors that arrive while the activity is not at least STARTED are dropped. isStarted
        // uses isAtLeast, so a RESUMED activity also counts as started here.
        if (isStarted()) {
            when (socialProvider) {
                SocialProvider.Google -> {
                    // Only an ApiException with this exact status code is ignored. Any other
                    // Google throwable, and every Facebook error, opens the failure dialog.
                    if (throwable is ApiException && throwable.statusCode == 12501) {
                        // sign-in cancelled by the user
                    } else {
                        handleSocialFailure(SocialProvider.Google)
                    }
                }
                SocialProvider.Facebook -> {
                    handleSocialFailure(SocialProvider.Facebook)
                }
            }
        }
    }

    private fun handleSocialFailure(socialProvider: SocialProvider, message: String? = null) {
        // Both providers are signed out even when the activity is not started and no dialog is
        // shown.
        googleWrapper?.signOut()
        facebookWrapper.signOut()

        if (isStarted()) {
            // A supplied message wins. Otherwise the failure subtitle is formatted with the
            // provider's button title, for example the Google title for SocialProvider.Google.
            val msg = message
                ?: getString(
                    R.string.auth_socialAuthFailure_subtitle_label_title,
                    getString(
                        when (socialProvider) {
                            SocialProvider.Facebook ->
                                R.string.auth_landing_facebook_button_title
                            SocialProvider.Google ->
                                R.string.auth_landing_google_button_title
                        }
                    )
                )

            val modal = ConfirmationDialog.Builder(this)
                .cancelable(false)
                .title(R.string.auth_socialAuthFailure_header_label_title)
                .message(msg)
                .positiveButton(R.string.auth_socialAuthFailure_askForHelp_label_title) { _, _ ->
                    ScreenSourceHelp.open(this, ScreenSource.SCREEN_SIGNUP)
                }
                .secondaryButton(R.string.global_back)
                .build()
            activeDialog = modal
            modal.show(supportFragmentManager)
        }
    }

    private fun emitLoginIntent() {
        loginRelay.accept(latestLoginIntent)
    }

    private fun loadCountryFlag(country: String) {
        // Lowercasing with Locale.ROOT keeps the asset name independent of the device locale, so a
        // code "EG" opens icons/eg.png.
        val ims = assets.open("icons/${country.lowercase(Locale.ROOT)}.png")
        val d = Drawable.createFromStream(ims, null)
        stepBinding.phoneNumberInputView.setCountryFlagDrawable(d)
    }

    @SuppressLint("StringFormatInvalid")
    private fun DeactivationViewState.Data.getDeactivationMessage(): String {
        // withdrawConsentDays is passed twice, filling two placeholders in the description string.
        return getString(
            R.string.auth_phoneNumber_deactivation_description_label_title,
            withdrawConsentDays.toString(),
            withdrawConsentDays.toString()
        )
    }

    override fun intents(): Observable<AuthPhoneCollapsedIntent> {
        // Merging the relays gives one stream for the view model. Intents keep the order in which
        // they were accepted, across all four relays.
        return Observable.merge(
            loginRelay,
            currentCountryRelay,
            intentRelay,
            withdrawConsentRelay
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Each result goes to both wrappers before super, so whichever provider started the
        // request can handle it.
        googleWrapper?.onActivityResult(requestCode, resultCode, data)
        facebookWrapper.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // From API 29, back runs finishAfterTransition, which plays any shared-element exit
        // transition. Older versions use the default back behaviour.
        if (Build.VERSION.SDK_INT >= 29) {
            finishAfterTransition()
        } else {
            super.onBackPressed()
        }
    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(
                context,
                AuthPhoneCollapsedActivity::class.java
            ).apply {
                // These flags start the screen in a new task and clear the existing one, so back
                // from here does not return to earlier screens.
                this.addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK
                        or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        or Intent.FLAG_ACTIVITY_CLEAR_TOP
                )
            }
            context.startActivity(intent)
        }
    }
}
