/*
 * Shows service launcher cards in a RecyclerView, built from the list of
 * ServiceLauncherItemUiModel submitted to this ListAdapter. onBindViewHolder hands each position
 * to bindItem. bindItem sizes the card from the current item count, lets the view holder fill the
 * views, and attaches a click handler that passes the item and its bound position to the
 * constructor's clickListener. For each item the holder chooses between a pickup/drop-off layout
 * and a reservation layout, and resets state a recycled view could carry over, such as icons and
 * the left text background. ItemDiffCallback decides which list changes DiffUtil reports.
 */
package servicelauncher

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.ui.binding.CardItemBinding
import app.ext.gone
import app.ext.visible
import app.image.ImageLoader
import app.image.applyDefaultOptions
import ui.model.ServiceLauncherItemUiModel
import java.util.Locale

/**
 * clickListener receives the clicked item and the adapter position it had when its holder was last
 * bound.
 */
class ServiceLauncherAdapter(
    private val clickListener: (ServiceLauncherItemUiModel, Int) -> Unit,
) : ListAdapter<ServiceLauncherItemUiModel, ServiceLauncherAdapter.ServiceLauncherViewHolder>(ServiceLauncherAdapter.ItemDiffCallback()) {

    private fun notifyItemClick(
        adapter: ServiceLauncherAdapter,
        item: ServiceLauncherItemUiModel,
        position: Int,
        view: View,
    ) {
        adapter.clickListener.invoke(item, position)
    }

    /**
     * Card geometry is worked out from itemCount at the time of binding. With more than one item,
     * every card but the last gets marginEnd 0 and the last gets last_item_margin_end. A single
     * item gets that margin and full width.
     */
    fun bindItem(holder: ServiceLauncherViewHolder, position: Int) {
        val itemCount = itemCount
        val itemView = holder.itemView
        if (itemCount > 1) {
            // Only the last card keeps an end margin
            if (position != itemCount - 1) {
                // Margins can only be set on MarginLayoutParams, so any other params type is left
                // untouched; reassigning the params makes the view pick up the new margin.
                if (itemView.layoutParams is ViewGroup.MarginLayoutParams) {
                    val params = itemView.layoutParams as ViewGroup.MarginLayoutParams
                    params.marginEnd = 0
                    itemView.layoutParams = params
                }
            } else {
                if (itemView.layoutParams is ViewGroup.MarginLayoutParams) {
                    val params = itemView.layoutParams as ViewGroup.MarginLayoutParams
                    params.marginEnd = itemView.context.resources.getDimensionPixelSize(R.dimen.last_item_margin_end)
                    itemView.layoutParams = params
                }
            }
            // With several items each card takes 80% of the screen width
            val itemWidth =
                (itemView.context.resources.displayMetrics.widthPixels * 0.8).toInt()
            // The width is written into the current params in place; for example, a display 1080
            // px wide gives (1080 * 0.8).toInt() = 864 px per card.
            itemView.layoutParams.width = itemWidth
        } else {
            if (itemView.layoutParams is ViewGroup.MarginLayoutParams) {
                val params = itemView.layoutParams as ViewGroup.MarginLayoutParams
                params.marginEnd = itemView.context.resources.getDimensionPixelSize(R.dimen.last_item_margin_end)
                itemView.layoutParams = params
            }
            // MATCH_PARENT lets the only card span the whole width of its parent.
            itemView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        }
        // Needed because the width was changed directly on the params object, without reassigning
        // layoutParams.
        itemView.requestLayout()
        val item = getItem(position)
        holder.bind(item)
        // The listener is replaced on every bind, so it refers to the item and position from this
        // holder's latest bind.
        itemView.setOnClickListener { view ->
            notifyItemClick(this, item, position, view)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServiceLauncherViewHolder {
        val binding = CardItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ServiceLauncherViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ServiceLauncherViewHolder, position: Int) {
        bindItem(holder, position)
    }

    inner class ServiceLauncherViewHolder(private val binding: CardItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Captured once when the holder is created, before any bind changes the background, so it
         * holds the inflated layout's background, or null if that layout has none.
         */
        private val defaultLeftTextBackground = binding.leftText.background?.constantState

        fun bind(serviceLauncherItemUiModel: ServiceLauncherItemUiModel) {
            // A null isPickUpDropoff counts as true here; only an explicit false switches to the
            // reservation layout.
            if (serviceLauncherItemUiModel.isPickUpDropoff != false) {
                itemView.findViewById<ConstraintLayout>(R.id.cl_pickup_dropoff).visible()
                itemView.findViewById<ConstraintLayout>(R.id.cl_reservation_completion).gone()
                itemView.findViewById<TextView>(R.id.pickup_time).text =
                    serviceLauncherItemUiModel.pickupTime
                itemView.findViewById<TextView>(R.id.pickup_title).text =
                    serviceLauncherItemUiModel.pickupTitle
                itemView.findViewById<TextView>(R.id.drop_off_time).text =
                    serviceLauncherItemUiModel.dropOffTime
                itemView.findViewById<TextView>(R.id.drop_off_title).text =
                    serviceLauncherItemUiModel.dropOffTitle
            } else {
                itemView.findViewById<ConstraintLayout>(R.id.cl_pickup_dropoff).gone()
                itemView.findViewById<ConstraintLayout>(R.id.cl_reservation_completion).visible()
                itemView.findViewById<TextView>(R.id.tv_text).text =
                    serviceLauncherItemUiModel.middleText
                // The language is read from the default locale on every bind; any language other
                // than ar, he or fa puts the icon at the start of rightText.
                val locale = Locale.getDefault()
                // Right-to-left languages show the icon at the end of the text
                if (locale.language == "ar" || locale.language == "he" || locale.language == "fa") {
                    // middleTextIcon is passed as a drawable resource id; when it is null, all
                    // compound drawables are cleared with 0 so a recycled view does not keep the
                    // previous item's icon.
                    if (serviceLauncherItemUiModel.middleTextIcon != null) {
                        binding.rightText.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            serviceLauncherItemUiModel.middleTextIcon!!,
                            0
                        )
                    } else {
                        binding.rightText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    }
                } else {
                    if (serviceLauncherItemUiModel.middleTextIcon != null) {
                        binding.rightText.setCompoundDrawablesWithIntrinsicBounds(
                            serviceLauncherItemUiModel.middleTextIcon!!,
                            0,
                            0,
                            0
                        )
                    } else {
                        binding.rightText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    }
                }

            }
            // The background is set here for new reservations; other items get the inflated
            // background back, so a recycled view does not keep it.
            if (serviceLauncherItemUiModel.isNewReservation == true)
                binding.leftText.apply {
                    with(binding.leftText) {
                        setBackgroundColor(
                            ContextCompat.getColor(
                                context,
                                R.color.new_reservation_background
                            )
                        )
                    }
                }
            else
                binding.leftText.background = defaultLeftTextBackground?.newDrawable(itemView.resources)
            itemView.findViewById<TextView>(R.id.top_title).text =
                serviceLauncherItemUiModel.topTitle
            itemView.findViewById<TextView>(R.id.bottom_title).text =
                serviceLauncherItemUiModel.bottomTitle
            // For a null URL, logoUrl?.isNullOrEmpty() gives null, so only a non-null, non-empty
            // URL compares equal to false and loads the logo; otherwise iconView gets gone().
            if (serviceLauncherItemUiModel.logoUrl?.isNullOrEmpty() == false) {
                ImageLoader.with(itemView.findViewById<TextView>(R.id.bottom_title).context)
                    .load(serviceLauncherItemUiModel.logoUrl)
                    .placeholder(R.drawable.logo_placeholder)
                    .error(R.drawable.logo_error).applyDefaultOptions().into(binding.iconView)
                binding.iconView.visible()
            } else {
                binding.iconView.gone()
            }
        }
    }

    /**
     * Both checks use the model's equals, so an item whose fields change is reported as a
     * different item, a removal plus an insertion, rather than as a content change of the same
     * item.
     */
    class ItemDiffCallback : DiffUtil.ItemCallback<ServiceLauncherItemUiModel>() {
        override fun areItemsTheSame(
            oldItem: ServiceLauncherItemUiModel,
            newItem: ServiceLauncherItemUiModel,
        ) = oldItem == newItem

        override fun areContentsTheSame(
            oldItem: ServiceLauncherItemUiModel,
            newItem: ServiceLauncherItemUiModel,
        ) = oldItem == newItem
    }
}
