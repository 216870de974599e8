/*
 * Shows rating categories as tappable tag rows, marking a selected category by its background and,
 * when its topics have selections, by a count of them. onBindViewHolder passes each position's
 * item to bind, which both installs the click handling and draws the row from the model's selected
 * flag and topics, so the row shows whatever the model holds when bound. Toggling writes into the
 * model object in the list rather than submitting a new list.
 */
package app.feedback.nested

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ext.gone
import app.ext.visible
import app.resources.DrawableIds
import app.ui.binding.FeedbackTagBinding as TwoTextBinding
import ratingoptions.RatingCategoryItemModel

class FeedbackTagAdapter(private val clickListener: (RatingCategoryItemModel) -> Unit) :
    ListAdapter<RatingCategoryItemModel, FeedbackTagAdapter.FeedbackTagViewHolder>(
            FeedbackTagDiffCallback()
        ) {


    /**
     * attachToParent is false because RecyclerView adds the row view itself; every holder gets the
     * same callback.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeedbackTagViewHolder =
        FeedbackTagViewHolder(
            TwoTextBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            clickListener
        )


    override fun onBindViewHolder(holder: FeedbackTagViewHolder, position: Int) =
            holder.bind(getItem(position))


    class FeedbackTagDiffCallback : DiffUtil.ItemCallback<RatingCategoryItemModel>() {
        override fun areItemsTheSame(
            oldItem: RatingCategoryItemModel,
            newItem: RatingCategoryItemModel
        ): Boolean =
                false

        override fun areContentsTheSame(
            oldItem: RatingCategoryItemModel,
            newItem: RatingCategoryItemModel
        ): Boolean =
                oldItem == newItem
    }


    /**
     * The click listener is replaced on each bind, so a recycled row always reacts for the model
     * it currently shows.
     */
    class FeedbackTagViewHolder(
        private val itemViewBinding: TwoTextBinding,
        private val clickListener: (RatingCategoryItemModel) -> Unit
    ) :
            RecyclerView.ViewHolder(itemViewBinding.root) {

                fun bind(feedback: RatingCategoryItemModel) {
                    // Only categories with topics report the click; otherwise the row flips the
                    // model's selected flag and its own look, so the next bind keeps it.
                    itemViewBinding.root.setOnClickListener {
                        // categories with topics open the topic picker, others toggle locally
                        if (!feedback.topics.isNullOrEmpty()) {
                            // This branch changes neither the model nor the row; the row only
                            // updates when it is bound again.
                            clickListener.invoke(feedback)
                        } else if (feedback.selected) {
                            feedback.selected = false
                            itemViewBinding.secondaryText.isSelected = false
                            itemViewBinding.root.setBackgroundResource(DrawableIds.tagBackground)
                        } else {
                            // Only the background and text state change here; tagCount is left as
                            // it was until the next bind.
                            feedback.selected = true
                            itemViewBinding.secondaryText.isSelected = true
                            itemViewBinding.root.setBackgroundResource(DrawableIds.tagSelectedBackground)
                        }
                    }
                    // Selected rows with topics show the selected background only while at least
                    // one topic is selected; with zero selected topics they look unselected and hide
                    // the count. Example: topics with 2 selected show "2".
                    if (feedback.selected) {
                        itemViewBinding.secondaryText.isSelected = false
                        itemViewBinding.root.setBackgroundResource(DrawableIds.tagSelectedBackground)
                        itemViewBinding.tagCount.visible()
                        // Counts topics whose own selected flag is set, ignoring the category's
                        // flag.
                        val counter = feedback.topics.count { it.selected }
                        if (counter > 0) {
                            itemViewBinding.tagCount.text = counter.toString()
                        } else {

                            // The reset needs topics, so a selected category without topics keeps
                            // the selected background while its zero count is hidden.
                            if (feedback.topics.isNotEmpty()) itemViewBinding.root.setBackgroundResource(DrawableIds.tagBackground)
                            itemViewBinding.tagCount.gone()
                        }


                    } else {
                        itemViewBinding.secondaryText.isSelected = true
                        itemViewBinding.root.setBackgroundResource(DrawableIds.tagBackground)
                        itemViewBinding.tagCount.gone()
                    }
                    // Set on every bind because a recycled row may still show the previous item's
                    // title.
                    itemViewBinding.secondaryText.text = feedback.categoryTitle
                    itemViewBinding.secondaryText.isSelected = true
                }
            }
}
