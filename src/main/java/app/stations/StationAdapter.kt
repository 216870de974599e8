/*
 * Shows stations in a RecyclerView, one station_item row each, with the name in a TextView and a
 * tap passing that station to the click callback. Lists arrive through ListAdapter.submitList, and
 * StationDiffCallback lets DiffUtil match rows by id and redraw only those whose data changed.
 */
package app.stations

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.ui.model.OnSpotTripUiModel

class StationAdapter(private val clickListener: (OnSpotTripUiModel.StationDataUiModel) -> Unit)
    : ListAdapter<OnSpotTripUiModel.StationDataUiModel, StationAdapter.StationViewHolder>(
        StationDiffCallback()) {

    /**
     * getItem reads the most recently submitted list, so position must be within its size.
     */
    fun bindStation(holder: StationViewHolder, position: Int) = holder.bind(getItem(position), clickListener)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StationViewHolder {
        // attachToRoot is false because the RecyclerView adds the row itself.
        val view = LayoutInflater.from(parent.context)
                .inflate(LayoutIds.station_item, parent, false)
        return StationViewHolder(view)
    }

    override fun onBindViewHolder(holder: StationViewHolder, position: Int) {
        bindStation(holder, position)
    }

    class StationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(station: OnSpotTripUiModel.StationDataUiModel,
                 clickListener: (OnSpotTripUiModel.StationDataUiModel) -> Unit) {
            with(itemView) {
                findViewById<TextView>(StringResourceIds.station_name).text = station.name
                // The listener is set again on each bind, so a recycled row reports the station it
                // now shows, not the one it showed before.
                setOnClickListener {
                    clickListener(station)
                }
            }
        }
    }

    private class StationDiffCallback : DiffUtil.ItemCallback<OnSpotTripUiModel.StationDataUiModel>() {

        override fun areItemsTheSame(oldItem: OnSpotTripUiModel.StationDataUiModel,
                                     newItem: OnSpotTripUiModel.StationDataUiModel): Boolean {
            // Same id means the same row even if the name changed; DiffUtil then checks
            // areContentsTheSame.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: OnSpotTripUiModel.StationDataUiModel,
                                        newItem: OnSpotTripUiModel.StationDataUiModel): Boolean {
            // Uses the model's equals; if it differs for the same id, DiffUtil rebinds that row in
            // place instead of removing and inserting it.
            return oldItem == newItem
        }
    }
}
