/*
 * Shows feedback options as RecyclerView rows and passes taps on unselected options to the
 * listener given to the constructor. ListAdapter compares each submitted list using
 * FeedbackDiffCallback. onCreateViewHolder inflates a row and gives it the listener, and
 * onBindViewHolder binds the item at that position. The adapter keeps no selection of its own;
 * summarizeFeedback reads the current list through findSelectedItem.
 */
package app.feedback4

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.normeTra.NormeTraViewModel.Companion.findSelectedItem
import app.ui.binding.ImageTripleBinding
import app.ui.model.NestableFeedbackOptionUiModel

class FeedbackAdapter(
  private val clickListener: (NestableFeedbackOptionUiModel) -> Unit
) : ListAdapter<NestableFeedbackOptionUiModel, FeedbackAdapter.FeedbackViewHolder>(
  FeedbackAdapter.FeedbackDiffCallback()
) {

  fun summarizeFeedback(): NestableFeedbackOptionUiModel? {
    // Copies currentList first, so the search runs on a snapshot rather than on the adapter's own
    // list.
    return currentList.toList().findSelectedItem()
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeedbackViewHolder {
    val viewHolderBinding =
      ImageTripleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    return FeedbackViewHolder(viewHolderBinding, clickListener)
  }

  override fun onBindViewHolder(holder: FeedbackViewHolder, position: Int) {
    holder.bind(getItem(position))
  }

  class FeedbackViewHolder(
    private val itemViewBinding: ImageTripleBinding,
    private val clickListener: (NestableFeedbackOptionUiModel) -> Unit
  ) : RecyclerView.ViewHolder(itemViewBinding.root) {

    fun bind(feedback: NestableFeedbackOptionUiModel) {
      // The listener is set again on every bind because holders are recycled; otherwise a reused
      // row would report the item it showed before.
      itemViewBinding.root.setOnClickListener { handleClick(feedback) }
      itemViewBinding.captionText.text = feedback.titleText
      // The second image appears only for options that are not leaves, and the third only for the
      // selected option.
      itemViewBinding.secondImage.isVisible = !feedback.isLeafNode
      itemViewBinding.thirdImage.isVisible = feedback.isSelected
    }

    private fun handleClick(feedback: NestableFeedbackOptionUiModel) {
      // not considering deselect
      if (!feedback.isSelected) {
        clickListener(feedback)
      }
    }
  }

  class FeedbackDiffCallback : DiffUtil.ItemCallback<NestableFeedbackOptionUiModel>() {

    override fun areItemsTheSame(
      oldItem: NestableFeedbackOptionUiModel,
      newItem: NestableFeedbackOptionUiModel
    ): Boolean {
      // Rows match by id, so a change to an option's selection counts as an update rather than a
      // removal plus an insertion.
      return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(
      oldItem: NestableFeedbackOptionUiModel,
      newItem: NestableFeedbackOptionUiModel
    ): Boolean {
      // Uses equals, so a row is rebound when any compared field differs.
      return oldItem == newItem
    }
  }
}
