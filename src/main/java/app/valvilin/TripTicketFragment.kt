/*
 * Full-height, draggable bottom sheet that shows the ticket for a completed booking. newInstance
 * stores a parcelable BookingTravelTrip in the arguments, and onViewCreated reads it back,
 * converts it to a TripTicketPayload and binds the ticket view. The close, share and done buttons
 * each notify the host Listener, which onAttach requires, and then dismiss the sheet. The sheet
 * emits no intents and ignores view state, so the base sheet's intent and state handling does
 * nothing here.
 */
package app.valvilin

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.booking.aggregator.TripTicketPayload
import app.dispatch.EventDispatcher
import app.intents.IntentHandler
import app.intents.ViewState
import app.travel.model.BookingTravelTrip
import ui.sheets.BaseBottomSheet
import io.reactivex.Observable
import io.galvito.customer.common.nomvi.NoIntent
import io.galvito.customer.databinding.SheetTravelBookingSuccessBinding
import io.galvito.customer.features.post.booking.TicketDetailsPdfActivity

/**
 * Displays a Trip Ticket after successful booking
 */
class TripTicketFragment :
    BaseBottomSheet<SheetTravelBookingSuccessBinding, NoIntent, ViewState>() {

    private var listener: Listener? = null

    companion object {
        fun newInstance(travelTrip: BookingTravelTrip) = TripTicketFragment().apply {
            // The "trip_ticket" key must match the one read in onViewCreated.
            arguments = bundleOf("trip_ticket" to travelTrip)
        }
    }

    override fun isFullHeight(): Boolean = true

    override fun isDraggable(): Boolean = true

    override fun inflater(): (LayoutInflater, ViewGroup?, Boolean) -> SheetTravelBookingSuccessBinding = SheetTravelBookingSuccessBinding::inflate

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This fails fast when the host is not a Listener, so the listener!! calls in the click
        // handlers can rely on it being set.
        listener = context as? Listener
            ?: throw UnsupportedOperationException("Context does not implement ${Listener::class.java.simpleName}, while it needs to.")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        listener = null
        clearViewCache()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws if no arguments were set, and !! throws if the parcelable is
        // absent.
        val tripTicketData: BookingTravelTrip = requireArguments().getParcelable("trip_ticket")!!
        // The payload is converted once here and shared by the ticket binding and the share
        // handler.
        val tripTicketPayload = tripTicketData.toDomainModel()

        bindTicket(tripTicketPayload)

        with(binding) {
            cancelButton.setOnClickListener(::onCloseClick)
            actionButton.setOnClickListener {
                onShareClick(tripTicketPayload, it)
            }
            confirmButton.setOnClickListener(::onDoneClick)
        }
    }

    private fun bindTicket(tripTicketPayload: TripTicketPayload) {
        binding.tripTicket.apply {
            bind(tripTicketPayload)
            // Viewing the ticket records an event and opens the PDF screen for this booking id.
            // Unlike the buttons, it leaves the sheet open.
            setOnViewTicketClicked {
                EventDispatcher.viewTicket()
                TicketDetailsPdfActivity.start(requireContext(), tripTicketPayload.tripTicket.bookingId)
            }
        }
    }

    private fun onShareClick(payload: TripTicketPayload, view: View) {
        // Only the booking id is handed to the host for sharing.
        listener!!.onShare(payload.tripTicket.bookingId)
        dismiss()
    }

    private fun onCloseClick(view: View) {
        listener!!.onDismiss()
        dismiss()
    }
    private fun onDoneClick(view: View) {
        listener!!.onBookingDone()
        dismiss()
    }

    private val viewCache = mutableMapOf<Int, View>()

    override fun clearViewCache() = viewCache.clear()

    /**
     * The stream is empty, so this sheet never sends intents to the handler.
     */
    override fun createIntentStream(): Observable<NoIntent> = Observable.empty()

    override fun onViewStateChanged(viewState: ViewState) = Unit

    override fun intentHandler(): IntentHandler = IntentHandler.instance

    interface Listener {

        fun onDismiss()
        fun onShare(bookingId: String)
        fun onBookingDone()

    }

}
