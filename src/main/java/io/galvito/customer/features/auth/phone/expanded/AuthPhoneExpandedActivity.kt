/*
 * Runs the expanded phone-number step of authentication. It collects a phone number and a country,
 * sends them to AuthPhoneExpandedViewModel as intents, and reacts to the returned view state by
 * showing errors, suggestions or formatted text, or by moving on to verification or login. User
 * actions and the results of the hint picker and the country chooser become intents, some of them
 * through relays, and intents() merges them into one stream. defaultCountry is read from the
 * launching intent in onCreate and seeds the phone view. It is replaced when the view model
 * reports a country and is later passed to login.
 */
package io.galvito.customer.features.auth.phone.expanded

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityOptionsCompat

import analytics.AuthCountryEvent
import analytics.CountrySelectedEvent
import analytics.PhoneSubmittedEvent
import analytics.SignUpMethod
import analytics.SocialAccountLinkedEvent
import analytics.VerificationRequestedEvent

import authphone.AuthPhoneExpandedViewModel
import authphone.AuthPhoneExpandedViewState
import authphone.AuthTypeEvent
import authphone.ValidationEvent

import base.BaseActivity

import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.Credentials
import com.google.android.gms.auth.api.credentials.HintRequest
import com.jakewharton.rxbinding2.view.clicks
import com.jakewharton.rxbinding2.widget.afterTextChangeEvents
import com.jakewharton.rxbinding2.widget.editorActions

import databinding.StepAuthPhoneExpandedBinding

import com.jakewharton.rxrelay2.PublishRelay as c_2

import extensions.canShowPhoneHint
import app.ext.readExtra as deserializedParcelable
import androidx.core.transition.doOnEnd
import androidx.core.transition.doOnStart
import app.ext.gone as hide
import app.ext.hideKeyboard
import app.ext.invisible
import app.ext.isVisible
import app.ext.makeLinks
import extensions.prepareForTransition
import app.ext.postDelayed as runDelayed
import extensions.shouldSkipTransition
import app.ext.visible as show
import app.ext.showDefaultSnackBar

import idling.IdlingCounter

import io.reactivex.Observable
import io.galvito.customer.R
import io.galvito.customer.common.externalUrls.ExternalUrlHandler
import io.galvito.customer.common.widget.InfoDialog
import io.galvito.customer.common.widget.inputviews.initExpandable
import io.galvito.customer.features.auth.phone.countries.ChooseCountryActivity
import io.galvito.customer.features.auth.phone.verify.VerifyPhoneActivity
import io.galvito.customer.features.auth.profile.login.LoginActivity
import io.galvito.presentation.features.auth.phone.AuthPhoneExpandedIntent
import io.galvito.presentation.features.auth.verification.PhoneVerificationIntent

import java.lang.ref.WeakReference

import app.ui.model.SocialLoginProvider as AuthType
import app.ui.model.Country as CountryModel
import app.ui.model.UserUiModel as LinkedAccount
import app.ui.model.PhoneNumber as PhoneNumberModel

import tracking.Tracker

import app.web.links.PrivacyPolicyLink as PrivacyUrl
import app.web.links.TermsLink as TermsUrl

import utils.filterNonAlphaNum
import utils.filterNonNum

/**
 * Step screen hosted by AuthStepActivity. The next button comes from authBinding, while the phone
 * view, error text, banner and terms text come from stepBinding.
 */
