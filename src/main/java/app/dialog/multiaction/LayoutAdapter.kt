/*
 * Lists arbitrary items as rows that are all inflated from a single layout, with the given diff
 * callback comparing list updates. Each view holder is itself a function: binding calls it with
 * the item at that position. The holder wraps its row view and that item in a BoundItem and passes
 * it to the bindable callback.
 */
package app.dialog.multiaction

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

internal class LayoutAdapter(
    @LayoutRes private val layoutId: Int,
    diffCallback: DiffUtil.ItemCallback<Any?>,
    private val bindable: (BoundItem) -> Unit
) : ListAdapter<Any?, RecyclerView.ViewHolder>(diffCallback) {

    @Suppress("UNUSED_VALUE")
    internal fun bindItem(holder: ItemViewHolder, position: Int) {
        // This call runs ItemViewHolder.invoke. Because the list holds Any?, the item may be null.
        holder(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // Passing false for attachToRoot leaves attaching the row to the RecyclerView.
        val itemView = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        return ItemViewHolder(itemView, bindable)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder as ItemViewHolder, position)
    }

    internal class ItemViewHolder(itemView: View, bind: (BoundItem) -> Unit) :
        RecyclerView.ViewHolder(itemView), (Any?) -> Unit {

        /**
         * A new BoundItem is made on each bind, pairing the same row view with the current item.
         */
        private val binder: (Any?) -> Unit = { bind(BoundItem(itemView, it)) }

        override fun invoke(p1: Any?) {
            binder(p1)
        }
    }
}
