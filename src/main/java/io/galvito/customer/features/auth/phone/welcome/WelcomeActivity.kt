package io.galvito.customer.features.auth.phone.welcome

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.telephony.TelephonyManager
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.viewbinding.ViewBinding
import app.ext.setOnClickCoolDownListener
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
 * leads to the phone number step with it.
 */
class WelcomeActivity : BaseWelcomeActivity() {

    @Inject
    lateinit var viewModel: WelcomeViewModel

    private var currentCountry: Country? = null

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
        ActivityCompat.requireViewById<View>(this, R.id.welcome_phone_button).setOnClickCoolDownListener {
            SignupActivity.start(this, currentCountry ?: Country.defaultCountry())
        }
    }

    override fun intents(): Observable<out Named> =
        Observable.just(WelcomeIntent.InitialIntent, WelcomeIntent.GetCurrentCountry(detectCountryCode()))

    override fun render(viewState: ViewState2) {
        val welcomeViewState = viewState as WelcomeViewState
        welcomeViewState.currentCountry.payload?.let { currentCountry = it }
    }

    // The network's country, or "eg" when the device reports none.
    private fun detectCountryCode(): String {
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

        fun launch(context: Context) = start(context)
    }
}
