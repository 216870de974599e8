/*
 * Runs a screen where the user sets a new password during the social-disconnect flow. Each tap on
 * the next button pushes the typed password into a subject that the base class reads through
 * intents(), and each resulting view state is drawn by render(). Loading animates the next button,
 * a valid-password success closes the screen with RESULT_OK, and an invalid password or an error
 * fades in a message. Analytics events tagged SOCIAL_DISCONNECT mark the screen opening, the tap,
 * success and failure.
 */
package io.galvito.customer.features.auth.profile.password.social

import android.app.Activity
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import android.view.animation.OvershootInterpolator
import app.analytics.events.ActionAddPasswordEvent
import app.analytics.events.AuthFlowType
import app.analytics.events.ScreenAddPasswordEvent
import app.analytics.events.StatusAddPasswordFailureEvent
import app.analytics.events.StatusAddPasswordSuccessEvent
import app.dispatch.EventDispatcher
import app.ext.addKeyboardVisibilityListener
import app.ext.gone
import app.ext.hideKeyboard
import app.ext.toPx
import app.ext.visible
import app.resources.R
import app.ui.binding.LoginFormBinding
import app.state.Named
import app.state.ViewState2
import auth.password.NewPasswordCreationPresenter
import auth.password.NewPasswordCreationViewState
import io.reactivex.subjects.BehaviorSubject
import io.galvito.presentation.features.auth.password.social.NewPasswordCreationIntent

class NewPasswordCreationActivity :
    NewPasswordCreationActivityBase() {
    /**
     * Returned by createViewModel, so it must be assigned before the base class calls that, or
     * reading it throws.
     */
    lateinit var viewModel: NewPasswordCreationPresenter

    /**
     * A BehaviorSubject replays the latest intent to a new subscriber, so a tap made before
     * subscription still arrives.
     */
    private val intentSubject = BehaviorSubject.create<NewPasswordCreationIntent>()

    override fun createBinding() = LoginFormBinding.inflateDefault(layoutInflater)

    /**
     * Casting works only because createBinding always builds a LoginFormBinding.
     */
    private val formBinding get() = binding as LoginFormBinding

    override fun createViewModel() = viewModel

    override fun intents(): io.reactivex.Observable<out Named> = intentSubject

    override fun render(viewState: ViewState2) {
        (viewState as NewPasswordCreationViewState).consume {
            onLoading {
                if (it) showLoading() else hideLoading()
            }
            onSuccess {
                // A success whose password is invalid counts as a failure: the message shows, the
                // failure event is sent, and the screen stays open.
                if (it.isValidPassword) {
                    finishWithResult()
                    EventDispatcher.onStatusAddPasswordSuccessEvent(StatusAddPasswordSuccessEvent(source = AuthFlowType.SOCIAL_DISCONNECT))
                } else {
                    showErrorMessage(getString(R.string.auth_invalidPassword_label_title))

                    // Sends the add-password failure status event.
                    sendSocialDisconnectEvent()
                }
            }

            onError {
                showErrorMessage(getString(R.string.global_genericError))
                sendSocialDisconnectEvent()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupKeyboardAnimation()
        bindClickListeners()
        EventDispatcher.onAddPassword(ScreenAddPasswordEvent(AuthFlowType.SOCIAL_DISCONNECT))
    }

    private fun sendSocialDisconnectEvent() {
        EventDispatcher.forwardEvent(StatusAddPasswordFailureEvent(source = AuthFlowType.SOCIAL_DISCONNECT))
    }

    private fun setupKeyboardAnimation() {
        // Raises the button by the keyboard height minus 16 converted by toPx. With an 800-pixel
        // keyboard and 16 giving 48 pixels, it moves up 752 pixels, then returns to 0 when the
        // keyboard closes.
        addKeyboardVisibilityListener(
            containerView = formBinding.root,
            onOpened = { height ->
                val translationY = (-height + toPx(16f)).toFloat()
                formBinding.nextButton.animate()
                    .translationY(translationY)
                    .setInterpolator(OvershootInterpolator(1f))
                    .setDuration(300)
                    .start()
            },
            onClosed = {
                formBinding.nextButton.animate()
                    .translationY(0f)
                    .setInterpolator(OvershootInterpolator(1f))
                    .setDuration(300)
                    .start()
            }
        )
    }

    private fun bindClickListeners() {
        formBinding.logoImage.setOnClickListener {
            onBackPressed()
        }

        formBinding.nextButton.setOnClickListener {
            // Sends the field text with no empty check here, so validity comes back only through
            // the presenter's state.
            intentSubject.onNext(
                NewPasswordCreationIntent(
                    password = formBinding.passwordField.text.toString()
                )
            )

            EventDispatcher.actionAddPassword(ActionAddPasswordEvent(AuthFlowType.SOCIAL_DISCONNECT))
        }
    }
    private fun showLoading() {
        // Hiding the keyboard also fires onClosed, which drops the button back to its resting
        // position.
        formBinding.nextButton.hideKeyboard()
        formBinding.nextButton.startAnimation()
        // Clears any earlier error while the new request runs.
        formBinding.errorTv.gone()
    }

    private fun hideLoading() {
        formBinding.nextButton.stopAnimation()
    }

    private fun showErrorMessage(message: String) {
        formBinding.errorTv.visible()
        // Alpha is zeroed before the text changes, so the new message never appears at full
        // opacity before the fade.
        formBinding.errorTv.alpha = 0f
        formBinding.errorTv.text = message
        formBinding.errorTv.visible()

        // Animate error message appearance
        ObjectAnimator.ofFloat(formBinding.errorTv, View.ALPHA, 0f, 1f).apply {
            duration = 300
            start()
        }
    }

    private fun finishWithResult() {
        // Returns the launching intent unchanged along with RESULT_OK.
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    companion object
}
