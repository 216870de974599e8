/*
 * The mutable bookingId is what the screens share, yet every call takes an id as its own argument,
 * so callers pass it explicitly.
 */
package app.trip.ticket

import app.model2.PriceItem
import cancellation2.CancellationConditionsItem
import okhttp3.ResponseBody
import retrofit2.Response
import travel.policies.TravelPoliciesItem

/**
 * The rider's travel (aggregator) booking after checkout: the booking id the post-booking screens
 * work on, and the calls that read, cancel and download it.
 */
interface TalreTraReducer {

    /**
     * Nullable until a booking is known; any holder of the interface can set it.
     */
    var bookingId: String?

    suspend fun fetchAlleVo(bookingId: String): TravelPoliciesItem

    suspend fun cancelBooking(bookingId: String): PriceItem

    suspend fun fetchTalreTra(bookingId: String): TalreTraItem

    suspend fun fetchCancellationConditions(bookingId: String): CancellationConditionsItem

    /**
     * The booking's ticket file, as the server streams it.
     */
    suspend fun fetchBooking(bookingId: String): Response<ResponseBody>
}
