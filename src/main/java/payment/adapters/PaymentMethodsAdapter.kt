/*
 * Lists payment methods of two kinds, cash and card, in a RecyclerView, where the card row holds a
 * nested list of saved cards. getItemViewType maps each item's type to a view type,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder casts the holder back
 * using the same type, so these three must stay in step. Taps on a row are reported through
 * onServiceClicked together with an ActionChangePaymentEvent.PaymentMethod value, and taps on the
 * add-card area through onAddCardClicked. Picking a nested card writes it into the item's
 * selectedCard before the callback runs, so list items are changed in place.
 */
package payment.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.analytics.events.ActionChangePaymentEvent
import app.ext.gone
import app.ext.visible
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.ui.adapter.PaymentCardAdapter
import app.ui.model.PackagesInternalPaymentMethodUiModel
import app.ui.model.PaymentMethodType

/**
 * showNewBadge is fixed for the adapter's lifetime and is applied to every card row alike; the two
 * callbacks are passed on to the holders that report taps.
 */
class PaymentMethodsAdapter(private val showNewBadge : Boolean,
        private val onServiceClicked: (PackagesInternalPaymentMethodUiModel, ActionChangePaymentEvent.PaymentMethod) -> Unit,
        private val onAddCardClicked: () -> Unit
) : ListAdapter<PackagesInternalPaymentMethodUiModel, RecyclerView.ViewHolder>(
    PaymentMethodDiffCallback()
) {
    
    companion object {}
    
    /**
     * For a list [CASH, CARD] this returns 0 then 1; any other type yields -1, which no branch of
     * onCreateViewHolder accepts.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when (item.type) {
            PaymentMethodType.CASH -> 0
            PaymentMethodType.CARD -> 1
            else -> -1
        }
    }
    
    /**
     * The numbers 0 and 1 must match getItemViewType; a row whose item type is neither CASH nor
     * CARD reaches the else branch here and throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> CashViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    LayoutIds.item_cash_payment_method, parent, false
                )
            )
            
            1 -> CardViewHolder(
                    LayoutInflater.from(parent.context).inflate(LayoutIds.item_card_payment_method, parent, false),
                    onServiceClicked,
                    onAddCardClicked,
                showNewBadge
            )
            
            else -> throw IllegalStateException("Can't handle viewTypes $viewType")
        }
    }
    
    /**
     * The casts hold because the holder was created from the view type that getItemViewType
     * derived from this same item's type, e.g. a CARD item always gets the CardViewHolder made for
     * view type 1.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        
        when (item.type) {
            PaymentMethodType.CARD -> (holder as CardViewHolder).bind(item)
            PaymentMethodType.CASH -> (holder as CashViewHolder).bind(item, onServiceClicked)
            else -> throw IllegalStateException("Can't handle viewTypes ${item.type.name}")
        }
    }
    
    class CashViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val cashLabel = itemView.findViewById<TextView>(StringResourceIds.cash_label_tv)
        private val cashIcon = itemView.findViewById<ImageView>(StringResourceIds.payment_method_icon)
        
        /**
         * Unlike CardViewHolder, this holder gets the callback on each bind instead of keeping it
         * from its constructor.
         */
        fun bind(
                internalPaymentMethod: PackagesInternalPaymentMethodUiModel,
                onServiceClicked: (PackagesInternalPaymentMethodUiModel, ActionChangePaymentEvent.PaymentMethod) -> Unit
        ) {
            cashLabel.text = internalPaymentMethod.name
            cashIcon.setImageResource(DrawableIds.ic_cash)
            // Setting the listener on every bind replaces the one from a previous item, so a
            // recycled row reports the item it now shows.
            itemView.setOnClickListener {
                onServiceClicked(
                    internalPaymentMethod, ActionChangePaymentEvent.PaymentMethod.CASH
                )
            }
        }
    }
    
    /**
     * Keeps the callbacks and the badge flag from the adapter so bind needs only the item.
     */
    class CardViewHolder(
        itemView: View,
        private val onServiceClicked: (PackagesInternalPaymentMethodUiModel, ActionChangePaymentEvent.PaymentMethod) -> Unit,
        private val onAddCardClicked: () -> Unit,
        private val showNewBadge: Boolean
    ) : RecyclerView.ViewHolder(itemView) {
        
        /**
         * Lazy, so the nested list is looked up on first use rather than when the holder is made.
         */
        private val recyclerView by lazy { itemView.findViewById<RecyclerView>(StringResourceIds.payment_cards_rv) }
        private val addCardLayout = itemView.findViewById<ConstraintLayout>(StringResourceIds.cl_add_payment_method)
        private val addCardLabel = itemView.findViewById<TextView>(StringResourceIds.add_payment_method_tv)
        private val newBadge = itemView.findViewById<TextView>(StringResourceIds.payment_method_new_badge)
        
        private fun setupNestedAdapter(
                onServiceClicked: (PackagesInternalPaymentMethodUiModel, ActionChangePaymentEvent.PaymentMethod) -> Unit,
                internalPaymentMethod: PackagesInternalPaymentMethodUiModel
        ) {
            // A new nested adapter is made on each bind; a tap on a card stores it in the item's
            // selectedCard and then reports the item with the CARD method, so the callback sees
            // the updated selection.
            val adapter = PaymentCardAdapter { card ->
                internalPaymentMethod.selectedCard = card
                onServiceClicked(internalPaymentMethod, ActionChangePaymentEvent.PaymentMethod.CARD)
            }
            
            recyclerView.adapter = adapter
            // The adapter is attached before the list is submitted, so the nested RecyclerView
            // shows the cards as soon as the list is diffed.
            adapter.submitList(internalPaymentMethod.cards)
        }
        
        private fun setupAddCardClick(onAddCardClicked: () -> Unit) {
            addCardLayout.setOnClickListener {
                onAddCardClicked()
            }
        }
        
        fun bind(internalPaymentMethod: PackagesInternalPaymentMethodUiModel) {
            // With a null or empty card list the nested list is not filled and is hidden, so
            // cards from a previous bind are not shown.
            if (!internalPaymentMethod.cards.isNullOrEmpty()) {
                setupNestedAdapter(onServiceClicked, internalPaymentMethod)
                recyclerView.visible()
            } else {
                recyclerView.gone()
            }
            
            // The add-card listener is set again on each bind, always calling the same
            // adapter-wide callback whatever item is shown.
            setupAddCardClick(onAddCardClicked)
            setNewBadgeVisible(showNewBadge)
            // The add-card label is made visible on every bind, whether or not the item has cards.
            addCardLabel.visible()
        }
        
        /**
         * Both branches set the visibility, so a recycled row never keeps a badge state from an
         * earlier bind.
         */
        private fun setNewBadgeVisible(
            showNewBadge: Boolean
        ) {
            if (showNewBadge)
                newBadge.visible()
            else
                newBadge.gone()
        }
    }
    
    /**
     * ListAdapter uses this to diff each newly submitted list of payment methods against the old
     * one.
     */
    class PaymentMethodDiffCallback :
            DiffUtil.ItemCallback<PackagesInternalPaymentMethodUiModel>() {
        override fun areItemsTheSame(
            oldItem: PackagesInternalPaymentMethodUiModel,
            newItem: PackagesInternalPaymentMethodUiModel
        ): Boolean {
            // Two entries count as the same item only when they are equal as values.
            return oldItem == newItem
        }
        
        override fun areContentsTheSame(
            oldItem: PackagesInternalPaymentMethodUiModel,
            newItem: PackagesInternalPaymentMethodUiModel
        ): Boolean {
            // DiffUtil asks this only for pairs that areItemsTheSame matched; here their contents
            // count as unchanged when the payment method type is the same.
            return oldItem.type == newItem.type
        }
    }
}
