/*
 * The create-account step. When intents() is subscribed, the view model is first asked whether
 * sign-up uses a social account. After that it receives whatever the screen pushes into
 * intentRelay: the entered name and password on next, and an abort on back. render shows or hides
 * the password field from that answer, sends the rider back to the welcome screen when the sign-up
 * session is gone, and reacts once to each addName result. That reaction either shows an error or
 * opens the city step, passing on the phone number, country and country list received in launch.
 */
package io.galvito.customer.features.auth.profile.createaccount

import android.os.Bundle
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.viewbinding.ViewBinding
import addname.AddNameViewState
import addname.CreateAccountViewModel
import addname.CreateAccountViewState
import addname.GetSocialProviderStatusViewState
import android.content.Intent
import app.auth.ui.AuthBaseActivity
import app.ext.gone
import app.ext.setOnClickCoolDownListener
import app.ext.visible
import app.model.SupportedCountryUiModel
import app.state.Named
import app.state.ViewState
import app.state.ViewState2
import app.ui.model.PhoneNumber
import com.jakewharton.rxrelay2.PublishRelay
import io.galvito.customer.R
import io.galvito.customer.features.auth.city.CityStepActivity
import io.galvito.presentation.features.auth.name.CreateAccountStepIntent
import io.reactivex.Observable
import javax.inject.Inject

/**
 * Name and password step of a new account, reached once the phone number is verified; the city
 * step follows with the country already chosen.
 */
class CreateAccountActivity : BaseCreateAccountActivity() {

    @Inject
    lateinit var viewModel: CreateAccountViewModel

    /**
     * These views are looked up in onCreate, after super.onCreate has run. Any use before that
     * throws, since they are lateinit.
     */
    private lateinit var nameInput: EditText
    private lateinit var passwordInput: EditText
    private lateinit var errorText: TextView
    private lateinit var socialProviderText: TextView

    private val intentRelay = PublishRelay.create<CreateAccountStepIntent>()

    override fun createStepBinding(parent: ViewGroup): ViewBinding {
        val root = layoutInflater.inflate(R.layout.step_create_account, parent, false)
        parent.addView(root)
        return ViewBinding { root }
    }

    override fun createViewModel(): CreateAccountViewModel = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        nameInput = ActivityCompat.requireViewById(this, R.id.create_account_name_input)
        passwordInput = ActivityCompat.requireViewById(this, R.id.create_account_password_input)
        errorText = ActivityCompat.requireViewById(this, R.id.create_account_error)
        socialProviderText = ActivityCompat.requireViewById(this, R.id.create_account_social_provider)
        setupToolbar(isVisible = true, navBar = true)
        setNextButtonVisible(true)
        // The name is trimmed but the password is sent as typed, so spaces in it count. The
        // previous error is hidden before each try.
        authBinding.buttonView.setOnClickCoolDownListener {
            errorText.gone()
            intentRelay.accept(
                CreateAccountStepIntent.AddCreateAccountIntent(
                    nameInput.text.toString().trim(),
                    passwordInput.text.toString()
                )
            )
        }
    }

    /**
     * merge emits GetSocialProviderStatus as soon as it is subscribed, ahead of any tap.
     */
    override fun intents(): Observable<out Named> =
        Observable.merge(
            Observable.just(CreateAccountStepIntent.GetSocialProviderStatus),
            intentRelay
        )

    /**
     * These hold the last addName and invalidAuthState objects acted on. render compares them by
     * identity, so a sub-state that comes back unchanged while another part of the state moved is
     * skipped.
     */
    private var addNameShown: Any? = null
    private var invalidAuthShown: Any? = null

    override fun render(viewState: ViewState2) {
        val state = viewState as CreateAccountViewState
        // A rider signing up with a social account signs in with it: no password is asked.
        when (val provider = state.socialProvider.payload) {
            is GetSocialProviderStatusViewState.Payload.UsingProvider -> {
                passwordInput.gone()
                socialProviderText.text = getString(R.string.i25_create_account_social_provider, provider.provider.name)
                socialProviderText.visible()
            }
            GetSocialProviderStatusViewState.Payload.NoPayload -> {
                passwordInput.visible()
                socialProviderText.gone()
            }
            // A null payload leaves the password field and the provider text as they are.
            null -> Unit
        }
        // What the rider entered so far is gone (no sign-up session): sign-up starts over.
        if (state.invalidAuthState !== invalidAuthShown) {
            // The state is recorded before acting, so a repeat of the same object never navigates
            // twice. The return below skips addName handling for this render.
            invalidAuthShown = state.invalidAuthState
            if (state.invalidAuthState.status == ViewState.ViewStatus.SUCCESS) {
                navigateToWelcome()
                return
            }
        }
        if (state.addName === addNameShown) return
        addNameShown = state.addName
        // LOADING shows the cover. SUCCESS with Reset shows the invalid-name text, and with
        // NoPayload opens the city step. FAILURE shows the server's message, or the invalid-name
        // text when there is none. Any other status only hides the cover.
        when (state.addName.status) {
            ViewState.ViewStatus.LOADING -> showLoading()
            ViewState.ViewStatus.SUCCESS -> {
                hideLoading()
                when (state.addName.payload) {
                    // The name failed validation: nothing was stored.
                    AddNameViewState.Payload.Reset -> showError(getString(R.string.auth_name_invalidName_label_title))
                    AddNameViewState.Payload.NoPayload -> openCityStep()
                    null -> Unit
                }
            }
            ViewState.ViewStatus.FAILURE -> {
                hideLoading()
                showError(state.addName.errorMessage ?: getString(R.string.auth_name_invalidName_label_title))
            }
            else -> hideLoading()
        }
    }

    /**
     * The abort intent is sent before the base handles back.
     */
    override fun onBackPressed() {
        intentRelay.accept(CreateAccountStepIntent.AbortCreateAccountStepIntent)
        super.onBackPressed()
    }

    private fun openCityStep() {
        // The shared elements carry views into the city step through the scene transition. The
        // three extras come from launch, and a missing one throws here through !!.
        val options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, *getSharedElements()).toBundle()
        CityStepActivity.start(
            this,
            options,
            intent.getParcelableExtra(PHONE_NUMBER_KEY)!!,
            intent.getParcelableExtra(COUNTRY_KEY)!!,
            intent.getParcelableArrayListExtra(COUNTRIES_LIST_KEY)!!
        )
    }

    private fun showError(message: String) {
        errorText.text = message
        errorText.visible()
    }

    companion object {
        private const val PHONE_NUMBER_KEY = "PHONE_NUMBER_KEY"
        private const val VERIFICATION_CODE_KEY = "VERIFICATION_CODE_KEY"
        private const val COUNTRY_KEY = "COUNTRY_ID"
        private const val COUNTRIES_LIST_KEY = "COUNTRIES_LIST"

        /**
         * Puts the number, verification code, chosen country and country list into the intent. It
         * then starts the step with the given transition options.
         */
        fun launch(
            context: AuthBaseActivity,
            options: Bundle?,
            phone: PhoneNumber,
            verificationCode: String,
            selectedCountry: SupportedCountryUiModel,
            countries: ArrayList<SupportedCountryUiModel>
        ) {
            val intent = Intent(context, CreateAccountActivity::class.java).apply {
                putExtra(PHONE_NUMBER_KEY, phone)
                putExtra(VERIFICATION_CODE_KEY, verificationCode)
                putExtra(COUNTRY_KEY, selectedCountry)
                putParcelableArrayListExtra(COUNTRIES_LIST_KEY, countries)
            }
            context.startActivity(intent, options)
        }
    }
}
