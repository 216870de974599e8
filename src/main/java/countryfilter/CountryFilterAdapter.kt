/*
 * Shows a fixed list of countries as clickable rows and narrows it in place by a typed query.
 * filter and clearFilter replace the shown list and redraw every row. Binding reads only from that
 * shown list, and a tap hands the row's item to the listener.
 */
package countryfilter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.galvito.customer.R
import items.CountryItem

/**
 * The country picker's rows (name and "+code"); [filter] keeps the countries whose name or prefix
 * holds the query, [clearFilter] shows them all again.
 */
class CountryFilterAdapter(
    private val list: List<CountryItem>,
    private val listener: ItemListener
) : RecyclerView.Adapter<CountryFilterAdapter.CountryViewHolder>() {

    interface ItemListener {
        fun onItemClick(item: CountryItem)
    }

    /**
     * Starts as the full list. The constructor's list is never changed, so clearFilter can always
     * bring it back.
     */
    private var shown: List<CountryItem> = list

    fun filter(query: String) {
        // A query of " +44 " becomes "44". An empty or blank query becomes "", which every name
        // contains, so all countries stay shown.
        val q = query.trim().removePrefix("+").lowercase()
        shown = list.filter { it.countryName.lowercase().contains(q) || it.phoneCode.startsWith(q) }
        notifyDataSetChanged()
    }

    fun clearFilter() {
        shown = list
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = shown.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountryViewHolder =
        CountryViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_i25_country, parent, false))

    override fun onBindViewHolder(holder: CountryViewHolder, position: Int) {
        val item = shown[position]
        holder.name.text = item.countryName
        holder.code.text = "+${item.phoneCode}"
        // The listener is set again on every bind, so a recycled row reports the item it shows
        // now.
        holder.itemView.setOnClickListener { listener.onItemClick(item) }
    }

    class CountryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.country_item_name)
        val code: TextView = view.findViewById(R.id.country_item_code)
    }
}
