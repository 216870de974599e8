/*
 * Holds a booking's cached data as a tree of immutable nested data classes and enums, with the
 * booking at the root and its trip, stations, times, receipt and location pings below it. Every
 * type declared here, enums included, implements CacheModel. As data classes, two instances are
 * equal when all their fields are equal, and copy() changes single fields.
 */
package io.galvito.cache.models

 /**
  * No field has a default, so every argument must be passed. The nullable ones (rating, rateable,
  * cancellationPolicy, chatCache) may hold null.
  */
 data class BookingInfoCache(
    val id: String,
    val trip: TripCache,
    val status: BookingStatusCache,
    val isRated: Boolean,
    val rating: Int?,
    val rateable: Boolean?,
    val seatsCount: Int,
    val pickUpStation: StationCache,
    val dropOffStation: StationCache,
    val pickUpTime: DateTimeCache,
    val dropOffTime: DateTimeCache,
    val receipt: ReceiptCache,
    val boardingPass: String,
    val captainLocationPings: CaptainLocationPingsCache,
    val cancellationPolicy: CancellationPolicyCache?,
    val isRescheduled: Boolean,
    val isReschedulingAvailable: Boolean,
    val chatCache: ChatCache?
): CacheModel {
     /**
      * Constants keep declaration order, so ordinal() runs from MISSED at 0 to CHECKED_IN at 4,
      * and reordering them changes those values.
      */
     enum class BookingStatusCache: CacheModel {
            MISSED, COMPLETED, CANCELLED, BOOKED, CHECKED_IN
        }
    /**
     * isLocked, captain, bus, tripCategoryInfo and dynamicRideLockTime are nullable, so a trip can
     * be cached without a captain or bus.
     */
    data class TripCache(
        val id: String,
        val type: Type,
        val isLocked: Boolean?,
        val status: TripStatusCache,
        val captain: CaptainCache?,
        val socketChannelID: String,
        val bus: BusCache?,
        val canTrack: Boolean,
        val tripCategoryInfo: TripCategoryInfoCache?,
        val lineNumber: String,
        val dynamicRideLockTime: DateTimeCache?
    ): CacheModel {
        enum class Type: CacheModel {
            FIXED, DYNAMIC, TRAVEL
        }

        enum class TripStatusCache: CacheModel {
            SCHEDULED, STARTED, STOPPED, COMPLETED, CANCELLED
        }

        data class CaptainCache(
            val id: String,
            val name: String,
            val photo: String,
            val phone: PhoneNumberCache,
            val rating: Float,
            val canCall: Boolean
        ): CacheModel

        data class TripCategoryInfoCache (
            val tripCategoryTypeCache: TripCategoryTypeCache,
            val serviceCategoryTypeCache: String?
        ): CacheModel

        /**
         * UNKNOWN gives a value apart from the five named categories.
         */
        enum class TripCategoryTypeCache: CacheModel {
            REGULAR, EVENT, TRAVEL, BUSINESS, CUSTOM, UNKNOWN
        }

        data class BusCache(
            val plates: String,
            val model: String,
            val make: String,
            val picture: String
        ): CacheModel

    }

    /**
     * arrivalTime defaults to null, so a station can be built from id, name and location alone.
     */
    data class StationCache(
        val id: String,
        val name: String,
        val location: LocationCache,
        val arrivalTime: DateTimeCache? = null
    ): CacheModel

    /**
     * Only maskedCardPan, packagePrice and serviceFee have null defaults. Every other amount must
     * be supplied.
     */
    data class ReceiptCache(
        val total: PriceCache,
        val baseFare: PriceCache,
        val promotion: PriceCache,
        val credits: PriceCache,
        val debt: PriceCache,
        val extraPaid: PriceCache,
        val paymentMethod: PaymentMethodTypeCache,
        val maskedCardPan: String? = null,
        val commuterPackageDiscount: PriceCache,
        val rescheduleFee: PriceCache,
        val packagePrice: PriceCache? = null,
        val serviceFee: PriceCache? = null
    ): CacheModel {
        enum class PaymentMethodTypeCache: CacheModel {
            CASH, CARD, FAWRY, MPESA
        }
    }
}
