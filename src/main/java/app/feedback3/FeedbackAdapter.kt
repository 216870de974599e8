/*
 * Shows feedback items in a RecyclerView list. ListAdapter diffs each submitted list with
 * FeedbackDiffCallback, onCreateViewHolder inflates one row layout per holder, and
 * onBindViewHolder passes the item at that position and the shared click lambda to the holder. A
 * tap on a row reports both the bound item and the row view.
 */
package app.feedback3

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.ui.model.FeedbackItemUiModel

class FeedbackAdapter(
    private val clickListener: (feedback: FeedbackItemUiModel, view: View) -> Unit
) : ListAdapter<FeedbackItemUiModel, FeedbackAdapter.FeedbackViewHolder>(
    FeedbackDiffCallback()
) {

    override fun onBindViewHolder(holder: FeedbackViewHolder, position: Int) {
        val feedback = getItem(position)
        holder.bind(feedback, clickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeedbackViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(LayoutIds.feedbackItem, parent, false)
        return FeedbackViewHolder(view)
    }

    class FeedbackViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(
            feedback: FeedbackItemUiModel,
            clickListener: (feedback: FeedbackItemUiModel, view: View) -> Unit
        ) {
            // The Button lookup runs on every bind, not once per holder.
            val actionTextView = itemView.findViewById<Button>(StringResourceIds.feedbackButton)
            actionTextView.text = feedback.title

            // Setting the listener again on each bind replaces the one left by a recycled row, so
            // a tap always reports the item currently bound.
            itemView.setOnClickListener { clickListener(feedback, itemView) }
        }
    }

    /**
     * Rows match by id, and contents are compared with equals, so an item whose fields change
     * under the same id is rebound in place rather than removed and reinserted.
     */
    class FeedbackDiffCallback : DiffUtil.ItemCallback<FeedbackItemUiModel>() {
        override fun areContentsTheSame(oldItem: FeedbackItemUiModel, newItem: FeedbackItemUiModel) = oldItem == newItem
        override fun areItemsTheSame(oldItem: FeedbackItemUiModel, newItem: FeedbackItemUiModel) = oldItem.id == newItem.id
    }
}
