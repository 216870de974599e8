/*
 * Drives the name step of sign-up: it collects intents from the screen, renders the view model's
 * state and moves on to the next step. Intents from buildIntents flow to the view model returned
 * by createViewModel. renderViewState consumes state events to navigate to the phone or provider
 * step, show an invalid-name error, or open the password screen. The phone number stored in the
 * intent by Launcher.start is passed along to that screen.
 */
package io.galvito.customer.features.auth.profile.name

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.app.ActivityOptionsCompat
import base.BaseActivity
import com.jakewharton.rxbinding2.view.clicks
import com.jakewharton.rxbinding2.widget.editorActions
import com.jakewharton.rxrelay2.PublishRelay
import databinding.NameStepBinding
import events.AuthStep
import events.NavigateToStep
import app.ext.get
import app.ext.gone as hide
import app.ext.visible as show
import io.reactivex.Observable
import io.galvito.customer.R
import io.galvito.customer.common.widget.inputviews.focus
import io.galvito.customer.features.auth.profile.password.PasswordActivity
import io.galvito.presentation.features.auth.name.NameStepIntent
import models.PhoneNumberUiModel
import navigation.Navigator
import state.AddNameState.NameErrorState
import state.NameViewModel
import state.NameViewState
import state.SocialProviderStatusState.SocialProviderStatus

class NameActivity : BaseNameActivity<NameStepBinding, NameStepIntent, NameViewState>() {

    /**
     * Three sources are merged: a single GetSocialProviderStatus emitted on subscription, an
     * AddNameIntent for each Next click or IME Done action on the name field, and abort intents
     * pushed by onBackPressed.
     */
    override fun buildIntents(): Observable<NameStepIntent> {
        return Observable.merge(
            Observable.just(NameStepIntent.GetSocialProviderStatus),
            Observable.merge(authBinding.nextBtn.clicks(),
                stepBinding.nameEt.editorActions().filter(::isDoneAction)).map(::buildAddNameIntent),
            abortRelay
        )
    }

    /**
     * The click or action value is ignored, and the name is read from the field at the moment of
     * each emission.
     */
    private fun buildAddNameIntent(it: Any) =
        NameStepIntent.AddNameIntent(stepBinding.nameEt.text.toString())

    private fun isDoneAction(action: Int) = action == EditorInfo.IME_ACTION_DONE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        configureSystemBars(true, false)
        showBackArrow(true)
        // Focus is posted to the view's message queue, so it runs after onCreate has returned
        // rather than during it.
        stepBinding.expandableInputView.post { stepBinding.expandableInputView.focus() }
    }

    private val phoneNumber by lazy { readPhoneNumberFromIntent() }
    private val abortRelay = PublishRelay.create<NameStepIntent.AbortNameStepIntent>()

    override fun renderViewState(viewState: NameViewState) {

        viewState.socialProviderStatusState.consume {
            onEvent { socialProviderStatus ->
                run {
                    // An unlinked account continues to the phone step, while a linked one goes to
                    // whatever step its provider maps to through authStepFor.
                    Navigator.navigate(NavigateToStep(when (socialProviderStatus) {
                        SocialProviderStatus.Unlinked    -> AuthStep.PHONE
                        is SocialProviderStatus.Provider -> socialProviderStatus.provider.authStepFor()
                    }))
                }
            }
        }

        viewState.addNameState.consume(true) {
            onEvent { nameErrorStatus ->
                when (nameErrorStatus) {
                    is NameErrorState.Success  -> run {
                        // Success clears any earlier error before leaving for the password screen.
                        stepBinding.errorTv.hide()
                        navigateToPassword()
                    }
                    NameErrorState.InvalidName -> run {
                        stepBinding.errorTv.text = getString(R.string.auth_name_invalidName_label_title)
                        stepBinding.errorTv.show()
                    }
                }
            }
        }

        viewState.stepState.consume {
            onEvent { handleStepEvent() }
        }
    }

    override fun inflateBinding(parent: ViewGroup): NameStepBinding {
        return NameStepBinding.inflate(layoutInflater, parent, true)
    }

    override fun onBackPressed() {
        // The abort intent is emitted before finishing so that subscribers receive it.
        // finishAffinity then closes this activity and those below it in the task with the same
        // affinity.
        abortRelay.accept(NameStepIntent.AbortNameStepIntent)
        finishAffinity()
    }

    /**
     * This must be assigned before createViewModel is called, otherwise reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: NameViewModel

    override fun createViewModel(): NameViewModel = viewModel

    private fun navigateToPassword() {
        // The options bundle carries shared-element scene transitions built from
        // transitionElements, and the phone number read from this activity's intent is handed on.
        PasswordActivity.start(this, ActivityOptionsCompat.makeSceneTransitionAnimation(this,
            *transitionElements()).toBundle(), this.phoneNumber)
    }

    private fun readPhoneNumberFromIntent(): PhoneNumberUiModel {
        // The key must match the one Launcher.start writes. A missing extra or one of another type
        // makes this cast throw when phoneNumber is first read.
        return intent["PHONE_NUMBER_KEY"] as PhoneNumberUiModel
    }

    companion object Launcher {

        fun start(context: BaseActivity<*, *, *>,
                  bundle: Bundle?,
                  phoneNumberUiModel: PhoneNumberUiModel) {
            val intent = Intent(context, NameActivity::class.java)
            // This stores the number under the same key that readPhoneNumberFromIntent reads, and
            // bundle is passed as the activity start options.
            intent.putExtra("PHONE_NUMBER_KEY", phoneNumberUiModel)
            context.startActivity(intent, bundle)
        }
    }

}
