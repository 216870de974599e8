/*
 * Shows a list of top-up amounts as cards and keeps one card selected, painting it with the
 * selected colour and all others with the default colour. The selection is stored as an adapter
 * position in selectedPosition. Both a tap on a row and a call to selectByItemId move the
 * selection and refresh only the old and new rows. Each row's text comes from the injected
 * PriceFormatter, and DiffUtil treats two models with the same rawAmount as one row.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.pricing.PriceFormatter
import app.resources.ColorRes
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.ui.model.PriceUiModel
import com.google.android.material.card.MaterialCardView

class AmountAdapter(
    private val currencyFormatter: PriceFormatter,
    private val onAmountClicked: (PriceUiModel) -> Unit
) : ListAdapter<PriceUiModel, AmountAdapter.AmountViewHolder>(
    AmountDiffCallback()
) {
    /**
     * Adapter position of the selected row; -1 means no row is selected. Both selection paths
     * check for -1 before notifying the old row.
     */
    private var selectedPosition: Int = -1
    class AmountViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val amountTv: TextView = itemView.findViewById(StringResourceIds.top_up_methods_amount_tv)
        private val currencyTv: TextView = itemView.findViewById(StringResourceIds.top_up_methods_currency_tv)
        /**
         * Public so onBindViewHolder can set the card colour, because the colour depends on
         * adapter state that the holder does not have.
         */
        val cardView: MaterialCardView = itemView.findViewById(StringResourceIds.top_up_card)
        fun bind(
            item: PriceUiModel,
            currencyFormatter: PriceFormatter,
            onItemClick: () -> Unit
        ) {
            amountTv.text = currencyFormatter.formatValue(item)
            currencyTv.text = currencyFormatter.symbolFor(item.currency)
            itemView.setOnClickListener {
                onItemClick()
            }
        }
    }

    class AmountDiffCallback : DiffUtil.ItemCallback<PriceUiModel>() {
        override fun areContentsTheSame(
            oldItem: PriceUiModel,
            newItem: PriceUiModel
        ): Boolean = oldItem == newItem

        override fun areItemsTheSame(
            oldItem: PriceUiModel,
            newItem: PriceUiModel
        ): Boolean = oldItem.rawAmount == newItem.rawAmount
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AmountViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            LayoutIds.item_top_up_amount,
            parent,
            false
        )
        return AmountViewHolder(view)
    }

    /**
     * Finds the first row whose rawAmount, as a Long, equals itemId; a null id or no match gives
     * -1 and clears the selection. For example, with rows 50, 100 and 200, row 0 selected and id
     * 100, newPos is 1 and rows 0 and 1 are redrawn. Passing the same id again changes nothing.
     */
    fun selectByItemId(itemId: Long?) {
        val newPos = itemId?.let { id ->
            currentList.indexOfFirst { it.rawAmount.toLong() == id }
        } ?: -1
        if (newPos != selectedPosition) {
            val old = selectedPosition
            selectedPosition = newPos
            if (old != -1) notifyItemChanged(old)
            if (selectedPosition != -1) notifyItemChanged(selectedPosition)
        }
    }

    override fun onBindViewHolder(
        holder: AmountViewHolder,
        position: Int
    ) {
        val item = getItem(position)
        val colorRes = if (position == selectedPosition) ColorRes.top_up_card_selected else ColorRes.top_up_card_default
        holder.cardView.setCardBackgroundColor(
            ContextCompat.getColor(holder.itemView.context, colorRes)
        )
        holder.bind(item, currencyFormatter = currencyFormatter) {
            val prev = selectedPosition
            // Reads the position at tap time rather than the position used when binding, so it
            // follows any moves made since this row was bound.
            selectedPosition = holder.bindingAdapterPosition
            if (prev != -1) notifyItemChanged(prev)
            notifyItemChanged(selectedPosition)
            onAmountClicked(item)
        }
    }
}
