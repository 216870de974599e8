/*
 * Lists external payment services, each row showing the service name and an icon picked from its
 * PaymentMethodType3 value. Taps go to a ServiceClickListener along with the tapped service.
 * onBindViewHolder binds a row only for fifteen listed types, and bind maps those same fifteen
 * types to icons, so a new type needs a branch in both places before it shows up. DiffUtil treats
 * services with an equal minAmount as the same row.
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
import app.ui.model.ExternalPaymentServiceUiModel
import app.ui.model.PaymentMethodType3

class ServiceAdapter(private val clickListener: ServiceClickListener) :
    ListAdapter<ExternalPaymentServiceUiModel, ServiceAdapter.ServiceViewHolder>(ServiceDiffCallback()) {

    /**
     * Implemented by the host to receive the service of the tapped row.
     */
    interface ServiceClickListener {
        fun onServiceClick(service: ExternalPaymentServiceUiModel)
    }

    class ServiceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Views are looked up once when the holder is created; bind only changes their contents.
         */
        private val nameTv: TextView = itemView.findViewById(StringResourceIds.payment_method_label)
        private val imageView: ImageView = itemView.findViewById(StringResourceIds.payment_method_icon)
        fun bind(
            service: ExternalPaymentServiceUiModel,
            clickListener: ServiceClickListener
        ) {
            nameTv.text = service.name

            // The listener is replaced on each bind, so a recycled row reports the service it now
            // shows.
            itemView.setOnClickListener {
                clickListener.onServiceClick(service = service)
            }

            // A type outside this list leaves the ImageView showing whatever image it already
            // held, either from the layout or from an earlier bind.
            when (service.type) {
                PaymentMethodType3.ORANGE_POINTS -> imageView.setImageResource(DrawableIds.ic_orange_points)
                PaymentMethodType3.MPESA -> imageView.setImageResource(DrawableIds.ic_mpesa)
                PaymentMethodType3.FAWRY -> imageView.setImageResource(DrawableIds.ic_fawry)
                PaymentMethodType3.WALLET -> imageView.setImageResource(DrawableIds.ic_wallet)
                PaymentMethodType3.VALU -> imageView.setImageResource(DrawableIds.ic_valu)
                PaymentMethodType3.SOUHOOLA -> imageView.setImageResource(DrawableIds.ic_souhoola)
                PaymentMethodType3.AMAN -> imageView.setImageResource(DrawableIds.ic_aman)
                PaymentMethodType3.FORSA -> imageView.setImageResource(DrawableIds.ic_forsa)
                PaymentMethodType3.PREMIUM -> imageView.setImageResource(DrawableIds.ic_premium)
                PaymentMethodType3.CONTACT -> imageView.setImageResource(DrawableIds.ic_contact)
                PaymentMethodType3.HALAN -> imageView.setImageResource(DrawableIds.ic_halan)
                PaymentMethodType3.SYMPL -> imageView.setImageResource(DrawableIds.ic_sympl)
                PaymentMethodType3.KIOSK -> imageView.setImageResource(DrawableIds.ic_kiosk)
                PaymentMethodType3.INSTAPAY -> imageView.setImageResource(
                    DrawableIds.ic_instapay
                )
                PaymentMethodType3.BANK_INSTALLMENTS -> imageView.setImageResource(DrawableIds.ic_bank_installments)
                else -> Unit
            }
        }
    }

    class ServiceDiffCallback : DiffUtil.ItemCallback<ExternalPaymentServiceUiModel>() {
        override fun areContentsTheSame(
            oldItem: ExternalPaymentServiceUiModel,
            newItem: ExternalPaymentServiceUiModel
        ): Boolean {
            return oldItem == newItem
        }

        /**
         * Identity is minAmount. Two services with the same minAmount, say 10 and 10, count as one
         * row, so a change between them is shown as an update of that row rather than a removal
         * and an insertion.
         */
        override fun areItemsTheSame(
            oldItem: ExternalPaymentServiceUiModel,
            newItem: ExternalPaymentServiceUiModel
        ): Boolean {
            return oldItem.minAmount == newItem.minAmount
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ServiceViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.item_payment_method, parent, false)
        return ServiceViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: ServiceViewHolder,
        position: Int
    ) {
        val currentItem = getItem(position)
        // A row whose type is not listed here is not bound at all. Its name, icon and click
        // listener keep whatever the recycled holder last showed, or what the layout set.
        when (currentItem.type) {
            PaymentMethodType3.ORANGE_POINTS, PaymentMethodType3.MPESA, PaymentMethodType3.FAWRY, PaymentMethodType3.WALLET, PaymentMethodType3.VALU, PaymentMethodType3.SOUHOOLA, PaymentMethodType3.AMAN, PaymentMethodType3.FORSA, PaymentMethodType3.PREMIUM, PaymentMethodType3.CONTACT, PaymentMethodType3.HALAN, PaymentMethodType3.SYMPL, PaymentMethodType3.KIOSK, PaymentMethodType3.INSTAPAY, PaymentMethodType3.BANK_INSTALLMENTS ->
                holder.bind(service = currentItem, clickListener)
            else -> Unit
        }
    }
}
