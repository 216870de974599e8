/*
 * Lists saved payment cards, each row showing the card number and an icon chosen from the card's
 * brand. Tapping a row hands that PaymentCard to the listener given to the constructor. DiffUtil
 * matches rows by cardId and redraws a row when the old and new cards are not equal.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.ui.model.CardBrandModel
import app.ui.model.PaymentCard

class PaymentCardAdapter(
    private val cardClickListener: (PaymentCard) -> Unit
) : ListAdapter<PaymentCard, PaymentCardAdapter.PaymentCardViewHolder>(PaymentCardDiffCallback()) {

    class PaymentCardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val nameTv: TextView = itemView.findViewById(StringResourceIds.payment_method_label)
        private val imageView: ImageView = itemView.findViewById(StringResourceIds.payment_method_icon)
        fun bind(item: PaymentCard, cardClickListener: (PaymentCard) -> Unit) {
            nameTv.text = item.cardNumber
            // Set again on each bind, so a recycled row reports the card it now shows.
            itemView.setOnClickListener { cardClickListener(item) }
            // The card's brand picks its icon.
            imageView.setImageResource(
                when (item.cardType) {
                    // This when is used as an argument value and has no else branch, so every
                    // CardBrandModel value needs a branch here. A new brand without one does not
                    // compile.
                    CardBrandModel.VISA -> DrawableIds.ic_visa
                    CardBrandModel.MASTERCARD -> DrawableIds.ic_mastercard
                    CardBrandModel.OTHER -> DrawableIds.ic_card
                }
            )
        }
    }

    class PaymentCardDiffCallback : DiffUtil.ItemCallback<PaymentCard>() {
        override fun areContentsTheSame(
            oldItem: PaymentCard,
            newItem: PaymentCard
        ): Boolean = oldItem == newItem

        /**
         * cardId is the row identity, so a card whose other fields change keeps its row and is
         * rebound rather than removed and reinserted.
         */
        override fun areItemsTheSame(
            oldItem: PaymentCard,
            newItem: PaymentCard
        ): Boolean = oldItem.cardId == newItem.cardId
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PaymentCardViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            LayoutIds.item_payment_method, parent, false
        )
        return PaymentCardViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: PaymentCardViewHolder,
        position: Int
    ) {
        val item = getItem(position)
        holder.bind(item, cardClickListener)
    }
}
