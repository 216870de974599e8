/*
 * Lists supported cities in a RecyclerView, one title-and-icon row per city, and reports taps
 * through the callback given to the constructor. Lists passed to submitList are diffed off the
 * main thread by ListAdapter using CityDiffCallback, which matches rows by id and then compares
 * their contents with equality.
 */
package cities

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.model.SupportedCityUiModel
import app.ui.binding.TitleIconBinding

class CityAdapter(
    private val clickListener: (SupportedCityUiModel) -> Unit
) : ListAdapter<SupportedCityUiModel, CityAdapter.CityViewHolder>(CityAdapter.CityDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CityViewHolder =
        CityViewHolder(
            TitleIconBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )

    override fun onBindViewHolder(holder: CityViewHolder, position: Int) {
        holder.bindCity(getItem(position), clickListener)
    }

    class CityViewHolder(private val binding: TitleIconBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bindCity(
            city: SupportedCityUiModel,
            clickListener: (SupportedCityUiModel) -> Unit
        ) {
            binding.titleView.text = city.name
            // The row and its icon report the same city. Listeners are replaced on every bind, so
            // a recycled holder always reports the city it now shows.
            itemView.setOnClickListener { clickListener(city) }
            binding.iconView.setOnClickListener { clickListener(city) }
        }
    }

    class CityDiffCallback : DiffUtil.ItemCallback<SupportedCityUiModel>() {

        override fun areItemsTheSame(
            oldItem: SupportedCityUiModel,
            newItem: SupportedCityUiModel
        ): Boolean {
            // Identity is the id alone, so a city whose name changes but keeps its id is updated
            // in place rather than removed and reinserted.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: SupportedCityUiModel,
            newItem: SupportedCityUiModel
        ): Boolean {
            // Relies on the model's equals; any difference it detects rebinds the row.
            return oldItem == newItem
        }
    }
}
