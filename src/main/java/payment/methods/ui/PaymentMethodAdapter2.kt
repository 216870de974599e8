/*
 * Shows payment methods in a RecyclerView and reports a tap on a row through the callback given to
 * the constructor. Each row has a label, an icon and a check mark for the default method. Lists
 * come in through ListAdapter, and PaymentMethodDiffCallback decides which old and new rows are
 * the same method and which must be rebound. onBindViewHolder takes the item at the position and
 * passes it, with the callback, to the view holder. The view holder then sets all three views from
 * that item on every bind.
 */
package payment.methods.ui

import app.ext.gone
import app.ext.visible
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.Strings
import app.resources.ViewIds
import app.ui.model.PaymentMethodType2
import app.ui.model.PaymentMethodUiModel
import app.ui.model.isSamePaymentMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * The callback is stored once and passed to every bind, so each row calls the same function with
 * the item that row currently shows.
 */
class PaymentMethodAdapter2(
        private val onPaymentMethodClicked: (PaymentMethodUiModel) -> Unit) :
        ListAdapter<PaymentMethodUiModel, PaymentMethodAdapter2.PaymentMethodViewHolder>(PaymentMethodDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentMethodViewHolder {
        // The row is inflated with attachToRoot false because RecyclerView adds it to the parent
        // itself; the parent is still passed so the layout's params are resolved against it.
        val view = LayoutInflater.from(parent.context).inflate(LayoutIds.item_payment_method, parent, false)
        return PaymentMethodViewHolder(view)
    }

    override fun onBindViewHolder(holder: PaymentMethodViewHolder, position: Int) {
        // getItem reads from the list last submitted, so position must fall within that list's
        // current size.
        val paymentMethod = getItem(position)
        holder.bindPaymentMethod(paymentMethod, onPaymentMethodClicked)
    }

    /**
     * The holder looks up the label, icon and check mark views once, when it is created; later
     * binds only change what those views show.
     */
    class PaymentMethodViewHolder (itemView: View) : RecyclerView.ViewHolder(itemView) {

        private var label: TextView = itemView.findViewById(ViewIds.payment_method_label)
        private var icon: ImageView = itemView.findViewById(ViewIds.payment_method_icon)
        private var checkedIcon: ImageView = itemView.findViewById(ViewIds.checked_iv)

        fun bindPaymentMethod(paymentMethod: PaymentMethodUiModel,
                              onPaymentMethodClicked: (PaymentMethodUiModel) -> Unit) {

            // The listener is replaced on each bind, so a recycled row reports the item it now
            // shows rather than one bound earlier.
            itemView.setOnClickListener { onPaymentMethodClicked(paymentMethod) }

            val isCash = paymentMethod.isCash()
            val isMpesa = paymentMethod.isMpesa()
            val isValu = paymentMethod.isValu()

            // The check mark is shown for the default method and hidden for every other one.
            if (paymentMethod.isDefault) checkedIcon.visible() else checkedIcon.gone()

            // Most types map to a fixed string resource. CASH uses Strings.pay_on_bus when
            // isPayOnBusAvailable is set and Strings.cash otherwise. CARD, and any type without
            // its own branch, shows cardMaskedNumber instead of a resource string.
            label.text = when(paymentMethod.type) {
                PaymentMethodType2.CASH -> itemView.context.getString(if(paymentMethod.isPayOnBusAvailable) Strings.pay_on_bus else Strings.cash)
                PaymentMethodType2.MPESA -> itemView.context.getString(Strings.mpesa)
                PaymentMethodType2.VALU -> itemView.context.getString(Strings.valu)
                PaymentMethodType2.HALAN -> itemView.context.getString(Strings.halan)
                PaymentMethodType2.SYMPL -> itemView.context.getString(Strings.sympl)
                PaymentMethodType2.APPLE_PAY -> itemView.context.getString(Strings.apple_pay)
                PaymentMethodType2.WALLET -> itemView.context.getString(Strings.wallet)
                PaymentMethodType2.BANK_INSTALLMENTS -> itemView.context.getString(Strings.bank_installments)
                PaymentMethodType2.SOUHOOLA -> itemView.context.getString(Strings.souhoola)
                PaymentMethodType2.AMAN -> itemView.context.getString(Strings.aman)
                PaymentMethodType2.FORSA -> itemView.context.getString(Strings.forsa)
                PaymentMethodType2.PREMIUM -> itemView.context.getString(Strings.premium)
                PaymentMethodType2.CONTACT -> itemView.context.getString(Strings.contact)
                PaymentMethodType2.KIOSK -> itemView.context.getString(Strings.kiosk)
                PaymentMethodType2.INSTAPAY -> itemView.context.getString(Strings.instapay)
                PaymentMethodType2.CARD -> paymentMethod.cardMaskedNumber
                else -> paymentMethod.cardMaskedNumber
            }

            // set icon
            when {
                // The checks run in order, so isCash wins first and the brand checks come before
                // the type; for example, an item whose isVisa() is true gets ic_visa whatever its
                // type. The icon is picked by type below only when all four checks are false.
                isCash -> icon.setImageResource(DrawableIds.ic_cash)
                paymentMethod.isMastercard() -> icon.setImageResource(DrawableIds.ic_mastercard)
                paymentMethod.isVisa() -> icon.setImageResource(DrawableIds.ic_visa)
                paymentMethod.isOther() -> icon.setImageResource(DrawableIds.ic_card)
                else -> when(paymentMethod.type) {
                    PaymentMethodType2.CASH ->  icon.setImageResource(DrawableIds.ic_cash)
                    PaymentMethodType2.MPESA -> icon.setImageResource(DrawableIds.ic_mpesa)
                    PaymentMethodType2.VALU -> icon.setImageResource(DrawableIds.ic_valu)
                    PaymentMethodType2.HALAN -> icon.setImageResource(DrawableIds.ic_halan)
                    PaymentMethodType2.SYMPL -> icon.setImageResource(DrawableIds.ic_sympl)
                    PaymentMethodType2.APPLE_PAY -> icon.setImageResource(DrawableIds.ic_apple_pay)
                    PaymentMethodType2.WALLET -> icon.setImageResource(DrawableIds.ic_wallet)
                    PaymentMethodType2.BANK_INSTALLMENTS -> icon.setImageResource(DrawableIds.ic_bank_installments)
                    PaymentMethodType2.SOUHOOLA -> icon.setImageResource(DrawableIds.ic_souhoola)
                    PaymentMethodType2.AMAN -> icon.setImageResource(DrawableIds.ic_aman)
                    PaymentMethodType2.FORSA -> icon.setImageResource(DrawableIds.ic_forsa)
                    PaymentMethodType2.PREMIUM -> icon.setImageResource(DrawableIds.ic_premium)
                    PaymentMethodType2.CONTACT -> icon.setImageResource(DrawableIds.ic_contact)
                    PaymentMethodType2.KIOSK -> icon.setImageResource(DrawableIds.ic_kiosk)
                    PaymentMethodType2.INSTAPAY -> icon.setImageResource(DrawableIds.ic_instapay)
                    PaymentMethodType2.FAWRY -> icon.setImageResource(DrawableIds.ic_fawry)
                    PaymentMethodType2.CARD -> when{
                        paymentMethod.isMastercard() -> icon.setImageResource(DrawableIds.ic_mastercard)
                        paymentMethod.isVisa() -> icon.setImageResource(DrawableIds.ic_visa)
                        paymentMethod.isOther() -> icon.setImageResource(DrawableIds.ic_card)
                        else -> icon.setImageResource(DrawableIds.ic_card)
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * areItemsTheSame matches old and new rows through isSamePaymentMethod. For matched pairs,
     * areContentsTheSame compares them with equals, and a false result makes ListAdapter bind that
     * row again instead of removing and inserting it.
     */
    class PaymentMethodDiffCallback : DiffUtil.ItemCallback<PaymentMethodUiModel>() {

        override fun areItemsTheSame(oldItem: PaymentMethodUiModel, newItem: PaymentMethodUiModel): Boolean {
            return oldItem.isSamePaymentMethod(newItem)
        }

        override fun areContentsTheSame(oldItem: PaymentMethodUiModel, newItem: PaymentMethodUiModel): Boolean {
            return oldItem == newItem
        }
    }
}
