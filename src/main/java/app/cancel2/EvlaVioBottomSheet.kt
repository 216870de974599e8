/*
 * Shows a bottom sheet that asks the user to confirm an action on a package subscription. It reads
 * its inputs from the fragment arguments written by newInstance, sends analytics on view, confirm
 * and dismiss, and turns a confirm tap into an intent on the intents stream. It then reacts to the
 * processor's view states: it toggles a loading overlay, reports success to the host activity
 * before closing, and shows an alert on error. The host context must implement
 * EvlaVioInteractionListener, or onAttach throws.
 */
package app.cancel2

import android.content.Context
import android.os.Bundle
import android.view.View
import app.analytics.events.ActionConfirmEvlaVioReservation
import app.analytics.events.ActionDismissEvlaVioReservationEvent
import app.analytics.events.PackageCancelSource
import app.analytics.events.ScreenEvlaVioConfirmation
import app.dialog.multiaction.AlertBottomSheet
import app.dispatch.EventDispatcher
import app.ext.getEnum
import app.ext.gone
import app.ext.putEnum
import app.ext.visible
import app.pricing.PriceFormatter
import app.resources.Strings
import app.ui.binding.BottomSheetEvlaVioBinding
import app.ui.model.PriceUiModel
import evlavio.EvlaVioProcessor
import evlavio.EvlaVioViewState
import io.galvito.presentation.features.packages.cancel.EvlaVioIntent
import javax.inject.Inject
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

internal class EvlaVioBottomSheet :
    BottomSheetState<BottomSheetEvlaVioBinding, EvlaVioIntent, EvlaVioViewState>() {

    @Inject
    lateinit var currencyFormatter: PriceFormatter

    @Inject
    lateinit var viewModel: EvlaVioProcessor

    override fun provideViewModel(): EvlaVioProcessor = viewModel

    /**
     * Confirm taps are pushed here; the base class reads them through intents.
     */
    private val intentSubject = PublishSubject.create<EvlaVioIntent>()
    override val intents: Observable<EvlaVioIntent> = intentSubject
    override val isDraggable = true
    override val cancelable = true

    /**
     * The non-null assertion throws if the argument is absent, so the sheet must be built through
     * newInstance, which always sets it.
     */
    private val subscriptionId: String
        get() = arguments?.getString(ARG_SUBSCRIPTION_ID)!!

    private val packageId: String
        get() = arguments?.getString(ARG_PACKAGE_ID)!!

    /**
     * Null when newInstance got no discount; bindDescription then uses the plain text.
     */
    private val discount: PriceUiModel?
        get() = arguments?.getParcelable<PriceUiModel>(ARG_PACKAGE_DISCOUNT)

    /**
     * A missing argument makes the cast fail and throw, so newInstance must always be used.
     */
    private val source: PackageCancelSource
        get() = arguments?.getEnum<PackageCancelSource>(ARG_SOURCE) as PackageCancelSource

    private lateinit var evlaVioInteractionListener: EvlaVioInteractionListener

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // error throws IllegalStateException, so a host that does not implement the listener fails
        // right at attach time.
        if (context !is EvlaVioInteractionListener) {
            error("$context must implement EvlaVioInteractionListener")
        }
        evlaVioInteractionListener = context
    }


    override fun getInflater(): Inflater<BottomSheetEvlaVioBinding> = BottomSheetEvlaVioBinding::inflate

    override fun onViewCreated(view: View) {
        // Both values are read once here and captured by the click listeners, so each event sends
        // the same id and source.
        val source = this.source
        val packageOptionId = packageId
        bindDescription()
        trackView(packageOptionId, source)
        binding.primaryButton.setOnClickListener {
            trackConfirm(packageOptionId, source)
            // Only emits the intent; the sheet stays open until a cancelled state arrives, so the
            // host hears of success only after the processor confirms it.
            intentSubject.onNext(EvlaVioIntent(subscriptionId))
        }
        binding.secondaryButton.setOnClickListener {
            trackDismiss(packageOptionId, source)
            dismiss()
        }
    }

    override fun renderState(viewState: EvlaVioViewState) {
        viewState.consume(true) {
            onLoading { loading ->
                if (loading) showLoading() else hideLoading()
            }

            // The listener is called before dismiss, so the host is told while the sheet is still
            // attached.
            onCancelled {
                evlaVioInteractionListener.onCancelled()
                dismiss()
            }

            onError {
                // The alert goes into childFragmentManager, so it belongs to this sheet and the
                // sheet stays open behind it.
                AlertBottomSheet.Builder(requireContext())
                    .setTitleRes(Strings.evlaVioErrorTitle)
                    .setMessageRes(Strings.evlaVioErrorMessage)
                    .setPositiveButton(Strings.okLabel)
                    .build()
                    .showIn(childFragmentManager)
            }
        }
    }

    private fun trackConfirm(packageOptionId: String, source: PackageCancelSource) {
        EventDispatcher.actionConfirmEvlaVioReservation(
            ActionConfirmEvlaVioReservation(
                packageOptionId,
                source
            )
        )
    }

    private fun trackDismiss(packageOptionId: String, source: PackageCancelSource) {
        EventDispatcher.onActionDismissEvlaVioReservation(
            ActionDismissEvlaVioReservationEvent(
                packageOptionId,
                source
            )
        )
    }

    private fun trackView(packageOptionId: String, source: PackageCancelSource) {
        EventDispatcher.onScreenEvlaVioConfirmation(
            ScreenEvlaVioConfirmation(
                packageOptionId,
                source
            )
        )
    }

    private fun bindDescription() {
        // With a discount the formatted amount goes into the amount text, for example the
        // evlaVioDescriptionWithAmount string filled with the formatted price; with null the
        // evlaVioDescriptionTitle string is used.
        binding.titleView.text = discount?.let { priceUiModel ->
            getString(
                Strings.evlaVioDescriptionWithAmount,
                currencyFormatter.format(priceUiModel)
            )
        } ?: getString(Strings.evlaVioDescriptionTitle)
    }

    private fun showLoading() {
        binding.includeLoadingLayout.loadingLayout.visible()
    }

    private fun hideLoading() {
        binding.includeLoadingLayout.loadingLayout.gone()
    }


    companion object {
        private const val ARG_SUBSCRIPTION_ID = "subscription_id"
        private const val ARG_PACKAGE_ID = "package_id"
        private const val ARG_PACKAGE_DISCOUNT = "package_discount"
        private const val ARG_SOURCE = "source"
        fun newInstance(
            subscriptionId: String,
            packageId: String,
            source: PackageCancelSource,
            discount: PriceUiModel? = null
        ): EvlaVioBottomSheet =
            EvlaVioBottomSheet().apply {
                // A null discount is stored as a null parcelable, which reads back as null.
                arguments = Bundle().apply {
                    putString(ARG_SUBSCRIPTION_ID, subscriptionId)
                    putString(ARG_PACKAGE_ID, packageId)
                    putParcelable(ARG_PACKAGE_DISCOUNT, discount)
                    putEnum(ARG_SOURCE, source)
                }
            }
    }
}
