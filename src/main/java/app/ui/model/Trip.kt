/*
 * Models the trip list items as three forms that share id, type, stations, rank and announcements,
 * each with a hand-written parcel layout. writeToParcel walks the fields in a fixed order and
 * createFromParcel reads them back the same way. Nested models write themselves inline and are
 * rebuilt with their CREATORs, the fixed and dynamic stations go through writeParcelable, and
 * enums travel as constant names. Nullable values carry a leading 0 or 1 int, and lists carry a
 * size before their elements. The fixed and dynamic layouts agree up to pricingData, while the
 * travel layout has no category and writes its stations inline.
 */
package app.ui.model

import android.os.Parcel
import android.os.Parcelable
import app.seating.CarrierDataUIModel
import app.seating.TravelAggregatorDataUIModel
import app.seating.TravelStationUiModel
import app.seating.TripAmenityUiModel
import kotlinx.parcelize.parcelableCreator

/**
 * Base for the list items. Each subclass supplies its own CREATOR and writeToParcel, so parceling
 * always goes through the concrete type.
 */
sealed class Trip(
    open val id: String,
    open val type: TripType,
    open val qualityCategory: TripQualityCategoryUiModel?,
    open val pickupStation: NamedLocationUiModel,
    open val dropoffStation: NamedLocationUiModel,
    open val rank: Int?,
    open val announcements: List<TripAnnouncementUiModel>?,
) : UiModel, TripUiUtils(), Parcelable {

    /**
     * Trip with fixed pickup and dropoff times. Its nullable travel data, booking methods and
     * lateness each carry a presence flag in the parcel.
     */
    data class FixedTrip(
        override val id: String,
        override val type: TripType,
        override val qualityCategory: TripQualityCategoryUiModel?,
        override val pickupStation: NamedLocationUiModel,
        override val dropoffStation: NamedLocationUiModel,
        override val rank: Int? = null,
        override val announcements: List<TripAnnouncementUiModel>? = null,
        // Trip data
        val pricingData: PricingDataUiModel?,
        val date: DateTimeUiModel,
        val pickupTime: DateTimeUiModel,
        val dropoffTime: DateTimeUiModel,
        val lineNumber: String,
        val pickupTravelData: TravelData? = null,
        val dropoffTravelData: TravelData? = null,
        val busCapacity: BusCapacityUiModel,
        val bookingMethods: List<BookingMethod>? = null,
        var fullyBookedScreenStatus: NotifyScreenStatus = NotifyScreenStatus.SHOW_NOTIFY_VIEW,
        val lateness: LatenessUiModel?,
    ) : Trip(id, type, qualityCategory, pickupStation, dropoffStation, rank, announcements) {

        /**
         * Read by Parcelable consumers through the CREATOR name, which the named companion object
         * provides.
         */
        companion object CREATOR : Parcelable.Creator<FixedTrip> {
            /**
             * Mirrors writeToParcel step by step. A nullable field is preceded by an int flag, 0
             * for null and 1 for present, and the value follows only when the flag is 1.
             */
            override fun createFromParcel(parcel: Parcel): FixedTrip {
                // The id is the first value of every Trip layout; the non-null assertion throws if
                // a null string sits in this position.
                val id = parcel.readString()!!
                // Consumes the single string that type.writeToParcel wrote, since TripType is
                // parcelled as its constant name.
                val type = TripType.CREATOR.createFromParcel(parcel)
                // For example, a 0 here gives a null category and the next read is the pickup
                // station; a 1 means the category's fields come first.
                val qualityCategory = parcel.readInt().let { hasQualityCategory ->
                    if (hasQualityCategory == 0) return@let null
                    TripQualityCategoryUiModel.CREATOR.createFromParcel(parcel)
                }
                // writeParcelable also stores the class name, which is resolved through this class
                // loader. The non-null assertion throws if the stored value was null.
                val pickupStation = parcel.readParcelable<NamedLocationUiModel>(FixedTrip::class.java.classLoader)!!
                // Both stations have the same type, so swapping these two reads would not fail but
                // would quietly exchange pickup and dropoff.
                val dropoffStation = parcel.readParcelable<NamedLocationUiModel>(FixedTrip::class.java.classLoader)!!
                // The value int is read only when the flag is non-zero, matching the two-int or
                // one-int layout written for rank.
                val rank = if (parcel.readInt() == 0) null else parcel.readInt()
                // Reads the flag, then the size, then that many elements. A flag of 0 yields null,
                // and a size of 0 yields an empty list.
                val announcements = parcel.readInt().let { listIsNotNull ->
                    if (listIsNotNull == 0) return@let null

                    // A negative size, which only a misaligned parcel would give, makes the
                    // ArrayList constructor throw IllegalArgumentException.
                    val arraySize = parcel.readInt()
                    // The capacity is preset to the size read, so the list does not grow while the
                    // elements are added.
                    ArrayList<TripAnnouncementUiModel>(arraySize).apply {
                        repeat(arraySize) { add(TripAnnouncementUiModel.CREATOR.createFromParcel(parcel)) }
                    }
                }
                // Uses the same 0 or 1 flag as the category; a null price occupies one int, so the
                // next read is the date.
                val pricingData = parcel.readInt().let { isPricingDataNotNull ->
                    if (isPricingDataNotNull == 0) return@let null
                    PricingDataUiModel.CREATOR.createFromParcel(parcel)
                }
                // The three date values are non-null and unflagged. They must stay in date,
                // pickup, dropoff order, because a swap between values of one type would go
                // unnoticed.
                val date = DateTimeUiModel.CREATOR.createFromParcel(parcel)
                val pickupTime = DateTimeUiModel.CREATOR.createFromParcel(parcel)
                val dropoffTime = DateTimeUiModel.CREATOR.createFromParcel(parcel)
                // lineNumber is non-null and written as a plain string, so no flag precedes it.
                val lineNumber = parcel.readString()!!
                // The two travel data values are flagged independently, so either may be missing.
                // For example, pickup present and dropoff null reads 1, the pickup data, then 0.
                val pickupTravelData = parcel.readInt().let { isPickupTravelNotNull ->
                    if (isPickupTravelNotNull == 0) return@let null
                    TravelData.CREATOR.createFromParcel(parcel)
                }
                val dropoffTravelData = parcel.readInt().let { isDropoffTravelData ->
                    if (isDropoffTravelData == 0) return@let null
                    TravelData.CREATOR.createFromParcel(parcel)
                }
                // busCapacity is non-null and follows the travel data directly, with no presence
                // int.
                val busCapacity = BusCapacityUiModel.CREATOR.createFromParcel(parcel)
                // Same flag, size and elements layout as announcements, with each element read
                // back as an enum name.
                val bookingMethods = if (parcel.readInt() == 0) null else {
                    val arraySize = parcel.readInt()
                    ArrayList<BookingMethod>(arraySize).apply {
                        // Each element is one string; a null string fails the assertion before
                        // valueOf runs.
                        repeat(arraySize) { add(BookingMethod.valueOf(parcel.readString()!!)) }
                    }
                }
                // The current notify status is restored as well, so a mutated
                // fullyBookedScreenStatus survives parceling.
                val fullyBookedScreenStatus = NotifyScreenStatus.CREATOR.createFromParcel(parcel)
                // lateness is the last value of the FixedTrip layout, so a new field read after it
                // must also be written after it.
                val lateness = if (parcel.readInt() == 0) null else LatenessUiModel.CREATOR.createFromParcel(parcel)

                // Named arguments may come in any order here, because the reads above have already
                // fixed the parcel order.
                return FixedTrip(
                    id = id,
                    type = type,
                    qualityCategory = qualityCategory,
                    pickupStation = pickupStation,
                    dropoffStation = dropoffStation,
                    rank = rank,
                    announcements = announcements,
                    pricingData = pricingData,
                    date = date,
                    pickupTime = pickupTime,
                    dropoffTime = dropoffTime,
                    lineNumber = lineNumber,
                    pickupTravelData = pickupTravelData,
                    dropoffTravelData = dropoffTravelData,
                    busCapacity = busCapacity,
                    bookingMethods = bookingMethods,
                    fullyBookedScreenStatus = fullyBookedScreenStatus,
                    lateness = lateness,
                )
            }

            /**
             * Only allocates a null-filled array for Parcel to fill when a typed array of
             * FixedTrip is read.
             */
            override fun newArray(size: Int) = arrayOfNulls<FixedTrip>(size)
        }

        /**
         * 0 means no special content such as file descriptors is declared for this parcel.
         */
        override fun describeContents() = 0

        /**
         * Field order here is the wire format: createFromParcel reads in exactly this sequence, so
         * adding, removing or moving a field means changing both methods together, or every later
         * read is misaligned.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            // Matches the first readString in createFromParcel.
            out.writeString(id)
            // The enum writes itself directly, not through writeParcelable, so no class name
            // precedes its string.
            type.writeToParcel(out, flags)
            // The flag must be written before the value, because the reader checks it to decide
            // whether a category follows.
            if (qualityCategory == null) out.writeInt(0)
            else {
                out.writeInt(1)
                // Written inline, so the reader calls TripQualityCategoryUiModel.CREATOR directly
                // instead of readParcelable.
                qualityCategory?.writeToParcel(out, flags)
            }
            // Unlike the other nested models, the stations go through writeParcelable, which is
            // why the reader uses readParcelable with a class loader for them.
            out.writeParcelable(pickupStation, flags)
            out.writeParcelable(dropoffStation, flags)
            // The rank takes two ints when present and one when absent. For example, rank 3 writes
            // 1 then 3, and a null rank writes a single 0.
            if (rank == null) out.writeInt(0)
            else {
                out.writeInt(1)
                out.writeInt(rank!!)
            }
            // A list writes the presence flag, then the size, then each element. An empty list
            // writes 1 then 0, so it stays distinct from null, which writes a single 0.
            if (announcements == null) out.writeInt(0)
            else {
                out.writeInt(1)
                val announcementsNotNull = announcements!!
                out.writeInt(announcementsNotNull.size)
                // Each announcement writes its fields inline, and the reader rebuilds them in the
                // same loop order with TripAnnouncementUiModel.CREATOR.
                announcementsNotNull.forEach { it.writeToParcel(out, flags) }
            }
            // A null price writes a single 0 and nothing else, so the date follows immediately.
            if (pricingData == null) out.writeInt(0)
            else {
                out.writeInt(1)
                pricingData?.writeToParcel(out, flags)
            }
            date.writeToParcel(out, flags)
            pickupTime.writeToParcel(out, flags)
            dropoffTime.writeToParcel(out, flags)
            out.writeString(lineNumber)
            // Written after lineNumber and before busCapacity, each travel value with its own
            // flag, as the reader expects.
            if (pickupTravelData == null) out.writeInt(0)
            else {
                out.writeInt(1)
                pickupTravelData?.writeToParcel(out, flags)
            }
            if (dropoffTravelData == null) out.writeInt(0)
            else {
                out.writeInt(1)
                dropoffTravelData?.writeToParcel(out, flags)
            }
            // busCapacity has no flag and sits between the travel data and the booking methods.
            busCapacity.writeToParcel(out, flags)
            // Booking methods are stored by constant name, so renaming a BookingMethod constant
            // makes valueOf throw IllegalArgumentException when reading.
            if (bookingMethods == null) out.writeInt(0)
            else {
                out.writeInt(1)
                val bookingMethodsNotNull = bookingMethods!!
                out.writeInt(bookingMethodsNotNull.size)
                // Only names are written, not ordinals, so reordering the BookingMethod constants
                // keeps earlier parcels readable.
                bookingMethodsNotNull.forEach { out.writeString(it.name) }
            }
            // Written without a flag because the property is non-null. It always holds one of the
            // enum names.
            fullyBookedScreenStatus.writeToParcel(out, flags)
            // lateness is written last; a trip without it ends its parcel with a single 0.
            if (lateness == null) out.writeInt(0)
            else {
                out.writeInt(1)
                lateness?.writeToParcel(out, flags)
            }
        }

    }

    /**
     * Trip whose times are given as windows. The travel data here is non-null, so unlike in
     * FixedTrip it is written with no presence flag.
     */
    data class DynamicTrip(
        override val id: String,
        override val type: TripType,
        override val qualityCategory: TripQualityCategoryUiModel?,
        override val pickupStation: NamedLocationUiModel,
        override val dropoffStation: NamedLocationUiModel,
        override val rank: Int?,
        override val announcements: List<TripAnnouncementUiModel>?,
        // Trip data
        val pricingData: PricingDataUiModel?,
        val pickupTimeWindow: TimeWindow,
        val dropoffTimeWindow: TimeWindow,
        val lineNumber: String,
        val pickupTravelData: TravelData,
        val dropoffTravelData: TravelData,
        val busCapacity: BusCapacityUiModel,
    ) : Trip(id, type, qualityCategory, pickupStation, dropoffStation, rank, announcements) {

        /**
         * The parcel holds min, max and estimated in that order. The reader relies on that order,
         * not on field names.
         */
        data class TimeWindow(
            val min: DateTimeUiModel,
            val max: DateTimeUiModel,
            val estimated: DateTimeUiModel,
        ) : Parcelable, UiModel {
            /**
             * Reads three DateTimeUiModel values with no flags or class names, since all three are
             * non-null and written inline.
             */
            companion object CREATOR : Parcelable.Creator<TimeWindow> {
                /**
                 * Named arguments are evaluated in order, so min is read first; swapping the min
                 * and max lines would not throw but would invert the window.
                 */
                override fun createFromParcel(parcel: Parcel) = TimeWindow(
                    min = DateTimeUiModel.CREATOR.createFromParcel(parcel),
                    max = DateTimeUiModel.CREATOR.createFromParcel(parcel),
                    estimated = DateTimeUiModel.CREATOR.createFromParcel(parcel),
                )

                override fun newArray(size: Int) = arrayOfNulls<TimeWindow>(size)
            }

            /**
             * Called directly by DynamicTrip.writeToParcel rather than through writeParcelable, so
             * no class name precedes the window in the parcel.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                min.writeToParcel(parcel, flags)
                max.writeToParcel(parcel, flags)
                estimated.writeToParcel(parcel, flags)
            }

            override fun describeContents() = 0
        }

        /**
         * Reads the same start as FixedTrip, with each nullable check written inline as an
         * if-expression instead of a let block; the values consumed are the same.
         */
        companion object CREATOR : Parcelable.Creator<DynamicTrip> {
            /**
             * Arguments are evaluated in order, so the order of the named arguments here is also
             * the read order and must match writeToParcel.
             */
            override fun createFromParcel(parcel: Parcel) = DynamicTrip(
                id = parcel.readString()!!,
                type = TripType.CREATOR.createFromParcel(parcel),
                qualityCategory = if (parcel.readInt() == 0) null
                else TripQualityCategoryUiModel.CREATOR.createFromParcel(parcel),
                pickupStation = parcel.readParcelable(DynamicTrip::class.java.classLoader)!!,
                dropoffStation = parcel.readParcelable(DynamicTrip::class.java.classLoader)!!,
                rank = if (parcel.readInt() == 0) null else parcel.readInt(),
                announcements = if (parcel.readInt() == 0) null else {
                    // The block's last expression, the filled list, becomes the argument value.
                    val arraySize = parcel.readInt()
                    ArrayList<TripAnnouncementUiModel>(arraySize).apply {
                        repeat(arraySize) { add(TripAnnouncementUiModel.CREATOR.createFromParcel(parcel)) }
                    }
                },
                pricingData = if (parcel.readInt() == 0) null else PricingDataUiModel.CREATOR.createFromParcel(parcel),
                pickupTimeWindow = TimeWindow.CREATOR.createFromParcel(parcel),
                dropoffTimeWindow = TimeWindow.CREATOR.createFromParcel(parcel),
                lineNumber = parcel.readString()!!,
                pickupTravelData = TravelData.CREATOR.createFromParcel(parcel),
                dropoffTravelData = TravelData.CREATOR.createFromParcel(parcel),
                busCapacity = BusCapacityUiModel.CREATOR.createFromParcel(parcel),
            )

            override fun newArray(size: Int) = arrayOfNulls<DynamicTrip>(size)
        }

        override fun describeContents() = 0

        /**
         * Same layout as FixedTrip up to pricingData. After that come two time windows and
         * non-null travel data, so the two formats are not interchangeable.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            // The start up to pricingData is written the same way as in FixedTrip, so a change
            // there must be made in both writers and both readers.
            out.writeString(id)
            type.writeToParcel(out, flags)
            if (qualityCategory == null) out.writeInt(0)
            else {
                out.writeInt(1)
                qualityCategory?.writeToParcel(out, flags)
            }
            out.writeParcelable(pickupStation, flags)
            out.writeParcelable(dropoffStation, flags)
            if (rank == null) out.writeInt(0)
            else {
                out.writeInt(1)
                out.writeInt(rank!!)
            }
            if (announcements == null) out.writeInt(0)
            else {
                out.writeInt(1)
                val announcementsNotNull = announcements!!
                out.writeInt(announcementsNotNull.size)
                announcementsNotNull.forEach { it.writeToParcel(out, flags) }
            }
            if (pricingData == null) out.writeInt(0)
            else {
                out.writeInt(1)
                pricingData?.writeToParcel(out, flags)
            }
            // The windows take the place of FixedTrip's date and times; each adds three date
            // values, pickup window first.
            pickupTimeWindow.writeToParcel(out, flags)
            dropoffTimeWindow.writeToParcel(out, flags)
            // lineNumber follows both windows here, while in FixedTrip it follows the three times.
            out.writeString(lineNumber)
            pickupTravelData.writeToParcel(out, flags)
            dropoffTravelData.writeToParcel(out, flags)
            // busCapacity ends the DynamicTrip layout; booking methods, notify status and lateness
            // are not part of it.
            busCapacity.writeToParcel(out, flags)
        }
    }

    /**
     * Passes null as qualityCategory to the base class and never writes it, so this parcel format
     * has no category flag at all.
     */
    data class TravelTrip(
        override val id: String,
        override var type: TripType,
        override val pickupStation: TravelStationUiModel,
        override val dropoffStation: TravelStationUiModel,
        override val rank: Int? = null,
        override val announcements: List<TripAnnouncementUiModel>? = null,
        // Trip data
        val pricingData: PriceUiModel,
        val hasMultiplePrices: Boolean,
        val pickupTime: DateTimeUiModel,
        val dropOffTime: DateTimeUiModel,
        val date: DateTimeUiModel,
        val carrierData: CarrierDataUIModel,
        val aggregatorData: TravelAggregatorDataUIModel,
        val amenities: List<TripAmenityUiModel>,
        val fareClasses: List<String>?
    ) : Trip(id, type, null, pickupStation, dropoffStation, rank, announcements) {

        /**
         * Reads id, type, both stations, rank, announcements, the price, the multiple prices int,
         * three times, carrier and aggregator data, amenities and fare classes, in that order.
         */
        companion object CREATOR : Parcelable.Creator<TravelTrip> {
            override fun createFromParcel(parcel: Parcel): TravelTrip {
                val id = parcel.readString()!!
                val type = TripType.CREATOR.createFromParcel(parcel)
                // Stations are written inline with their own writer, not through writeParcelable,
                // so no class name is stored and none is read here.
                val pickupStation = TravelStationUiModel.CREATOR.createFromParcel(parcel)
                val dropoffStation = TravelStationUiModel.CREATOR.createFromParcel(parcel)
                // Flag then value, as in the other layouts; rank 0 is stored as 1 then 0, so it
                // stays distinct from a null rank.
                val rank = if (parcel.readInt() == 0) null else parcel.readInt()
                val announcements = parcel.readInt().let { listIsNotNull ->
                    if (listIsNotNull == 0) return@let null

                    val arraySize = parcel.readInt()
                    ArrayList<TripAnnouncementUiModel>(arraySize).apply {
                        repeat(arraySize) { add(TripAnnouncementUiModel.CREATOR.createFromParcel(parcel)) }
                    }
                }
                // This price is non-null, so unlike pricingData in the other layouts it has no
                // presence flag and is read directly.
                val pricingData = PriceUiModel.CREATOR.createFromParcel(parcel)
                // Reads the boolean as an int, where any non-zero value means true, matching the 1
                // or 0 written below.
                val hasMultiplePrices = parcel.readInt() != 0
                // The order here is pickup, dropoff, then date, whereas FixedTrip puts the date
                // first.
                val pickupTime = DateTimeUiModel.CREATOR.createFromParcel(parcel)
                val dropOffTime = DateTimeUiModel.CREATOR.createFromParcel(parcel)
                val date = DateTimeUiModel.CREATOR.createFromParcel(parcel)
                // parcelableCreator fetches the class's static CREATOR field by reflection, so
                // these two models are read without a companion reference.
                val carrierData = parcelableCreator<CarrierDataUIModel>().createFromParcel(parcel)
                val aggregatorData = parcelableCreator<TravelAggregatorDataUIModel>().createFromParcel(parcel)
                // Amenities are non-null, so the parcel holds only a size followed by the
                // elements, with no presence flag.
                val amenities = parcel.readInt()
                    .let { indexCount ->
                        ArrayList<TripAmenityUiModel>(indexCount).apply {
                    // indexCount is the element count read above; a count of 0 gives an empty list
                    // and no element reads.
                    repeat(indexCount) { add(TripAmenityUiModel.CREATOR.createFromParcel(parcel)) }
                }
                }
                // Pairs with writeStringList, which writes -1 for a null list, so a null
                // fareClasses reads back as null instead of an empty list.
                val fareClasses = parcel.createStringArrayList()

                return TravelTrip(
                    id = id,
                    type = type,
                    pickupStation = pickupStation,
                    dropoffStation = dropoffStation,
                    rank = rank,
                    announcements = announcements,
                    pricingData = pricingData,
                    hasMultiplePrices = hasMultiplePrices,
                    pickupTime = pickupTime,
                    dropOffTime = dropOffTime,
                    date = date,
                    carrierData = carrierData,
                    aggregatorData = aggregatorData,
                    amenities = amenities,
                    fareClasses = fareClasses,
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<TravelTrip>(size)
        }

        override fun describeContents() = 0

        /**
         * Must mirror createFromParcel field for field; after id and type this layout diverges
         * from the others at the stations.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(id)
            type.writeToParcel(out, flags)
            // Written inline with the station's own writer, so the reader must know the exact type
            // and calls TravelStationUiModel.CREATOR.
            pickupStation.writeToParcel(out, flags)
            dropoffStation.writeToParcel(out, flags)
            if (rank == null) out.writeInt(0)
            else {
                out.writeInt(1)
                out.writeInt(rank!!)
            }
            if (announcements == null) out.writeInt(0)
            else {
                out.writeInt(1)
                val announcementsNotNull = announcements!!
                out.writeInt(announcementsNotNull.size)
                announcementsNotNull.forEach { it.writeToParcel(out, flags) }
            }
            pricingData.writeToParcel(out, flags)
            // Parcel has no boolean write used here, so the flag is stored as 1 or 0.
            out.writeInt(if (hasMultiplePrices)1 else 0)
            pickupTime.writeToParcel(out, flags)
            dropOffTime.writeToParcel(out, flags)
            date.writeToParcel(out, flags)
            // Both models write inline with no class name, matching the parcelableCreator reads in
            // createFromParcel.
            carrierData.writeToParcel(out, flags)
            aggregatorData.writeToParcel(out, flags)

            // Size comes first so the reader knows how many elements to take from the parcel.
            out.writeInt(amenities.size)
            amenities.forEach { it.writeToParcel(out, flags) }
            out.writeStringList(fareClasses)
        }
    }

    /**
     * Written as its name. Renaming a constant breaks valueOf for any parcel written with the old
     * name.
     */
    enum class TripType: Parcelable, UiModel {
        /**
         * Constants are matched by name, so their order can change without breaking parcels
         * already written.
         */
        FIXED,
        DYNAMIC,
        TRAVEL;

        companion object CREATOR : Parcelable.Creator<TripType> {
            /**
             * valueOf throws IllegalArgumentException for an unknown name. The non-null assertion
             * throws if a null string was read.
             */
            override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<TripType>(size)
        }

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // FIXED, for example, is written as the string FIXED, and valueOf maps it back to the
            // same constant.
            out.writeString(name)
        }
    }

    /**
     * Parceled by name like TripType, with the same failure on unknown or renamed constants.
     */
    enum class NotifyScreenStatus: Parcelable, UiModel {
        /**
         * SHOW_NOTIFY_VIEW is the value FixedTrip holds when no status is passed.
         */
        SHOW_NOTIFY_VIEW,
        SHOW_NOTIFY_SUCCESS_VIEW;

        companion object CREATOR : Parcelable.Creator<NotifyScreenStatus> {
            override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<NotifyScreenStatus>(size)
        }

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // Writes one string, which FixedTrip.writeToParcel places after the booking methods
            // with no presence flag.
            out.writeString(name)
        }
    }
}
