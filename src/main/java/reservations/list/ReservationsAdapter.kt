/*
 * Shows a list that mixes day headers and reservation rows in a RecyclerView. Each item's kind
 * picks a view type, the type picks which binding and holder to inflate, and binding casts the
 * holder back by the item's kind. ListAdapter diffs each submitted list off the main thread using
 * DiffCallback. Tapping a reservation row passes that reservation to the callback given to the
 * constructor.
 */
package reservations.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.resources.Strings
import app.ui.binding.ItemDetailBinding
import app.ui.binding.TextOnlyBinding
import app.ui.model.Direction
import app.ui.model.ReservationUiModel

class ReservationsAdapter(
    private val onModifyReservationClicked: (ReservationUiModel.ReservationDetailsUiModel) -> Unit
) : ListAdapter<ReservationUiModel, RecyclerView.ViewHolder>(DiffCallback) {

    /**
     * Day headers and reservation rows get distinct view types, so RecyclerView recycles holders
     * only among items of the same kind.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is ReservationUiModel.ReservationDetailsUiModel -> TRIP_TYPE
            is ReservationUiModel.ReservationsDayUiModel -> DAY_TYPE
        }
    }

    /**
     * The casts hold only because getItemViewType and onCreateViewHolder map each item kind to the
     * same holder class; changing one mapping without the other throws ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is ReservationUiModel.ReservationDetailsUiModel -> {
                (holder as ReservationViewHolder).bind(item)
            }
            is ReservationUiModel.ReservationsDayUiModel -> {
                (holder as DayViewHolder).bind(item)
            }
        }
    }

    /**
     * Bindings are inflated with attachToRoot false because RecyclerView attaches the item view
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TRIP_TYPE -> {
                val binding = ItemDetailBinding.inflate(inflater, parent, false)
                ReservationViewHolder(binding, onModifyReservationClicked)
            }
            DAY_TYPE -> {
                val binding = TextOnlyBinding.inflate(inflater, parent, false)
                DayViewHolder(binding)
            }
            else -> throw UnsupportedOperationException("Can't handle the provided viewType $viewType")
        }
    }


    class ReservationViewHolder(
        private val itemBinding: ItemDetailBinding,
        private val onModifyReservationClicked: (ReservationUiModel.ReservationDetailsUiModel) -> Unit
    ) : RecyclerView.ViewHolder(itemBinding.root) {

        /**
         * Sets the direction label, the formatted shift time, and the pick-up and drop-off texts,
         * then installs a fresh click listener that replaces the one left from the row's previous
         * item.
         */
        fun bind(reservation: ReservationUiModel.ReservationDetailsUiModel) {

            with(itemBinding) {
                label1.setText(
                    when (reservation.direction) {
                        Direction.FROM_OFFICE -> Strings.reservation_from_office
                        Direction.TO_OFFICE -> Strings.reservation_to_office
                    }
                )
                label2.setText(reservation.shiftTime.formatTime())
                title2.setText(reservation.pickUpText)
                title.setText(reservation.dropOffText)
            }

            // Tapping the whole row requests a change of this reservation
            itemBinding.root.setOnClickListener {
                onModifyClick(this, reservation, it)
            }
        }

        /**
         * Forwards the tapped reservation to the callback given to the holder.
         */
        private fun onModifyClick(
            holder: ReservationViewHolder,
            reservation: ReservationUiModel.ReservationDetailsUiModel,
            view: View
        ) = holder.onModifyReservationClicked(reservation)
    }

    class DayViewHolder(private val itemBinding: TextOnlyBinding) : RecyclerView.ViewHolder(itemBinding.root) {

        fun bind(reservationsDayUiModel: ReservationUiModel.ReservationsDayUiModel) {
            itemBinding.text.setText(reservationsDayUiModel.reservationDay.formatDay())
        }
    }

    companion object DiffCallback : DiffUtil.ItemCallback<ReservationUiModel>() {

        /**
         * Day headers match on their day and reservation rows on their id; an item of one kind
         * never matches one of the other, so DiffUtil treats a change of kind as a removal plus an
         * insertion.
         */
        override fun areItemsTheSame(
            oldItem: ReservationUiModel,
            newItem: ReservationUiModel
        ): Boolean {
            return when {
                oldItem is ReservationUiModel.ReservationsDayUiModel && newItem is ReservationUiModel.ReservationsDayUiModel ->
                    oldItem.reservationDay == newItem.reservationDay
                oldItem is ReservationUiModel.ReservationDetailsUiModel && newItem is ReservationUiModel.ReservationDetailsUiModel ->
                    oldItem.id == newItem.id
                else -> false
            }
        }

        /**
         * Called only for pairs that areItemsTheSame matched, and relies on the model's equals to
         * decide whether the row must be rebound.
         */
        override fun areContentsTheSame(
            oldItem: ReservationUiModel,
            newItem: ReservationUiModel
        ): Boolean {
            return oldItem == newItem
        }
    }
}

/**
 * The values only need to differ; they tie getItemViewType to onCreateViewHolder.
 */
private const val TRIP_TYPE = 2
private const val DAY_TYPE = 1
