/*
 * Lists terms and conditions entries, choosing a text or link view holder by the entry's subtype.
 * getItemViewType maps each subtype to a constant, onCreateViewHolder turns that constant into the
 * matching holder, and binding goes through the shared TermsViewHolder.bind. Only link holders
 * receive the activity.
 */
package ui.adapters

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.booking5.AlleVoItem
import ui.terms.TermsLinkViewHolder
import ui.terms.TermsTextViewHolder
import ui.terms.TermsViewHolder

class MixedItemAdapter(
    private val activity: FragmentActivity,
) :
    ListAdapter<AlleVoItem.TermsAndConditions, TermsViewHolder>(MixedDiffCallback()) {

    companion object {
        private const val VIEW_TYPE_TEXT = 0
        private const val VIEW_TYPE_LINK = 1
    }

    /**
     * The when has no else branch and covers the two subtypes, so a new subtype of
     * TermsAndConditions must be added here and in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int) =
        when (getItem(position)) {
            is AlleVoItem.TermsAndConditions.TermsAndConditionsText -> VIEW_TYPE_TEXT
            is AlleVoItem.TermsAndConditions.TermsAndConditionsLink -> VIEW_TYPE_LINK
        }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): TermsViewHolder = when (viewType) {
        VIEW_TYPE_TEXT -> TermsTextViewHolder.create(parent)
        VIEW_TYPE_LINK -> TermsLinkViewHolder.create(parent,
            activity)
        else -> throw IllegalStateException("UnSupported viewType")
    }

    override fun onBindViewHolder(
        holder: TermsViewHolder,
        position: Int,
    ) {
        holder.bind(getItem(position))
    }

    class MixedDiffCallback : DiffUtil.ItemCallback<AlleVoItem.TermsAndConditions>() {
        override fun areItemsTheSame(
            oldItem: AlleVoItem.TermsAndConditions,
            newItem: AlleVoItem.TermsAndConditions,
        ): Boolean {
            // Identity is full equality, so any change to an entry makes DiffUtil treat it as a
            // removal plus an insertion rather than an update.
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: AlleVoItem.TermsAndConditions,
            newItem: AlleVoItem.TermsAndConditions,
        ): Boolean {
            return oldItem == newItem
        }
    }
}
