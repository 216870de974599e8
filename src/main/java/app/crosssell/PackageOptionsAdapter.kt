/*
 * Binds package options to RecyclerView rows, one option per row. The ListAdapter diffs submitted
 * lists with PackageOptionDiffCallback, and onBindViewHolder passes each item and the shared
 * PriceFormatter to PackageOptionViewHolder.bind. That bind first runs BaseOptionViewHolder.bind
 * to fill the title, price, limits, period and commission rows. It then sets the click handler,
 * loads the icon and switches between the icon and the recommended badge, using the adapter's
 * ListingType.
 */
package app.crosssell

import android.graphics.Typeface
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ext.gone
import app.ext.invisible
import app.ext.setSpanOnText
import app.ext.visible
import app.pricing.PriceFormatter
import app.resources.ColorRes
import app.resources.PluralRes
import app.resources.Strings
import app.resources.ViewIds
import app.ui.binding.ImageRowBinding
import app.ui.model.PackageOptionDetailsUiModel
import app.ui.model.PriceUiModel
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import travel.labels.DurationLabels

/**
 * currencyFormatter is handed to every bind, source picks the badge rule, and clickListener
 * receives the tapped option with its adapter position.
 */
internal class PackageOptionsAdapter(
	private val currencyFormatter: PriceFormatter,
	private val source: ListingType,
	private val clickListener: (option: PackageOptionDetailsUiModel, position: Int) -> Unit
) : ListAdapter<PackageOptionDetailsUiModel, PackageOptionsAdapter.PackageOptionViewHolder>(
	PackageOptionDiffCallback()
) {

	enum class ListingType {
		SIDE_MENU_LISTING, CROSS_SELL_LISTING
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PackageOptionViewHolder {
		// viewType is not read, so every row inflates the same layout; attachToParent is false
		// because RecyclerView adds the row itself.
		val itemBinding =
			ImageRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
		return PackageOptionViewHolder(itemBinding, clickListener)
	}

	override fun onBindViewHolder(holder: PackageOptionViewHolder, position: Int) {
		val option = getItem(position)
		holder.bind(option, position, currencyFormatter)
	}

	internal class PackageOptionDiffCallback : DiffUtil.ItemCallback<PackageOptionDetailsUiModel>() {
		/**
		 * Rows are matched by option id, so an option keeping its id in a new list counts as the
		 * same row.
		 */
		override fun areItemsTheSame(
			oldItem: PackageOptionDetailsUiModel,
			newItem: PackageOptionDetailsUiModel
		) = oldItem.id == newItem.id

		override fun areContentsTheSame(
			oldItem: PackageOptionDetailsUiModel,
			newItem: PackageOptionDetailsUiModel
		) = (oldItem.isRecommended == !newItem.isRecommended)
	}

	/**
	 * Declared inner so bind can read the adapter's source and call isOptionVisibleFor.
	 */
	internal inner class PackageOptionViewHolder(
		private val itemBinding: ImageRowBinding,
		private val clickListener: (option: PackageOptionDetailsUiModel, position: Int) -> Unit
	) : BaseOptionViewHolder(itemBinding.root) {

		override fun bind(
			packageDetails: PackageOptionDetailsUiModel,
			position: Int,
			currencyFormatter: PriceFormatter
		) {
			super.bind(packageDetails, position, currencyFormatter)

			// bindingAdapterPosition is read at tap time rather than using the bind-time position,
			// so it reflects moves made after binding.
			itemView.setOnClickListener { clickListener.invoke(packageDetails, bindingAdapterPosition) }
			Glide.with(itemView)
				.load(packageDetails.icon)
				.apply(RequestOptions().centerCrop())
				.into(itemView.findViewById<ImageView>(ViewIds.option_icon_iv))

			// Both branches set both views because holders are reused: either the badge shows and
			// the icon turns invisible but keeps its space, or the badge is gone and the icon
			// shows.
			if (isOptionVisibleFor(source, packageDetails)) {
				itemBinding.root.findViewById<TextView>(ViewIds.tv_recommended_triangle).visible()
				itemView.findViewById<ImageView>(ViewIds.option_icon_iv).invisible()
			} else {
				itemBinding.root.findViewById<TextView>(ViewIds.tv_recommended_triangle).gone()
				itemView.findViewById<ImageView>(ViewIds.option_icon_iv).visible()
			}
		}
	}

	abstract class BaseOptionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

		open fun bind(
			packageDetails: PackageOptionDetailsUiModel,
			position: Int,
			currencyFormatter: PriceFormatter
		) {
			val context = itemView.context
			itemView.findViewById<TextView>(ViewIds.tvPackageTitle).text = packageDetails.name
			// The full text includes the currency, and the colour and bold spans go on the numeric
			// part that formatValue returns.
			itemView.findViewById<TextView>(ViewIds.subscriptionPrice).text = SpannableString(
				currencyFormatter.format(packageDetails.subscriptionPrice, true)
			).apply {
				val numericPrice = currencyFormatter.formatValue(packageDetails.subscriptionPrice)
				setSpanOnText(numericPrice, ForegroundColorSpan(ContextCompat.getColor(context, ColorRes.priceHighlight)))
				setSpanOnText(numericPrice, StyleSpan(Typeface.BOLD))
			}
			// bookingCount both picks the plural form and fills in the number.
			itemView.findViewById<TextView>(ViewIds.bookingLimitCount).text = context.resources.getQuantityString(
				PluralRes.bookingLimit,
				packageDetails.bookingCount,
				packageDetails.bookingCount
			)
			// The amount also goes to DurationLabels so the unit label can match it; for amount 3
			// the text is "3 " followed by that label.
			itemView.findViewById<TextView>(ViewIds.subscriptionPeriod).text = context.getString(
				Strings.subscriptionPeriodFormat,
				"${packageDetails.subscriptionPeriod.amount} ${DurationLabels(context, packageDetails.subscriptionPeriod.amount).durationLabel(packageDetails.subscriptionPeriod.unit)}"
			)

			// provideServices, maxBookingPerDay and commissionCharge each contain a rowItem view,
			// so each lookup starts from its row container.
			itemView.findViewById<View>(ViewIds.provideServices)
				.findViewById<TextView>(ViewIds.rowItem).text = packageDetails.optionDescription
			itemView.findViewById<View>(ViewIds.maxBookingPerDay)
				.findViewById<TextView>(ViewIds.rowItem).text = context.resources.getQuantityString(
				PluralRes.maxBookingsPerDay,
				packageDetails.maxBookingPerDay,
				packageDetails.maxBookingPerDay
			)

			// FLAT_FEE needs a non-null flatFee and PERCENTAGE a non-null percentage; both amounts
			// use the subscription price's currency.
			when (packageDetails.optionType) {
				PackageOptionDetailsUiModel.OptionType.FLAT_FEE -> {
					itemView.findViewById<View>(ViewIds.commissionCharge)
						.findViewById<TextView>(ViewIds.rowItem).text = context.resources.getQuantityString(
						PluralRes.flatFeeCommission,
						packageDetails.bookingCount,
						currencyFormatter.formatAbsolute(
							PriceUiModel(packageDetails.flatFee!!.value, packageDetails.subscriptionPrice.currency)
						),
						packageDetails.bookingCount
					)
				}
				PackageOptionDetailsUiModel.OptionType.PERCENTAGE -> {
					itemView.findViewById<View>(ViewIds.commissionCharge)
						.findViewById<TextView>(ViewIds.rowItem).text = context.resources.getString(
						Strings.percentageCommission,
						packageDetails.percentage!!.discount.toString(),
						currencyFormatter.formatAbsolute(
							PriceUiModel(packageDetails.percentage!!.upTo, packageDetails.subscriptionPrice.currency)
						)
					)
				}
				else -> {
				}
			}
		}
	}

	/**
	 * Side menu listings badge highlighted options; cross-sell listings badge recommended ones.
	 */
	private fun isOptionVisibleFor(
		listingType: ListingType,
		option: PackageOptionDetailsUiModel
	) = when (listingType) {
		ListingType.SIDE_MENU_LISTING -> option.isHighlighted
		ListingType.CROSS_SELL_LISTING -> option.isRecommended
	}
}
