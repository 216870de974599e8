/*
 * Shows a privacy-center screen with a toolbar, a list of legal-document entries and an optional
 * withdraw-consent button. User actions are pushed into a BehaviorSubject that intents() hands to
 * the base class, and the injected view model's states come back through render. render splits
 * each state into screen components and a withdraw-consent result. The first drives the loading
 * overlay, error sheets, the list and the button. The second drives the loading overlay and two
 * non-cancelable dialogs that lead to the wallet or the bookings list. viewModel must be injected
 * before createViewModel runs, or the lateinit access throws.
 */
package io.galvito.customer.features.miroNo

import app.account.privacy.MiroNoAdapter
import app.analytics.events.ScreenWallet
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.ui.binding.ActivityMiroNoBinding
import app.dialog.multiaction.AlertBottomSheet
import app.ext.addDivider
import app.ext.gone
import app.ext.hideRoot
import app.ext.showRoot
import app.ext.visible
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.Observable
import app.state.Named
import app.state.ViewState2
import io.galvito.customer.common.externalUrls.ExternalUrlHandler
import io.galvito.customer.features.booking.list.ListBookingsActivity
import io.galvito.customer.features.settings.wallet.WalletDetailsActivity
import io.galvito.presentation.features.miroNo.MiroNoIntent
import java.lang.ref.WeakReference
import javax.inject.Inject
import app.web.links.CustomUrlLink
import app.ui.model.LegalDocument
import miroNo.MiroNoViewModel
import miroNo.MiroNoViewState
import miroNo.ScreenComponentsViewState
import miroNo.WithdrawConsentResultViewState
import app.resources.DrawableIds
import app.resources.Strings
import app.dispatch.EventDispatcher

class MiroNoActivity : MiroNoBase() {

    @Inject lateinit var viewModel: MiroNoViewModel

    override fun createBinding(): ActivityMiroNoBinding {
        return ActivityMiroNoBinding.inflate(layoutInflater)
    }

    /**
     * Casts to the type createBinding inflates; any other binding object here would throw
     * ClassCastException.
     */
    private val screenBinding get() = binding as ActivityMiroNoBinding

    override fun createViewModel(): MiroNoViewModel {
        return viewModel
    }

    /**
     * Seeded with InitIntent, so a subscriber gets it at once; as a BehaviorSubject it replays the
     * latest intent to each new subscriber.
     */
    private val intents: BehaviorSubject<MiroNoIntent> = BehaviorSubject.createDefault(MiroNoIntent.InitIntent)

    override fun intents(): Observable<out Named> = intents

    /**
     * The activity is held through a WeakReference, and the handler is given both links it may
     * open.
     */
    private fun createUrlHandler(
        termsUrl: CustomUrlLink,
        privacyPolicyUrl: CustomUrlLink
    ) = ExternalUrlHandler(
        WeakReference(this),
        listOf(termsUrl, privacyPolicyUrl)
    )

    /**
     * Shown when the withdrawal result is a negative-balance error; it cannot be dismissed by
     * tapping outside, and its button opens the wallet tagged with the withdraw-consent source.
     */
    private fun showWithdrawConsentDialog(
        payload: WithdrawConsentResultViewState.WithdrawConsentError.UserHasNegativeBalanceError
    ) = AlertBottomSheet
        .Builder(this)
        .setCancelable(false)
        .setEndIconRes(DrawableIds.ic_alert)
        .setTitle(payload.dialogTitle)
        .setMessage(payload.dialogMessage)
        .setPositiveButton(Strings.go_to_wallet) { _, _ ->
            WalletDetailsActivity.launch(
                this,
                ScreenWallet.WalletSource.WITHDRAW_CONSENT_PAGE
            )
        }
        .applyHeader(Strings.withdraw_consent_failed)
        .build()
        .showIn(supportFragmentManager)

    /**
     * Same non-cancelable layout as the negative-balance dialog, but its button opens the bookings
     * list instead.
     */
    private fun showBookingsDialog(payload: WithdrawConsentResultViewState.WithdrawConsentError.UserHasUncompletedBookingError) =
        AlertBottomSheet
            .Builder(this)
            .setCancelable(false)
            .setEndIconRes(DrawableIds.ic_alert)
            .setTitle(payload.dialogTitle)
            .setMessage(payload.dialogMessage)
            .setPositiveButton(Strings.view_bookings) { _, _ ->
                ListBookingsActivity.start(this)
            }
            .applyHeader(Strings.withdraw_consent_failed)
            .build()
            .showIn(supportFragmentManager)

    private fun hideLoading() {
        screenBinding.loadingLayout.hideRoot()
    }

    private fun showLoading() {
        screenBinding.loadingLayout.showRoot()
    }

    /**
     * The message may be null; it is passed to the builder unchanged under a fixed error header.
     */
    private fun showError(errorMessage: String?) {
        AlertBottomSheet
            .Builder(this)
            .setMessage(errorMessage)
            .applyErrorHeader(Strings.error_title)
            .build()
            .showIn(supportFragmentManager)
    }

    /**
     * Binds the button before rebuilding the list; the two steps do not depend on each other.
     */
    private fun applyViewState(payload: ScreenComponentsViewState.Payload) {
        bindWithdrawConsent(payload.isWithdrawConsentEnabled)
        renderPrivacyItems(payload)
    }

