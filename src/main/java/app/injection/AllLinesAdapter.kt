/*
 * Shows each LineUiModel as a trip card with its pickup and dropoff district names, can force a
 * fixed card width, and reports taps with the line id and adapter position. ListAdapter uses
 * LineDiffCallback to match items by id and to redraw them only when the whole model differs.
 */
package app.injection

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TripInfoCardBinding2 as TripInfoCardBinding
import app.ui.model.LineUiModel

class AllLinesAdapter(
  private val itemWidth: Int? = null,
  private val clickListener: (id: String, index: Int) -> Unit
) :
  ListAdapter<LineUiModel, AllLinesAdapter.LineViewHolder>(LineDiffCallback()) {

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LineViewHolder {
    val binding = TripInfoCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    return LineViewHolder(binding)
  }

  override fun onBindViewHolder(holder: LineViewHolder, position: Int) {
    val item = getItem(position)
    holder.bind(item)
    // A null itemWidth keeps the width from the inflated layout; otherwise the width is set again
    // on every bind, since holders are reused.
    itemWidth?.let { holder.itemView.layoutParams.width = it }
    holder.itemView.setOnClickListener { clickListener(item.id, position) }
  }

  class LineViewHolder(private val binding: TripInfoCardBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(line: LineUiModel) = with(line) {
      binding.tripInfoView.setStationNames(pickupDistrict.name, dropoffDistrict.name)
    }

  }

  class LineDiffCallback : DiffUtil.ItemCallback<LineUiModel>() {
    override fun areContentsTheSame(oldItem: LineUiModel, newItem: LineUiModel): Boolean {
      return oldItem == newItem
    }

    /**
     * Identity is the id alone, so a line whose other fields change is updated in place rather
     * than removed and reinserted.
     */
    override fun areItemsTheSame(oldItem: LineUiModel, newItem: LineUiModel): Boolean {
      return oldItem.id == newItem.id
    }

  }
}