class AuthPhoneExpandedActivity :
    AuthStepActivity<StepAuthPhoneExpandedBinding, AuthPhoneExpandedIntent, AuthPhoneExpandedViewState>() {

    /**
     * Backs the viewModel override. It must be assigned before viewModel is first read, or Kotlin
     * throws UninitializedPropertyAccessException.
     */
    lateinit var viewModelAuth: AuthPhoneExpandedViewModel

    override val viewModel: AuthPhoneExpandedViewModel
        get() = viewModelAuth

    /**
     * Country currently applied to the phone view. It is assigned in onCreate from the
     * DEFAULT_COUNTRY extra and replaced whenever countryEvent delivers a country. Both tracking
     * and openLogin read it, so it must be set before renderViewState runs.
     */
    private lateinit var defaultCountry: CountryModel

    /**
     * PublishRelay keeps no history. A value accepted by the relays merged in intents() reaches
     * the view model only if the merged stream is already subscribed at that moment.
     */
    private val updateCountrySubject: c_2<AuthPhoneExpandedIntent.UpdateCurrentCountry> =
        c_2.create()

    private val abortSubject: c_2<AuthPhoneExpandedIntent.AbortAuthentication> =
        c_2.create()

    private val phoneWithoutCodeSubject: c_2<AuthPhoneExpandedIntent.GetPhoneNumberWithoutCountryCode> =
        c_2.create()

    private val removeConsentSubject: c_2<AuthPhoneExpandedIntent.RemoveWithdrawConsent> =
        c_2.create()

    /**
     * Passes true for attachToParent, so the binding's root is already inside parent when it is
     * returned.
     */
    override fun createBinding(parent: ViewGroup): StepAuthPhoneExpandedBinding =
        StepAuthPhoneExpandedBinding.inflate(layoutInflater, parent, true)

    override fun onBackPressed() {
        // The abort intent is accepted before the base back handling runs. Afterwards the
        // keyboard, the terms text and any error are hidden as the screen leaves.
        abortSubject.accept(AuthPhoneExpandedIntent.AbortAuthentication)
        super.onBackPressed()
        hideKeyboard()
        stepBinding.termsAndPolicyText.hide()
        clearError()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        stepBinding.bannerIv.prepareForTransition()

        // -1 means the launcher passed no banner height. -1 is also
        // ViewGroup.LayoutParams.MATCH_PARENT, so setBannerHeight(-1) makes the banner fill its
        // parent's height.
        val topMargin = intent.getIntExtra(
            "BANNER_H",
            -1
        )

        setBannerHeight(topMargin)

        // Reads the parcelable that launch writes under DEFAULT_COUNTRY. Everything below depends
        // on defaultCountry being set here.
        defaultCountry = intent.deserializedParcelable("DEFAULT_COUNTRY")
        applyDefaultCountry(defaultCountry)
        setupTermsText()

        stepBinding.expandableInputView.initExpandable()

        // The animated path runs only when transitions are not skipped and no banner height was
        // passed; otherwise the input state is shown at once. With the animation, the input
        // appears when the enter transition ends. As the return transition starts, the error,
        // input, loading, next button and terms text are hidden, so they do not show during the
        // exit animation.
        if (!shouldSkipTransition() && topMargin == -1) {
            window.sharedElementEnterTransition.doOnEnd {
                this@AuthPhoneExpandedActivity.showPhoneInputState()
            }

            window.sharedElementReturnTransition.doOnStart {
                if (stepBinding.errorTv.isVisible())
                    stepBinding.errorTv.hide()

                this@AuthPhoneExpandedActivity
                    .stepBinding
                    .phoneNumberView
                    .invisible()

                setLoadingVisible(false)
                setNextButtonEnabled(false)
                this@AuthPhoneExpandedActivity
                    .stepBinding
                    .termsAndPolicyText
                    .hide()
            }
        } else
            showPhoneInputState()

        stepBinding
            .phoneNumberView
            .setOnCountryClickListener {
                // The chosen country comes back through onActivityResult as request 1000.
                ChooseCountryActivity.launch(this)
            }

        setupSharedElementEnter()
    }

    /**
     * Starts the phone hint picker when the shared-element enter transition ends, and only where
     * canShowPhoneHint allows it. The listener is added whichever branch onCreate took for the
     * input state.
     */
    private fun setupSharedElementEnter() {
        if (canShowPhoneHint()) {
            val enterTransition = window.sharedElementEnterTransition
            enterTransition.doOnEnd { startPhoneHintPicker() }
        }
    }

    /**
     * Merges six sources into the stream the view model consumes. checkIfUsingSocialAuth emits
     * once on each subscription, so the social-auth check runs every time the stream is
     * subscribed.
     */
    override fun intents(): Observable<AuthPhoneExpandedIntent> {
        val checkIfUsingSocialAuth = Observable.just(AuthPhoneExpandedIntent.CheckIfUserUsingSocialAuth)

        val clicking = authBinding
            .nextBtn
            .clicks()
        val onPressingDone = stepBinding
            .phoneNumberView
            .inputField()
            .editorActions()
            .filter { action -> action == EditorInfo.IME_ACTION_DONE }

        // Next-button taps and the IME done action both submit. A submission is dropped when
        // filterNonAlphaNum leaves an empty string, so an empty field sends nothing. The number,
        // country code, name and region are read from the view at submission time, not from the
        // event.
        val verifyPhoneNumber = Observable.merge(clicking, onPressingDone)
            .filter {
                stepBinding
                    .phoneNumberView
                    .phoneNumber
                    .filterNonAlphaNum()
                    .length > 0
            }
            .map {
                // The country name is used only for PhoneSubmittedEvent. The destructuring below
                // skips it, so ValidatePhoneExpanded carries just the digits, country code and
                // region.
                PhoneSubmission(
                    stepBinding.phoneNumberView.phoneNumber.filterNonNum(),
                    stepBinding.phoneNumberView.countryCode,
                    stepBinding.phoneNumberView.countryName,
                    stepBinding.phoneNumberView.regionCode
                )
            }
            .doOnNext { Tracker.trackPhoneSubmitted(PhoneSubmittedEvent(it.countryName, it.phone)) }
            .map { (phone, countryCode, _, regionCode) ->
                AuthPhoneExpandedIntent.ValidatePhoneExpanded(
                    PhoneNumberModel(phone, countryCode, regionCode)
                )
            }

        // Formatting is only requested when the number of digits changes.
        val formatOnEdit =
            stepBinding
                .phoneNumberView
                .inputField()
                .afterTextChangeEvents()
                .map {
                    // Compares only the filterNonNum digits of the whole text, so separators added
                    // by formatting are not counted. Example: typing 5551 after 555 raises the
                    // digit count from 3 to 4 and is emitted. If writing the formatted text back
                    // fires another change event, it still has 4 digits and is dropped.
                    it
                        .editable()
                        .toString()
                        .filterNonNum()
                }
                .filter { it.length > 0 }
                .distinctUntilChanged { first, second -> first.length == second.length }
                .map {
                    // Country code and region are read from the view at emission time. Changing
                    // the country alone therefore sends no FormatNumber until the digit count next
                    // changes.
                    Triple(
                        it,
                        stepBinding
                            .phoneNumberView
                            .countryCode,
                        stepBinding
                            .phoneNumberView
                            .regionCode
                    )
                }
                .map { (phone, countryCode, regionCode) ->
                    AuthPhoneExpandedIntent.FormatNumber(
                        PhoneNumberModel(
                            phone,
                            countryCode,
                            regionCode
                        )
                    )
                }

        return Observable.merge<AuthPhoneExpandedIntent>(
            listOf(
                checkIfUsingSocialAuth,
                verifyPhoneNumber,
                formatOnEdit,
                updateCountrySubject,
                phoneWithoutCodeSubject,
                removeConsentSubject
            )
        )
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1 is the phone number hint picker, 1000 the country chooser.
        if (requestCode == 1) {
            // A cancelled pick or a missing data intent is ignored. If the extra holds a
            // credential, its id is sent as GetPhoneNumberWithoutCountryCode; if the extra is
            // absent, nothing is sent.
            if (resultCode == Activity.RESULT_OK && data != null) {
                val credential: Credential? =
                    data.getParcelableExtra("com.google.android.gms.credentials.Credential")
                credential?.let {
                    phoneWithoutCodeSubject.accept(
                        AuthPhoneExpandedIntent.GetPhoneNumberWithoutCountryCode(
                            it.id
                        )
                    )
                }
            }
            // Returning here keeps a hint-picker result out of the country branch below.
            return
        }

        if (requestCode == 1000) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // Every extra is force-unwrapped. A RESULT_OK with no extras, or without any one
                // of COUNTRY_CODE, COUNTRY_NAME or PHONE_CODE, throws NullPointerException.
                val countryCode = data.extras!!.getString(
                    "COUNTRY_CODE"
                )!!

                val countryName = data.extras!!.getString(
                    "COUNTRY_NAME"
                )!!

                val countryCodePhone = data.extras!!.getString(
                    "PHONE_CODE"
                )!!

                // The selection is tracked before the intent is sent. In this class the phone view
                // changes country only through applyDefaultCountry, which runs from onCreate and
                // from countryEvent.
                Tracker.trackCountrySelected(
                    CountrySelectedEvent(
                        countryName
                    )
                )
                updateCountrySubject.accept(
                    AuthPhoneExpandedIntent.UpdateCurrentCountry(
                        CountryModel(
                            countryName,
                            countryCodePhone,
                            countryCode
                        )
                    )
                )
            }
        }
    }

    /**
     * Unpacks the seven events by position, so this order must match the component order of
     * AuthPhoneExpandedViewState. Each event is handled through its own consume block, and
     * finishEvent is handled last.
     */
    override fun renderViewState(viewState: AuthPhoneExpandedViewState) {
        val (
            authTypeEvent,
            phoneSuggestionEvent,
            countryEvent,
            validationEvent,
            finishEvent,
            formattedPhoneEvent,
            socialAuthEvent
        ) = viewState

        // Used only for tracking. The result is recorded against the current defaultCountry name,
        // and NotFound is treated as plain phone sign-up.
        authTypeEvent.consume {
            onSuccess {
                when (it) {
                    AuthTypeEvent.Result.NotFound -> {
                        onCountryResolved(defaultCountry.name, null)
                    }
                    is AuthTypeEvent.Result.Found -> {
                        onCountryResolved(defaultCountry.name, it.authType)
                    }
                }
            }
        }

        validationEvent.consume {
            // Each true increments IdlingCounter and each false decrements it, so the loading
            // updates must come in pairs or the counter stays raised. Starting to load also clears
            // any previous error.
            onLoading { loading ->
                if (loading) {
                    clearError()
                    IdlingCounter.increment()
                    showDefaultLoading()
                } else {
                    IdlingCounter.decrement()
                    hideDefaultLoading()
                }
            }
            onSuccess {
                when (it) {
                    ValidationEvent.Result.InvalidPhone -> {
                        // Shows an inline error for an invalid number, then calls
                        // refreshButtons(true, false).
                        Tracker.trackInvalidPhone()
                        showError(getString(R.string.auth_phoneNumber_invalidPhone_label_title))
                        refreshButtons(true, false)
                    }

                    is ValidationEvent.Result.SocialAccount -> {
                        handleSocialProviders(it.providers)
                    }

                    is ValidationEvent.Result.Valid -> {
                        // The sign-up method falls back to PHONE when the result has no auth type.
                        // That one value is both tracked and used by openVerification to pick the
                        // verification purpose.
                        val p = it.authType?.let { authType -> toSignUpMethod(authType) } ?: SignUpMethod.PHONE
                        Tracker.trackVerificationRequested(
                            VerificationRequestedEvent(
                                p
                            )
                        )
                        openVerification(p)
                    }

                    is ValidationEvent.Result.ConsentWithdrawn -> {
                        // Confirming calls sendRemoveConsent, which reads the number from the view
                        // at the moment of the tap. Cancelling sends nothing.
                        InfoDialog
                            .Builder(this@AuthPhoneExpandedActivity)
                            .setTitle(R.string.auth_phoneNumber_withdrawConsent_header_label_title)
                            .setMessage(R.string.auth_phoneNumber_withdrawConsent_message_label_title)
                            .setPositiveButton(R.string.auth_phoneNumber_withdrawConsent_login_label_title) { _, _ -> sendRemoveConsent() }
                            .setNegativeButton(R.string.global_cancel)
                            .build()
                            .show(supportFragmentManager)
                        Tracker.trackWithdrawConsentShown()
                    }
                }
            }
            // A null error message shows nothing.
            onError { message ->
                message?.let {
                    showError(it)
                }
            }
        }

        phoneSuggestionEvent.consume {
            onSuccess {
                // A suggestion replaces the typed text only if it is longer after trimming.
                // Example: with 555 typed, the suggestion 5551234 replaces it and the cursor moves
                // to position 7, the untrimmed suggestion length. With 5551234567 typed, the same
                // suggestion is ignored.
                it.phoneNumber?.let { newSuggestion ->
                    val oldPhoneNumberText = stepBinding.phoneNumberView.phoneNumber.trim()

                    if (newSuggestion.trim().length > oldPhoneNumberText.length) {
                        stepBinding.phoneNumberView.phoneNumber = newSuggestion
                        stepBinding.phoneNumberView.inputField().setSelection(newSuggestion.length)
                    }
                }
            }
        }

        countryEvent.consume {
            onSuccess { country ->
                defaultCountry = country
                applyDefaultCountry(country)
            }
        }

        formattedPhoneEvent.consume {
            // Writes the formatted text back whole; formatOnEdit explains what happens to any
            // change event this fires.
            onSuccess { phone ->
                stepBinding.phoneNumberView.phoneNumber = phone
            }
        }

        socialAuthEvent.consume {
            // Uses this step's own loadingLayout, which is separate from the default loading shown
            // during validation.
            onLoading { loading ->
                if (loading)
                    stepBinding.loadingLayout.root.show()
                else
                    stepBinding.loadingLayout.root.hide()
            }
            onSuccess { model ->
                handleSocialProviders(model.providers)
            }
            // Shows the error message as given, in a dialog with a single done button.
            onError { message ->
                InfoDialog
                    .Builder(this@AuthPhoneExpandedActivity)
                    .setMessageText(message)
                    .setNeutralButton(R.string.global_done)
                    .build()
                    .show(supportFragmentManager)
            }
        }

        finishEvent.consume {
            onSuccess {
                finishAuthFlow()
            }
        }
    }

    /**
     * Tracks an AuthCountryEvent. Callers here pass the country name as the first argument, and a
     * null type falls back to PHONE.
     */
    private fun onCountryResolved(
        shortCountryCode: String,
        resolvedCountry: AuthType?
    ) {
        val p = resolvedCountry?.let { toSignUpMethod(it) } ?: SignUpMethod.PHONE

        Tracker.trackAuthCountry(AuthCountryEvent(shortCountryCode, p))
    }

    /**
     * Basic among the providers, or an empty set, opens login. Otherwise a snackbar names the
     * set's first provider, and the tracked method follows a fixed priority of Facebook, then
     * Google, then Apple, which can differ from the provider named. Example: {Google, Facebook}
     * tracks FACEBOOK. A non-empty set that has no Basic and none of those three throws
     * IllegalStateException.
     */
    private fun handleSocialProviders(providers: Set<LinkedAccount.AuthProvider>) {
        if (LinkedAccount.AuthProvider.Basic in providers || providers.isEmpty()) {
            openLogin()
        } else {
            val providerName: String =
                providers
                    .first()
                    .name

            showDefaultSnackBar(
                getString(
                    R.string.auth_phoneNumber_phoneConnectedWithSocialAccount_label_title,
                    providerName,
                    providerName
                )
            )

            Tracker.trackSocialAccountLinked(
                SocialAccountLinkedEvent(
                    when {
                        LinkedAccount.AuthProvider.Facebook in providers -> SignUpMethod.FACEBOOK
                        LinkedAccount.AuthProvider.Google in providers -> SignUpMethod.GOOGLE
                        LinkedAccount.AuthProvider.Apple in providers -> SignUpMethod.APPLE
                        else -> throw IllegalStateException(
                            "Unable to process providers: $providers"
                        )
                    }
                )
            )
        }
    }

    /**
     * Fades the error in over 300 ms. Alpha is set to 0 before the view is shown, so the text
     * never appears at full opacity first.
     */
    private fun showError(message: String) {
        stepBinding
            .errorTv
            .alpha = 0f

        stepBinding
            .errorTv
            .text = message

        stepBinding
            .errorTv
            .show()

        val animator = ObjectAnimator.ofFloat(stepBinding.errorTv, View.ALPHA, 0f, 1f)
        animator.duration = 300L
        animator.start()
    }

    private fun clearError() {
        stepBinding
            .errorTv
            .hide()
    }

    private fun setupTermsText() {
        // The sentence is built from the terms and privacy labels, and those same label strings
        // are then made into links. The handler holds the activity only through a WeakReference
        // and opens the matching URL on tap.
        val termsAndPrivacyLinks = listOf(
            TermsUrl(),
            PrivacyUrl()
        )

        val handler = ExternalUrlHandler(
            WeakReference(this),
            termsAndPrivacyLinks
        )
            .withLinkColor(R.color.primary)

        stepBinding
            .termsAndPolicyText
            .text =
            getString(
                R.string.global_termsAndPrivacy_label_title,
                getString(R.string.auth_phoneNumber_terms_label_title),
                getString(R.string.auth_phoneNumber_privacy_label_title)
            )

        stepBinding
            .termsAndPolicyText
            .makeLinks(
                Pair(
                    getString(R.string.auth_phoneNumber_terms_label_title),
                    View.OnClickListener {
                        handler.open(TermsUrl())
                    }
                ),
                Pair(
                    getString(R.string.auth_phoneNumber_privacy_label_title),
                    View.OnClickListener { handler.open(PrivacyUrl()) }
                )
            )
    }

    /**
     * Reveals the input UI: the transparent toolbar is brought to the front, and the loading and
     * expandable container are shown. The terms text and input focus each follow after a 300 ms
     * delay posted on their own views.
     */
    private fun showPhoneInputState() {
        setupToolbar(true, true) {
            it.bringToFront()
            it.setToolbarBackground(android.R.color.transparent)
        }
        setLoadingVisible(true)
        setExpandableContainerVisible(true)
        stepBinding.termsAndPolicyText.runDelayed(300L) {
            stepBinding.termsAndPolicyText.show()
        }

        refreshButtons(isEnabled = true)
        setNextButtonEnabled(true)
        stepBinding.phoneNumberView.runDelayed(300L) {
            stepBinding.phoneNumberView.requestInputFocus()
        }

    }

    /**
     * Sends the name, dial code and ISO code to the phone view. The ISO code also sets the region,
     * the hint and the flag.
     */
    private fun applyDefaultCountry(defaultCountry: CountryModel) {
        setCountryName(defaultCountry.name)
        setCountryCode(defaultCountry.dialCode)
        setCountryFlag(defaultCountry.isoCode)
    }

    /**
     * Builds the phone number from the view's digits, country code and region at the moment of the
     * call.
     */
    private fun sendRemoveConsent() {
        removeConsentSubject.accept(
            AuthPhoneExpandedIntent.RemoveWithdrawConsent(
                PhoneNumberModel(
                    stepBinding.phoneNumberView.phoneNumber.filterNonNum(),
                    stepBinding.phoneNumberView.countryCode,
                    stepBinding.phoneNumberView.regionCode
                )
            )
        )
    }

    private fun setBannerHeight(bannerHeight: Int) {
        // Copies the banner's current ConstraintLayout params and changes only the height, so its
        // constraints and margins stay. The cast throws if the banner's params are not
        // ConstraintLayout params.
        val topMargin =
            ConstraintLayout.LayoutParams(stepBinding.bannerIv.layoutParams as ConstraintLayout.LayoutParams)
                .apply {
                    height = bannerHeight
                }

        stepBinding.bannerIv.layoutParams = topMargin
    }

    private fun setCountryName(name: String) {
        stepBinding.phoneNumberView.setCountryName(name)
    }

    private fun setCountryCode(countryCode: String) {
        stepBinding.phoneNumberView.setCountryCode(countryCode)
    }

    private fun setCountryFlag(code: String) {
        stepBinding
            .phoneNumberView
            .setRegionCodeAndHint(code)

        // The flag file is named by the lowercased ISO code, e.g. DE gives icons/de.png.
        // AssetManager.open throws an IOException when the file is missing, so every selectable
        // country needs a matching flag asset.
        val flagDrawable =
            Drawable
                .createFromStream(
                    assets
                        .open("icons/${code.lowercase()}.png"),
                    null
                )

        stepBinding
            .phoneNumberView
            .setCountryFlagDrawable(flagDrawable)
    }

    private fun startPhoneHintPicker() {
        // Asks the Credentials API for a phone-number hint. Request code 1 sends the result to the
        // hint branch of onActivityResult.
        val options =
            HintRequest
                .Builder()
                .setPhoneNumberIdentifierSupported(true)
                .build()

        val intent =
            Credentials
                .getClient(this)
                .getHintPickerIntent(options)

        startIntentSenderForResult(
            intent.intentSender,
            1,
            null,
            0,
            0,
            0
        )
    }

    private fun openLogin() {
        // Opens login with the shared-element transition and the current defaultCountry, which may
        // have been replaced since onCreate.
        ActivityOptionsCompat
            .makeSceneTransitionAnimation(this, *sharedElementPairs()).toBundle().also {
                LoginActivity.launch(this, defaultCountry, it)
            }
    }

    private fun openVerification(provider: SignUpMethod) {
        // The when is used as an argument, so it must cover every SignUpMethod. Adding a method
        // means choosing a purpose here.
        ActivityOptionsCompat
            .makeSceneTransitionAnimation(this, *sharedElementPairs())
            .toBundle()
            .also { bundle ->
                VerifyPhoneActivity
                    .start(
                        this,
                        bundle,
                        when (provider) {
                            SignUpMethod.GOOGLE ->
                                PhoneVerificationIntent
                                    .SubmitVerificationCode
                                    .VerificationPurpose
                                    .COMPLETE_AUTH_GOOGLE
                            SignUpMethod.FACEBOOK ->
                                PhoneVerificationIntent
                                    .SubmitVerificationCode
                                    .VerificationPurpose
                                    .COMPLETE_AUTH_FB
                            SignUpMethod.PHONE ->
                                PhoneVerificationIntent
                                    .SubmitVerificationCode
                                    .VerificationPurpose
                                    .COMPLETE_AUTH_BASIC
                            // SMS and WhatsApp sign-ups use the same basic purpose as PHONE;
                            // Google, Facebook and Apple each have their own.
                            SignUpMethod.PHONE_SMS ->
                                PhoneVerificationIntent
                                    .SubmitVerificationCode
                                    .VerificationPurpose
                                    .COMPLETE_AUTH_BASIC
                            SignUpMethod.PHONE_WHATSAPP ->
                                PhoneVerificationIntent
                                    .SubmitVerificationCode
                                    .VerificationPurpose
                                    .COMPLETE_AUTH_BASIC
                            SignUpMethod.APPLE ->
                                PhoneVerificationIntent
                                    .SubmitVerificationCode
                                    .VerificationPurpose
                                    .COMPLETE_AUTH_APPLE
                        }
                    )
            }
    }

    companion object Launcher {

        /**
         * Writes the two extras that onCreate reads. The bundle carries scene-transition options
         * and is left out when it is null.
         */
        fun launch(
            context: BaseActivity<*, *, *>,
            bannerHeight: Int,
            bundle: Bundle?,
            defaultCountry: CountryModel
        ) {
            val intent = Intent(context, AuthPhoneExpandedActivity::class.java)
            intent.putExtra("BANNER_H", bannerHeight)
            intent.putExtra("DEFAULT_COUNTRY", defaultCountry)
            if (bundle != null) {
                context.startActivity(intent, bundle)
            } else {
                context.startActivity(intent)
            }
        }

    }

}
