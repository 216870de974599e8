/*
 * Turns a tap on the shared next button into an AddPasswordIntent that carries the typed password
 * and the verification code from the launching intent, and emits it on intentRelay, which
 * intents() exposes. The view model's PasswordStepViewState comes back through render(), which
 * toggles loading, goes to the welcome screen on success, or shows an error under the input on
 * failure. Back emits AbortPasswordIntent before the activity closes.
 */
package io.galvito.customer.features.auth.profile.password

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.viewbinding.ViewBinding
import app.auth.ui.AuthBaseActivity
import app.ext.gone
import app.ext.setOnClickCoolDownListener
import app.ext.visible
import app.password.PasswordStepViewModel
import app.password.PasswordStepViewState
import app.state.Named
import app.state.ViewState
import app.state.ViewState2
import app.ui.model.PhoneNumber
import com.jakewharton.rxrelay2.PublishRelay
import io.galvito.customer.R
import io.galvito.presentation.features.auth.password.PasswordStepIntent
import io.reactivex.Observable
import javax.inject.Inject

/**
 * New password step of a forgotten password: the code that verified the phone number authorises
 * the change; afterwards the user signs in again from the welcome screen. Opened without a code
 * (by the name and email steps' launchers), it sends an empty one, which the server refuses.
 */
class PasswordActivity : PasswordActivityBase() {

    /**
     * createViewModel hands back this injected instance rather than building one.
     */
    @Inject
    lateinit var viewModel: PasswordStepViewModel

    /**
     * Set in onCreate with requireViewById, which throws if the step layout lacks the id; reading
     * either field before that throws UninitializedPropertyAccessException.
     */
    private lateinit var passwordInput: EditText
    private lateinit var errorText: TextView

    /**
     * A PublishRelay keeps nothing, so an intent accepted before anything subscribes to intents()
     * is lost.
     */
    private val intentRelay = PublishRelay.create<PasswordStepIntent>()

    /**
     * Inflates without attaching, adds the view by hand, and returns a ViewBinding whose root is
     * that view.
     */
    override fun createStepBinding(parent: ViewGroup): ViewBinding {
        val root = layoutInflater.inflate(R.layout.step_password, parent, false)
        parent.addView(root)
        return ViewBinding { root }
    }

    override fun createViewModel(): PasswordStepViewModel = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        passwordInput = ActivityCompat.requireViewById(this, R.id.password_step_input)
        errorText = ActivityCompat.requireViewById(this, R.id.password_step_error)
        setupToolbar(isVisible = true, navBar = true)
        setNextButtonVisible(true)
        authBinding.buttonView.setOnClickCoolDownListener {
            // The old error is hidden on every attempt, so a stale message does not stay up while
            // the new request loads.
            errorText.gone()
            // The code is read from the launching intent at tap time, so each retry sends the same
            // code.
            intentRelay.accept(
                PasswordStepIntent.AddPasswordIntent(
                    passwordInput.text.toString(),
                    intent.getStringExtra(VERIFICATION_CODE_KEY).orEmpty()
                )
            )
        }
    }

    override fun intents(): Observable<out Named> = intentRelay

    override fun render(viewState: ViewState2) {
        // The cast expects only PasswordStepViewState from this view model; any other ViewState2
        // throws ClassCastException.
        val addPassword = (viewState as PasswordStepViewState).addPasswordState
        when (addPassword.status) {
            ViewState.ViewStatus.LOADING -> showLoading()
            ViewState.ViewStatus.SUCCESS -> {
                hideLoading()
                navigateToWelcome()
            }
            ViewState.ViewStatus.FAILURE -> {
                hideLoading()
                // The server's message wins, and a null message falls back to the generic error
                // string.
                errorText.text = addPassword.errorMessage ?: getString(R.string.global_genericError)
                errorText.visible()
            }
            else -> hideLoading()
        }
    }

    override fun onBackPressed() {
        // Emitted before super.onBackPressed, so subscribers get the abort while the activity is
        // still alive.
        intentRelay.accept(PasswordStepIntent.AbortPasswordIntent)
        super.onBackPressed()
    }

    companion object {
        private const val PHONE_NUMBER_KEY = "PHONE_NUMBER_KEY"
        private const val VERIFICATION_CODE_KEY = "VERIFICATION_CODE_KEY"

        /**
         * options goes straight to startActivity, and null starts without options; the phone is
         * stored under PHONE_NUMBER_KEY.
         */
        fun start(context: AuthBaseActivity, options: Bundle?, phone: PhoneNumber, verificationCode: String) {
            val intent = Intent(context, PasswordActivity::class.java).apply {
                putExtra(PHONE_NUMBER_KEY, phone)
                putExtra(VERIFICATION_CODE_KEY, verificationCode)
            }
            context.startActivity(intent, options)
        }
    }
}
