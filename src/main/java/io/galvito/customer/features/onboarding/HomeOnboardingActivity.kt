package io.galvito.customer.features.onboarding

import android.app.Activity
import android.os.Bundle
import android.view.View
import app.base.BindingActivity
import app.intents.IntentHandler
import app.intents.ViewState
import app.resources.AnimRes
import app.ui.binding.ContentLottieBinding
import e6.n_2

class HomeOnboardingActivity : BindingActivity<ContentLottieBinding, IntentHandler, ViewState>() {

    override fun createBinding(): ContentLottieBinding {
        return ContentLottieBinding.inflate(layoutInflater)
    }

    override fun intents(): n_2<Any> {
        return n_2.l<Any>()
    }

    override fun renderViewState(viewState: ViewState) { }

    override fun viewModel(): IntentHandler = IntentHandler

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(AnimRes.slide_in_bottom, AnimRes.slide_out_bottom)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.primaryButton.setOnClickListener { v -> onConfirmClicked(this, v) }
        binding.secondaryButton.setOnClickListener { v -> onCancelClicked(this, v) }

    }

    private fun onConfirmClicked(activity: HomeOnboardingActivity, view: View) {
        activity.setResult(Activity.RESULT_OK)
        activity.onBackPressed()
    }

    private fun onCancelClicked(activity: HomeOnboardingActivity, view: View) {
        activity.setResult(Activity.RESULT_CANCELED)
        activity.onBackPressed()
    }
}
