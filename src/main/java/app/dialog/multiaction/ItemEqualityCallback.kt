package app.dialog.multiaction

import androidx.recyclerview.widget.DiffUtil

internal class ItemEqualityCallback : DiffUtil.ItemCallback<Any?>() {

    /**
     * a defers to b, so both reduce to equals(); null equals only null.
     */
    override fun a(oldItem: Any?, newItem: Any?) =
        b(oldItem, newItem)

    override fun b(oldItem: Any?, newItem: Any?) =
        oldItem == newItem
}
