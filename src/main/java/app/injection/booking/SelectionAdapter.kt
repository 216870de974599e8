/*
 * Lists trip fare classes as cards that show the name, the formatted price, a footer for the
 * default class only, and a nested amenity list. The adapter hands the price formatter and click
 * callback to each view holder when it is created, and bind then fills the card for the item at
 * that position. Tapping a card sends its model to the callback unless it is the default class.
 */
package app.injection.booking

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ext.getViewHolderContext
import app.ext.gone
import app.ext.visible
import app.injection3.AmenityAdapter
import app.pricing.PriceFormatter
import app.resources.R
import app.ui.binding.RecyclerTextBinding
import app.ui.model.TripFareClassUiModel
import com.google.android.flexbox.FlexboxItemDecoration
import androidx.appcompat.content.res.AppCompatResources

class SelectionAdapter(
    private val currencyFormatter: PriceFormatter,
    private val clickListener: (TripFareClassUiModel) -> Unit
) : ListAdapter<TripFareClassUiModel, SelectionAdapter.SelectionViewHolder>(
    SelectionDiffCallback()
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectionViewHolder {
        return SelectionViewHolder(
            RecyclerTextBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            currencyFormatter,
            clickListener
        )
    }

    override fun onBindViewHolder(holder: SelectionViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    class SelectionViewHolder(
        private val binding: RecyclerTextBinding,
        private val currencyFormatter: PriceFormatter,
        private val clickListener: (TripFareClassUiModel) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Built lazily on first bind from the holder's context. The same instance is reused on
         * every bind so removeItemDecoration can find and remove it.
         */
        private val decoration by lazy {
            FlexboxItemDecoration(getViewHolderContext()).apply {
                setDrawable(AppCompatResources.getDrawable(getViewHolderContext(), R.drawable.flexbox_divider))
            }
        }

        fun bind(item: TripFareClassUiModel) {
            // Taps on the default class are swallowed. The listener captures this bind's item, so
            // a recycled card reports what it shows now.
            itemView.setOnClickListener {
                if (!item.isDefault) {
                    clickListener(item)
                }
            }

            binding.run {
                titleText.text = item.name
                subtitleText.text = currencyFormatter.format(item.price)
                if (item.isDefault) footerText.visible() else footerText.gone()
                // A new AmenityAdapter is built on every bind, so the nested list never keeps
                // amenities from the card's previous item.
                recyclerView.adapter = AmenityAdapter().apply { submitList(item.amenities) }
                // Adding an already added decoration again stacks it, so it is removed first and
                // a recycled holder keeps a single divider.
                recyclerView.removeItemDecoration(decoration)
                recyclerView.addItemDecoration(decoration)
            }
        }

    }

    internal class SelectionDiffCallback : DiffUtil.ItemCallback<TripFareClassUiModel>() {

        override fun areItemsTheSame(oldItem: TripFareClassUiModel, newItem: TripFareClassUiModel): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: TripFareClassUiModel,
            newItem: TripFareClassUiModel
        ): Boolean {
            return oldItem.id == newItem.id
        }

    }
}
