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
import app.ui.model.PaymentCard

class PaymentCardAdapter(
    private val cardClickListener: (PaymentCard) -> Unit
) : ListAdapter<PaymentCard, PaymentCardAdapter.PaymentCardViewHolder>(PaymentCardDiffCallback()) {

    class PaymentCardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val nameTv: TextView = itemView.findViewById(StringResourceIds.payment_method_label)
        private val imageView: ImageView = itemView.findViewById(StringResourceIds.payment_method_icon)
        fun bind(item: PaymentCard, cardClickListener: (PaymentCard) -> Unit) {
            nameTv.text = item.title
            itemView.setOnClickListener { cardClickListener(item) }
            when {
                item.isPrimary -> {
                    imageView.setImageResource(DrawableIds.ic_card_primary)
                }
                item.isExpired -> imageView.setImageResource(DrawableIds.ic_card_expired)
                // When none of the three flags is set the image is left as it was, so a recycled
                // row keeps the previous card's icon.
                item.isVirtual -> imageView.setImageResource(DrawableIds.ic_card_virtual)
            }
        }
    }

    class PaymentCardDiffCallback : DiffUtil.ItemCallback<PaymentCard>() {
        override fun areContentsTheSame(
            oldItem: PaymentCard,
            newItem: PaymentCard
        ): Boolean = oldItem == newItem

        /**
         * Card identity is the id, so an edited card with the same id is redrawn in place rather
         * than removed and re-added.
         */
        override fun areItemsTheSame(
            oldItem: PaymentCard,
            newItem: PaymentCard
        ): Boolean = oldItem.id == newItem.id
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
