/*
 * Shows supported-country models as rows that display only the name, with the next-arrow icon
 * hidden, and passes a tapped row's model to the click callback given to the constructor.
 * ListAdapter diffs each submitted list with CityDiffCallback, and every row is filled through the
 * view holder's bind.
 */
package app.city.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ext.gone
import app.model.SupportedCountryUiModel
import app.resources.R

internal class CityListAdapter(private val clickListener: (SupportedCountryUiModel) -> Unit) : ListAdapter<SupportedCountryUiModel, CityListAdapter.CityViewHolder>(
    CityDiffCallback()
) {

    override fun onBindViewHolder(holder: CityViewHolder, position: Int) {
        val cityItem: SupportedCountryUiModel = getItem(position)
        holder.bind(cityItem, clickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CityViewHolder {
        // Inflates with attachToRoot set to false because RecyclerView attaches the row itself.
        return CityViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.city_item, parent, false))
    }

    internal class CityViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(city: SupportedCountryUiModel, clickListener: (SupportedCountryUiModel) -> Unit) {
            // The click listener is replaced on every bind, so a recycled row reports the model it
            // shows now rather than the one it was first bound to.
            with(itemView) {
                findViewById<TextView>(R.id.cityNameText).text = city.name
                findViewById<ImageView>(R.id.next_btn).gone()
                setOnClickListener { clickListener(city) }
            }
        }
    }

    internal class CityDiffCallback : DiffUtil.ItemCallback<SupportedCountryUiModel>() {

        override fun areItemsTheSame(oldItem: SupportedCountryUiModel, newItem: SupportedCountryUiModel): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: SupportedCountryUiModel, newItem: SupportedCountryUiModel): Boolean {
            return oldItem.id == newItem.id
        }

    }
}
