/*
 * Shows a list of trip announcements in a RecyclerView. The ListAdapter base diffs each submitted
 * list with AnnouncementDiffCallback. That callback treats two announcements as the same item only
 * when they are fully equal, so any changed field replaces the row instead of updating it in
 * place. onCreateViewHolder inflates the announcement binding, and onBindViewHolder hands the
 * model at that position to the view inside it.
 */
package app.injection2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.AnnouncementBinding
import app.ui.model.TripAnnouncementUiModel

internal class AnnouncementAdapter :
    ListAdapter<TripAnnouncementUiModel, AnnouncementAdapter.AnnouncementViewHolder>(
        AnnouncementDiffCallback()
    ) {

    internal class AnnouncementDiffCallback : DiffUtil.ItemCallback<TripAnnouncementUiModel>() {
        override fun areItemsTheSame(oldItem: TripAnnouncementUiModel, newItem: TripAnnouncementUiModel): Boolean {
            return itemsMatch(oldItem, newItem)
        }

        override fun areContentsTheSame(oldItem: TripAnnouncementUiModel, newItem: TripAnnouncementUiModel): Boolean {
            return contentsMatch(oldItem, newItem)
        }

        fun itemsMatch(oldItem: TripAnnouncementUiModel, newItem: TripAnnouncementUiModel): Boolean {
            return oldItem == newItem
        }

        fun contentsMatch(oldItem: TripAnnouncementUiModel, newItem: TripAnnouncementUiModel): Boolean {
            return oldItem == newItem
        }
    }

    internal class AnnouncementViewHolder(
        private val binding: AnnouncementBinding,
    ) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindAnnouncement(item: TripAnnouncementUiModel) {
            binding.announcementView.setAnnouncementData(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AnnouncementViewHolder {
        // attachToParent is false because RecyclerView adds the item view to the parent itself.
        return AnnouncementViewHolder(
            AnnouncementBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: AnnouncementViewHolder, position: Int) {
        holder.bindAnnouncement(getItem(position))
    }
}
