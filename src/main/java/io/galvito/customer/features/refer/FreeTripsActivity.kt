/*
 * Shows a referral screen that loads referral options through a view model and lets the user share
 * an invite message with a tracked link. User actions go as FreeTripsIntent values into a relay
 * exposed by intents(), and the resulting FreeTripsViewState comes back through render() into
 * renderViewState. The SOURCE extra, read in onCreate, decides both the analytics source and where
 * back navigation leads. The share buttons are wired only once a success state arrives, because
 * the message needs the invite code.
 */
package io.galvito.customer.features.refer

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.ui.binding.DetailScreenBinding
import app.dispatch.EventDispatcher
import io.reactivex.Observable
import app.analytics.events.ScreenFreeRidesEvent
import app.analytics.events.ScreenHomeLandingEvent
import app.ext.gone
import app.ext.showToast
import app.ext.visible
import io.galvito.presentation.features.referrer.FreeTripsIntent
import javax.inject.Inject
import com.jakewharton.rxrelay2.PublishRelay
import app.state.Named
import app.state.ViewState2
import app.resources.Strings
import app.home.navigation.RootLaunchBuilder
import app.pricing.PriceFormatter
import referrer.viewmodel.FreeTripsViewModel
import referrer.viewmodel.FreeTripsViewState

class FreeTripsActivity : FreeTripsBase() {

    @Inject
    lateinit var viewModel: FreeTripsViewModel

    @Inject
    lateinit var currencyFormatter: PriceFormatter

    @Inject
    lateinit var homeScreenBuilder: RootLaunchBuilder

    /**
     * Raw SOURCE extra, null when the activity was started without it; it is compared against
     * Source.value strings rather than turned back into the enum.
     */
    private var source: String? = null

    /**
     * PublishRelay keeps no last value, so a subscriber only receives intents accepted after it
     * subscribes; each accepted intent asks for a load.
     */
    private val intentRelay = PublishRelay.create<FreeTripsIntent>()

    companion object {
        fun start(activity: android.app.Activity, source: Source) = activity.startActivity(createIntent(activity, source))

        fun createIntent(context: Context, source: Source): Intent {
            // Stores the enum's string value, not the enum itself, under the key that onCreate
            // reads back.
            return Intent(context, FreeTripsActivity::class.java).putExtra("SOURCE", source.value)
        }
    }

    enum class Source(val value: String) {
        SIDE_MENU("SOURCE_SIDE_MENU"),
        DEEP_LINK_REFERRAL("SOURCE_DEEP_LINK_REFERRAL_SCREEN"),
        DEEP_LINK_CROSS_SELL("SOURCE_CROSS_SELL_DEEPLINK")
    }

    override fun createBinding(): DetailScreenBinding = DetailScreenBinding.inflate(layoutInflater)

    /**
     * This cast holds because createBinding always returns a DetailScreenBinding.
     */
    private val screen get() = binding as DetailScreenBinding

    override fun intents(): Observable<out Named> = intentRelay

    override fun createViewModel(): FreeTripsViewModel = viewModel

    /**
     * A state of any other type throws ClassCastException here.
     */
    override fun render(viewState: ViewState2) = renderViewState(viewState as FreeTripsViewState)

