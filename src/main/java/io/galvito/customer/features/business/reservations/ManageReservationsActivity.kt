/*
 * Shows the user's reservations and lets them cancel one, reporting each step as an analytics
 * event. Two relays emit list and cancel intents, which are merged into the stream returned by
 * createIntentStream. renderState reads the list and cancel parts of each view state, driving the
 * progress bar, adapter, empty state, toasts and dialogs. onCreate binds the empty-state views and
 * then emits the first list intent. A cancel goes from an item tap to a confirm dialog to a cancel
 * intent; on success a non-cancelable dialog's button emits a list intent to reload.
 */
package io.galvito.customer.features.business.reservations

import reservations.list.ReservationsAdapter
import app.dispatch.EventDispatcher
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.ui.binding.ImageTextGroupBinding
import app.ui.binding.ListLoadingBinding
import app.dialog.multiaction.AlertBottomSheet
import app.analytics.events.ActionCancelReservation
import app.analytics.events.ActionConfirmCancellation
import app.analytics.events.OperationStatus
import app.analytics.events.ReservationsLoadedStatus
import app.analytics.events.StatusReservationCancelled
import app.ext.gone
import app.ext.hideSystemBars
import app.ext.showToast
import app.ext.visible
import flags.PendingListFlag
import io.galvito.presentation.features.business.listReservations.ManageReservationsIntent
import javax.inject.Inject
import app.logging.level.LogLevel
import app.logging.LogManager as Logger
import app.ui.model.Direction
import app.ui.model.ReservationUiModel
import app.ui.model.ReservationUiModel.ReservationDetailsUiModel
import app.state.BaseViewModel2
import app.reservations.CancelReservationViewState
import app.reservations.ManageReservationsViewModel
import app.reservations.ManageReservationsViewState
import io.reactivex.Observable
import com.jakewharton.rxrelay2.PublishRelay as EventRelay
import app.resources.DrawableIds
import app.resources.Strings

class ManageReservationsActivity : ManageReservationsBaseActivity() {

    @Inject
    lateinit var viewModel: ManageReservationsViewModel

