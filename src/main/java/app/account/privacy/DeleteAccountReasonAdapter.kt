/*
 * Shows delete-account reasons as text rows, with a tick visible only when an item's isSelected
 * flag is set, and reports each tap on a row's text to the caller with that item and its position.
 * Selection is not tracked here. To move the tick, the caller must submit a new list with updated
 * flags. The nested callback then diffs it, and each bind wires a fresh listener before drawing
 * the row.
 */
package app.account.privacy

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ext.gone
import app.ext.visible
import app.ui.binding.ItemDeleteAccountReasonBinding
import app.ui.model.DeleteAccountReasonUiModel

internal class DeleteAccountReasonAdapter(
    private val clickListener: (DeleteAccountReasonUiModel, Int) -> Unit,
) : ListAdapter<DeleteAccountReasonUiModel, DeleteAccountReasonAdapter.DeleteAccountReasonViewHolder>(
    DeleteAccountReasonDiffCallback()
) {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): DeleteAccountReasonViewHolder = DeleteAccountReasonViewHolder(
        binding = ItemDeleteAccountReasonBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun onBindViewHolder(holder: DeleteAccountReasonViewHolder, position: Int) =
        bindItem(holder, position)

    /**
     * The listener captures the item and position from this bind. It is replaced on every rebind,
     * so a recycled holder reports the item it now shows.
     */
    fun bindItem(holder: DeleteAccountReasonViewHolder, position: Int) {
        val item = getItem(position)

        holder.binding.nameText.setOnClickListener { clickListener(item, position) }

        holder.bind(item)
    }

    class DeleteAccountReasonViewHolder(
        val binding: ItemDeleteAccountReasonBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(deleteAccountReasonUiModel: DeleteAccountReasonUiModel) {
            binding.let {
                it.nameText.text = deleteAccountReasonUiModel.text
                if (deleteAccountReasonUiModel.isSelected)
                    it.ivTick.visible()
                else
                    it.ivTick.gone()
            }
        }
    }

    class DeleteAccountReasonDiffCallback : DiffUtil.ItemCallback<DeleteAccountReasonUiModel>() {
        override fun areItemsTheSame(
            oldItem: DeleteAccountReasonUiModel,
            newItem: DeleteAccountReasonUiModel,
        ): Boolean {
            // Both checks use equals, so a reason whose isSelected flag flips counts as a
            // different item rather than the same item with changed contents.
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: DeleteAccountReasonUiModel,
            newItem: DeleteAccountReasonUiModel,
        ): Boolean {
            return oldItem == newItem
        }
    }
}
