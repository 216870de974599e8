/*
 * Lists legal documents as rows with localized titles and passes the tapped document to the
 * caller. The view holder maps each LegalDocument value to one string resource. The diff callback
 * compares values by identity, and a click anywhere on the row fires the listener set at bind
 * time.
 */
package app.account.privacy

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.resources.Strings
import app.ui.binding.ListItemBinding
import app.ui.model.LegalDocument

class MiroNoAdapter(
    private val clickListener: (LegalDocument) -> Unit,
) : ListAdapter<LegalDocument, MiroNoAdapter.MiroNoViewHolder>(
    MiroNoDiffCallback()
) {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): MiroNoViewHolder = MiroNoViewHolder(
        binding = ListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun onBindViewHolder(holder: MiroNoViewHolder, position: Int) =
        bindItem(holder, position)

    fun bindItem(holder: MiroNoViewHolder, position: Int) {
        val item = getItem(position)

        // The whole row is the click target. The listener is reset on each bind, so recycled
        // holders report the document they currently show.
        holder.itemView.setOnClickListener { clickListener(item) }

        holder.bind(item)
    }

    class MiroNoViewHolder(
        private val binding: ListItemBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(miroNoUiModel: LegalDocument) {

            // Titles are resolved from the row's own context at bind time, so they follow that
            // context's current resources.
            when (miroNoUiModel) {
                LegalDocument.TERMS_AND_CONDITION -> {
                    binding.titleText.setText(binding.root.context.getString(Strings.terms_and_condition))
                }

                LegalDocument.PRIVACY_POLICY -> {
                    binding.titleText.setText(binding.root.context.getString(Strings.privacy_policy))
                }

                LegalDocument.ACCOUNT_ACTIONS -> {
                    binding.titleText.setText(binding.root.context.getString(Strings.account_actions))
                }
            }
        }
    }

    class MiroNoDiffCallback : DiffUtil.ItemCallback<LegalDocument>() {
        override fun areItemsTheSame(
            oldItem: LegalDocument,
            newItem: LegalDocument,
        ): Boolean {
            // Two rows match only if they hold the very same LegalDocument instance. The contents
            // check is the same test, so a matched row is never rebound by the diff.
            return oldItem === newItem
        }

        override fun areContentsTheSame(
            oldItem: LegalDocument,
            newItem: LegalDocument,
        ): Boolean {
            return oldItem === newItem
        }
    }
}
