/*
 * Renders each feedback option as a text row in a RecyclerView and passes taps to a callback given
 * at construction. ListAdapter diffs each submitted list with CancelFeedbackDiffCallback. That
 * callback matches rows by id, then compares matched rows with equals to decide whether they need
 * rebinding.
 */
package booking.cancellation.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import io.galvito.customer.R
import app.ui.model.CancelBookingFeedbackOptionsUiModel

class CancelFeedbackOptionsAdapter(
    private val clickListener: (
        Int,
        CancelBookingFeedbackOptionsUiModel,
    ) -> Unit,
) : ListAdapter<CancelBookingFeedbackOptionsUiModel, CancelFeedbackOptionsAdapter.CancelFeedbackViewHolder>(
        CancelFeedbackOptionsAdapter.CancelFeedbackDiffCallback(),
    ) {
    class CancelFeedbackDiffCallback : DiffUtil.ItemCallback<CancelBookingFeedbackOptionsUiModel>() {
        override fun areContentsTheSame(
            oldItem: CancelBookingFeedbackOptionsUiModel,
            newItem: CancelBookingFeedbackOptionsUiModel,
        ) = oldItem == newItem

        override fun areItemsTheSame(
            oldItem: CancelBookingFeedbackOptionsUiModel,
            newItem: CancelBookingFeedbackOptionsUiModel,
        ) = oldItem.id == newItem.id
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): CancelFeedbackViewHolder =
        LayoutInflater
            .from(parent.context)
            .inflate(R.layout.feedback_cancel_booking_item, parent, false)
            .let { CancelFeedbackViewHolder(it) }

    class CancelFeedbackViewHolder(
        itemView: View,
    ) : RecyclerView.ViewHolder(itemView) {
        fun bind(
            cancelBookingFeedbackOptions: CancelBookingFeedbackOptionsUiModel,
            clickListener: (Int, CancelBookingFeedbackOptionsUiModel) -> Unit,
        ) {
            itemView.findViewById<TextView>(R.id.feedbackOptionTv).text = cancelBookingFeedbackOptions.optionText

            // The listener is set on every bind, so a recycled holder's click reports the item it
            // now shows rather than an earlier one.
            itemView.setOnClickListener {
                // bindingAdapterPosition is read at click time. It can be RecyclerView.NO_POSITION
                // (-1) if the row was removed before the click was handled.
                clickListener(bindingAdapterPosition, cancelBookingFeedbackOptions)
            }
        }
    }

    override fun onBindViewHolder(
        holder: CancelFeedbackViewHolder,
        position: Int,
    ) {
        // getItem reads from the list last passed to submitList.
        with(getItem(position)) { holder.bind(this, clickListener) }
    }
}
