/*
 * Card that shows whether passenger details are added. Added hides the title and shows the added
 * icon, while Empty shows the prompt text with the missing icon. The card root forwards clicks to
 * an optional listener.
 */
package io.galvito.customer.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.ImageCardBinding
import app.ext.gone
import app.ext.visible
import resources.R
import app.seating.PassengerDetailsState

class MarketplacePassengerDetailsStatusView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {

    private var passengersDetailsClickListener: (() -> Unit)? = null

    /**
     * Inflated without a parent and attached as a child in init.
     */
    private val binding = ImageCardBinding.inflate(LayoutInflater.from(context))

    private var status: PassengerDetailsState = PassengerDetailsState.Empty

    init {
        addView(binding.root)
        setupClickListener()
    }

    private fun showIconOnly() {
        binding.titleText.gone()
        binding.thumbnail.setImageResource(R.drawable.ic_passenger_details_added)
    }

    private fun showStatusText() {
        binding.titleText.text = context.getString(R.string.add_passenger_details)
        binding.titleText.visible()
        binding.thumbnail.setImageResource(R.drawable.ic_passenger_details_missing)
    }

    private fun setupClickListener() {
        binding.root.setOnClickListener {
            // Clicks before a listener is set do nothing.
            passengersDetailsClickListener?.invoke()
        }
    }

    fun setPassengerDetailsStatus(passengerDetailsStatusUIModel: PassengerDetailsState) {
        status = passengerDetailsStatusUIModel

        // Each branch sets the title visibility and the icon itself, so calling this again with
        // the other state fully switches the card.
        when (passengerDetailsStatusUIModel) {
            is PassengerDetailsState.Added -> showIconOnly()
            PassengerDetailsState.Empty -> showStatusText()
        }
    }

    fun setOnPassengersDetailsClickListener(listener: () -> Unit) {
        passengersDetailsClickListener = listener
    }
}
