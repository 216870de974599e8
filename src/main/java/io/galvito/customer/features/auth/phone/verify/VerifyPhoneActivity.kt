/*
 * Drives the phone-code verification screen, where the user types or auto-receives the SMS code
 * and is then routed onward. intents() merges the user's submissions, one-time requests for user
 * info and feature flags, and two relays for country lookups and code requests. render() consumes
 * each part of VerificationCodeViewState. A feature-flag success sends the first SMS request, and
 * a user-info success sets phone and authType, which later submissions and routing read. A
 * successful check either opens home or fetches countries to choose the account, city, country or
 * password step, and the resend countdown is stored as a deadline so it survives onStop/onStart.
 */
package io.galvito.customer.features.auth.phone.verify

import app.analytics.events.AuthMethod
import app.analytics.events.LoginMethod
import app.analytics.events.ModeChoice
import app.analytics.events.ModeSelection
import app.analytics.events.ScreenHomeLandingEvent
import app.analytics.events.ScreenVerifyPhoneEvent
import app.analytics.events.StatusSuccessfullySignInEvent
import app.analytics.events.StatusSuccessfullyVerifyPhoneEvent
import app.analytics.events.StatusVerifyPhoneErrorEvent
import app.auth.ui.AuthBaseActivity
import com.jakewharton.rxbinding2.view.clicks
import com.jakewharton.rxbinding2.widget.editorActions
import com.jakewharton.rxrelay2.PublishRelay
import app.model.SupportedCountryUiModel
import app.ui.binding.DialogPinBinding
import app.ext.disable
import app.ext.enable
import app.ext.gone
import app.ext.hideRoot
import app.ext.postDelayed
import app.ext.setOnClickCoolDownListener
import app.ext.showRoot
import app.ext.visible
import app.help.HelpLauncher
import app.help.ScreenName
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.galvito.customer.common.externalUrls.ExternalUrlHandler
import io.galvito.customer.common.smsRetriever.SmsRetrieverManager
import io.galvito.customer.features.auth.city.CityStepActivity
import io.galvito.customer.features.auth.country.SupportedCountriesActivity
import io.galvito.customer.features.auth.profile.createaccount.CreateAccountActivity
import io.galvito.customer.features.auth.profile.password.PasswordActivity
import io.galvito.customer.features.business.landing.BusinessLandingActivity
import app.auth.FeatureFlagsViewState
import io.galvito.presentation.features.auth.verification.PhoneVerificationIntent
import app.auth.PhoneVerificationProcessor
import app.auth.SendVerificationCode
import app.auth.VerificationCodeViewState
import app.state.Named
import app.state.ViewState2
import biometric.LinkifyHelper
import app.ui.model.MessagingChannel
import app.ui.model.PhoneNumber
import app.home.navigation.RootLaunchBuilder
import res.R
import app.dispatch.EventDispatcher
import app.web.links.PrivacyPolicyLink
import app.web.links.TermsLink
import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.os.SystemClock
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.res.ResourcesCompat
import java.lang.ref.WeakReference
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class VerifyPhoneActivity : BaseVerifyPhoneActivity() {

  companion object {
    private const val PURPOSE_KEY = "PURPOSE_KEY"

    /**
     * Stores the purpose as a serializable extra under PURPOSE_KEY, which intents() reads back and
     * casts.
     */
    fun start(
      context: android.app.Activity,
      bundle: Bundle?,
      purpose: PhoneVerificationIntent.SubmitVerificationCode.VerificationPurpose
    ) {
      val intent = Intent(context, VerifyPhoneActivity::class.java)
      intent.putExtra(PURPOSE_KEY, purpose)
      context.startActivity(intent, bundle)
    }
  }

  @Inject
  lateinit var viewModel: PhoneVerificationProcessor

  @Inject
  lateinit var homeScreenBuilder: RootLaunchBuilder

  /**
   * Carries country lookups into the intent stream; only routeToNextStep pushes to it, once a
   * verified code leads to a non-password step.
   */
  private val getCountriesRelay = PublishRelay.create<PhoneVerificationIntent.GetCountriesIntent>()

  private lateinit var purpose: PhoneVerificationIntent.SubmitVerificationCode.VerificationPurpose

  /**
   * Carries SMS code requests into the intent stream; it is fed by a feature-flag success and by
   * taps on the resend text.
   */
  private val requestCodeRelay = PublishRelay.create<PhoneVerificationIntent.RequestVerificationCode>()

  private lateinit var authType: AuthMethod

  private lateinit var phone: PhoneNumber

  /**
   * Set only when the next step is CITY; it decides whether the countries result opens the city
   * step or account creation.
   */
  private var cityStepShown = false

  /**
   * Verification code carried from a COMPLETE_AUTH_FLOW payload into CreateAccountActivity.
   */
  private var verificationCode = ""

  /**
   * Switched to AUTO by the SMS retriever callback and reported in the success and error analytics
   * events.
   */
  private var inputMethod = ModeChoice.MANUAL

  private var codeEntryMode = ModeSelection.MANUAL

  private var requestCount = 0

  private var disposable: Disposable? = null

  private var resendTimer: CountDownTimer? = null

  /**
   * Absolute end of the countdown on the elapsedRealtime clock, so onStart can work out the time
   * still left after the screen was stopped.
   */
  private var resendDeadline = 0L

  /**
   * Set in onStop when the countdown was on screen, and cleared in onStart once the timer is
   * restarted.
   */
  private var resumeResendTimer = false

  override fun intents(): Observable<out Named> {
    purpose =
      intent.getSerializableExtra(PURPOSE_KEY)
        as PhoneVerificationIntent.SubmitVerificationCode.VerificationPurpose

    // Both the button tap and the keyboard Done action become the same submission, carrying
    // whatever PIN text is present at that moment; GetUserInfo and GetFeatureFlags are emitted
    // once on subscription.
    return Observable.merge(
      listOf(
        Observable.merge(
          authBinding.buttonView.clicks(),
          binding.pinView.editorActions().filter { it == EditorInfo.IME_ACTION_DONE }
        ).map {
          // phone is a lateinit filled by the user-info success, so a submission before that state
          // arrives throws.
          PhoneVerificationIntent.SubmitVerificationCode(phone, binding.pinView.text.toString(), purpose)
        },
        Observable.just(PhoneVerificationIntent.GetUserInfo),
        Observable.just(PhoneVerificationIntent.GetFeatureFlags),
        getCountriesRelay,
        requestCodeRelay
      )
    )
  }

  override fun createStepBinding(parent: ViewGroup): DialogPinBinding =
    DialogPinBinding.inflate(layoutInflater, parent, true)

  override fun createViewModel(): PhoneVerificationProcessor = viewModel

  /**
   * The cast holds because createStepBinding inflates a DialogPinBinding.
   */
  private val binding get() = stepBinding as DialogPinBinding

  override fun render(viewState: ViewState2) {
    // Positional destructuring: these names follow the component order of
    // VerificationCodeViewState, so reordering its properties silently swaps the meaning here.
    val (
      verificationState,
      requestCodeState,
      sendVerificationCode,
      userInfo,
      invalidAuthState,
      countriesViewState,
      featureFlagsViewState
    ) = viewState as VerificationCodeViewState

    verificationState.consume {
      onSuccess { }
    }

    // The first SMS request waits for feature flags so the resend branch below can read the
    // configured timer value from them.
    featureFlagsViewState.consume {
      onSuccess {
        requestCodeRelay.accept(
          PhoneVerificationIntent.RequestVerificationCode(MessagingChannel.SMS, purpose)
        )
      }
    }

    userInfo.consume {
      onSuccess { payload ->
        authType = payload.socialProviderUsed?.let { it.mapToAuthProvider() } ?: AuthMethod.PHONE
        phone = payload.phone

        // With country code 44 and national number 7700900123, the bolded part reads "+44
        // 7700900123", after the code_sent_to text.
        val smsMsg = getString(R.string.code_sent_to) +
          "<b> " + "+" + payload.phone.countryCode + " " + payload.phone.nationalNumber + "</b>"

        binding.secondText.text = Html.fromHtml(smsMsg)
      }
    }

    sendVerificationCode.consume {
      onLoading {
        // Every loading pass clears the error text and restores neutral PIN lines before the
        // spinner state is applied.
        resetPinInput()
        if (it) binding.includedBlock.showRoot()
        else binding.includedBlock.hideRoot()
      }
      onSuccess { payload ->
        EventDispatcher.statusSuccessfullyVerifyPhone(
          StatusSuccessfullyVerifyPhoneEvent(
            requestCount,
            authType,
            inputMethod,
            codeEntryMode
          )
        )
        // UPDATING_PHONE_ONLY finishes sign-in and goes home; COMPLETE_AUTH_FLOW continues to
        // onboarding; any other flow state leaves the screen as is.
        when (payload.state) {

          SendVerificationCode.VerificationFlow.UPDATING_PHONE_ONLY -> {
            EventDispatcher.statusSuccessfullySignIn(StatusSuccessfullySignInEvent(authType))
            // isBusinessOnlyFlow is forced non-null here, so this flow needs the payload to carry
            // it.
            openHomeFlow(payload.isBusinessOnlyFlow!!)
          }

          SendVerificationCode.VerificationFlow.COMPLETE_AUTH_FLOW -> {
            // An empty or null code in the payload keeps the code already stored; otherwise the
            // payload's code replaces it.
            verificationCode = if (payload.verificationCode.isNullOrEmpty())
              verificationCode
            else {
              payload.verificationCode ?: verificationCode
            }

            routeToNextStep(
              payload.nextStep,
              payload.verificationCode,
              payload.isFromForgotPassword
            )
          }

          else -> {
          }
        }
      }
      onError { error ->
        EventDispatcher.onStatusVerifyPhoneError(
          StatusVerifyPhoneErrorEvent(authType, inputMethod, codeEntryMode)
        )
        // A null error falls back to the generic retry message; the progress indicator is then
        // switched off.
        showErrorMessage(error ?: getString(R.string.global_genericErrorWithRetry))
        setToolbarProgress(false)
      }
    }

    requestCodeState.consume {
      onLoading {
        resetPinInput()
      }
      onError {
        showErrorMessage(it ?: getString(R.string.global_genericErrorWithRetry))
        disablePinEntry()
        setToolbarProgress(false)
      }
      onSuccess { payload ->
        if (payload.isAttemptBlocked) {
          showErrorAndResend(getString(R.string.user_blocked))
        } else if (!payload.timeRemaining.isNullOrEmpty()) {
          showResendTimer(payload.timeRemaining!!)
        } else {
          // Reads the last feature-flag state kept by the base activity rather than the one in
          // this render pass, since that state was consumed earlier.
          val latestFeatureFlags = latestViewState[FeatureFlagsViewState::class.java] as FeatureFlagsViewState

          val timerSeconds = latestFeatureFlags.payload?.resendOTPTimerValueInSeconds
          if (timerSeconds != null) {
            showResendTimer(timerSeconds.toString())
          } else {
            stopResendTimer()
            binding.fourthText.visible()
            binding.pinView.enable()
            binding.continueButton.isEnabled = true
          }
        }
      }
    }

    countriesViewState.consume(true) {
      onLoading {
        when (it) {
          true -> {
            binding.includedBlock.showRoot()
            binding.firstText.gone()
          }
          false -> {
            binding.includedBlock.hideRoot()
          }
        }
      }
      // cityStepShown, set by routeToNextStep, picks which destination the country list feeds.
      onSuccess<ArrayList<SupportedCountryUiModel>> { countriesList ->
        if (!cityStepShown) openCreateAccountOrCountries(countriesList)
        else openCityOrCountries(countriesList)
      }
      onError { showErrorMessage(it ?: getString(R.string.global_genericErrorWithRetry)) }
    }

    invalidAuthState.consume {
      onSuccess {
        // An invalid-auth state triggers a fresh user-info request, which refills phone and
        // authType.
        events.accept(PhoneVerificationIntent.GetUserInfo)
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // The retriever starts before the views are set up, but its callback only touches binding when
    // an SMS arrives.
    startSmsRetriever()
    setupViews()
    setupPinTextWatcher()
    trackPurpose()
    setupResendClick()
    stylePinView()
  }

  private fun startSmsRetriever() {
    // A received code is written into the PIN view; once four digits are present, the text watcher
    // submits it, and the entry mode is then reported as AUTO.
    SmsRetrieverManager(this) { otp ->
      inputMethod = ModeChoice.AUTO
      codeEntryMode = ModeSelection.AUTO
      binding.pinView.setText(otp)
    }.also { smsRetrieverManager ->
      smsRetrieverManager.startSmsRetriever()
      // Registered as a lifecycle observer so the retriever follows the activity's lifecycle.
      lifecycle.addObserver(smsRetrieverManager)
    }
  }

  private fun setupViews() {
    setupToolbar(false, false) { toolbar ->
      toolbar.bringToFront()
      toolbar.setToolbarBackground(android.R.color.transparent)
    }

    binding.includedFooter.firstImage.setOnClickListener {
      onBackPressed()
    }

    val title = getString(R.string.verify_phone_title)
    binding.includedFooter.secondText.setText(title)
    binding.includedFooter.firstText.gone()
    binding.includedFooter.secondImage.visible()
    binding.continueButton.setText(getString(R.string.verify_phone_next))

    setNextButtonVisible(false)
    setupAskForHelpButton(isEnabled = false)

    // The terms notice appears 300 ms after setup rather than at once.
    binding.thirdText.postDelayed(300L) {
      binding.thirdText.visible()
    }

    val firstText = getString(R.string.code_not_received) +
      "<b><u> " + getString(R.string.resend_code) + "</u></b>"

    binding.fourthText.text = Html.fromHtml(firstText)

    setupTermsText()

    authBinding.cardView.visible()

    // Skips attaching a second help listener if one is already set on the help icon.
    if (!binding.includedFooter.secondImage.hasOnClickListeners()) {
      binding.includedFooter.secondImage.setOnClickCoolDownListener {
        HelpLauncher.openHelp(this, ScreenName.SCREEN_SIGNUP)
      }
    }
  }

  private fun setupTermsText() {
    ExternalUrlHandler(WeakReference(this), listOf(TermsLink(), PrivacyPolicyLink()))
      .withToolbarColor(R.color.browser_toolbar)
    binding.thirdText.text = getString(
      R.string.terms_and_privacy_notice,
      getString(R.string.terms_of_use),
      getString(R.string.privacy_policy)
    )
    // Turns the terms and privacy phrases inside the notice into tappable links to their pages.
    LinkifyHelper.makeLinks(
      binding.thirdText, this, this,
      Pair(getString(R.string.terms_of_use), "https://company.example/terms/"),
      Pair(getString(R.string.privacy_policy), "https://company.example/privacy-policy/")
    )
  }

  private fun setupPinTextWatcher() {
    binding.pinView.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}

      override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}

      override fun afterTextChanged(editable: Editable?) {
        // When the first digit is typed, clear any previous error state
        if (editable?.length == 1) {
          resetPinInput()
        }

        // When the last digit (PIN length = 4) is filled, trigger the next button click
        if (editable?.length == 4) {
          // performClick goes through the same clicks() stream as a manual tap, so an auto-filled
          // or typed code is submitted identically.
          authBinding.buttonView.performClick()
        }
      }
    })
  }

  private fun trackPurpose() {
    // Exhaustive over every purpose; both COMPLETE_AUTH_BASIC and UPDATE_USER_PHONE are reported
    // as PHONE.
    val loginMethod = when (purpose) {
      PhoneVerificationIntent.SubmitVerificationCode.VerificationPurpose.COMPLETE_AUTH_BASIC -> LoginMethod.PHONE
      PhoneVerificationIntent.SubmitVerificationCode.VerificationPurpose.COMPLETE_AUTH_FB -> LoginMethod.FACEBOOK
      PhoneVerificationIntent.SubmitVerificationCode.VerificationPurpose.COMPLETE_AUTH_GOOGLE -> LoginMethod.GOOGLE
      PhoneVerificationIntent.SubmitVerificationCode.VerificationPurpose.COMPLETE_AUTH_APPLE -> LoginMethod.APPLE
      PhoneVerificationIntent.SubmitVerificationCode.VerificationPurpose.VERIFY_USER_OLD_PHONE -> LoginMethod.LEGACY_USER_VERIFICATION
      PhoneVerificationIntent.SubmitVerificationCode.VerificationPurpose.UPDATE_USER_PHONE -> LoginMethod.PHONE
      PhoneVerificationIntent.SubmitVerificationCode.VerificationPurpose.FORGOT_PASSWORD -> LoginMethod.FORGOT_PASSWORD
    }

    EventDispatcher.onScreenVerifyPhoneEvent(
      ScreenVerifyPhoneEvent(
        loginMethod
      )
    )
  }

  private fun setupResendClick() {
    // The resend text is only visible when no countdown is running, so a tap requests a new SMS
    // for the same purpose.
    binding.fourthText.setOnClickListener {
      requestCodeRelay.accept(
        PhoneVerificationIntent.RequestVerificationCode(
          MessagingChannel.SMS,
          purpose
        )
      )
    }
  }

  private fun stylePinView() {
    binding.pinView.setTextColor(ResourcesCompat.getColor(resources, R.color.text_primary, theme))
    binding.pinView.setLineColor(ResourcesCompat.getColor(resources, R.color.pin_neutral, theme))
    binding.pinView.itemRadius = 24
    binding.pinView.setItemSpacing(20)
    binding.pinView.setLineWidth(3)
    binding.pinView.setAnimationEnable(true)
    binding.pinView.isCursorVisible = true
    binding.pinView.setCursorColor(ResourcesCompat.getColor(resources, R.color.text_primary, theme))
    binding.pinView.setItemBackgroundColor(ResourcesCompat.getColor(resources, R.color.pin_neutral, theme))
    binding.pinView.setHideLineWhenFilled(true)
  }

  /**
   * Cancelling stops further ticks and onFinish, and hiding titleText also tells onStop not to
   * resume the countdown.
   */
  private fun stopResendTimer() {
    resendTimer?.cancel()
    binding.titleText.gone()
  }

  /**
   * Used for a blocked user: it stops the countdown, hides the resend link and disables entry,
   * leaving no way to request or submit from this screen.
   */
  private fun showErrorAndResend(error: String) {
    stopResendTimer()

    binding.firstText.alpha = 0f
    binding.firstText.visible()
    binding.fourthText.gone()

    val titleAnim = ObjectAnimator.ofFloat(
      binding.firstText,
      View.ALPHA, 1f
    ).apply {
      duration = 300
    }
    titleAnim.start()
    binding.pinView.setHideLineWhenFilled(true)
    binding.firstText.text = error
    disablePinEntry()
  }

  /**
   * Clears the typed PIN and turns its lines to the error colour, keeping lines shown even when
   * filled; resetPinInput undoes this.
   */
  private fun showErrorMessage(message: String) {
    binding.firstText.alpha = 0f
    binding.firstText.text = message
    binding.firstText.visible()
    binding.pinView.setText("")

    ObjectAnimator.ofFloat(binding.firstText, View.ALPHA, 1f).apply {
      duration = 300
      start()
    }

    binding.pinView.setLineColor(ResourcesCompat.getColor(resources, R.color.pin_error, theme))
    binding.pinView.setHideLineWhenFilled(false)
  }

  /**
   * Both the PIN field and the continue button are disabled; showResendTimer or a request with no
   * timer re-enables them.
   */
  private fun disablePinEntry() {
    binding.pinView.disable()
    binding.continueButton.isEnabled = false
  }

  private fun routeToNextStep(
    nextStep: SendVerificationCode.NextStep,
    verificationCode: String?,
    fromForgotPassword: Boolean
  ) {
    // The shared elements from the base activity animate into whichever screen opens next.
    val options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, *getSharedElements()).toBundle()

    when {
      // The password step takes the code from the payload, not the stored field, and forces it
      // non-null.
      fromForgotPassword -> PasswordActivity.start(
        this,
        options,
        phone,
        verificationCode!!
      )

      // Every non-password route fetches countries first; only CITY also sets the flag that sends
      // the result to the city step.
      nextStep == SendVerificationCode.NextStep.CITY -> {
        cityStepShown = true
        getCountriesRelay.accept(
          PhoneVerificationIntent.GetCountriesIntent(phone.nationalNumber, phone.regionCode)
        )
      }

      nextStep == SendVerificationCode.NextStep.NAME -> {
        getCountriesRelay.accept(
          PhoneVerificationIntent.GetCountriesIntent(phone.nationalNumber, phone.regionCode)
        )
      }

      else -> {
        getCountriesRelay.accept(
          PhoneVerificationIntent.GetCountriesIntent(phone.nationalNumber, phone.regionCode)
        )
      }
    }
  }

  private fun openCreateAccountOrCountries(countryList: ArrayList<SupportedCountryUiModel>) {
    val opts = ActivityOptionsCompat.makeSceneTransitionAnimation(this, *getSharedElements()).toBundle()
    // The first pre-selected country goes straight to account creation; with none, or an empty
    // list, the country picker opens.
    countryList.firstOrNull { it.isPreSelected }?.let {
      CreateAccountActivity.launch(
        this,
        opts,
        phone,
        this.verificationCode,
        it,
        countryList
      )
    } ?: run {
      SupportedCountriesActivity.start(
        this,
        opts,
        countryList,
        phone
      )
    }
  }

  private fun openCityOrCountries(countryList: ArrayList<SupportedCountryUiModel>) {
    val opts = ActivityOptionsCompat.makeSceneTransitionAnimation(this, *getSharedElements()).toBundle()
    // Same choice as above, but a pre-selected country opens the city step instead of account
    // creation.
    countryList.firstOrNull { it.isPreSelected }?.let { country ->
      CityStepActivity.start(
        this,
        opts,
        phone,
        country,
        countryList
      )
    } ?: run {
      SupportedCountriesActivity.start(
        this,
        opts,
        countryList,
        phone
      )
    }
  }

  /**
   * While the countdown runs, the resend link is hidden but the code can still be typed and
   * submitted.
   */
  private fun showResendTimer(timeRemaining: String) {
    binding.fourthText.gone()
    binding.titleText.visible()

    binding.pinView.enable()
    binding.continueButton.isEnabled = true

    startResendTimer(timeRemaining)
  }

  /**
   * Removes the error message and returns the PIN lines to the neutral colour, hidden once filled.
   */
  private fun resetPinInput() {
    binding.firstText.gone()
    binding.pinView.setLineColor(ResourcesCompat.getColor(resources, R.color.pin_neutral, theme))
    binding.pinView.setHideLineWhenFilled(true)
  }

  private fun startResendTimer(timeRemaining: String) {
    binding.titleText.setTextColor(ResourcesCompat.getColor(resources, R.color.text_primary, theme))
    // timeRemaining must parse as whole seconds: toLong() throws on an empty or non-numeric
    // string; the feature-flag fallback only calls this when
    // resendOTPTimerValueInSeconds is present. For example, "45" gives 45,000 ms.
    val millis = TimeUnit.SECONDS.toMillis(timeRemaining.toLong())
    // Example: "45" at elapsedRealtime 100,000 ms sets the deadline to 145,000 ms.
    resendDeadline = SystemClock.elapsedRealtime() + millis
    resendTimer = ResendCountdownTimer(millis, this).start()
  }

  private fun openHomeFlow(isBusinessOnlyFlow: Boolean) {
    if (isBusinessOnlyFlow) {
      BusinessLandingActivity.start(this)
    } else {
      homeScreenBuilder
        .setSource(ScreenHomeLandingEvent.LandingSource.SIGN_IN)
        .withContext(this)
        .startNewRoot()
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    disposable?.dispose()
  }

  override fun onStart() {
    super.onStart()
    // Restarts only a countdown that was visible when the screen stopped.
    if (resumeResendTimer) {
      resumeResendTimer = false
      binding.titleText.visible()
      // Remaining time is the deadline minus now, floored at zero. With a deadline of 145,000 ms
      // and a return at 150,000 ms it is 0, so the timer finishes almost at once and the resend
      // link shows.
      resendTimer = ResendCountdownTimer(maxOf(0L, resendDeadline - SystemClock.elapsedRealtime()), this).start()
    }
  }

  override fun onStop() {
    super.onStop()
    // The countdown is cancelled when the screen stops and restarted on return with the time
    // still left, if it was running.
    resumeResendTimer = binding.titleText.visibility == View.VISIBLE
    stopResendTimer()
  }

  /**
   * Ticks every 1000 ms and writes the label through the activity it holds, so it only runs while
   * the screen is started.
   */
  private class ResendCountdownTimer(
    millis: Long,
    private val activity: VerifyPhoneActivity
  ) : CountDownTimer(millis, 1000) {
    override fun onTick(millisUntilFinished: Long) {
      // toSeconds truncates, then the value is zero-padded: 9,400 ms left shows "09" and 12,800 ms
      // shows "12".
      val secondsLeft = String.format(
        Locale.getDefault(),
        "%02d",
        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
      )
      val msg = activity.getString(R.string.resend_code_in) +
        "<b> " + secondsLeft + "</b> " +
        activity.getString(R.string.seconds)
      activity.binding.titleText.text = Html.fromHtml(msg)
    }

    override fun onFinish() {
      // The swap to the resend link happens only while the countdown label is still shown.
      if (activity.binding.titleText.visibility == View.VISIBLE) {
        activity.binding.titleText.gone()
        activity.binding.fourthText.visible()
      }
    }
  }
}
