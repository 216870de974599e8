/*
 * Puts a list into a RecyclerView through a LayoutAdapter. Every row uses one layout, and each
 * bound row is wrapped as an ItemRow so the caller's receiver lambda fills its view.
 */
package app.dialog.multiaction

import android.view.View
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

/** A row of a list shown by [bindItems]: its inflated view and the item it shows. */
internal class ItemRow<T>(val itemView: View, val item: T)

/**
 * Shows [items] in this list: each row is inflated from [layoutId] and filled by [bind], which
 * gets the row's view and its item.
 */
internal fun <T> RecyclerView.bindItems(
    @LayoutRes layoutId: Int,
    items: List<T>,
    bind: ItemRow<T>.() -> Unit
) {
    val rows = LayoutAdapter(layoutId, ItemEqualityCallback()) { bound ->
        @Suppress("UNCHECKED_CAST")
        ItemRow(bound.itemView, bound.item as T).bind()
    }
    adapter = rows
    rows.submitList(items)
}