    private fun bindWithdrawConsent(withdrawConsentEnabled: Boolean) {
        if (withdrawConsentEnabled) {
            // Builds an intro line followed by three tab-indented bullet points, each on its own
            // line, with no trailing newline.
            val message = StringBuilder().run {
                append(getString(Strings.withdraw_consent_dialog_message)).append("\n")
                append("\t• ${getString(Strings.withdraw_consent_dialog_point_1)}").append("\n")
                append("\t• ${getString(Strings.withdraw_consent_dialog_point_2)}").append("\n")
                append("\t• ${getString(Strings.withdraw_consent_dialog_point_3)}")
                toString()
            }
            screenBinding.withdrawConsent.visible()
            // Assigning a new listener replaces the old one, so repeated successful renders do not
            // stack click handlers.
            screenBinding.withdrawConsent.setOnClickListener {
                EventDispatcher.dispatchWithdrawConsent()
                AlertBottomSheet.Builder(this)
                    .setCancelable(false)
                    .setStartIconRes(DrawableIds.ic_alert)
                    .setTitleRes(Strings.withdraw_consent_dialog_title)
                    .setMessage(message)
                    .setPositiveButton(Strings.back_to_privacy_center) { _, _ ->
                        EventDispatcher.onWithdrawConsentCancel()
                    }
                    .setNeutralButton(Strings.withdraw_consent_confirm) { _, _ ->
                        EventDispatcher.dispatchWithdrawConsentConfirm()
                        // Only the confirm button sends an intent to the view model; the back
                        // button just records an event and closes the sheet.
                        intents.onNext(MiroNoIntent.OnConfirmWithdrawConsent)
                    }
                    .build()
                    .showIn(supportFragmentManager)
            }
        } else {
            // gone hides the button and also removes it from layout.
            screenBinding.withdrawConsent.gone()
        }
    }

    private fun renderPrivacyItems(miroNoViewStatePayload: ScreenComponentsViewState.Payload) {
        val options = miroNoViewStatePayload.miroNoConfig
        val termsUrl = CustomUrlLink(options.termsUrl)
        val privacyPolicyUrl = CustomUrlLink(options.privacyPolicyUrl)

        // Each successful render builds a new handler and adapter from the latest config URLs.
        val handler = createUrlHandler(termsUrl, privacyPolicyUrl)

        // The when covers every LegalDocument; a new enum value will fail to compile until
        // it is handled here.
        val adapter = MiroNoAdapter { miroNoItemType ->
            when (miroNoItemType) {
                // Opens the terms link, then fires an event through EventDispatcher.
                LegalDocument.TERMS_AND_CONDITION -> {
                    handler.openExternalUrl(termsUrl)
                    EventDispatcher.dispatchLayout()
                }
                // Opens the privacy-policy link, then fires a different EventDispatcher event.
                LegalDocument.PRIVACY_POLICY -> {
                    handler.openExternalUrl(privacyPolicyUrl)
                    EventDispatcher.dispatchStop()
                }
                // This entry has no URL; it starts another screen in the app.
                LegalDocument.ACCOUNT_ACTIONS -> {
                    AccountActionsActivity.start(this)
                }
            }
        }
        // The list comes from the payload, so the entries and their order are set by the view
        // model, not here.
        adapter.submitList(miroNoViewStatePayload.actionsList)
        with(screenBinding.recyclerView) {
            this.adapter = adapter
            addDivider()
        }
    }

    override fun render(viewState: ViewState2) {
        // Destructures through component1 and component2; any ViewState2 that is not a
        // MiroNoViewState throws here.
        val (
            screenComponentsViewState,
            withdrawConsentResultViewState
        ) = viewState as MiroNoViewState

        screenComponentsViewState
            .consume {
                // Both sub-states drive the same loading overlay, so whichever reports last
                // decides whether it is visible.
                onLoading { if (it) showLoading() else hideLoading() }
                onSuccess { screenComponentsPayload -> applyViewState(screenComponentsPayload) }
                onError { showError(it) }
            }

        withdrawConsentResultViewState.consume {
            onLoading { if (it) showLoading() else hideLoading() }
            onSuccess {
                // Completed needs no UI; the two error cases each open their own dialog.
                when (it) {
                    // nothing to show once the withdrawal has completed
                    WithdrawConsentResultViewState.WithdrawConsentError.Completed -> {
                    }
                    is WithdrawConsentResultViewState.WithdrawConsentError.UserHasNegativeBalanceError -> {
                        showWithdrawConsentDialog(it)
                    }
                    is WithdrawConsentResultViewState.WithdrawConsentError.UserHasUncompletedBookingError -> {
                        showBookingsDialog(it)
                    }
                }
            }
            // Errors from the withdrawal request use the same generic error sheet as
            // screen-loading errors.
            onError { showError(it) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every onCreate, including when the activity is recreated after a configuration
        // change.
        EventDispatcher.onOpenMiroNoSectionAction()
        screenBinding.toolbar.backButton.setOnClickListener { onBackPressed() }
        screenBinding.toolbar.titleTv.text = getString(Strings.privacy_center_title)
        screenBinding.toolbar.titleTv.visible()
    }

    companion object {

        /**
         * Starts the screen from any Context; no extras are passed, so all content comes from the
         * view model.
         */
        fun launch(context: Context) {
            context.startActivity(Intent(context, MiroNoActivity::class.java))
        }
    }
}
