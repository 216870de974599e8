/*
 * A one-question star dialog for a booking. newInstance sets the booking and callback on plain
 * fields rather than in arguments, so a dialog the system recreates has neither.
 */
package io.galvito.customer.features.feedback

import android.app.Dialog
import android.os.Bundle
import android.widget.RatingBar
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.ui.model.BookingInfoUiModel
import io.galvito.customer.R

/**
 * Asks for the stars of a ride the rider has not rated yet; picking them hands the rating and the
 * booking to [onRated] (which goes on to the feedback screen) and closes the dialog.
 */
class FeedbackDialog : DialogFragment() {

    private var booking: BookingInfoUiModel? = null
    private var onRated: ((Float, BookingInfoUiModel) -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Read into a local, so the listener below can smart-cast it and always sees the same
        // booking.
        val booking = booking
        // Recreated by the system without its booking, there is nothing to rate.
        if (booking == null) dismissAllowingStateLoss()
        val stars = RatingBar(requireContext()).apply {
            numStars = 5
            stepSize = 1f
            // fromUser ignores changes made by code. With stepSize 1 the value is whole stars, so
            // picking four stars sends 4.0f once before the dialog closes.
            setOnRatingBarChangeListener { _, rating, fromUser ->
                if (fromUser && booking != null) {
                    onRated?.invoke(rating, booking)
                    dismiss()
                }
            }
        }
        // The title takes the drop-off station's name, or no name when the booking or its station
        // is missing.
        return AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.i25b_rate_ride_title, booking?.dropOffStation?.name.orEmpty()))
            .setView(stars)
            .setNegativeButton(R.string.i25b_rate_ride_later, null)
            .create()
    }

    companion object {
        /**
         * The fields live only on this instance, so the callback is lost if the fragment is
         * recreated.
         */
        fun newInstance(booking: BookingInfoUiModel, onRated: (Float, BookingInfoUiModel) -> Unit) =
            FeedbackDialog().also {
                it.booking = booking
                it.onRated = onRated
            }
    }
}
