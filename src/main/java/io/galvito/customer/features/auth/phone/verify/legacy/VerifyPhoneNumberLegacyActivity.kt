/*
 * Shows a screen where the user confirms or edits their current phone number before it is
 * verified. The screen emits intents, which are a request for the stored number, Next clicks and
 * the first edit-link click. render() answers with view state. When the stored number loads,
 * render() saves it and fills the input. A successful change result opens VerifyPhoneActivity, and
 * failures show a fading error message. Next clicks are dropped until the stored number has
 * loaded, so the save in render() must come before any comparison.
 */
package io.galvito.customer.features.auth.phone.verify.legacy

import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityOptionsCompat
import app.auth.ui.AuthBaseActivity
import com.jakewharton.rxbinding2.view.clicks
import app.state.ViewState2
import app.dispatch.EventDispatcher
import app.ext.gone
import app.ext.hideRoot
import app.ext.postDelayed
import app.ext.readExtra
import app.ext.setOnClickCoolDownListener
import app.ext.showRoot
import app.ext.visible
import app.help.HelpLauncher
import app.help.ScreenName
import io.reactivex.Observable
import io.galvito.customer.features.auth.phone.verify.VerifyPhoneActivity
import io.galvito.presentation.features.auth.verification.PhoneVerificationIntent
import io.galvito.presentation.features.auth.verification.legacy.VerifyPhoneLegacyIntent
import app.web.links.PrivacyPolicyLink
import app.web.links.TermsLink
import app.ui.model.Country
import app.ui.model.PhoneNumber
import app.phonestate.ChangePhoneNumberViewState
import phonestate.CheckoutState
import app.phonestate.VerifyPhoneLegacyViewState
import resources.R
import biometric.LinkifyHelper

class VerifyPhoneNumberLegacyActivity : BaseVerifyPhoneNumberLegacyActivity() {
    companion object {
        /**
         * Stores the country under "DEFAULT_COUNTRY", which applyDefaultCountry reads back, so
         * both keys must stay identical; options go straight to startActivity.
         */
        fun start(
            context: android.app.Activity,
            defaultCountry: Country,
            options: Bundle? = null,
        ) {
            val intent = Intent(context, VerifyPhoneNumberLegacyActivity::class.java).apply {
                putExtra("DEFAULT_COUNTRY", defaultCountry)
            }
            context.startActivity(intent, options)
        }
    }

    /**
     * Backs the overridden viewModel and must be assigned before anything reads viewModel, or the
     * lateinit access throws.
     */
    lateinit var viewmodel: CheckoutState

    override val viewModel: CheckoutState
        get() = viewmodel

    /**
     * Casts the base class's stepBinding, so it is only usable after createStepBinding has
     * inflated this layout.
     */
    private val binding get() = stepBinding as VerifyPhoneLegacyBinding

