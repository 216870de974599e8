/*
 * Models trips as a sealed hierarchy with exactly two data-class subtypes, so a `when` over Trip
 * can be exhaustive without an else branch. The base holds identity, pricing, quality, rank and
 * announcements. FixedTrip adds fixed pickup and dropoff times, while OfferedTrip adds time
 * windows.
 */
package app.model2

/**
 * These properties are open, so subclasses override them as constructor parameters, which puts
 * them into equals, hashCode and copy.
 */
sealed class Trip(
    open val id: String,
    open val type: TripType,
    open val pricingData: PricingDataItem?,
    open val qualityCategory: TripQualityCategoryItem?,
    open val rank: Int?,
    open val announcements: List<TripAnnouncementItem>?,
): SelectableItem {

    /**
     * Each constant is itself a selectable item; nothing ties a constant to a particular subclass.
     */
    enum class TripType: SelectableItem {
        FIXED,
        DYNAMIC,
        TRAVEL,
    }

    /**
     * Tag, date and travel data have defaults and may be omitted; bookingMethods and busLateness
     * must always be passed, even if null.
     */
    data class FixedTrip (
        override val id: String,
        override val type: TripType,
        override val pricingData: PricingDataItem?,
        override val qualityCategory: TripQualityCategoryItem?,
        override val rank: Int?,
        override val announcements: List<TripAnnouncementItem>?,
        val pickupTime: DateTimeItem,
        val dropoffTime: DateTimeItem,
        val lineNumber: String,
        val pickupStation: NamedLocationItem,
        val dropoffStation: NamedLocationItem,
        val tag: String? = null,
        val date: DateTimeItem? = null,
        val pickupTravelData: TravelDataItem? = null,
        val dropoffTravelData: TravelDataItem? = null,
        val busCapacity: BusCapacityItem,
        val bookingMethods: List<BookingMode>?,
        val busLateness: Long?,
    ) : Trip(id, type, pricingData, qualityCategory, rank, announcements), SelectableItem


    data class OfferedTrip(
        override val id: String,
        override val type: TripType,
        override val pricingData: PricingDataItem?,
        override val qualityCategory: TripQualityCategoryItem?,
        override val rank: Int?,
        override val announcements: List<TripAnnouncementItem>?,
        val pickupTimeWindow: TimeWindow,
        val dropoffTimeWindow: TimeWindow,
        val lineNumber: String,
        val pickupStation: NamedLocationItem,
        val dropoffStation: NamedLocationItem,
        val pickupData: TravelDataItem,
        val dropoffData: TravelDataItem,
        val busCapacity: BusCapacityItem,
    ) : Trip(id, type, pricingData, qualityCategory, rank, announcements), SelectableItem {

        /**
         * Gives a minimum, a maximum and an estimated time for one stop.
         */
        data class TimeWindow (
            val min: DateTimeItem,
            val max: DateTimeItem,
            val estimated: DateTimeItem
        ): SelectableItem
    }
}
