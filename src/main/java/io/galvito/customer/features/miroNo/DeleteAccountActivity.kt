/*
 * Lets the user pick a reason for deleting the account and confirm it, talking to the injected
 * view model only through intentSubject and render. onCreate emits AccountDeletionReasons. The
 * reasons result builds the list adapter, and picking a reason enables the action button. The
 * button opens a confirmation sheet whose delete button emits ConfirmDeleteAccount with the reason
 * id. The confirmation result either does nothing or shows a bookings or wallet prompt built from
 * the payload's title and message. Errors in either stream show a generic sheet. Analytics events
 * go through EventDispatcher along the way.
 */
package io.galvito.customer.features.miroNo

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import io.reactivex.subjects.PublishSubject
import app.account.privacy.DeleteAccountReasonAdapter
import app.ui.binding.ActivityDeleteAccountBinding
import account.deletion.state.ConfirmDeleteAccountViewState.ConfirmDeleteAccountPayload
import account.deletion.state.DeleteAccountViewModel
import account.deletion.state.DeleteAccountViewState
import app.dialog.multiaction.AlertBottomSheet
import app.dispatch.EventDispatcher
import io.reactivex.Observable
import app.state.Named
import app.state.ViewState2
import app.analytics.events.ActionDeleteAccount
import app.analytics.events.ScreenWallet
import app.ext.hideRoot
import app.ext.showRoot
import app.ext.visible
import io.galvito.customer.features.booking.list.ListBookingsActivity
import io.galvito.customer.features.settings.wallet.WalletDetailsActivity
import io.galvito.presentation.features.miroNo.deleteAccount.DeleteAccountIntent
import javax.inject.Inject
import app.ui.model.DeleteAccountReasonUiModel
import app.resources.DrawableIds
import app.resources.Strings

class DeleteAccountActivity : DeleteAccountBase() {

    companion object {
        fun start(context: Activity) {
            context.startActivity(Intent(context, DeleteAccountActivity::class.java))
        }
    }

    /**
     * Assigned only when the reasons stream succeeds; updateSelectedReason is called only from
     * that adapter's own click callback, so it never runs before assignment.
     */
    private lateinit var deleteAccountReasonsAdapter: DeleteAccountReasonAdapter

    /**
     * A PublishSubject does not replay, so only intents emitted after the base class subscribes to
     * intents() reach the view model.
     */
    private val intentSubject = PublishSubject.create<DeleteAccountIntent>()

    /**
     * createViewModel returns this field, so injection has to happen before the base class asks
     * for the view model.
     */
    @Inject
    lateinit var viewModel: DeleteAccountViewModel

    override fun createViewModel() = viewModel

    private val screenBinding get() = binding as ActivityDeleteAccountBinding

    private fun showConfirmDialog(item: DeleteAccountReasonUiModel) {

        val builder = AlertBottomSheet.Builder(this)
        // The sheet cannot be dismissed without a choice: the positive button only logs a cancel,
        // and the neutral button logs the confirmation and sends the delete request.
        builder.setCancelable(false)
            .setStartIconRes(DrawableIds.ic_alert)
            .setTitleRes(Strings.delete_account)
            .setMessage(
                "${getString(Strings.delete_account_warning)}\n" +
                    "\t• ${getString(Strings.delete_account_warning_first)}\n" +
                    "\t• ${getString(Strings.delete_account_warning_second)}\n" +
                    "\t• ${getString(Strings.delete_account_warning_third)}"
            )
            .setPositiveButton(Strings.delete_account_dismiss) { _, _ ->
                EventDispatcher.deleteCancel()
            }
            .setNeutralButton(Strings.delete_account) { _, _ ->
                EventDispatcher.onDeleteConfirmedAction()
                // The result of this request arrives later through confirmDeleteAccountViewState
                // in render.
                intentSubject.onNext(DeleteAccountIntent.ConfirmDeleteAccount(item.id))
            }
            .setOnShowListener {
                EventDispatcher.onDeletePopupScreen()
            }
            .build()
            .showIn(supportFragmentManager)
    }

    private fun showWalletPrompt(
        payload: ConfirmDeleteAccountPayload.UserHasNegativeBalanceError,
    ) {

        with(AlertBottomSheet.Builder(this)) {
            setCancelable(false)
                .setEndIconRes(DrawableIds.ic_alert)
                .setTitle(payload.dialogTitle)
                .setMessage(payload.dialogMessage)
                .setPositiveButton(Strings.go_to_wallet) { _, _ ->
                    WalletDetailsActivity.start(this@DeleteAccountActivity, ScreenWallet.WalletSource.DELETE_ACCOUNT_PAGE)
                }
                .setNegativeButton(Strings.cancel)
        }.build()
            .showIn(supportFragmentManager)
    }

