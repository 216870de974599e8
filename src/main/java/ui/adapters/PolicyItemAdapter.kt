/*
 * Renders cancellation policies as one card each, turning every subtype into a sentence.
 * Not-cancellable and free-until-departure items use fixed strings, while cancellable items
 * combine a cut-off duration in hours and minutes with a formatted fee. The adapter passes its
 * PriceFormatter to every holder it creates. bindItem clears the card, builds the sentence, then
 * adds a single two-label row whose header and first label show only when the item's cancellable
 * flag is false.
 */
package ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.booking5.AlleVoItem
import app.ui.binding.TextWithCompatBinding
import app.ui.binding.TwoLabelBinding
import app.ext.getViewHolderContext as getContext
import app.ext.gone
import app.ext.visible
import app.pricing.PriceFormatter
import app.resources.PluralRes
import app.resources.Strings

class PolicyItemAdapter(private val currencyFormatter: PriceFormatter) :
    ListAdapter<AlleVoItem.CancellationPolicyUIModel, PolicyItemAdapter.PolicyViewHolder>(
        PolicyDiffCallback()) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): PolicyViewHolder {
        return PolicyViewHolder.create(parent, currencyFormatter)
    }

    override fun onBindViewHolder(
        holder: PolicyViewHolder,
        position: Int,
    ) {
        holder.bindItem(getItem(position))
    }

    class PolicyViewHolder(
        private val itemGenericPolicyBinding: TextWithCompatBinding,
        private val currencyFormatter: PriceFormatter,
    ) :
        RecyclerView.ViewHolder(itemGenericPolicyBinding.root) {

        companion object {
            fun create(
                parent: ViewGroup,
                currencyFormatter: PriceFormatter,
            ): PolicyViewHolder {
                return PolicyViewHolder(
                    TextWithCompatBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    ), currencyFormatter)
            }
        }

        /**
         * Adds one row to the card. When showHeader is true, the card title gets headerText and
         * both the title and the first label become visible. Otherwise both are hidden, so a
         * recycled holder does not keep the visibility of its previous item.
         */
        private fun addSubItem(text: String, headerText: String?, showHeader: Boolean) {
            val subItemBinding = TwoLabelBinding.inflate(
                LayoutInflater.from(itemGenericPolicyBinding.root.context),
                itemGenericPolicyBinding.contentLayout,
                false
            )
            subItemBinding.secondLabel.text = text
            if (showHeader) {
                itemGenericPolicyBinding.titleText.visible()
                itemGenericPolicyBinding.titleText.text = headerText
                subItemBinding.firstLabel.visible()
            } else {
                itemGenericPolicyBinding.titleText.gone()
                subItemBinding.firstLabel.gone()
            }
            // Children are appended to contentLayout; bindItem removes those of the previous bind.
            itemGenericPolicyBinding.contentLayout.addView(subItemBinding.root)
        }

        fun bindItem(item: AlleVoItem.CancellationPolicyUIModel) {
            // Cleared first because addSubItem only appends; without this, a rebound holder would
            // still show rows from earlier items.
            itemGenericPolicyBinding.contentLayout.removeAllViews()
            val subItem = when (item) {
                is AlleVoItem.CancellationPolicyUIModel.NotCancellableUIModel -> {
                    getContext().getString(Strings.notCancellableTitle)
                }
                is AlleVoItem.CancellationPolicyUIModel.FreeUntilDepartureUIModel -> {
                    getContext().getString(Strings.freeUntilDepartureTitle)
                }
                is AlleVoItem.CancellationPolicyUIModel.CancellableUIModel -> {
                    // cutOff is split into whole hours and leftover minutes, and any remainder
                    // under a minute is dropped; for example, 5400 gives 1 hour and 30 minutes.
                    val cutOffHours = item.cutOff / 3600
                    val cutOffMinutes = item.cutOff % 3600 / 60
                    val builder = StringBuilder()

                    // Each nonzero part is prefixed with a space and pluralised by its count; if
                    // both parts are zero, as for a cutOff under 60, the builder stays empty.
                    if (cutOffHours > 0) {
                        builder.append(" ").append(
                            getContext().resources.getQuantityString(
                                PluralRes.hours,
                                cutOffHours.toInt(),
                                cutOffHours.toInt()
                            )
                        )
                    }

                    if (cutOffMinutes > 0) {
                        builder.append(" ").append(
                            getContext().resources.getQuantityString(
                                PluralRes.minutes,
                                cutOffMinutes.toInt(),
                                cutOffMinutes.toInt()
                            )
                        )
                    }

                    // The format's first argument is the duration text and its second is the
                    // absolute formatted fee; for example, cutOff 7200 fills the first slot with a
                    // space followed by the two-hour plural.
                    String.format(
                        getContext().getString(Strings.cancellableTripTitle),
                        builder.toString(),
                        currencyFormatter.formatAbsolute(item.fees)
                    )
                }
            }

            // The header is chosen by the cancellable flag rather than by the subtype, so the
            // title shows only when that flag is false.
            if (!item.cancellable) {
                addSubItem(subItem, getContext().getString(Strings.cancellationPolicyHeader), true)
            } else {
                addSubItem(subItem, null, false)
            }

        }
    }

    class PolicyDiffCallback : DiffUtil.ItemCallback<AlleVoItem.CancellationPolicyUIModel>() {
        override fun areItemsTheSame(
            oldItem: AlleVoItem.CancellationPolicyUIModel,
            newItem: AlleVoItem.CancellationPolicyUIModel,
        ): Boolean {
            // Items match only when fully equal, so DiffUtil replaces a policy whose fields change
            // instead of updating it.
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: AlleVoItem.CancellationPolicyUIModel,
            newItem: AlleVoItem.CancellationPolicyUIModel,
        ): Boolean {
            return oldItem == newItem
        }
    }
}
