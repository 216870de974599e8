/*
 * Lists quality tags as text rows, with each tag's text supplied by the VehicleTypeLabels mapper.
 * The diff treats tags as the same item by identity and as unchanged when their ordinals match.
 * Each view holder records the compound drawables of its text view when it is created. Binding
 * then either clears them for the first row or puts the recorded ones back.
 */
package app.injection2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.resources.LayoutIds
import app.resources.StringResourceIds
import travel.labels.VehicleTypeLabels
import app.ui.model.QualityTag

internal class QualityTagAdapter(
    private val qualityTagUiMapper: VehicleTypeLabels,
    private val hasHeader: Boolean = false,
) :
    ListAdapter<QualityTag, QualityTagAdapter.QualityTagViewHolder>(
        QualityTagDiffCallback()
    ) {
    internal class QualityTagDiffCallback : DiffUtil.ItemCallback<QualityTag>() {
        override fun areItemsTheSame(oldItem: QualityTag, newItem: QualityTag): Boolean {
            return itemsMatch(oldItem, newItem)
        }

        override fun areContentsTheSame(oldItem: QualityTag, newItem: QualityTag): Boolean {
            return contentsMatch(oldItem, newItem)
        }

        fun itemsMatch(oldItem: QualityTag, newItem: QualityTag): Boolean {
            return oldItem === newItem
        }

        fun contentsMatch(oldItem: QualityTag, newItem: QualityTag): Boolean {
            return oldItem.ordinal == newItem.ordinal
        }
    }

    internal class QualityTagViewHolder(
        itemView: View,
        private val qualityTagUiMapper: VehicleTypeLabels
    ) : RecyclerView.ViewHolder(itemView) {
        /**
         * These are captured before any bind clears them, so a holder reused after showing row 0
         * can still restore its drawables.
         */
        private val originalDrawables =
            itemView.findViewById<TextView>(StringResourceIds.qualityTagText).compoundDrawables

        fun bind(item: QualityTag, hasHeader: Boolean, position: Int) {
            // The first row shows no drawables unless hasHeader is true. The array order is left,
            // top, right, bottom, matching the argument order of setCompoundDrawables.
            if (position == 0 && !hasHeader) itemView.findViewById<TextView>(StringResourceIds.qualityTagText)
                .setCompoundDrawables(null, null, null, null)
            else itemView.findViewById<TextView>(StringResourceIds.qualityTagText)
                .setCompoundDrawables(originalDrawables[0], originalDrawables[1], originalDrawables[2], originalDrawables[3])
            itemView.findViewById<TextView>(StringResourceIds.qualityTagText).text = qualityTagUiMapper.vehicleTypeLabel(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QualityTagViewHolder {
        return QualityTagViewHolder(
            LayoutInflater.from(parent.context).inflate(LayoutIds.qualityTagItem, parent, false),
            qualityTagUiMapper
        )
    }

    override fun onBindViewHolder(holder: QualityTagViewHolder, position: Int) {
        // The adapter position is passed so the holder can tell whether it is binding the first
        // row.
        holder.bind(getItem(position), hasHeader, position)
    }
}