    // Set once the user's current phone number has been loaded
    private lateinit var userInitialPhoneNumber: PhoneNumber

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        withToolbar(false, false)
        setNextButtonVisible(false)
        setupToolbar()
        setupTermsText()
        // The edit link starts hidden, so a gone view gives the user no MakePhoneNumberEditable
        // click to make at first.
        binding.editMobileTv.gone()
    }

    /**
     * Inflates with attachToRoot true, adding the layout directly to the parent the base class
     * supplies.
     */
    override fun createStepBinding(parent: ViewGroup) = VerifyPhoneLegacyBinding.inflate(
        layoutInflater,
        parent,
        true
    )

    override fun intents(): Observable<VerifyPhoneLegacyIntent> {
        // The leading just() emits once per subscription and starts the load that render() later
        // stores in userInitialPhoneNumber.
        return Observable.merge(
            Observable.just(VerifyPhoneLegacyIntent.GetUserPhoneIntent),

            binding.nextBtn.clicks()
                .filter { ::userInitialPhoneNumber.isInitialized }
                .map {
                    // Builds from whatever the input currently shows. Clicks made before the
                    // current number has loaded are ignored.
                    val phoneNumber = PhoneNumber(
                        binding.phoneInput.phoneNumber,
                        binding.phoneInput.countryCode,
                        binding.phoneInput.regionCode
                    )
                    // Equality follows PhoneNumber's equals: an untouched input gives
                    // VerifyOldNumber, while any change to digits, country code or region code
                    // gives ChangePhoneNumber.
                    if (phoneNumber == userInitialPhoneNumber) {
                        VerifyPhoneLegacyIntent.VerifyOldNumber(userInitialPhoneNumber)
                    } else {
                        VerifyPhoneLegacyIntent.ChangePhoneNumber(phoneNumber)
                    }
                }
                .doOnNext(::trackPhoneEditClick),

            binding.editMobileTv.clicks()
                .take(1)
                .map { VerifyPhoneLegacyIntent.MakePhoneNumberEditable }
        )
    }

    override fun render(viewState: ViewState2) {
        (viewState as VerifyPhoneLegacyViewState).run {
            userCurrentPhoneNumber.consumeHelper {
                onSuccess {
                    // From here on, the filter in intents() lets Next clicks through.
                    userInitialPhoneNumber = it
                    applyDefaultCountry(userInitialPhoneNumber)
                }
            }

            changePhoneNumber.consumeHelper {
                onLoading {
                    // Each loading change toggles the overlay and clears any earlier error, so a
                    // stale message does not stay beside a new attempt.
                    if (it) binding.loadingLayout.showRoot() else binding.loadingLayout.hideRoot()
                    clearError()
                }

                onSuccess {
                    when (it.result) {
                        ChangePhoneNumberViewState.ChangePhoneResult.SUCCESS -> {
                            // True when the returned phone differs from the loaded one, which
                            // selects UPDATE_USER_PHONE; an equal phone selects
                            // VERIFY_USER_OLD_PHONE.
                            launchVerifyPhone(userInitialPhoneNumber != it.phone)
                        }

                        ChangePhoneNumberViewState.ChangePhoneResult.PHONE_NUMBER_ALREADY_TAKEN -> {
                            displayError(getString(R.string.auth_phone_numberTaken_label_title))
                        }

                        ChangePhoneNumberViewState.ChangePhoneResult.INVALID_PHONE_NUMBER -> {
                            displayError(getString(R.string.auth_phone_invalidPhone_label_title))
                        }

                        else -> Unit
                    }
                }

                onError {
                    displayError(getString(R.string.global_genericErrorWithRetry))
                }
            }

            isEditPhoneNumberEnabled.consumeHelper {
                onSuccess {
                    // A false value is ignored, so the link stays and focus does not move.
                    if (it) {
                        binding.editMobileTv.gone()
                        binding.phoneInput.requestPhoneNumberFocus()
                    }
                }
            }
        }
    }

    private fun clearError() {
        binding.errorTv.gone()
    }

    private fun displayError(message: String) {
        binding.errorTv.run {
            // Alpha is zeroed before the view becomes visible, so the 300 ms animation always
            // fades in from fully transparent.
            alpha = 0f
            text = message
            visible()
        }
        val animator = ObjectAnimator.ofFloat(binding.errorTv, View.ALPHA, 0f, 1f)
        animator.duration = 300L
        animator.start()
    }

    private fun setupToolbar() {
        withToolbar(false, false) {
            it.bringToFront()
            it.setToolbarBackground(android.R.color.transparent)
        }

        binding.topHeading.run {
            backButton.setOnClickListener(::onToolbarClose)
            toolbarTitle.text = getString(R.string.auth_verifyPhone_label_title)
            txtButtonLeft.gone()
            btnHelp.gone()
        }

        binding.run {
            nextBtn.text = getString(R.string.global_next)
            setToolbarProgress(false)
            setNextButtonVisible(false)
            // The terms text appears 300 ms after setup instead of at once.
            termsAndPolicyText.postDelayed(300L) {
                termsAndPolicyText.visible()
            }
        }

        animateNextButton(true)
        setupTermsText()

        // The check keeps a second cool-down listener from being installed if this setup runs
        // again.
        if (!binding.topHeading.btnHelp.hasOnClickListeners()) {
            binding.topHeading.btnHelp.setOnClickCoolDownListener {
                HelpLauncher.openHelp(this, ScreenName.SCREEN_SIGNUP)
            }
        }
    }

    private fun setupTermsText() {
        val links = listOf(
            TermsLink(),
            PrivacyPolicyLink()
        )

        // The two titles are inserted into the sentence, and makeLinks receives the same getString
        // values, so the link targets match the displayed words exactly.
        val text = getString(
            R.string.auth_termsAndPolicy_label_text,
            getString(R.string.auth_terms_label_title),
            getString(R.string.auth_privacyPolicy_label_title)
        )

        binding.termsAndPolicyText.text = text

        LinkifyHelper.makeLinks(
            binding.termsAndPolicyText,
            this,
            this,
            Pair(getString(R.string.auth_terms_label_title), "https://company.example/terms/"),
            Pair(getString(R.string.auth_privacyPolicy_label_title), "https://company.example/privacy-policy/")
        )
    }

    /**
     * Looks up the asset by the lowercased code, e.g. "AB" becomes icons/ab.png; if no drawable is
     * produced, the flag is left unchanged.
     */
    private fun setCountryFlag(countryCode: String) {
        binding.phoneInput.apply {
            setRegionCodeAndHint(countryCode)
            Drawable.createFromStream(assets.open("icons/${countryCode.lowercase()}.png"), null)
                ?.let { setCountryFlagDrawable(it) }
        }
    }

    private fun setCountryName(countryName: String) =
        binding.phoneInput.setCountryName(countryName)

    private fun setCountryCode(countryCode: String) =
        binding.phoneInput.setCountryCode(countryCode)

    /**
     * finishAffinity closes this activity and every activity below it with the same affinity in
     * the task.
     */
    private fun onToolbarClose(view: View) {
        finishAffinity()
    }

    /**
     * The scene transition animates sharedElements() into VerifyPhoneActivity, and the flag picks
     * which verification purpose it receives.
     */
    private fun launchVerifyPhone(userNumberHasChanged: Boolean) {
        VerifyPhoneActivity.start(
            this,
            ActivityOptionsCompat.makeSceneTransitionAnimation(this, *sharedElements()).toBundle(),
            if (userNumberHasChanged) {
                PhoneVerificationIntent.SubmitVerificationCode.VerificationPurpose.UPDATE_USER_PHONE
            } else {
                PhoneVerificationIntent.SubmitVerificationCode.VerificationPurpose.VERIFY_USER_OLD_PHONE
            }
        )
    }

    private fun applyDefaultCountry(phoneNumber: PhoneNumber) {
        // Only the digits come from the loaded number; country name, code and flag come from the
        // launch extra.
        binding.phoneInput.setPhoneNumber(phoneNumber.number)
        setDefaultCountry(intent.readExtra<Country>("DEFAULT_COUNTRY"))
    }

    private fun setDefaultCountry(defaultCountry: Country) {
        // The name shown is the country's nameAr, and its flag value is used as the asset code for
        // the icon.
        setCountryName(defaultCountry.nameAr)
        setCountryCode(defaultCountry.phoneCode)
        setCountryFlag(defaultCountry.flag)
    }

    private fun trackPhoneEditClick(intent: VerifyPhoneLegacyIntent) {
        // The intent argument is not read, so both intent types dispatch the same event.
        EventDispatcher.dispatchPhoneEditClick()
    }
}
