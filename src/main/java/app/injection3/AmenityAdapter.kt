/*
 * Shows trip amenities as tag views in a RecyclerView, with ListAdapter diffing each submitted
 * list. onCreateViewHolder inflates a tag item and gives every holder the adapter-wide showTagName
 * flag. onBindViewHolder delegates to bindItem, which looks up the item at the position and lets
 * the holder set icon, name visibility, background and name.
 */
package app.injection3

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.seating.TripAmenityUiModel
import io.galvito.customer.common.widget.QualityTagItemView

class AmenityAdapter(private val showTagName: Boolean = true) :
    ListAdapter<TripAmenityUiModel, AmenityAdapter.AmenityViewHolder>(AmenityDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AmenityViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(LayoutIds.qualityTagItem, parent, false)
        return AmenityViewHolder(view, showTagName)
    }

    override fun onBindViewHolder(
        holder: AmenityViewHolder,
        position: Int
    ) = bindItem(holder, position)

    fun bindItem(
        holder: AmenityViewHolder,
        position: Int
    ) = holder.bind(getItem(position))

    /**
     * The inflated layout root must be a QualityTagItemView, because bind casts itemView to it and
     * any other root type would throw ClassCastException.
     */
    class AmenityViewHolder(itemView: View, private val showTagName: Boolean) :
        RecyclerView.ViewHolder(itemView) {
        fun bind(amenity: TripAmenityUiModel) {
            (itemView as QualityTagItemView).setTagIcon(amenity.icon)
            val view = itemView as QualityTagItemView
            view.setTagNameVisibility(showTagName)
            view.setTagBackgroundResourceId(DrawableIds.tagBackground)
            view.setTagName(amenity.name)
        }
    }

    class AmenityDiffCallback : DiffUtil.ItemCallback<TripAmenityUiModel>() {
        override fun areContentsTheSame(
            oldItem: TripAmenityUiModel,
            newItem: TripAmenityUiModel
        ): Boolean {
            return oldItem == newItem
        }

        /**
         * Identity here is full equality, so an amenity whose fields change is treated as one item
         * removed and a new one inserted, not as an in-place update.
         */
        override fun areItemsTheSame(
            oldItem: TripAmenityUiModel,
            newItem: TripAmenityUiModel
        ): Boolean {
            return oldItem == newItem
        }
    }
}
