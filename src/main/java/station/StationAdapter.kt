/*
 * Shows stations in a RecyclerView list, one text row per item, and reports a tapped station to
 * the callback given at construction. Updates go through ListAdapter, which uses
 * StationDiffCallback to decide which rows move and which are rebound.
 */
package station

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui.model.NamedLocationUiModel

class StationAdapter(
    private val onStationClickListener: (NamedLocationUiModel) -> Unit
) : ListAdapter<NamedLocationUiModel, StationAdapter.StationViewHolder>(
    StationDiffCallback()
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StationViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.station_item, parent, false)
        return StationViewHolder(view)
    }

    override fun onBindViewHolder(holder: StationViewHolder, position: Int) {
        val station = getItem(position)
        holder.bind(station, onStationClickListener)
    }

    class StationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(station: NamedLocationUiModel, clickListener: (NamedLocationUiModel) -> Unit) {
            itemView.findViewById<TextView>(ViewIds.station_name).text = station.name

            // The listener is replaced on every bind, so it always captures the station currently
            // shown in this recycled row.
            itemView.setOnClickListener {
                clickListener(station)
            }
        }
    }

    /**
     * Rows match by id and are rebound only when the models differ by equality. For example, an
     * item that keeps id 7 but changes its name stays in place and is rebound with the new text.
     */
    private class StationDiffCallback : DiffUtil.ItemCallback<NamedLocationUiModel>() {
        override fun areItemsTheSame(oldItem: NamedLocationUiModel, newItem: NamedLocationUiModel): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: NamedLocationUiModel, newItem: NamedLocationUiModel): Boolean {
            return oldItem == newItem
        }
    }
}
