/*
 * Shows a clickable ticket card with a trip's logo and, in two sections, the pickup and drop-off
 * times, stations and cities from a TripTicketPayload. The constructor inflates the binding, sets
 * the background and attaches the click listener once. bind fills the views, and
 * setOnViewTicketClicked sets what a tap on the footnote does.
 */
package io.galvito.customer.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.booking.aggregator.TripTicketPayload
import app.ext.loadImage
import app.resources.DrawableIds
import app.ui.binding.RouteDetailsBinding

class TripTicketView : FrameLayout {
    private val binding: RouteDetailsBinding
    private var onTicketClickAction: (() -> Unit)? = null

    /**
     * The binding is inflated without a parent and then added as a child, so its root does not
     * take layout params from this FrameLayout during inflation.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = RouteDetailsBinding.inflate(LayoutInflater.from(context))
        setBackgroundResource(DrawableIds.bg_trip_ticket)
        setupClickListener()
        addView(binding.root)
    }

    private fun bindPrimarySection(ticketPayload: TripTicketPayload) {
        with(binding) {
            subtitleText.text = ticketPayload.dropOffFormattedTime
            titleText.text = ticketPayload.tripTicket.dropOffDestination.station.name
            timeText.text = ticketPayload.tripTicket.dropOffDestination.city.name
        }
    }

    private fun bindLogo(ticketPayload: TripTicketPayload) {
        binding.iconStart.loadImage(
            ticketPayload.tripTicket.logo,
            crossFade = true,
        )
    }

    private fun bindSecondarySection(ticketPayload: TripTicketPayload) {
        with(binding) {
            destinationText.text = ticketPayload.pickupFormattedTime
            originText.text = ticketPayload.tripTicket.pickupDestination.station.name
            fareText.text = ticketPayload.tripTicket.pickupDestination.city.name
        }
    }

    private fun setupClickListener() {
        // The action field is read at tap time, so an action set later still takes effect; until
        // one is set, taps do nothing.
        binding.footnoteText.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View) {
                onTicketClickAction?.invoke()
            }
        })
    }

    internal fun bind(ticketPayload: TripTicketPayload) {
        bindLogo(ticketPayload)
        bindSecondarySection(ticketPayload)
        bindPrimarySection(ticketPayload)
    }

    fun setOnViewTicketClicked(action: () -> Unit) {
        this.onTicketClickAction = action
    }

}
