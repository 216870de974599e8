/*
 * Shows payment methods in a RecyclerView, one inflated row per item, with DiffUtil working out
 * the changes when a new list is submitted. onBindViewHolder delegates to bind, which hands the
 * row its item and the adapter's callback. Each row sets its label, its icon and whether its
 * delete icon shows from the item's type checks.
 */
package payment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ext.invisible
import app.ext.visible
import app.resources.R
import app.ui.model.PaymentMethodUiModel
import app.ui.model.isSamePaymentMethod

class PaymentMethodAdapter2(
    private val onPaymentMethodClicked: (PaymentMethodUiModel) -> Unit
): ListAdapter<PaymentMethodUiModel, PaymentMethodAdapter2.PaymentMethodViewHolder>(PaymentMethodAdapter2.PaymentMethodDiffCallback()) {

    /**
     * Reads the item at position from the last submitted list, so position must be within that
     * list's bounds.
     */
    fun bind(holder: PaymentMethodViewHolder, position: Int) {
        holder.bind(getItem(position), onPaymentMethodClicked)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentMethodViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(R.layout.payment_method_item, parent, false)
        return PaymentMethodViewHolder(view)
    }

    override fun onBindViewHolder(holder: PaymentMethodViewHolder, position: Int) {
        bind(holder, position)
    }


    class PaymentMethodViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val label: TextView = itemView.findViewById(R.id.payment_method_label)
        private val icon: ImageView = itemView.findViewById(R.id.payment_method_icon)
        private val checkedIcon: ImageView = itemView.findViewById(R.id.checked_iv)
        private val deleteIcon: ImageView = itemView.findViewById(R.id.delete_iv)

        fun bind(paymentMethod: PaymentMethodUiModel, onPaymentMethodClicked: (PaymentMethodUiModel) -> Unit){

            // Only taps on the delete icon invoke the callback, passing this row's item. The
            // listener is set again on every bind, so a recycled row reports the item it currently
            // shows.
            deleteIcon.setOnClickListener { onPaymentMethodClicked(paymentMethod) }

            paymentMethod.apply {
                val isCash = this.isCash()
                val isMpesa = this.isMpesa()

                // Cash rows read pay_on_bus when isPayOnBusAvailable is set and cash otherwise.
                // Mpesa rows get their own string, and any other method shows cardMaskedNumber.
                label.text = when {
                    isCash -> {
                        val id = if (this.isPayOnBusAvailable) R.string.pay_on_bus else R.string.cash
                        itemView.context.getString(id)
                    }
                    isMpesa -> itemView.context.getString(R.string.mpesa)
                    else -> this.cardMaskedNumber
                }
                when {
                    // Branches are tried in order and the first match wins, so a cash item never
                    // reaches the card checks. Cash and Mpesa rows hide the delete icon, while
                    // card rows show it.
                    isCash -> {
                        icon.setImageResource(R.drawable.ic_cash)
                        deleteIcon.invisible()
                    }
                    this.isMastercard() -> {
                        icon.setImageResource(R.drawable.ic_mastercard)
                        deleteIcon.visible()
                    }
                    this.isVisa() -> {
                        icon.setImageResource(R.drawable.ic_visa)
                        deleteIcon.visible()
                    }
                    this.isOther() -> {
                        icon.setImageResource(R.drawable.ic_other_card)
                        deleteIcon.visible()
                    }
                    isMpesa -> {
                        icon.setImageResource(R.drawable.ic_mpesa)
                        deleteIcon.invisible()
                    }
                }
            }
        }
    }

    class PaymentMethodDiffCallback : DiffUtil.ItemCallback<PaymentMethodUiModel>(){

        /**
         * Rows count as the same entry when isSamePaymentMethod holds, and they are rebound only
         * when equals reports that the contents changed.
         */
        override fun areContentsTheSame(oldItem: PaymentMethodUiModel, newItem: PaymentMethodUiModel): Boolean =
                oldItem == newItem

        override fun areItemsTheSame(
                oldItem: PaymentMethodUiModel,
                newItem: PaymentMethodUiModel
        ): Boolean = oldItem.isSamePaymentMethod(newItem)

    }
}
