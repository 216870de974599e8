/*
 * Collects an email address as one step of a stepped sign-up flow: user actions become
 * EmailStepIntent values for EmailViewModel, and each EmailViewState is drawn back onto the
 * screen. getIntents merges three sources into one stream: a single social-provider request, a
 * submit from either the next button or the keyboard's Done action, and an abort intent pushed
 * from onBackPressed. render splits the state into input, submit-event and submit-state parts.
 * Submit results send analytics and then either show an error or move on to the city or password
 * step, carrying the phone number that start put into the intent. Any submit-state value sends the
 * user back one step.
 */
package io.galvito.customer.features.auth.profile.email

import android.content.Intent
import android.os.Bundle
import android.view.inputmethod.EditorInfo

import androidx.core.app.ActivityOptionsCompat

import com.jakewharton.rxbinding2.view.clicks
import com.jakewharton.rxbinding2.widget.editorActions
import com.jakewharton.rxrelay2.PublishRelay

import core.common.analytics.tracking.AnalyticsTracker
import core.common.presentation.ui.models.PhoneNumber

import io.reactivex.Observable

import io.galvito.customer.R
import io.galvito.customer.common.CustomerApp
import io.galvito.customer.common.analytics.events.AnalyticsEmailFailed
import io.galvito.customer.common.analytics.events.AnalyticsEmailStepViewed
import io.galvito.customer.common.analytics.events.AnalyticsEmailSubmitted
import io.galvito.customer.common.analytics.events.AuthStepType
import app.ext.gone as hide
import app.ext.visible as show
import io.galvito.customer.features.auth.city.CityStepActivity
import io.galvito.customer.features.auth.profile.password.PasswordActivity
import io.galvito.customer.features.base.BaseStepActivity
import io.galvito.presentation.features.auth.email.EmailInputState
import io.galvito.presentation.features.auth.email.EmailInputState.EmailInputEvent.EmailInputCleared
import io.galvito.presentation.features.auth.email.EmailInputState.EmailInputEvent.EmailInputValue
import io.galvito.presentation.features.auth.email.EmailStepIntent
import io.galvito.presentation.features.auth.email.EmailSubmitEvents
import io.galvito.presentation.features.auth.email.EmailSubmitEvents.EmailStepTarget
import io.galvito.presentation.features.auth.email.EmailSubmitEvents.EmailSubmitResult
import io.galvito.presentation.features.auth.email.EmailSubmitState
import io.galvito.presentation.features.auth.email.EmailViewModel
import io.galvito.presentation.features.auth.email.EmailViewState

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_email.*

class EmailActivity : BaseStepActivity<EmailStepIntent, EmailViewState>() {

  companion object {
    private const val PHONE_NUMBER_KEY = "PHONE_NUMBER_KEY"

    /**
     * The PhoneNumber is stored under PHONE_NUMBER_KEY and read back by readPhoneNumberExtra,
     * while bundle carries the transition options passed to startActivity.
     */
    fun start(context: BaseStepActivity<*, *>, bundle: Bundle?, phoneNumberUiModel: PhoneNumber) {
      val intent = Intent(context, EmailActivity::class.java)
      intent.putExtra(PHONE_NUMBER_KEY, phoneNumberUiModel)
      context.startActivity(intent, bundle)
    }
  }

  @Inject lateinit var viewModel: EmailViewModel

  // A PublishRelay only reaches subscribers present when accept is called, so the abort intent is
  // delivered only while the stream from getIntents is subscribed.
  private val abortEmailStepRelay = PublishRelay.create<EmailStepIntent.AbortEmailStep>()

  // Lazy, so the extra is read the first time navigation needs it rather than during construction.
  private val phoneNumber by lazy { readPhoneNumberExtra() }

  override fun getLayoutResId() = R.layout.activity_email

  override fun inject() = (application as CustomerApp).appComponent.inject(this)

  override fun provideViewModel() = viewModel

  override fun getIntents(): Observable<EmailStepIntent> {
    // Emits once for each subscription, so the request is made again whenever the intent stream is
    // resubscribed.
    val getSocialProviderIntent: Observable<EmailStepIntent> =
        Observable.just(EmailStepIntent.GetSocialProviderStatus)
    // Both triggers map to the same intent and read the text at the moment of the event; editor
    // actions other than Done are filtered out.
    val submitEmail = Observable.merge(
        next_btn.clicks(),
        email_et.editorActions().filter { action -> action == EditorInfo.IME_ACTION_DONE }
    ).map { EmailStepIntent.AddEmailIntent(email_et.text.toString()) }
    return Observable.merge(abortEmailStepRelay, getSocialProviderIntent, submitEmail)
  }

