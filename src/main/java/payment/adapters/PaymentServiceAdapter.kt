/*
 * Lists external payment services in a RecyclerView backed by ListAdapter, showing each one's
 * name, an icon chosen from its service option, and a check mark when it is selected. A single
 * holder type serves every row; onBindViewHolder hands each item and the tap callback to it. A tap
 * passes the bound model to onServiceClicked, while the adapter itself never changes isSelected,
 * so the check mark changes only when a list with new values is submitted and the rows are bound
 * again.
 */
package payment.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ext.gone
import app.ext.visible
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.ui.model.ExternalPaymentOption
import app.ui.model.PackagesExternalPaymentServiceUiModel

class PaymentServiceAdapter(private val onServiceClicked: (PackagesExternalPaymentServiceUiModel) -> Unit) :
        ListAdapter<PackagesExternalPaymentServiceUiModel, PaymentServiceAdapter.ServiceViewHolder>(
            ServiceDiffCallback()
        ) {
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServiceViewHolder {
        return ServiceViewHolder(
            LayoutInflater.from(parent.context).inflate(
                LayoutIds.item_payment_service, parent, false
            )
        )
    }
    
    override fun onBindViewHolder(holder: ServiceViewHolder, position: Int) {
        val item = getItem(position)
        
        // Items with typeExternal FAWRY or MPESA are passed to bind, and both branches make the
        // same call.
        when (item.typeExternal) {
            ExternalPaymentOption.FAWRY -> holder.bind(item, onServiceClicked)
            ExternalPaymentOption.MPESA -> holder.bind(item, onServiceClicked)
            else -> {}
        }
    }
    
    class ServiceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var titleView = itemView.findViewById<TextView>(StringResourceIds.payment_method_label)
        private var iconView = itemView.findViewById<ImageView>(StringResourceIds.payment_method_icon)
        private var checkedIcon = itemView.findViewById<ImageView>(StringResourceIds.checked_iv)
        
        fun bind(
                externalPaymentService: PackagesExternalPaymentServiceUiModel,
                onServiceClicked: (PackagesExternalPaymentServiceUiModel) -> Unit
        ) {
            titleView.text = externalPaymentService.name
            // The listener is replaced on each bind, so a recycled row reports the service it
            // currently shows.
            itemView.setOnClickListener { onServiceClicked(externalPaymentService) }
            
            // The icon is picked from the service option: FAWRY gets ic_fawry and MPESA gets
            // ic_mpesa.
            when (externalPaymentService.typeExternal) {
                ExternalPaymentOption.FAWRY -> {
                    iconView.setImageResource(DrawableIds.ic_fawry)
                }
                
                ExternalPaymentOption.MPESA -> {
                    iconView.setImageResource(DrawableIds.ic_mpesa)
                }
                
                else -> {}
            }
            
            // Both branches set the check mark's visibility, so a recycled row does not keep a
            // check from the item it showed before.
            if (externalPaymentService.isSelected) {
                checkedIcon.visible()
            } else {
                checkedIcon.gone()
            }
        }
    }
    
    /**
     * ListAdapter uses this to diff each newly submitted list of services against the old one.
     */
    class ServiceDiffCallback :
            DiffUtil.ItemCallback<PackagesExternalPaymentServiceUiModel>() {
        override fun areItemsTheSame(
            oldItem: PackagesExternalPaymentServiceUiModel,
            newItem: PackagesExternalPaymentServiceUiModel
        ): Boolean {
            // Two entries count as the same item only when they are equal as values.
            return oldItem == newItem
        }
        
        override fun areContentsTheSame(
            oldItem: PackagesExternalPaymentServiceUiModel,
            newItem: PackagesExternalPaymentServiceUiModel
        ): Boolean {
            // Called only for pairs that areItemsTheSame matched; their contents count as
            // unchanged when typeExternal is the same.
            return oldItem.typeExternal == newItem.typeExternal
        }
    }
}
