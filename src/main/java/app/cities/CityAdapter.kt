/*
 * Shows travel cities as cards in a RecyclerView, each with a name, a minimum-price line and an
 * icon. When a new list is submitted, CityDiffCallback decides which rows change, and only those
 * rows are bound again. onCreateViewHolder inflates a card, and onBindViewHolder fills it through
 * bindCity and wires a click that passes the city and its position to the caller.
 */
package app.cities

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ext.getViewHolderContext
import app.pricing.PriceFormatter
import app.resources.DrawableIds
import app.resources.Strings
import app.ui.binding.ShapedImageCardBinding
import travel.explorer.TravelExplorerCityUiModel

class CityAdapter(
    private val currencyFormatter: PriceFormatter,
    private val clickListener: (TravelExplorerCityUiModel, Int) -> Unit,
) : ListAdapter<TravelExplorerCityUiModel, CityAdapter.CityViewHolder>(CityDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CityViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ShapedImageCardBinding.inflate(inflater, parent, false)
        return CityViewHolder(binding)
    }

    /**
     * The click lambda captures the city and position at bind time, and the listener is replaced
     * each time a recycled holder is rebound.
     */
    override fun onBindViewHolder(holder: CityViewHolder, position: Int) {
        val city = getItem(position)
        holder.bindCity(city)
        holder.itemView.setOnClickListener { clickListener(city, position) }
    }

    /**
     * Declared inner so bindCity can reach the adapter's currencyFormatter.
     */
    inner class CityViewHolder(
        private val binding: ShapedImageCardBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bindCity(city: TravelExplorerCityUiModel) {
            binding.titleText.text = city.name
            // The minimum price is formatted by PriceFormatter first and then passed as the format
            // argument of the cityPriceFormat string resource.
            binding.subtitleText.text = getViewHolderContext().getString(
                Strings.cityPriceFormat,
                currencyFormatter.format(city.minTravelPrice),
            )
            // The first city in the list gets its own icon
            val image = if (position == 0) DrawableIds.firstCityIcon else DrawableIds.cityIcon
            binding.coverImage.setImageResource(image)
        }
    }

    /**
     * Rows count as the same item when their ids are equal, and they are rebound only when equals
     * reports the two models differ.
     */
    class CityDiffCallback : DiffUtil.ItemCallback<TravelExplorerCityUiModel>() {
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