    private var reservationsAdapter: ReservationsAdapter? = null
    private lateinit var emptyStateBinding: ImageTextGroupBinding
    /**
     * PublishRelay keeps no value for later subscribers, so an intent accepted while nothing is
     * subscribed is dropped.
     */
    private val cancelReservationIntent = EventRelay.create<ManageReservationsIntent>()
    private val listReservationsIntent = EventRelay.create<ManageReservationsIntent>()

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, ManageReservationsActivity::class.java))
        }
    }

    /**
     * Both templates get the time text first and the long day text second; the when covers both
     * Direction values, so it needs no else branch.
     */
    private fun formatCancelMessage(reservation: ReservationDetailsUiModel): String {
        val timeText = reservation.shiftTime.timeText
        val dateText = reservation.shiftTime.dayNumberLong
        return when (reservation.direction) {
            Direction.FROM_OFFICE -> {
                getString(Strings.reservations_cancelFromOfficeMessage, timeText, dateText)
            }
            Direction.TO_OFFICE -> {
                getString(Strings.reservations_cancelToOfficeMessage, timeText, dateText)
            }
        }
    }

    /**
     * Runs only from the dialog's positive button, after the cancel intent is pushed.
     */
    private fun sendCancelRequest(reservation: ReservationDetailsUiModel) {
        EventDispatcher.onActionConfirmCancellation(ActionConfirmCancellation(reservation.id, reservation.shiftTime.rawDate.toString()))
    }

    /**
     * Runs as soon as an item is tapped, before the user confirms.
     */
    private fun sendRescheduleRequest(reservation: ReservationDetailsUiModel) {
        EventDispatcher.onActionCancelReservation(ActionCancelReservation(reservation.id, reservation.shiftTime.rawDate.toString()))
    }

    /**
     * With a null payload the id is null and the date becomes the text "null", because toString on
     * a null receiver returns that string.
     */
    private fun reportCancelFailure(error: String, it: CancelReservationViewState) {
        EventDispatcher.dispatch(StatusReservationCancelled(it.payload?.id, it.payload?.shiftTime?.rawDate.toString(),
                OperationStatus.FAILURE, error))
    }

    private fun reportCancelSuccess(it: CancelReservationViewState) {
        EventDispatcher.dispatch(StatusReservationCancelled(it.payload?.id, it.payload?.shiftTime?.rawDate.toString(),
                OperationStatus.SUCCESS))
    }

    /**
     * Counts only ReservationDetailsUiModel entries: a list of 5 items with 3 details entries
     * reports 3. A null or empty list reports nothing.
     */
    private fun reportReservationCount(it: List<ReservationUiModel?>?) {
        it?.let {
            if (it.isNotEmpty()) {
                val reservationsCount = it.filterIsInstance<ReservationDetailsUiModel>().size
                EventDispatcher.onReservationsLoaded(ReservationsLoadedStatus(reservationsCount))
            }
        }
    }

    private fun setupReservationsList() {
        // The click callback shows the confirm dialog and logs the tap event at once.
        reservationsAdapter = ReservationsAdapter {
            showCancelDialog(it)
            sendRescheduleRequest(it)
        }
        listBinding.recyclerView.adapter = reservationsAdapter
    }

    private fun showCancelDialog(it: ReservationDetailsUiModel) {
        val message = formatCancelMessage(it)
        // A failure while building or showing the sheet is logged and not rethrown, so the tap has
        // no visible effect.
        try {
            AlertBottomSheet.Builder(this)
                    .setTitleRes(Strings.reservations_cancelTitle)
                    .setEndIconRes(DrawableIds.ic_cancel_reservation)
                    .setMessage(message)
                    .setPositiveButton(Strings.reservations_cancelConfirm) { _, _ ->
                        cancelReservationIntent.accept(ManageReservationsIntent.CancelReservationIntent(it))
                        sendCancelRequest(it)
                    }.build()
                    .showIn(supportFragmentManager)
        } catch (e: Exception) {
            Logger.log(LogLevel.ERROR, "exp $e")
        }
    }

    private fun showListChangedDialog() {
        try {
            // The sheet cannot be dismissed, so its button, which reloads the list, is the only
            // way out.
            AlertBottomSheet.Builder(this)
                    .setEndIconRes(DrawableIds.ic_reservation_cancelled)
                    .setCancelable(false)
                    .setTitleRes(Strings.reservations_cancelledTitle)
                    .setPositiveButton(Strings.reservations_cancelledAction) { _, _ ->
                        listReservationsIntent.accept(ManageReservationsIntent.ListReservationsIntent)
                    }
                    .build()
                    .showIn(supportFragmentManager)
        } catch (e: Exception) {
            Logger.log(LogLevel.ERROR, "exp $e")
        }
    }

    private fun setEmptyStateVisible(isEmpty: Boolean) {
        if (isEmpty) emptyStateBinding.groupView.visible() else emptyStateBinding.groupView.gone()
    }

    override fun shouldPadTop(): Boolean = false

    override fun createBinding(): ListLoadingBinding = ListLoadingBinding.inflate(layoutInflater)

    /**
     * Returns the injected instance, so injection must finish before the base class calls this.
     */
    override fun createViewModel(): BaseViewModel2 = viewModel

    override fun createIntentStream(): Observable<ManageReservationsIntent> {
        return Observable.merge(listReservationsIntent, cancelReservationIntent)
    }

    override fun renderState(viewState: ManageReservationsViewState) {
        val listViewState = viewState.listReservationsViewState
        val cancelViewState = viewState.cancelReservationViewState

        // Clears the adapter on every loading update, both when loading starts and when it ends.
        listViewState.consume {
            onLoading {
                if (it) {
                    listBinding.progressBar.visible()
                    emptyStateBinding.groupView.gone()
                } else {
                    listBinding.progressBar.gone()
                }
                reservationsAdapter?.submitList(listOf())
            }

            onSuccess {
                // The adapter is created on the first successful load only; before that, loading
                // updates find it null and skip submitList.
                if (reservationsAdapter == null) setupReservationsList()
                reservationsAdapter?.submitList(it)
                // The empty-state group is shown only for an empty list and hidden otherwise.
                setEmptyStateVisible(it.isEmpty())
                reportReservationCount(it)
            }

            onError {
                // A null error message falls back to the generic retry text.
                showToast(it ?: getString(Strings.global_genericErrorWithRetry))
            }
        }

        cancelViewState.consume {
            onLoading {
                if (it) listBinding.progressBar.visible() else listBinding.progressBar.gone()
            }
            onSuccess {
                // Both flags are set before the dialog opens, so they hold even if showing it
                // fails.
                PendingListFlag.setPending(true)
                PendingListFlag.setDismissed(true)
                showListChangedDialog()
                // The cancel state's payload holds the cancelled reservation, whose id and date go
                // into the event.
                reportCancelSuccess(cancelViewState)
            }
            onError {
                val errorMessage = it ?: getString(Strings.global_genericErrorWithRetry)
                showToast(errorMessage)
                // The same message shown in the toast is sent with the failure event.
                reportCancelFailure(errorMessage, cancelViewState)
            }
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reload the reservations when the started screen finished successfully
        when (requestCode) {
            // Only request code 10001 with RESULT_OK reloads the list; other codes or results are
            // ignored.
            10001 -> when (resultCode) {
                Activity.RESULT_OK -> listReservationsIntent.accept(
                        ManageReservationsIntent.ListReservationsIntent)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Binds to the same root as the list binding; it must be assigned before renderState reads
        // it, since an unassigned lateinit throws.
        emptyStateBinding = ImageTextGroupBinding.bind(binding.root)
        hideSystemBars()
        listBinding.iconImage.setOnClickListener {
            onBackPressed()
        }

        // Starts the first load once the view is set up.
        listReservationsIntent.accept(ManageReservationsIntent.ListReservationsIntent)
    }

    /**
     * Casts the base binding, matching the type that createBinding inflates.
     */
    private val listBinding: ListLoadingBinding
        get() = binding as ListLoadingBinding
}
