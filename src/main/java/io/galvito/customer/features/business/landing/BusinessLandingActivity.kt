package io.galvito.customer.features.business.landing

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import app.dispatch.EventDispatcher
import app.pricing.PriceFormatter
import app.state.Named
import app.state.ViewState2
import app.ui.model.UserInfoUiModel
import business.landing.viewmodel.BusinessLandingViewModel
import business.landing.viewmodel.BusinessLandingViewState
import com.jakewharton.rxrelay2.PublishRelay
import io.galvito.customer.R
import io.galvito.presentation.features.business.landing.BusinessLandingIntent
import io.reactivex.Observable
import javax.inject.Inject

/**
 * The landing of a business-only user: greets the user and shows the user's company and wallet
 * balance. It is the root of the business flow, so it is started on a new task.
 */
class BusinessLandingActivity : BusinessLandingBaseActivity() {

    @Inject
    lateinit var viewModel44: BusinessLandingViewModel

    @Inject
    lateinit var currencyFormatter: PriceFormatter

    private val intentRelay = PublishRelay.create<BusinessLandingIntent>()

    override fun getLayoutResId() = R.layout.activity_business_landing

    override fun createViewModel() = viewModel44

    override fun intents(): Observable<out Named> = intentRelay

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventDispatcher.dispatchBusinessLandingScreen()
        intentRelay.accept(BusinessLandingIntent.GetUserInfoIntent)
    }

    override fun render(viewState: ViewState2) {
        val state = viewState as BusinessLandingViewState
        state.getUserInfoViewState.consume { consumer ->
            consumer.onSuccess<UserInfoUiModel> { renderUser(it) }
            consumer.onFailure { message ->
                val text = message.takeUnless { it.isNullOrEmpty() }
                    ?: getString(R.string.global_genericErrorWithRetry)
                Toast.makeText(this@BusinessLandingActivity, text, Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun renderUser(user: UserInfoUiModel) {
        findViewById<TextView>(R.id.business_landing_hello_tv).text =
            getString(R.string.hello_user_text, user.name)
        val corporateView = findViewById<TextView>(R.id.business_landing_corporate_tv)
        // A user without a corporate profile sees no company line.
        user.corporateProfile?.let {
            corporateView.text = it.corporate.name
            corporateView.visibility = View.VISIBLE
        } ?: run { corporateView.visibility = View.GONE }
        findViewById<TextView>(R.id.business_landing_wallet_tv).text =
            currencyFormatter.format(user.wallet)
    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, BusinessLandingActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }
            context.startActivity(intent)
        }
    }
}
