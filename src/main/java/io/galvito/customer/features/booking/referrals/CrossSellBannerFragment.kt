/*
 * Renders a referral cross-sell banner from each ViewState<ReferralCard> the base fragment passes
 * to renderViewState. A loading state shows a shimmer, an error hides the card and logs and tracks
 * a failure, and a success state picks hidden, generic or personalized content by the card's
 * messageType. The intent subject starts with OnInitialize and is handed to the base class through
 * getIntentSubject. A customized card that is not yet displayed emits OnDisplayMessage instead of
 * rendering. Every tappable part of the card opens the free-trips screen.
 */
package io.galvito.customer.features.booking.referrals

import android.graphics.Typeface
import android.text.style.StyleSpan
import android.view.View
import app.ui.model.PriceUiModel as Money
import app.analytics.events.ReferralBanner
import io.galvito.customer.R
import io.galvito.customer.features.refer.FreeTripsActivity
import io.galvito.presentation.features.booking.referrals.CrossSellBannerIntent
import app.ext.gone as hide
import app.ext.visible as show
import app.model2.MessageVisibility as MessageType
import app.state.ViewState
import io.reactivex.subjects.BehaviorSubject
import app.dispatch.EventDispatcher as ReferralEvents
import io.galvito.customer.features.booking.referrals.ReferralCardFragment as BaseFragment
import app.pricing.PriceFormatter as CurrencyFormatter