    private fun showBookingsPrompt(
        payload: ConfirmDeleteAccountPayload.UserHasUncompletedBookingError,
    ) {

        with(AlertBottomSheet.Builder(this)) {
            setCancelable(false)
                .setEndIconRes(DrawableIds.ic_alert)
                .setTitle(payload.dialogTitle)
                .setMessage(payload.dialogMessage)
                .setPositiveButton(Strings.go_to_bookings) { _, _ ->
                    ListBookingsActivity.start(this@DeleteAccountActivity)
                }
                .setNegativeButton(Strings.cancel)
        }.build()
            .showIn(supportFragmentManager)
    }


    /**
     * Adapter positions start at zero and the event counts from one, so the first reason (position
     * 0) is reported as index 1.
     */
    private fun trackReasonSelected(itemWithIndexPair: Pair<DeleteAccountReasonUiModel, Int>) {
        itemWithIndexPair.run {
            EventDispatcher.onDeleteAccount(
                ActionDeleteAccount(
                    selectedReason = first.text,
                    reasonIndex = second + 1,
                )
            )
        }
    }

    private fun onBackClicked(view: View) = onBackPressed()

    private fun showGenericError() {
        AlertBottomSheet.Builder(this)
            .setMessageRes(Strings.generic_error)
            .setPositiveButton(Strings.i_understand)
            .build()
            .showIn(supportFragmentManager)
    }

    private fun setLoadingVisible(isShown: Boolean) {
        // Both view-state streams drive this one overlay, so a loading state in either shows it.
        if (isShown) screenBinding.loadingLayout.showRoot()
        else screenBinding.loadingLayout.hideRoot()
    }

    private fun updateSelectedReason(deleteAccountReasonUiModel: DeleteAccountReasonUiModel) {

        // Builds a new list in which only items whose id matches the picked one are selected and
        // all others are cleared, then submits it; duplicate ids would mark several rows.
        deleteAccountReasonsAdapter.currentList.map { item ->
            // Check if the item is the selected one
            val isSelected = item.id == deleteAccountReasonUiModel.id
            item.copy(isSelected = isSelected)
        }.apply { deleteAccountReasonsAdapter.submitList(this) }

    }

    override fun createBinding() = ActivityDeleteAccountBinding.inflate(layoutInflater)

    override fun intents(): Observable<out Named> {

        return intentSubject

    }

    override fun render(viewState: ViewState2) {

        // Assumes the view model only emits DeleteAccountViewState; any other state type throws
        // here.
        with(viewState as DeleteAccountViewState) {
            accountDeletionReasonsViewState.consume {
                onLoading(::setLoadingVisible)
                onSuccess { deleteReasonsList ->

                    // Last picked reason with its position, used by the action button
                    var selectedReasonWithIndex: Pair<DeleteAccountReasonUiModel, Int>? = null

                    // A new adapter is created on every successful result, which replaces the
                    // earlier selection state.
                    deleteAccountReasonsAdapter = DeleteAccountReasonAdapter { item, adapterPosition ->

                        selectedReasonWithIndex = item to adapterPosition

                        with(screenBinding) {
                            actionButton.setEnabled(true)

                            updateSelectedReason(item)
                        }

                    }
                    deleteAccountReasonsAdapter.submitList(deleteReasonsList)
                    screenBinding.recyclerView.adapter = deleteAccountReasonsAdapter


                    // While no reason has been picked, selectedReasonWithIndex is null and a tap
                    // does nothing.
                    screenBinding.actionButton.setOnClickListener {
                        with(selectedReasonWithIndex) {
                            this?.run {
                                showConfirmDialog(first)
                                // The dialog is shown before the selection event is logged; both
                                // use the same pair.
                                trackReasonSelected(this)
                            }
                        }
                    }

                }
                onError { showGenericError() }
            }
            confirmDeleteAccountViewState.consume {
                onLoading(::setLoadingVisible)
                onSuccess { payload ->
                    when (payload) {
                        // The idle payload needs no UI, so the screen stays as it is.
                        ConfirmDeleteAccountPayload.ConfirmDeleteAccountIdle -> Unit
                        is ConfirmDeleteAccountPayload.UserHasUncompletedBookingError -> {
                            showBookingsPrompt(payload)
                        }
                        is ConfirmDeleteAccountPayload.UserHasNegativeBalanceError -> {
                            showWalletPrompt(payload)
                        }
                    }
                }
                onError { showGenericError() }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        screenBinding.toolbar.run {
            titleTv.setText(getString(Strings.delete_account))
            titleTv.visible()
            backButton.setOnClickListener(::onBackClicked)
        }

        // Sent on every creation, including recreation after a configuration change, so the
        // reasons are requested again each time.
        intentSubject.onNext(DeleteAccountIntent.AccountDeletionReasons)

        EventDispatcher.deleteAccountScreen()

    }

}
