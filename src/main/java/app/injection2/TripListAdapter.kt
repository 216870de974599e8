/*
 * Shows a mixed, paged list of trips, section headers and request lines, all subtypes of the
 * sealed UiModel type. getItemViewType maps each item's class to a ViewType ordinal.
 * onCreateViewHolder turns that ordinal back into a ViewType and builds the matching view holder
 * from the display flags, formatters and click listeners given to the constructor.
 * onBindViewHolder then casts the holder back to that type to bind the item. New pages arrive
 * through appendPage, and updateRequestLineAt marks a single request line as requested; both go
 * through submitList, so the diff callback decides which rows change.
 */
package app.injection2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.place.SelectedPlaceUiModel
import app.pricing.PriceFormatter
import app.resources.LayoutIds
import app.trips.viewholder.FixedTripViewHolder
import app.trips.viewholder.OfferedTripViewHolder
import app.trips.viewholder.RequestLineViewHolder
import app.trips.viewholder.TravelTripViewHolder
import app.trips.viewholder.TripHeaderViewHolder
import app.ui.model.ApiExperimentVariant
import app.ui.model.HeaderUiModel
import app.ui.model.RequestLineUiModel
import app.ui.model.Trip
import app.ui.model.TripUiUtils as UiModel
import travel.labels.ServiceTypeLabelProvider
import travel.labels.VehicleTypeLabels
import biometric.DateFormatter

