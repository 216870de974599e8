/*
 * Shows a bottom sheet where the user edits an email address and submits it to a view model in an
 * intents-in, state-out loop. A tap on the submit button or the keyboard Done action becomes an
 * UpdateEmailIntent holding the field's current text. render consumes the submit and auth states
 * and, depending on each, toggles loading, shows inline errors, opens a success dialog or routes
 * to the welcome screen. The host activity must implement SettingsScreen; it hears of a successful
 * update from the dialog and of a cancellation in onDestroy.
 */
package updateemail.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import app.dialog.multiaction.AlertBottomSheet
import app.ext.disable
import app.ext.enable
import app.ext.gone
import app.ext.visible
import app.resources.R
import app.settings.SettingsScreen
import com.jakewharton.rxbinding2.view.clicks
import com.jakewharton.rxbinding2.widget.editorActions
import com.jakewharton.rxbinding2.widget.textChanges
import com.omega_r.libs.OmegaCenterIconButton
import dagger.hilt.android.internal.managers.FragmentComponentManager
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.galvito.customer.features.auth.phone.welcome.WelcomeActivity
import io.galvito.presentation.features.settings.updateEmail.EmailIntent
import kotlinx.android.synthetic.main.fragment_update_email.*
import updateEmail.SubmitEmailViewState.SubmitEmailPayload
import updateEmail.UpdateEmailViewModel
import updateEmail.UpdateEmailViewState
import ui.sheets.BaseBottomSheet

class UpdateEmailFragment : BaseBottomSheet<EmailIntent, UpdateEmailViewState>() {

    /**
     * Filled in by the injector call in onAttach; createViewModel returns this same instance.
     */
    lateinit var viewModel: UpdateEmailViewModel

    override fun createViewModel(): UpdateEmailViewModel = viewModel

    override fun getLayoutId(): Int = R.layout.fragment_update_email

    override fun shouldExpandOnShow(): Boolean = true

    private lateinit var emailEditTxt: AppCompatEditText


    private lateinit var ivClearText: ImageView
    private lateinit var errorTextField: TextView
    private lateinit var updateEmailInteractionListener: SettingsScreen
    private lateinit var disposable: Disposable
    /**
     * Set only in onEmailUpdateSuccess; onDestroy checks it to decide whether to report a
     * cancellation.
     */
    private var emailUpdated: Boolean = false

    override fun render(viewState: UpdateEmailViewState) {
        val submitEmailState = viewState.submitEmailViewState
        val invalidAuthStateViewState = viewState.invalidAuthStateViewState


        submitEmailState.consume {
            onLoading {
                if (it) showLoadingLayout() else hideLoadingLayout()
            }

            onSuccess {
                when (it) {
                    // ValidEmail finishes the flow, InvalidEmail shows the inline error, and any
                    // other payload leaves the UI as it is.
                    SubmitEmailPayload.ValidEmail -> {
                        onEmailUpdateSuccess()
                    }
                    SubmitEmailPayload.InvalidEmail -> {
                        errorTextField.visible()
                        errorTextField.text = getString(R.string.invalid_email_error)
                    }
                    else -> return@onSuccess
                }
            }

            onError {
                errorTextField.visible()
                // Shows the error's own message when it is non-null, otherwise the generic error
                // string.
                errorTextField.text = it ?: getString(R.string.general_error)
            }
        }

        invalidAuthStateViewState.consume {
            onSuccess {
                // An invalid auth state leaves the settings flow: the welcome screen starts and
                // the host activity finishes.
                navigateToWelcome()
            }
        }


    }