class CrossSellBannerFragment :
    BaseFragment<CrossSellBannerBinding,
        CrossSellBannerIntent,
        ViewState<ReferralCard>>() {

    /**
     * createDefault gives any new subscriber OnInitialize at once, or the latest intent emitted
     * since.
     */
    private val intentSubject: BehaviorSubject<CrossSellBannerIntent> =
        BehaviorSubject.createDefault(CrossSellBannerIntent.OnInitialize())

    lateinit var viewModel: CrossSellBannerViewModel

    lateinit var currencyFormatter: CurrencyFormatter

    /**
     * Used only for failure tracking, so the analytics type still reflects the message type
     * carried in the errored state.
     */
    private fun ViewState<ReferralCard>.toBannerType(): ReferralBanner.Type = when (data.messageType) {
        MessageType.HIDDEN -> ReferralBanner.Type.NO_BANNER
        MessageType.GENERIC_MESSAGE -> ReferralBanner.Type.GENERAL_REFERRAL
        MessageType.CUSTOMIZED_MESSAGE -> ReferralBanner.Type.PERSONALIZED_REFERRAL
    }

    /**
     * Also hides the shimmer, so a HIDDEN card or a failure leaves no placeholder on screen.
     */
    private fun CrossSellBannerBinding.concealCardContent() {
        cardContentGroup.hide()
        shimmeringLoadingLayout.cardShimmeringLayout.hide()
        referralCardInnerLayout.hide()
    }

    private fun CrossSellBannerBinding.revealCardContent() {
        cardContentGroup.show()
        shimmeringLoadingLayout.cardShimmeringLayout.hide()
        referralCardInnerLayout.show()
    }

    private fun CrossSellBannerBinding.showGenericMessage() {
        bindMessage(price = null)
        ReferralEvents.track(
            ReferralBanner(
                result = ReferralBanner.Result.SUCCESS,
                type = ReferralBanner.Type.GENERAL_REFERRAL,
            )
        )
    }

    private fun CrossSellBannerBinding.showFailure(viewState: ViewState<ReferralCard>) {
        concealCardContent()

        // A null errorMessage still produces a log line, using this fixed fallback text.
        val errorDetails = viewState.errorMessage ?: "failed to load Referral card"
        Logger.log(LogCategory.REFERRAL, errorDetails)

        ReferralEvents.track(
            ReferralBanner(
                result = ReferralBanner.Result.FAILURE,
                type = viewState.toBannerType(),
            )
        )
    }

    /**
     * The inner layout stays visible so the shimmer shows inside it while the real content group
     * is hidden.
     */
    private fun CrossSellBannerBinding.showLoading() {
        referralCardInnerLayout.show()
        shimmeringLoadingLayout.cardShimmeringLayout.show()
        cardContentGroup.hide()
    }

    private fun CrossSellBannerBinding.showPersonalizedMessage(referralCard: ReferralCard) {
        bindMessage(price = referralCard.price)
        ReferralEvents.track(
            ReferralBanner(
                result = ReferralBanner.Result.SUCCESS,
                type = ReferralBanner.Type.PERSONALIZED_REFERRAL,
            )
        )
    }

    /**
     * Shared by the generic and personalized paths. A null price selects the generic title string,
     * and a non-null price is formatted and placed into the personalized title. Click listeners
     * are set again on every render, and each call replaces the view's previous listener.
     */
    private fun CrossSellBannerBinding.bindMessage(price: Money?) {
        revealCardContent()

        referralCardInnerLayout.setOnClickListener { onCardClick(it) }

        cardActionButton.show()
        cardActionButton.setOnClickListener { onButtonClick(it) }

        cardImageView.show()
        cardImageView.setOnClickListener { onImageClick(it) }

        cardTitleTextView.show()
        cardTitleTextView.setOnClickListener { onTitleClick(it) }

        val formattedPrice = price?.let { currencyFormatter.format(it, true) }
        val text = formattedPrice
            ?.buildPersonalizedText()
            ?: getString(R.string.bookingdetails_referralCrossSellBannerGenericText_label_title)

        cardTitleTextView.text = text
    }

    /**
     * The receiver is the formatted price. It fills the personalized string resource, and boldSpan
     * is applied to that price text within the title.
     */
    private fun String.buildPersonalizedText(): CharSequence {
        val title = getString(
            R.string.bookingdetails_referralCrossSellBannerPersonalizedText_label_title,
            this)

        val boldSpan = StyleSpan(Typeface.BOLD)
        return title.span(this, boldSpan)
    }

    private fun handleViewState(viewState: ViewState<ReferralCard>) {
        with(binding) {
            val referralCard = viewState.data
            when (referralCard.messageType) {
                MessageType.HIDDEN -> concealCardContent()
                MessageType.GENERIC_MESSAGE -> showGenericMessage()
                MessageType.CUSTOMIZED_MESSAGE -> {
                    // If the card is not displayed, onNext runs and let returns Unit, which is
                    // non-null, so the elvis branch is skipped. If it is displayed, takeIf yields
                    // null and the personalized message is shown instead.
                    referralCard.takeIf { !it.isDisplayed }
                        ?.let { intentSubject.onNext(CrossSellBannerIntent.OnDisplayMessage()) }
                        ?: showPersonalizedMessage(referralCard)
                }
            }
        }
    }

    private fun onCardClick(v: View) = openFreeTrips()

    private fun onButtonClick(v: View) = openFreeTrips()

    private fun onImageClick(v: View) = openFreeTrips()

    private fun onTitleClick(v: View) = openFreeTrips()

    /**
     * When the fragment is not attached, activity is null and the tap does nothing.
     */
    private fun openFreeTrips() {
        activity?.let { FreeTripsActivity.start(it, FreeTripsActivity.Source.DEEP_LINK_CROSS_SELL) }
    }

    override fun inflateBinding(): CrossSellBannerBinding =
        CrossSellBannerBinding.inflate(layoutInflater)

    override fun getIntentSubject(): BehaviorSubject<CrossSellBannerIntent> = intentSubject

    /**
     * When loading ends, the content is revealed before the error or success block chooses what to
     * show.
     */
    override fun renderViewState(viewState: ViewState<ReferralCard>) {
        viewState.consume {
            loading { isLoading ->
                if (isLoading) binding.showLoading() else binding.revealCardContent()
            }
            error { with(binding) { showFailure(viewState) } }
            success { with(binding) { handleViewState(viewState) } }
        }
    }

    override fun provideViewModel(): CrossSellBannerViewModel = viewModel

    @JvmField
    val viewCache: MutableMap<Int, View> = mutableMapOf()

    override fun clearViewCache() = viewCache.clear()

    /**
     * The cache is cleared after super.onDestroyView, so cached views do not outlive the destroyed
     * view hierarchy.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
