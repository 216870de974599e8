/*
 * A bottom sheet that asks its view model for travel policies and shows them as one scrolling
 * list. On creation it emits a single GetTravelPolicies intent built from its arguments. The
 * render method then switches a view flipper between the list, a loading shimmer and an error
 * page. On success it appends one child adapter per section to a shared ConcatAdapter, so sections
 * appear in the order they are added. Creation must go through newInstance, because both intent
 * fields are read from the arguments bundle.
 */
package app.allevo.sheet

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.ConcatAdapter
import app.analytics.events.ActionDismissTermsBottomSheet
import app.analytics.events.DismissSource
import app.booking5.TripBookingAction as PolicySource
import app.booking5.AlleVoItem
import app.booking5.AlleVoScreenUIModel
import app.dispatch.EventDispatcher
import app.pricing.PriceFormatter
import app.resources.Strings
import app.state.BaseViewModel2
import app.ui.binding.FlipperListBinding
import io.reactivex.Observable
import io.galvito.presentation.features.booking.cancellationPolicy.travel.AlleVoIntent
import app.allevo.AlleVoViewModel as TravelPolicyViewModel
import app.allevo.AlleVoViewState as TravelPolicyViewState
import ui.adapters.HeaderSubItemAdapter
import ui.adapters.MixedItemAdapter
import ui.adapters.PolicyItemAdapter
import ui.adapters.StringHeaderAdapter

class AlleVoSheet : AlleVoSheetBase<FlipperListBinding, AlleVoIntent, TravelPolicyViewState>() {

    /**
     * Must be assigned before createViewModel runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var alleVoViewModel: TravelPolicyViewModel

    /**
     * Used only when partner policies are present, but it must be set by then or PolicyItemAdapter
     * construction throws.
     */
    lateinit var currencyFormatter: PriceFormatter

    override fun createBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FlipperListBinding =
        FlipperListBinding::inflate

    /**
     * Attached to the RecyclerView in onBindingCreated; showPolicies only appends child adapters
     * and removes none.
     */
    private val adapter by lazy { ConcatAdapter() }

    // Built on each call, so the arguments are read only once the sheet has them
    override fun createIntentStream(): Observable<AlleVoIntent> =
        Observable.just(AlleVoIntent.GetTravelPolicies(tripCarrierName, policySource))

    override fun isDraggable(): Boolean = true
    override fun shouldExpandOnShow(): Boolean = false

    override fun createViewModel(): BaseViewModel2 = alleVoViewModel

    override fun render(viewState: TravelPolicyViewState): Unit =
        viewState.consume {
            // A false loading flag is ignored, so the flipper stays as it is until an error or
            // success arrives.
            onLoading { if (it) showLoading() }
            onError { showError() }
            onSuccess(::showPolicies)
        }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Dismissing through the button calls dismiss(), which does not pass through onCancel, so
        // the two dismiss sources are not logged twice.
        EventDispatcher.actionDismissTermsBottomSheet(ActionDismissTermsBottomSheet(DismissSource.OUTSIDE_SHEET))
    }

    override fun onBindingCreated(rootView: View) {
        getBinding().recyclerView.adapter = adapter
        getBinding().actionButton.setOnClickListener(::onDismissClick)
    }

    private fun showLoading() {
        // Flipper children here are 0 for the list, 1 for loading and 2 for error.
        getBinding().viewFlipper.displayedChild = 1
        getBinding().footerBinding.shimmer.showShimmer(true)
    }

    private fun showError() {
        getBinding().viewFlipper.displayedChild = 2
    }

    private fun showPolicies(policiesUIModel: AlleVoScreenUIModel) {
        getBinding().viewFlipper.displayedChild = 0
        // The title header appears only if at least one policy list is non-null. For example, with
        // both lists null the list holds just the terms header and the terms.
        if (policiesUIModel.fareClassesPolicies != null || policiesUIModel.genericPolicies != null) {
            addHeader(getString(Strings.alleVoTitleLabel))
        }
        policiesUIModel.fareClassesPolicies?.let(::addTripPolicies)
        policiesUIModel.genericPolicies?.let(::addPartnerPolicies)
        // The terms header and the terms item are always appended, whatever the policy lists hold.
        addHeader(getString(Strings.termsHeaderLabelTitle))
        addTerms(policiesUIModel.termsAndConditions)
    }

    private fun addTripPolicies(tripPolicies: List<AlleVoItem.FareClassAlleVoUIModel>) {
        HeaderSubItemAdapter().apply {
            submitList(tripPolicies)
            adapter.addAdapter(this)
        }
    }

    private fun addPartnerPolicies(policies: List<AlleVoItem.CancellationPolicyUIModel>) {
        PolicyItemAdapter(currencyFormatter).apply {
            submitList(policies)
            adapter.addAdapter(this)
        }
    }

    private fun addHeader(header: String) {
        StringHeaderAdapter().apply {
            submitList(listOf(header))
            adapter.addAdapter(this)
        }
    }

    private fun addTerms(termsAndConditions: AlleVoItem.TermsAndConditions) {
        MixedItemAdapter(requireActivity()).apply {
            submitList(listOf(termsAndConditions))
            adapter.addAdapter(this)
        }
    }

    private fun onDismissClick(view: View) {
        // The event is sent before dismiss() so it is recorded while the sheet is still attached.
        EventDispatcher.actionDismissTermsBottomSheet(ActionDismissTermsBottomSheet(DismissSource.DISMISS_BUTTON))
        dismiss()
    }

    companion object {

        fun newInstance(tripCarrierName: String, policySource: PolicySource): AlleVoSheet =
            AlleVoSheet().apply {
                // The carrier name is stored under TRIP_CARRIER_ARG and the source under
                // POLICY_SOURCE_ARG as a Parcelable, which is how the getters below read them
                // back.
                arguments = bundleOf(
                    TRIP_CARRIER_ARG to tripCarrierName,
                    POLICY_SOURCE_ARG to policySource
                )
            }

    }

    /**
     * A missing bundle or key throws IllegalStateException; the carrier name getter fails the same
     * way through requireArguments or error().
     */
    private val policySource: PolicySource
        get() = arguments?.getParcelable<PolicySource>(POLICY_SOURCE_ARG)
            ?: throw IllegalStateException("PolicySource cant be null")

    private val tripCarrierName: String
        get() = requireArguments().getString(TRIP_CARRIER_ARG)
            ?: error("Trip carrier name is required")

}

/**
 * These keys tie newInstance to the property getters, so the two must always change together.
 */
private const val TRIP_CARRIER_ARG: String = "trip_carrier_arg"

private const val POLICY_SOURCE_ARG = "source"