    override fun onAttach(context: Context) {
        (FragmentComponentManager(this).generatedComponent() as UpdateEmailInjector).injectUpdateEmailFragment(this)
        // Injection runs before super.onAttach, so viewModel is already set when later lifecycle
        // steps read it through createViewModel.
        super.onAttach(context)
        // Attaching to a host that does not implement SettingsScreen throws IllegalStateException.
        if (context is SettingsScreen) updateEmailInteractionListener = context
        else throw IllegalStateException("$context" + "must implement UpdateEmailInteractionListener")

    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends the text-change subscription created in bindEmailField.
        disposable.dispose()
        // When the sheet closes without a successful update (for example, the user swipes it
        // away), the host is told the update was cancelled.
        if (!emailUpdated) {
            updateEmailInteractionListener.onEmailUpdateCancelled()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun bindViews(view: View) {
        view.run {
            emailEditTxt = findViewById(R.id.email_et)
            errorTextField = findViewById(R.id.text_email_error)
            ivClearText = findViewById(R.id.iv_clear_text)
            val subTitleView = findViewById<TextView>(R.id.text_sub_title)
            // Pre-fills the field before bindEmailField runs, so the prefilled text sets the clear
            // icon's starting visibility.
            initEmailField(emailEditTxt)
            errorTextField.gone()
        }

        bindEmailField()
    }

    override fun intents(): Observable<EmailIntent> {

        val toIntent: (Any) -> EmailIntent = {
            EmailIntent.UpdateEmailIntent(
                emailEditTxt.text.toString()
            )

        }
        val validAndSubmittedEmail = submit_email_btn.clicks()

        return Observable.merge(
            validAndSubmittedEmail,
            emailEditTxt.editorActions().filter { action -> action == EditorInfo.IME_ACTION_DONE }
        ).map(toIntent)
    }

    private fun initEmailField(emailEditTxt: EditText) {
        val email = emailArgument
        // A null or empty argument leaves the field blank with a hint; otherwise the email is
        // pre-filled.
        if (email.isNullOrEmpty()) emailEditTxt.hint =
            getString(R.string.update_email_hint)
        else emailEditTxt.setText(email)
    }

    private fun showLoadingLayout() {
        loading_layout.visible()
    }

    private fun hideLoadingLayout() {
        loading_layout.gone()
    }

    private fun bindEmailField() {
        ivClearText.setOnClickListener { clearEmailText(it) }
        // Sets the starting visibility here because the stream below skips the initial text value.
        if (emailEditTxt.text.toString().length == 0) ivClearText.gone() else ivClearText.visible()
        // distinctUntilChanged passes only blank/non-blank flips: typing "a" then "ab" calls
        // updateSubmitState(true) once, and an all-space string maps to false.
        disposable =
            emailEditTxt.textChanges().skipInitialValue()
                .map { it.isNotBlank() }
                .distinctUntilChanged()
                .subscribe {
                    updateSubmitState(
                        it
                    )
                }
    }

    /**
     * Non-blank text shows the clear icon and enables submit; blank text hides the icon and
     * disables submit.
     */
    private fun updateSubmitState(isFilledWithText: Boolean) {
        if (isFilledWithText) {
            ivClearText.visible()
            submit_email_btn.enable()
        } else {
            ivClearText.gone()
            submit_email_btn.disable()
        }
    }

    private fun clearEmailText(view: View) {
        // Clearing the field goes through textChanges, so the icon hides and submit is disabled
        // when the text was non-blank before.
        emailEditTxt.setText("")
    }


    private fun navigateToWelcome() {
        // Does nothing when the fragment has no activity.
        activity?.apply {
            WelcomeActivity.start(this)
            finish()
        }
    }

    private fun showUpdateSuccessDialog() {
        // The dialog is not cancelable; both the OK button and the dismiss listener tell the host
        // that the email was updated.
        val dialog = AlertBottomSheet.Builder(requireContext())
            .setEndIconRes(R.drawable.ic_update_email_success)
            .setCancelable(false)
            .setTitleRes(R.string.update_email_success_title)
            .setPositiveButton(R.string.dialog_ok) { d, _ ->
                updateEmailInteractionListener.onEmailUpdated()

            }
            .setOnDismissListener {
                updateEmailInteractionListener.onEmailUpdated()

            }
            .build()
        // The dialog is shown on the parent's fragment manager, so dismissing this sheet right
        // after does not remove it.
        dialog.show(parentFragmentManager, "UPDATE_EMAIL_SUCCESS_TAG")
    }

    private fun onEmailUpdateSuccess() {
        // The flag is set before dismiss, so onDestroy skips the cancellation callback.
        emailUpdated = true
        errorTextField.gone()
        showUpdateSuccessDialog()
        dismiss()
    }

    private val emailArgument: String? get() = arguments?.getString(ARG_EMAIL)


    companion object {
        private const val ARG_EMAIL = "email"
        private const val ARG_SUB_TITLE = "sub-title"

        // Both values go into the arguments bundle even when null; emailArgument later reads the
        // email back.
        fun newInstance(
            email: String? = null,
            subTitle: String? = null
        ) = UpdateEmailFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_EMAIL, email)
                putString(ARG_SUB_TITLE, subTitle)
            }
        }
    }
}