  override fun render(viewState: EmailViewState) {
    with(viewState) {
      renderUserInput(inputState)
      // The whole viewState is passed on because the submit handlers read inputState.event to
      // build their analytics step type.
      renderSubmit(submitEvents, viewState)
      renderSubmitState(submitState)
    }
  }

  private fun renderUserInput(inputState: EmailInputState) {
    inputState.bindTo {
      // Each input value records a step-viewed event, using the step type chosen by
      // toTrackingEvent.
      onValue { event ->
        AnalyticsTracker.trackEmailStepViewed(
            AnalyticsEmailStepViewed(event.toTrackingEvent())
        )
      }
    }
  }

  private fun renderSubmit(submitEvents: EmailSubmitEvents, viewState: EmailViewState) {
    submitEvents.bindTo {
      // Both branches hide the error text; true shows the loader and false hides it.
      validating { validating ->
        if (validating) {
          error_tv.hide()
          showLoading()
        } else {
          hideLoading()
          error_tv.hide()
        }
      }
      onValue { result ->
        val trackingEvent = viewState.inputState.event!!.toTrackingEvent()
        when (result) {
          EmailSubmitResult.EmailAlreadyTaken ->
            with(error_tv) {
              AnalyticsTracker.trackEmailSubmitted(AnalyticsEmailSubmitted(trackingEvent))
              text = getString(R.string.already_taken_email)
              show()
            }

          EmailSubmitResult.EmailInvalid ->
            with(error_tv) {
              AnalyticsTracker.trackEmailSubmitted(AnalyticsEmailSubmitted(trackingEvent))
              hideLoading()
              text = getString(R.string.auth_email_invalidEmail_label_title)
              show()
            }

          is EmailSubmitResult.EmailSubmitFailure -> {
            AnalyticsTracker.trackEmailFailed(AnalyticsEmailFailed(trackingEvent))
            hideLoading()
            error_tv.hide()
            navigateTo(result.target)
          }
        }
      }
      // When the error has no message, the generic retry text is shown instead.
      onError { errorMessage ->
        val trackingEvent = viewState.inputState.event!!.toTrackingEvent()
        AnalyticsTracker.trackEmailSubmitted(AnalyticsEmailSubmitted(trackingEvent))
        hideLoading()

        with(error_tv) {
          text = errorMessage ?: getString(R.string.global_genericErrorWithRetry)
          show()
        }
      }
    }
  }


  private fun renderSubmitState(submitState: EmailSubmitState) {
    submitState.bindTo {
      // Any emitted submit state sends the user back one step, whatever it contains.
      onValue { goBackStep() }
    }
  }


  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setupStep(true, true)
    setCleanText(true)

    // Posting waits until the view has been attached and laid out before the keyboard is shown.
    inputEditText.post {
      inputEditText.showKeyboard()
    }
  }


  // The abort intent is pushed before super handles back navigation, so it reaches the intent
  // stream first.
  override fun onBackPressed() {
    abortEmailStepRelay.accept(EmailStepIntent.AbortEmailStep)
    super.onBackPressed()
  }

  private fun readPhoneNumberExtra() = intent.getParcelableExtra<PhoneNumber>(PHONE_NUMBER_KEY)

  // For example, a cleared input maps to PHONE, and a typed value is mapped by
  // getTrackingEventType from its text.
  private fun EmailInputState.EmailInputEvent.toTrackingEvent(): AuthStepType {
    return when (this) {
      EmailInputCleared -> AuthStepType.PHONE
      is EmailInputValue -> getTrackingEventType(value)
    }
  }

  private fun navigateTo(step: EmailStepTarget) {
    // Builds scene-transition options from transitionPairs so that shared views animate into the
    // next step.
    val bundle = ActivityOptionsCompat
      .makeSceneTransitionAnimation(this, *transitionPairs)
      .toBundle()

    // Only CITY and PASSWORD start another activity, and both pass along the phone number; any
    // other target does nothing.
    when (step) {
      EmailStepTarget.CITY -> CityStepActivity.start(this, bundle, phoneNumber)

      EmailStepTarget.PASSWORD -> PasswordActivity.start(this, bundle, phoneNumber)

      else -> Unit
    }
  }
}
