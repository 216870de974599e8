/*
 * Lists promo codes in a RecyclerView through ListAdapter, which compares submitted lists with
 * PromoCodeDiffCallback. Each row shows the code, description, remaining-trips count and optional
 * expiry, and tapping it calls the constructor callback with the code and row position. A caller
 * that learns a code failed can pass that same position to updateErrorMessage, which stores the
 * message on the item and redraws that row in its error state.
 */
package app.ui.booking

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.ext.disable
import app.ext.enable
import app.ext.gone
import app.ext.invisible
import app.ext.visible
import app.ui.model.PromoCodeUiModel

class PromoCodeAdapter(private val applyPromoCodeClickListener: (String, Int) -> Unit) :
    ListAdapter<PromoCodeUiModel, PromoCodeAdapter.PromoCodeViewHolder>(PromoCodeDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PromoCodeViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.promo_code_item_layout, parent, false)
        return PromoCodeViewHolder(view, applyPromoCodeClickListener)
    }

    /**
     * The item is changed in place, which ListAdapter's list diffing does not see, so
     * notifyItemChanged is what rebinds the row to show the message; a position outside the
     * current list makes getItem throw.
     */
    fun updateErrorMessage(message: String, position: Int) {
        getItem(position).errorMessage = message
        notifyItemChanged(position)
    }

    override fun onBindViewHolder(holder: PromoCodeViewHolder, position: Int) {
        holder.bind(getItem(position), position)
    }

    class PromoCodeViewHolder(itemView: View, private val applyPromoCodeClickListener: (String, Int) -> Unit) :
        RecyclerView.ViewHolder(itemView) {

        private val context: Context = itemView.context

        fun bind(promoCode: PromoCodeUiModel, position: Int) {
            itemView.findViewById<TextView>(R.id.codeValueTextView).text = promoCode.code
            itemView.findViewById<TextView>(R.id.descTextView).text = promoCode.description
            // remainingTrips both picks the plural form and fills in the count, so in English 1
            // selects the singular text and 3 the plural one.
            itemView.findViewById<TextView>(R.id.remainingTripsTextView).text =
                context.resources.getQuantityString(R.plurals.promo_code_trips_remaining_plurals,
                    promoCode.remainingTrips, promoCode.remainingTrips
                )
            // A missing expiry makes the date invisible rather than gone, so the row keeps its
            // space.
            promoCode.expiryDate?.let {
                itemView.findViewById<TextView>(R.id.promo_code_expiry_date).text =
                    context.getString(R.string.expires, it.dayMonthName)
                itemView.findViewById<TextView>(R.id.promo_code_expiry_date).visible()
            } ?: itemView.findViewById<TextView>(R.id.promo_code_expiry_date).invisible()
            // Holders are reused, so both branches set visibility and enabled state explicitly, or
            // a row could keep the error look of a previously bound item.
            if (promoCode.errorMessage != null) {
                itemView.findViewById<TextView>(R.id.promo_code_error).text = promoCode.errorMessage
                itemView.findViewById<TextView>(R.id.promo_code_error).visible()
                itemView.findViewById<ConstraintLayout>(R.id.promo_code_item).disable()
            } else {
                itemView.findViewById<TextView>(R.id.promo_code_error).gone()
                itemView.findViewById<TextView>(R.id.promo_code_error).gone()
                itemView.findViewById<ConstraintLayout>(R.id.promo_code_item).enable()
            }

            // The position passed on is the one captured at this bind, not re-read at click time.
            itemView.findViewById<ConstraintLayout>(R.id.promo_code_item).setOnClickListener {
                onItemClick(promoCode, position, it)
            }
        }

        private fun onItemClick(promoCode: PromoCodeUiModel, position: Int, it: View) {
            applyPromoCodeClickListener(promoCode.code, position)
        }
    }

    class PromoCodeDiffCallback : DiffUtil.ItemCallback<PromoCodeUiModel>() {
        override fun areItemsTheSame(oldItem: PromoCodeUiModel, newItem: PromoCodeUiModel) = oldItem == newItem
        override fun areContentsTheSame(oldItem: PromoCodeUiModel, newItem: PromoCodeUiModel) = oldItem.id == newItem.id
    }
}
