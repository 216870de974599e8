/*
 * Displays the change attached to the host activity's booking and turns the rider's answers into
 * work. onViewCreated fills the title, body and button list from the activity's booking info. A
 * button tap reaches performAction, which sends an acknowledge intent through the relays merged by
 * events(), forwards a cancel intent to the host, or opens alternate trips. The view model's state
 * returns through render, which drives the shared loading display, error toasts and, after an
 * acknowledgement, the dialog's exit.
 */
package io.galvito.customer.features.booking.details.calleVex

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Bundle
import android.view.View
import app.analytics.events.ActionTripUpdateCancelBooking
import app.analytics.events.ActionTripUpdateOK
import app.dispatch.EventDispatcher
import app.ext.gone
import app.ext.showToast
import app.model2.CallToActionItem
import mappers.ServiceLocator
import resources.R
import app.state.BaseViewModel2
import app.ui.binding.ScrollListBinding
import app.ui.model.BookingActionType
import app.ui.model.CallToActionUiModel
import app.ui.model.ActionableChange
import callevex.CalleVexViewModel
import callevex.CalleVexViewState
import io.galvito.customer.features.booking.details.BookingDetailsActivity
import io.galvito.presentation.features.booking.details.BookingDetailsIntent
import io.galvito.presentation.features.booking.details.calleVex.CalleVex
import io.galvito.remote.api.models.BookingStatus
import ui.booking.CallToActionAdapter
import base.BaseFragment
import com.jakewharton.rxrelay2.PublishRelay as EventRelay
import io.reactivex.Observable
import flags.PendingListFlag
import javax.inject.Inject

class BookingCalleVexFragment : BaseFragment<ScrollListBinding, CalleVex, CalleVexViewState>() {

    @Inject
    lateinit var viewModel: CalleVexViewModel
    /**
     * The cast happens on first use, so any host other than BookingDetailsActivity fails with a
     * ClassCastException; every action below reads the booking id through it.
     */
    private val detailsActivity by lazy { requireActivity() as BookingDetailsActivity }
    private val callToActionsRelay = EventRelay.create<CalleVex.GetCallToActions>()
    private val acknowledgeChangeRelay = EventRelay.create<CalleVex.AcknowledgeChangeIntent>()

    /**
     * Creating the adapter also attaches it to the list, so the first access must come after the
     * binding exists.
     */
    private val callToActionAdapter: CallToActionAdapter by lazy {
        CallToActionAdapter { performAction(it) }.also {
            binding.list.adapter = it
        }
    }

    private fun performAction(action: CallToActionUiModel.Action) {
        // Any action not matched below is ignored.
        when (action) {
            CallToActionUiModel.Action.CONTINUE -> {
                EventDispatcher.onActionTripUpdateOK(ActionTripUpdateOK(detailsActivity.bookingInfo.id))
                acknowledgeChangeRelay.accept(CalleVex.AcknowledgeChangeIntent(detailsActivity.bookingInfo.id))
            }
            CallToActionUiModel.Action.CANCEL -> {
                EventDispatcher.onActionTripUpdateCancelBooking(ActionTripUpdateCancelBooking(detailsActivity.bookingInfo.id))
                // The refresh flag is raised before the cancel intent goes to the host.
                PendingListFlag.refreshBooking(true)
                detailsActivity.cancelBookingSubject.accept(
                    BookingDetailsIntent.CancelBookingDetails(
                        detailsActivity.bookingInfo.id,
                        detailsActivity.startLocation,
                        false
                    )
                )
            }
            CallToActionUiModel.Action.BOOK_ALTERNATE -> {
                detailsActivity.openAlternateTrips(BookingActionType.BROKEN_PROMISE) }
            else -> {}
        }
    }

    /**
     * The activity's indicator and the adapter's loading display switch together, whichever view
     * state asks.
     */
    private fun showLoadingState(show: Boolean) {
        if (show) {
            detailsActivity.showLoading()
            callToActionAdapter.showLoading()
        } else {
            detailsActivity.hideLoading()
            callToActionAdapter.hideLoading()
        }
    }

    private fun hideDialog() {
        // Slides the dialog down by its own height, so a 400 px tall dialog ends 400 px below
        // where it rested.
        binding.actionableChangeDialog.animate().translationY((binding.actionableChangeDialog.height).toFloat())
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // The view is hidden only while the fragment is still visible. The listener is
                    // cleared so that later animations on the same view do not repeat this.
                    if (isVisible) {
                        binding.actionableChangeDialog.gone()
                        binding.actionableChangeDialog.animate().setListener(null)
                    }
                }
            })
    }

    private fun bindCallToActions(callToActions: List<CallToActionItem>) {
        // Replaces the adapter's whole list with each item mapped to its UI model, so an empty
        // list clears the buttons.
        callToActionAdapter.submitList(callToActions.map { ServiceLocator.callToActionMapper().map(it)})
    }

    override fun events(): Observable<CalleVex> {
        // PublishRelay keeps nothing, so intents accepted before anything subscribes are lost.
        return Observable.merge(listOf(callToActionsRelay, acknowledgeChangeRelay))
    }

    override fun createBinding(): ScrollListBinding {
        return ScrollListBinding.inflate(layoutInflater)
    }

    override fun render(viewState: CalleVexViewState) {
        // An error without a message falls back to the generic retry text.
        viewState.callToActionsViewState.consume {
            onLoading { showLoadingState(it) }
            onSuccess { bindCallToActions(it.callToActions) }
            onError { showToast(it ?: getString(R.string.global_genericErrorWithRetry)) }
        }
        viewState.acknowledgeChangeViewState.consume {
            onLoading { showLoadingState(it) }
            onSuccess {
                hideDialog()
                // A change that cancelled the booking leaves nothing to show here
                if (detailsActivity.bookingInfo.status == BookingStatus.CANCELLED) detailsActivity.onBackPressed()
            }
            onError { showToast(it ?: getString(R.string.global_genericErrorWithRetry)) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs after super so the binding is ready for the title, subtitle and list.
        showChange(detailsActivity.bookingInfo.actionableChange)
    }

    override fun provideViewModel(): BaseViewModel2 = viewModel

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /** The booking's change: what changed, and the rider's choices (lowest priority first). */
    private fun showChange(change: ActionableChange?) {
        // A null change leaves the title and subtitle null and binds an empty list.
        binding.title.text = change?.title
        // Body lines are stacked one per line, so ["Pickup moved", "New time"] shows as two lines.
        binding.subtitle.text = change?.body?.joinToString("\n")
        // sortedBy is stable, so items with equal priority keep their given order.
        bindCallToActions(change?.callsToAction.orEmpty()
            .map { app.mapper4.ServiceLocator.callToActionMapper().toRemote(it) }
            .sortedBy { it.action.priority })
    }
}
