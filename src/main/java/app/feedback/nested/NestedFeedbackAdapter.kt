/*
 * Lists feedback topics as tappable items and lets each tap toggle a topic's selected state. The
 * view holder writes the new state into the TopicOption itself, updates the background, and passes
 * the same object to the click listener. The adapter and whoever holds the list therefore share
 * that mutable flag.
 */
package app.feedback.nested

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.resources.DrawableIds
import app.ui.binding.TwoTextBinding2
import ratingoptions.TopicOption

class NestedFeedbackAdapter(private val clickListener: (TopicOption) -> Unit) :
    ListAdapter<TopicOption, NestedFeedbackAdapter.FeedbackViewHolder>(FeedbackDiffCallback()) {

    class FeedbackDiffCallback : DiffUtil.ItemCallback<TopicOption>() {
        /**
         * Returning false for every pair makes DiffUtil treat each submitted list as a full
         * removal and insertion, so areContentsTheSame is never reached.
         */
        override fun areItemsTheSame(oldItem: TopicOption, newItem: TopicOption): Boolean = false

        override fun areContentsTheSame(oldItem: TopicOption, newItem: TopicOption): Boolean =
            oldItem == newItem
    }

    override fun onBindViewHolder(holder: FeedbackViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeedbackViewHolder {
        return FeedbackViewHolder(
            TwoTextBinding2.inflate(
                LayoutInflater.from(parent.context), parent, false
            ), clickListener
        )

    }

    class FeedbackViewHolder(
        private val binding: TwoTextBinding2,
        private val clickListener: (TopicOption) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(feedback: TopicOption) {
            binding.run {
                root.setOnClickListener { v ->
                    onItemClick(feedback, v)
                }
                secondaryText.text = feedback.title
                // The text view's selected flag is kept opposite to the topic's: a selected topic
                // gets a false view flag and the stroked background. onItemClick reads the view
                // flag, not the topic, to decide which way to toggle.
                if (feedback.isSelected) {
                    secondaryText.isSelected = false
                    root.setBackgroundResource(DrawableIds.bg_1_stroke_corner_20)
                } else {
                    secondaryText.isSelected = true
                    root.setBackgroundResource(DrawableIds.bg_1)
                }
            }

        }

        private fun onItemClick(feedbackItem: TopicOption, view: View) {

            if (binding.secondaryText.isSelected) {
                feedbackItem.isSelected = true
                binding.secondaryText.isSelected = false
                binding.root.setBackgroundResource(DrawableIds.bg_1_stroke_corner_20)

            } else {
                feedbackItem.isSelected = false
                binding.secondaryText.isSelected = true
                binding.root.setBackgroundResource(DrawableIds.bg_1)
            }
            // The listener receives the item after its flag has already changed.
            clickListener.invoke(feedbackItem)
        }
    }

}
