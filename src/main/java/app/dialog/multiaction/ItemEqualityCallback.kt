package app.dialog.multiaction

import androidx.recyclerview.widget.DiffUtil

internal class ItemEqualityCallback : DiffUtil.ItemCallback<Any?>() {

    /**
     * areContentsTheSame defers to areItemsTheSame, so both reduce to equals(); null equals only null.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any) =
        areItemsTheSame(oldItem, newItem)

    override fun areItemsTheSame(oldItem: Any, newItem: Any) =
        oldItem == newItem
}
