/*
 * Shows the wallet balance and any expiring amount, and offers a top-up only where the city
 * configuration enables it. Each resume sends two intents through a relay, one for the wallet and
 * one for city configurations, and render handles their two sub-states separately. The top-up
 * button starts hidden and becomes visible only after a successful configuration load that enables
 * top-up. A screen event follows each successful wallet load, but only when the screen was opened
 * with a source.
 */
package io.galvito.customer.features.settings.wallet

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.analytics.events.ScreenWallet
import app.dispatch.EventDispatcher
import app.ext.gone
import app.ext.visible
import app.pricing.PriceFormatter
import app.settings.WalletDetailsCompoundViewState
import app.settings.WalletDetailsViewModel
import app.state.BaseViewModel2
import app.state.Named
import app.state.ViewState2
import app.ui.binding.WalletDetailsBinding
import app.ui.model.CityConfigurationsUiModel
import app.ui.model.WalletUiModel
import com.jakewharton.rxrelay2.PublishRelay
import io.galvito.customer.features.booking.payment.recharge.TopupMethodsActivity
import io.galvito.presentation.features.settings.WalletDetailsIntent
import io.reactivex.Observable
import javax.inject.Inject
import resources.R

/**
 * The user's wallet: its balance, the part of it that expires, and the way to top it up where the
 * city allows it.
 */
class WalletDetailsActivity : WalletDetailsActivityBase() {

    @Inject
    lateinit var viewModel: WalletDetailsViewModel

    @Inject
    lateinit var currencyFormatter: PriceFormatter

    /**
     * A relay never terminates, so the intents sent again on each resume keep reaching the view
     * model.
     */
    private val walletIntents = PublishRelay.create<WalletDetailsIntent>()

    private val walletBinding get() = binding as WalletDetailsBinding

    /** Null when a screen opens the wallet without naming itself; the screen event is then not sent. */
    private fun getSource() = intent.getSerializableExtra(SOURCE_EXTRA) as ScreenWallet.WalletSource?

    override fun createBinding() = WalletDetailsBinding.inflate(layoutInflater)

    override fun createViewModel(): BaseViewModel2 = viewModel

    override fun intents(): Observable<out Named> = walletIntents

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        walletBinding.titleText.setText(R.string.wallet_title)
        // The icon image closes the screen.
        walletBinding.iconImage.setOnClickListener { finish() }
        walletBinding.iconButton.setOnClickListener {
            TopupMethodsActivity.start(this, TopupMethodsActivity.Companion.Source.WALLET)
        }
        // Hidden until a configuration enables top-up, so it stays hidden while that answer is
        // unknown or has failed.
        walletBinding.iconButton.gone()
    }

    override fun onResume() {
        super.onResume()
        // A top-up changes the balance, so the wallet is asked again whenever the screen returns.
        walletIntents.accept(WalletDetailsIntent.GetWalletDetailsIntent)
        // Configurations are also asked on every resume, so the button follows the city's current
        // setting.
        walletIntents.accept(WalletDetailsIntent.GetCityConfigurationsIntent)
    }

    override fun render(viewState: ViewState2) {
        if (viewState !is WalletDetailsCompoundViewState) return
        viewState.walletDetails.consume { consumer ->
            consumer.onLoading { loading ->
                if (loading) walletBinding.sectionBinding.progressBar.visible()
                else walletBinding.sectionBinding.progressBar.gone()
            }
            consumer.onSuccess<WalletUiModel> { showWallet(it) }
            // A failed load shows its message in place of the balance, or the generic text when
            // there is none; the expiring section keeps its last state.
            consumer.onFailure { message ->
                walletBinding.subtitleText.text = message ?: getString(R.string.wallet_loadFailed)
            }
        }
        // Only success is handled here, so loading and failure of configurations leave the button
        // as it is.
        viewState.cityConfigurations.consume { consumer ->
            consumer.onSuccess<CityConfigurationsUiModel> {
                if (it.features.canTopupWallet.isEnabled) walletBinding.iconButton.visible()
                else walletBinding.iconButton.gone()
            }
        }
    }

    private fun showWallet(wallet: WalletUiModel) {
        // Formats the whole wallet value, amount together with its currency.
        walletBinding.subtitleText.text = currencyFormatter.format(wallet.wallet)
        val expiration = wallet.expirationDetails
        // With no expiration details the whole content section is hidden.
        if (expiration != null) {
            walletBinding.textOne.text =
                getString(R.string.wallet_expiringAmount, currencyFormatter.format(expiration.amount))
            walletBinding.contentLayout.visible()
        } else {
            walletBinding.contentLayout.gone()
        }
        // showWallet runs on every successful load, and loads repeat on each resume, so the event
        // can be sent several times in one visit.
        getSource()?.let { source ->
            EventDispatcher.onScreenWallet(
                ScreenWallet(wallet.wallet.amount, wallet.wallet.currency.name, source)
            )
        }
    }

    companion object {
        private const val SOURCE_EXTRA = "SOURCE"

        /**
         * Delegates to launch with the source always set.
         */
        fun start(context: Context, source: ScreenWallet.WalletSource) = launch(context, source)

        /**
         * A null source still goes into the extra; getSource then reads null, and no screen event
         * is sent.
         */
        fun launch(context: Context, source: ScreenWallet.WalletSource? = null) {
            context.startActivity(
                Intent(context, WalletDetailsActivity::class.java).putExtra(SOURCE_EXTRA, source)
            )
        }
    }
}
