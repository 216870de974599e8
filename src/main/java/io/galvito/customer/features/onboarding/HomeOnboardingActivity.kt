/*
 * Shows a two-button screen inflated from a Lottie content binding and returns the user's choice
 * to the caller as the activity result. Both buttons set the result and then go through
 * onBackPressed, so they share the finish path and slide animation with the system back key. No
 * intents are emitted and render does nothing.
 */
package io.galvito.customer.features.onboarding

import android.app.Activity
import android.os.Bundle
import android.view.View
import app.base.BindingActivity
import app.intents.IntentHandler
import app.resources.AnimRes
import app.state.BaseViewModel2
import app.state.Named
import app.state.ViewState2
import app.ui.binding.ContentLottieBinding
import io.reactivex.Observable

class HomeOnboardingActivity : BindingActivity() {

    override fun createBinding(): ContentLottieBinding {
        return ContentLottieBinding.inflate(layoutInflater)
    }

    override fun intents(): Observable<out Named> {
        return Observable.empty()
    }

    override fun render(viewState: ViewState2) { }

    override fun createViewModel(): BaseViewModel2 = IntentHandler

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(AnimRes.slide_in_bottom, AnimRes.slide_out_bottom)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The base class holds the binding as a general type; this cast matches what createBinding
        // returns.
        val binding = binding as ContentLottieBinding

        binding.primaryButton.setOnClickListener { v -> onConfirmClicked(this, v) }
        binding.secondaryButton.setOnClickListener { v -> onCancelClicked(this, v) }

    }

    private fun onConfirmClicked(activity: HomeOnboardingActivity, view: View) {
        // The result must be set before onBackPressed finishes the activity, or the caller would
        // not receive it.
        activity.setResult(Activity.RESULT_OK)
        activity.onBackPressed()
    }

    private fun onCancelClicked(activity: HomeOnboardingActivity, view: View) {
        activity.setResult(Activity.RESULT_CANCELED)
        activity.onBackPressed()
    }
}
