/*
 * Shows a list of bookings in a RecyclerView, choosing one of two row layouts from each booking's
 * type. The adapter picks a holder in onCreateViewHolder and hands every bind to it through
 * bindItem, passing along the mappers, formatters and click callback it was built with. The
 * abstract base holder fills the fields both layouts share: date, time, stations and the status
 * pill. Each subclass calls it first and then adds price and payment details, or hides them when
 * hidePaymentDetails is set. BookingDiffCallback lets submitted lists be diffed by booking id and
 * then by equality.
 */
package app.bookings.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ext.getDimensionPixelSize
import app.ext.gone
import app.ext.invisible
import app.ext.getRelativeDay
import app.ext.isTomorrow
import app.ext.isYesterday
import app.ext.toPx
import app.ext.visible
import app.pricing.PriceFormatter
import app.resources.ColorRes
import app.resources.DimenRes
import app.resources.DrawableIds
import app.resources.R
import app.resources.Strings
import app.ui.binding.ItemBookingCardBinding as CardItemBinding
import app.ui.binding.ItemBookingTextBinding as TextCardBinding
import app.ui.model.BookingUiModel as BookingModel
import app.ui.model.PaymentMethod3 as PaymentMethod
import biometric.DateFormatter
import io.galvito.remote.api.models.BookingStatus
import travel.labels.BookingStatusLabels
import travel.labels.PaymentTypeLabels

/**
 * The three nullable collaborators are used through safe calls, so when one is null the text it
 * would have produced is set to null rather than failing; only the status labels are required.
 */
