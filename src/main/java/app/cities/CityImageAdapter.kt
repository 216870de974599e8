/*
 * Shows travel cities in a RecyclerView as rows with a loaded image, a name and a minimum-price
 * line. After a new list is submitted, ImageDiffCallback decides which rows change.
 * onCreateViewHolder inflates the row, and onBindViewHolder fills it through bindCity and wires a
 * click that passes the city and its position to the caller.
 */
package app.cities

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ext.getViewHolderContext
import app.ext.loadImage
import app.pricing.PriceFormatter
import app.resources.DrawableIds
import app.resources.Strings
import app.ui.binding.ItemShapeTextBinding
import travel.explorer.TravelExplorerCityUiModel

class CityImageAdapter(
    private val currencyFormatter: PriceFormatter,
    private val clickListener: (TravelExplorerCityUiModel, Int) -> Unit,
) : ListAdapter<TravelExplorerCityUiModel, CityImageAdapter.ImageViewHolder>(ImageDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemShapeTextBinding.inflate(inflater, parent, false)
        return ImageViewHolder(binding)
    }

    /**
     * The city and position are captured when the row is bound, and the listener is set again on
     * every rebind because holders are recycled across items.
     */
    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        val city = getItem(position)
        holder.bindCity(city)
        holder.itemView.setOnClickListener { clickListener(city, position) }
    }

    /**
     * Inner, so bindCity can use the adapter's currencyFormatter.
     */
    inner class ImageViewHolder(
        private val binding: ItemShapeTextBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bindCity(city: TravelExplorerCityUiModel) {
            binding.titleView.text = city.name
            // The price goes through PriceFormatter before it fills the argument of the
            // cityPriceFormat string resource.
            binding.subtitleView.text = getViewHolderContext().getString(
                Strings.cityPriceFormat,
                currencyFormatter.format(city.minTravelPrice),
            )
            // Same drawable serves as placeholder and error image
            binding.shapeImage.loadImage(city.image, DrawableIds.cityImagePlaceholder, DrawableIds.cityImagePlaceholder)
        }
    }

    /**
     * Identity is the id, so a city whose other fields change is updated in place instead of being
     * removed and reinserted; contents are compared with equals.
     */
    class ImageDiffCallback : DiffUtil.ItemCallback<TravelExplorerCityUiModel>() {
        override fun areItemsTheSame(
            oldItem: TravelExplorerCityUiModel,
            newItem: TravelExplorerCityUiModel,
        ): Boolean = oldItem.id == newItem.id

        override fun areContentsTheSame(
            oldItem: TravelExplorerCityUiModel,
            newItem: TravelExplorerCityUiModel,
        ): Boolean = oldItem == newItem
    }
}