internal class TripListAdapter(
    private val startFormatter: SelectedPlaceUiModel?,
    private val endFormatter: SelectedPlaceUiModel?,
    private val showPrices: Boolean,
    private val showDiscount: Boolean,
    private val currencyFormatter: PriceFormatter,
    private val qualityTagUiMapper: VehicleTypeLabels,
    private val tripLabelMapper: ServiceTypeLabelProvider?,
    private val showFooter: Boolean,
    private val showBadge: Boolean,
    private val statusMapper: ApiExperimentVariant?,
    private val showDivider: Boolean,
    private val showActions: Boolean = true,
    private val dateTimeFormatter: DateFormatter,
    private val defaultTripClickListener: (Trip, View, Int) -> Unit,
    private val offeredTripClickListener: ((Trip, View, Int) -> Unit)? = null,
    private val fixedTripClickListener: ((Trip.FixedTrip, Int) -> Unit)? = null,
    private val travelTripClickListener: ((Trip, Int) -> Unit)? = null,
    private val requestLineClickListener: ((RequestLineUiModel, Int) -> Unit)? = null
) :
    ListAdapter<UiModel, RecyclerView.ViewHolder>(
        TripDiffCallback()
    ) {
    /**
     * Nothing happens when position is null, out of range or not a request line. The list is
     * copied because currentList is read-only and submitList ignores the list instance already
     * shown. Since items match only when fully equal, the updated line is diffed as a new item and
     * bound with isRequested set.
     */
    fun updateRequestLineAt(position: Int?) {
        if (position != null) {
            val item = currentList.getOrNull(position)
            if (item is RequestLineUiModel) {
                item.copy(isRequested = true).let { updatedItem ->
                    val updatedList = currentList.toMutableList().apply {
                        set(position, updatedItem)
                    }
                    submitList(updatedList)
                }
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // This when has no else, so a new UiModel subtype will not compile until it gets a
        // ViewType. The ordinal is decoded again in onCreateViewHolder, so both sides must use
        // this same enum.
        return when (item) {
            is Trip.FixedTrip -> ViewType.FIXED_TRIP_VIEW_TYPE
            is Trip.DynamicTrip -> ViewType.OFFERED_TRIP_VIEW_TYPE
            is Trip.TravelTrip -> ViewType.TRAVEL_TRIP_VIEW_TYPE
            is HeaderUiModel -> ViewType.HEADER_VIEW_TYPE
            is RequestLineUiModel -> ViewType.REQUEST_LINE_VIEW_TYPE
        }.ordinal
    }

    internal enum class ViewType {
        FIXED_TRIP_VIEW_TYPE,
        OFFERED_TRIP_VIEW_TYPE,
        TRAVEL_TRIP_VIEW_TYPE,
        HEADER_VIEW_TYPE,
        REQUEST_LINE_VIEW_TYPE,
    }

    /**
     * allPagesTrips holds every page loaded so far, and only the part past the rows already shown
     * is appended. With 20 rows shown and 30 given, the last 10 are added; with 20 or fewer given,
     * nothing is.
     */
    fun appendPage(allPagesTrips: List<UiModel>) {
        val trips = allPagesTrips.drop(currentList.size)
        submitList(currentList + trips)
    }

    internal class TripDiffCallback :
        DiffUtil.ItemCallback<UiModel>() {
        override fun areItemsTheSame(
            oldItem: UiModel,
            newItem: UiModel
        ): Boolean {
            return itemsMatch(oldItem, newItem)
        }

        override fun areContentsTheSame(
            oldItem: UiModel,
            newItem: UiModel
        ): Boolean {
            return contentsMatch(oldItem, newItem)
        }

        fun itemsMatch(
            oldItem: UiModel,
            newItem: UiModel
        ): Boolean {
            return oldItem == newItem
        }

        fun contentsMatch(oldItem: UiModel, newItem: UiModel): Boolean {

            // Items of different classes never share contents, and this check also lets the cast
            // to Trip below succeed.
            if (oldItem::class != newItem::class) return false

            // Trips count as unchanged when their ids agree, while headers and request lines need
            // full equality.
            return when (oldItem) {
                is Trip -> oldItem.id == (newItem as Trip).id
                is HeaderUiModel -> oldItem == newItem
                is RequestLineUiModel -> oldItem == newItem
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (item) {
            is Trip.FixedTrip -> { (holder as FixedTripViewHolder).bindTrip(item) }
            is Trip.DynamicTrip -> { (holder as OfferedTripViewHolder).bindTrip(item) }
            is Trip.TravelTrip -> { (holder as TravelTripViewHolder).bindTrip(item) }
            is HeaderUiModel -> { (holder as TripHeaderViewHolder).bindHeader(item) }
            is RequestLineUiModel -> { (holder as RequestLineViewHolder).bindRequestLine(item) }
        }
    }

    /**
     * For every type except a fixed trip, payloads are ignored and the item is fully bound, as in
     * the two-argument overload.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        val item = getItem(position)
        when (item) {
            is Trip.FixedTrip -> {
                // A payload carries only a status change for an already bound fixed trip
                if (payloads.isNotEmpty()) {
                    // Only the first payload is read, and it must be a Trip.NotifyScreenStatus or
                    // the cast throws ClassCastException.
                    val status = payloads.first()
                    (holder as FixedTripViewHolder)
                        .applyScreenStatus(status as Trip.NotifyScreenStatus)
                } else {
                    // The base implementation forwards to the two-argument onBindViewHolder, which
                    // gives a full bind.
                    super.onBindViewHolder(holder, position, payloads)
                }
            }
            is Trip.DynamicTrip -> { (holder as OfferedTripViewHolder).bindTrip(item) }
            is Trip.TravelTrip -> { (holder as TravelTripViewHolder).bindTrip(item) }
            is HeaderUiModel -> { (holder as TripHeaderViewHolder).bindHeader(item) }
            is RequestLineUiModel -> { (holder as RequestLineViewHolder).bindRequestLine(item) }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (ViewType.values()[viewType]) {
            // Fixed-trip rows need statusMapper, tripLabelMapper, offeredTripClickListener and
            // fixedTripClickListener. If any of them is null, the !! throws NullPointerException
            // when such a row's holder is created. showActions is passed on as showPeakPricing.
            ViewType.FIXED_TRIP_VIEW_TYPE -> FixedTripViewHolder(
                inflater.inflate(
                    LayoutIds.fixedTripItem,
                    parent,
                    false
                ),
                showFooter,
                showBadge,
                showPrices,
                statusMapper!!,
                showDivider,
                startFormatter,
                endFormatter,
                currencyFormatter,
                tripLabelMapper!!,
                qualityTagUiMapper,
                showPeakPricing = showActions,
                dateTimeFormatter = dateTimeFormatter,
                defaultTripClickListener,
                offeredTripClickListener!!,
                fixedTripClickListener!!,
                travelTripClickListener,
            )

            // Offered-trip rows also require statusMapper and tripLabelMapper, and receive
            // defaultTripClickListener as their dynamic-trip click handler.
            ViewType.OFFERED_TRIP_VIEW_TYPE -> OfferedTripViewHolder(
                inflater.inflate(
                    LayoutIds.offeredTripItem,
                    parent,
                    false
                ),
                showFooter,
                showBadge,
                showDiscount,
                statusMapper!!,
                currencyFormatter,
                tripLabelMapper!!,
                qualityTagUiMapper,
                startFormatter,
                endFormatter,
                showPeakPricing = showActions,
                dynamicTripClickListener = defaultTripClickListener,
                dateTimeFormatter = dateTimeFormatter,
                travelTripClickListener,
            )

            // Travel-trip rows show prices according to showActions rather than showPrices, and
            // their clicks go to defaultTripClickListener.
            ViewType.TRAVEL_TRIP_VIEW_TYPE -> TravelTripViewHolder(
                inflater.inflate(
                    LayoutIds.travelTripItem,
                    parent,
                    false
                ),
                startFormatter,
                endFormatter,
                currencyFormatter,
                showPrices = showActions,
                travelTripClickListener = defaultTripClickListener,
                dateTimeFormatter = dateTimeFormatter,
            )

            ViewType.HEADER_VIEW_TYPE -> TripHeaderViewHolder(
                inflater.inflate(
                    LayoutIds.tripHeaderItem,
                    parent,
                    false
                ),
            )
            // Request lines take the nullable listener as is, without the !! checks that the trip
            // rows use.
            ViewType.REQUEST_LINE_VIEW_TYPE -> RequestLineViewHolder(
                inflater.inflate(LayoutIds.requestLineItem, parent, false),
                requestLineClickListener,
            )
        }
    }
}