class BookingListAdapter(
    private val bookingStatusMapper: BookingStatusLabels,
    private val paymentMethodMapper: PaymentTypeLabels?,
    private val priceFormatter: PriceFormatter?,
    private val textFormatter: DateFormatter?,
    private val hidePaymentDetails: Boolean = false,
    private val clickListener: (BookingModel) -> Unit
) : ListAdapter<BookingModel, BookingListAdapter.BookingViewHolder>(
    BookingListAdapter.BookingDiffCallback()
) {

    /**
     * Binds the views that both row layouts share, finding them by id in itemView, so each layout
     * must contain main_container, first_text through fourth_text and status.
     */
    abstract class BookingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        open fun bindBooking(
            booking: BookingModel,
            bookingStatusMapper: BookingStatusLabels,
            paymentMethodMapper: PaymentTypeLabels?,
            priceFormatter: PriceFormatter?,
            textFormatter: DateFormatter?,
            clickListener: (BookingModel) -> Unit
        ) {
            val context = itemView.context
            // Uses the holder's current adapter position as the transition name, so the row at
            // position 3 gets "3"; the name changes whenever the view is rebound at another
            // position.
            ViewCompat.setTransitionName(itemView, bindingAdapterPosition.toString())
            val container = itemView.findViewById<ConstraintLayout>(R.id.main_container)
            val tvFirst = itemView.findViewById<TextView>(R.id.first_text)
            val tvSecond = itemView.findViewById<TextView>(R.id.second_text)
            val tvThird = itemView.findViewById<TextView>(R.id.third_text)
            val tvFourth = itemView.findViewById<TextView>(R.id.fourth_text)
            val statusTv = itemView.findViewById<TextView>(R.id.status)
            // Anchor the first text's start edge to the parent with a 16dp margin
            val set = ConstraintSet()
            // Cloning copies the container's current constraints first, so only the start edge of
            // first_text is changed when the set is applied back; toPx(16f) is truncated to Int
            // for the margin.
            set.clone(container)
            set.connect(
                R.id.first_text,
                ConstraintSet.START,
                ConstraintSet.PARENT_ID,
                ConstraintSet.START,
                context.toPx(16f).toInt()
            )
            set.applyTo(container)
            // Relative labels for today, tomorrow and yesterday come before the formatted weekday
            // date (as in the trip days strip).
            val date = when {
                // The first matching branch wins. A booking that is neither today, tomorrow nor
                // yesterday gets the trimmed weekday date, or getRelativeDay's text when there is
                // no DateFormatter.
                booking.pickupTime.isToday() -> context.getString(Strings.today)
                booking.pickupTime.isTomorrow() -> context.getString(Strings.tomorrow)
                booking.pickupTime.isYesterday() -> context.getString(Strings.yesterday)
                else ->
                    textFormatter?.formatWeekdayDate(booking.pickupTime)?.trim() ?: booking.pickupTime.getRelativeDay(context)
            }
            tvFirst.setText(date)
            // With a null DateFormatter the time text is set to null.
            tvSecond.setText(textFormatter?.formatTimeOf(booking.pickupTime))
            tvThird.setText(booking.pickupStationName)
            tvFourth.setText(booking.dropoffStationName)
            // only need to display it if its not empty or null
            statusTv.setText(bookingStatusMapper.statusLabel(booking.status))
            // Each bind replaces the listener, so a recycled row reports the booking it now shows
            // and not the one it showed before.
            itemView.setOnClickListener { clickListener(booking) }

            // Show/hide and style the status pill based on booking state
            val statusLabel = bookingStatusMapper.statusLabel(booking.status)
            // A null or empty label uses gone rather than invisible, so the pill takes no space in
            // the row.
            if (statusLabel.isNullOrEmpty()) {
                statusTv.gone()
            } else {
                statusTv.visible()
                // For MISSED and CANCELLED the pill gets the negative background and text color.
                // For COMPLETED, BOOKED and CHECKED_IN it gets the positive pair. Any other status
                // leaves whatever background and color the view already has.
                when (booking.status) {
                    BookingStatus.MISSED, BookingStatus.CANCELLED -> {
                        statusTv.background = ContextCompat.getDrawable(context, DrawableIds.bg_status_negative)
                        statusTv.setTextColor(ContextCompat.getColor(context, ColorRes.status_negative_text))
                    }
                    BookingStatus.COMPLETED, BookingStatus.BOOKED, BookingStatus.CHECKED_IN -> {
                        statusTv.background = ContextCompat.getDrawable(context, DrawableIds.bg_status_positive)
                        statusTv.setTextColor(ContextCompat.getColor(context, ColorRes.status_positive_text))
                    }
                    else -> { /* Unknown status — keep default style */ }
                }
            }
        }
    }

    /**
     * Holder for AGGREGATOR bookings (view type 2), built on the text-card layout.
     */
    class DetailedBookingViewHolder(
        private val binding: TextCardBinding,
        private val hidePaymentDetails: Boolean
    ) : BookingViewHolder(binding.root) {
        override fun bindBooking(
            booking: BookingModel,
            bookingStatusMapper: BookingStatusLabels,
            paymentMethodMapper: PaymentTypeLabels?,
            priceFormatter: PriceFormatter?,
            textFormatter: DateFormatter?,
            clickListener: (BookingModel) -> Unit
        ) {
            super.bindBooking(booking, bookingStatusMapper, paymentMethodMapper, priceFormatter, textFormatter, clickListener)
            // Invisible rather than gone keeps the space of the price and payment fields, so the
            // row height stays the same either way.
            if (hidePaymentDetails) {
                binding.paymentMethodTv.invisible()
                binding.priceTv.invisible()
            } else {
                // A null formatter or mapper leaves the field with null text.
                binding.priceTv.text = priceFormatter?.format(booking.payment.price)
                binding.paymentMethodTv.text = paymentMethodMapper?.paymentTypeLabel(booking.payment.method)
            }
        }
    }

    /**
     * Holder for FIXED and DYNAMIC bookings (view types 0 and 1), built on the card layout with a
     * payment icon.
     */
    class CardBookingViewHolder(
        private val binding: CardItemBinding,
        private val hidePaymentDetails: Boolean
    ) : BookingViewHolder(binding.root) {
        override fun bindBooking(
            booking: BookingModel,
            bookingStatusMapper: BookingStatusLabels,
            paymentMethodMapper: PaymentTypeLabels?,
            priceFormatter: PriceFormatter?,
            textFormatter: DateFormatter?,
            clickListener: (BookingModel) -> Unit
        ) {
            super.bindBooking(booking, bookingStatusMapper, paymentMethodMapper, priceFormatter, textFormatter, clickListener)
            val context = itemView.context
            // Runs after the base bind, so the line number replaces whatever the base bind put in
            // the third text view.
            binding.thirdText.text = booking.lineNumber
            if (hidePaymentDetails) {
                binding.paymentMethodTv.invisible()
                binding.priceTv.invisible()
            } else {
                binding.priceTv.text = priceFormatter?.format(booking.payment.price)
                binding.paymentMethodTv.text = paymentMethodMapper?.paymentTypeLabel(booking.payment.method)
                // The label comes from the mapper first. A CASH payment that is pay-on-bus then
                // has its label replaced with the cash_on_delivery string. Each listed method sets
                // its own icon, and any other method falls back to the cash icon.
                when (booking.payment.method) {
                    PaymentMethod.CASH -> {
                        if (booking.payment.isPayOnBus) {
                            binding.paymentMethodTv.text = context.getString(Strings.cash_on_delivery)
                        }
                        binding.secondImage.setImageResource(DrawableIds.ic_cash)
                    }
                    PaymentMethod.MPESA -> binding.secondImage.setImageResource(DrawableIds.ic_mpesa)
                    PaymentMethod.CARD -> binding.secondImage.setImageResource(DrawableIds.ic_card)
                    PaymentMethod.VALU -> binding.secondImage.setImageResource(DrawableIds.ic_valu)
                    PaymentMethod.HALAN -> binding.secondImage.setImageResource(DrawableIds.ic_halan)
                    PaymentMethod.SYMPL -> binding.secondImage.setImageResource(DrawableIds.ic_sympl)
                    PaymentMethod.APPLE_PAY -> binding.secondImage.setImageResource(DrawableIds.ic_apple_pay)
                    PaymentMethod.WALLET -> binding.secondImage.setImageResource(DrawableIds.ic_wallet)
                    PaymentMethod.BANK_INSTALLMENTS -> binding.secondImage.setImageResource(DrawableIds.ic_bank_installments)
                    PaymentMethod.SOUHOOLA -> binding.secondImage.setImageResource(DrawableIds.ic_souhoola)
                    PaymentMethod.AMAN -> binding.secondImage.setImageResource(DrawableIds.ic_aman)
                    PaymentMethod.FORSA -> binding.secondImage.setImageResource(DrawableIds.ic_forsa)
                    PaymentMethod.PREMIUM -> binding.secondImage.setImageResource(DrawableIds.ic_premium)
                    PaymentMethod.CONTACT -> binding.secondImage.setImageResource(DrawableIds.ic_contact)
                    PaymentMethod.KIOSK -> binding.secondImage.setImageResource(DrawableIds.ic_kiosk)
                    PaymentMethod.INSTAPAY -> binding.secondImage.setImageResource(DrawableIds.ic_instapay)
                    else -> binding.secondImage.setImageResource(DrawableIds.ic_cash)
                }
                // The padding is set only in the visible branch; when payment details are hidden
                // it stays as the layout or an earlier bind left it.
                binding.paymentMethodTv.compoundDrawablePadding =
                    context.getDimensionPixelSize(DimenRes.compound_drawable_padding)
            }
        }
    }

    /**
     * Looks the booking up by position and hands it to the holder together with the adapter's
     * collaborators, so holders keep no references to them between binds.
     */
    private fun bindItem(holder: BookingViewHolder, position: Int) {
        val booking = getItem(position)
        holder.bindBooking(booking, bookingStatusMapper, paymentMethodMapper, priceFormatter, textFormatter, clickListener)
    }

    /**
     * The when has no else branch, so it covers every BookingType value, and each type gets a
     * fixed number: FIXED is 0, DYNAMIC is 1 and AGGREGATOR is 2.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position).type) {
            BookingModel.BookingType.FIXED -> 0
            BookingModel.BookingType.DYNAMIC -> 1
            BookingModel.BookingType.AGGREGATOR -> 2
        }
    }

    /**
     * These view type numbers must match getItemViewType. Types 0 and 1 share the card layout, and
     * type 2 uses the text layout. Any other number throws, which can happen only if the two
     * methods disagree.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BookingViewHolder {
        return when (viewType) {
            0, 1 -> {
                val cardBinding = CardItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                CardBookingViewHolder(cardBinding, hidePaymentDetails)
            }

            2 -> {
                val detailsBinding = TextCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                DetailedBookingViewHolder(detailsBinding, hidePaymentDetails)
            }

            else -> throw UnsupportedOperationException("Unsupported view type")
        }
    }

    /**
     * Every bind goes through bindItem, so both holder kinds receive the same collaborators.
     */
    override fun onBindViewHolder(holder: BookingViewHolder, position: Int) = bindItem(holder, position)

    /**
     * areItemsTheSame matches rows by id alone, so a booking whose fields change keeps its row.
     * areContentsTheSame then compares with equals to decide whether that row is rebound.
     */
    class BookingDiffCallback : DiffUtil.ItemCallback<BookingModel>() {
        override fun areItemsTheSame(oldItem: BookingModel, newItem: BookingModel): Boolean =
            oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: BookingModel, newItem: BookingModel): Boolean =
            oldItem == newItem
    }

    companion object
}
