/*
 * Shows a trip's cancellation policy in a draggable, expanded bottom sheet built on the generic
 * base ConfirmDeleteAccountResult, typed with its binding, intent and view-state classes.
 * newInstance stores the trip id and type in the arguments, and intentObservable reads them back
 * to emit one GetTripCancellationPolicyDetailsIntent. renderState maps the loading, success and
 * error callbacks to the loading overlay, the adapter's list and the error layout.
 */
package app.cancellation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ext.getEnum
import app.ext.gone
import app.ext.putEnum
import app.ext.visible
import app.ui.model.Trip.TripType
import io.reactivex.Observable as n_2
import app.ui.binding.BottomSheetCancellationPolicyBinding
import io.galvito.presentation.features.booking.cancellationPolicy.GetTripCancellationPolicyDetailsIntent
import presentation.cancellationpolicy.CancellationPolicyViewModel
import presentation.cancellationpolicy.GetTripCancellationPolicyDetailsViewState as CancellationPolicyViewState

class CancellationPolicyBottomSheet :
    ConfirmDeleteAccountResult<BottomSheetCancellationPolicyBinding, GetTripCancellationPolicyDetailsIntent, CancellationPolicyViewState>() {

    companion object BUNDLE_KEYS {
        const val SUBSCRIPTION_ID_KEY = "subscription_id"

        /**
         * The keys used here must match the ones read by subscriptionId and tripType, or those
         * getters throw.
         */
        fun newInstance(tripID: String, tripType: TripType): CancellationPolicyBottomSheet =
            CancellationPolicyBottomSheet().apply {
                arguments = Bundle().apply {
                    putString(SUBSCRIPTION_ID_KEY, tripID)
                    putEnum("source", tripType)
                }
            }
    }

    /**
     * Must be assigned before viewModelInstance is read, otherwise lateinit access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: CancellationPolicyViewModel

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> BottomSheetCancellationPolicyBinding
        get() = BottomSheetCancellationPolicyBinding::inflate
    override val isDraggable: Boolean
        get() = true
    override val isExpanded: Boolean
        get() = true


    /**
     * Lazy so setupList and renderState share one adapter instance.
     */
    private val adapter: CancellationPolicyAdapter by lazy { CancellationPolicyAdapter() }


    override val viewModelInstance: CancellationPolicyViewModel
        get() = viewModel

    /**
     * Each read builds a fresh Observable that emits a single intent and completes.
     */
    override val intentObservable: n_2<GetTripCancellationPolicyDetailsIntent>
        get() = n_2.just(
            GetTripCancellationPolicyDetailsIntent(
                tripId = subscriptionId,
                tripType = tripType
            )
        )

    /**
     * The !! throws NullPointerException when the sheet was created without the newInstance
     * arguments.
     */
    private val subscriptionId: String
        get() = arguments?.getString(SUBSCRIPTION_ID_KEY)!!

    private val tripType: TripType
        get() = arguments?.getEnum<TripType>("source")!!

    override fun setupView(view: View) {
        setupList()
        binding.iconButton.setOnClickListener { onCloseClicked() }
    }

    private fun setupList() {
        // Skips attaching the adapter when the fragment has no context.
        context ?: return
        binding.recyclerView.run {
            adapter = this@CancellationPolicyBottomSheet.adapter
        }
    }

    override fun renderState(viewState: CancellationPolicyViewState) {
        viewState.consume(true) {
            onLoading {
                if (it) {
                    showLoading()
                } else {
                    hideLoading()
                }
            }
            onSuccess {
                // Hides any error layout left from an earlier failure before the list is updated.
                binding.inErrorLayout.cancellationPolicyErrorBaseLayout.gone()
                adapter.submitList(it)
            }
            onError {
                // Only the error layout is shown; a list submitted earlier stays in the adapter.
                binding.inErrorLayout.cancellationPolicyErrorBaseLayout.visible()
            }
        }
    }

    private fun showLoading() {
        binding.inLoadingLayout.cancellationPolicyLoadingBaseLayout.visible()
        binding.inLoadingLayout.loadingView.startLoading()
    }

    private fun hideLoading() {
        binding.inLoadingLayout.loadingView.stopLoading()
        binding.inLoadingLayout.cancellationPolicyLoadingBaseLayout.gone()
    }

    private fun onCloseClicked() {
        dismiss()
    }
}