    override fun onBackPressed() {
        // Opened from a deep link, so there is no screen behind: go back to home
        if (source == Source.DEEP_LINK_REFERRAL.value) {
            // The screen finishes before home is started with startAsRoot. Cross-sell deep links
            // and a missing source take the default back path instead.
            finish()
            homeScreenBuilder
                .setSource(ScreenHomeLandingEvent.LandingSource.LOGGED_IN)
                .withContext(this)
                .startAsRoot()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        source = intent?.getStringExtra("SOURCE")

        trackSource()
        // The first load is requested straight away, and the error layout's button below sends the
        // same intent again.
        dispatchIntent()

        // The footer icon reuses the back logic, so deep-link launches also return to home.
        screen.footer.icon.setOnClickListener { onBackPressed() }
        screen.includedOne.button.setOnClickListener {
            dispatchIntent()
        }
    }

    private fun dispatchIntent() {
        intentRelay.accept(FreeTripsIntent)
    }

    // Adjust link that carries the referral code as the campaign label
    private fun buildReferralLink(inviteCode: String): String {
        val builder = Uri.Builder()
        builder.scheme("https")
        builder.authority("aw5f.adj.st")
        builder.appendPath("referral")
        builder.appendQueryParameter("adj_t", "ADJUST_TRACKER_TOKEN")
        builder.appendQueryParameter("adj_campaign", "referral")
        // Uri.Builder percent-encodes the value, so an invite code such as A B is sent as A%20B.
        builder.appendQueryParameter("adj_label", inviteCode)

        return builder.build().toString()
    }

    private fun hideShimmer() {
        screen.includedTwo.shimmerLayout.gone()
    }

    private fun trackSource() {
        EventDispatcher.forwardEvent(
            ScreenFreeRidesEvent(
                when (source) {
                    // A null or unrecognised source falls into the else branch and is reported as
                    // side menu.
                    Source.DEEP_LINK_REFERRAL.value -> ScreenFreeRidesEvent.FreeRidesSource.DEEP_LINK
                    Source.DEEP_LINK_CROSS_SELL.value -> ScreenFreeRidesEvent.FreeRidesSource.CROSS_SELL_DEEPLINK
                    else -> ScreenFreeRidesEvent.FreeRidesSource.SIDE_MENU
                }
            )
        )
    }

    private fun shareViaWhatsApp(message: String) {
        val shareIntent = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .setPackage("com.whatsapp")
            .putExtra(Intent.EXTRA_TEXT, message)

        try {
            startActivity(shareIntent)
        } catch (ex: ActivityNotFoundException) {
            showToast(getString(Strings.app_not_installed_error_msg))
        }
    }

    private fun shareViaChooser(message: String) {
        val shareIntent = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, message)

        val chooserIntent = Intent.createChooser(shareIntent, resources.getString(Strings.share_chooser_title))
        startActivity(chooserIntent)
    }

    private fun showContent() {
        screen.group.visible()
        screen.includedOne.layout.gone()
    }

    private fun showError() {
        screen.group.gone()
        screen.includedOne.layout.visible()
    }

    private fun showLoading() {
        screen.group.gone()
        // Only this method makes the shimmer visible. showContent and showError leave it alone, so
        // the shimmer is hidden through hideShimmer when loading turns false.
        screen.includedTwo.shimmerLayout.visible()
        screen.includedOne.layout.gone()
    }

    fun renderViewState(viewState: FreeTripsViewState) {
        viewState.consume { consumer ->
            consumer.onLoading { loading ->
                if (loading) {
                    showLoading()
                } else {
                    hideShimmer()
                }
            }
            // The listeners are replaced on every success, so a click always shares the message
            // built from the latest payload.
            consumer.onSuccess<FreeTripsViewState.Payload> { data ->
                val options = data.refererOptions

                with(screen) {
                    labelText.setText(
                        getString(Strings.free_trips_title, currencyFormatter.format(options.referrerAmount))
                    )

                    infoText.setText(
                        getString(
                            Strings.free_trips_description,
                            currencyFormatter.format(options.referrerAmount),
                            currencyFormatter.format(options.refereeAmount)
                        )
                    )

                    // For the message Hi and the code ABC, this yields Hi, then a newline, then a
                    // link whose query ends in adj_label=ABC.
                    val message = "${options.message}\n" + buildReferralLink(options.inviteCode)
                    cancelButton.setOnClickListener {
                        EventDispatcher.onReferralButtonClicked()
                        shareViaWhatsApp(message)
                    }
                    actionButton.setOnClickListener {
                        EventDispatcher.onReferralButtonClicked()
                        shareViaChooser(message)
                    }
                    // The buttons are enabled only here, once there is a message to share.
                    cancelButton.isEnabled = true
                    actionButton.isEnabled = true

                    showContent()
                }
            }
            consumer.onFailure {
                // This reveals the includedOne layout, whose button sends the load intent again as
                // wired in onCreate.
                showError()
            }
        }
    }
}
