/*
 * Serves travel booking data by calling ApiServiceInteractor and converting each response through
 * a mapper, while keeping the current booking in a shared preference store. The booking id and
 * item are property delegates over PreferenceStoreInstance, so reads and writes go straight to the
 * store under fixed keys and outlive any one repository instance. Network methods are independent
 * suspend calls keyed by bookingId, and several await a deferred response before mapping. Errors
 * from the API or the mappers propagate to the caller.
 */
package app.trip.ticket

import app.mapper3.ServiceLocator
import app.cache.PreferenceStore
import app.cache.PreferenceStoreInstance
import app.model2.PriceItem
import app.network.DependencyRegistry
import cancellation2.CancellationConditionsItem
import io.galvito.remote.api.ApiServiceInteractor
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import travel.policies.TravelPoliciesItem

class TravelBookingRepository(
    private val apiService: ApiServiceInteractor = DependencyRegistry.dependencies.apiInterActor,
) : TalreTraReducer {

    private var talreTraItem: TalreTraItem? by BookingItemProperty(
        preferenceStore = PreferenceStoreInstance,
        key = "io.galvito.repos.models.travel.post.booking.BOOKING_ITEM",
        default = null
    )

    override var bookingId: String? by BookingIdProperty(
        preferenceStore = PreferenceStoreInstance,
        key = "io.galvito.repos.models.travel.post.booking.BOOKING_ID",
        default = null
    )

    override suspend fun fetchAlleVo(bookingId: String): TravelPoliciesItem {
        return apiService.getTravelBookingPolicies(
            bookingId = bookingId
        )
            .await()
            .let(ServiceLocator.alleVoMapper::toModel)
    }

    /**
     * Only the totalRefund of the cancellation response is kept, converted to a PriceItem.
     */
    override suspend fun cancelBooking(bookingId: String): PriceItem {
        return apiService.cancelTalreTra(bookingId)
            .await()
            .totalRefund
            .let(ServiceLocator.priceMapper::toDomain)
    }

    override suspend fun fetchTalreTra(bookingId: String): TalreTraItem {
        return apiService.getTalreTraTrip(bookingId)
            .let(TalreTraMapper()::mapToItem)
    }

    override suspend fun fetchCancellationConditions(bookingId: String): CancellationConditionsItem {
        return app.mapper4.ServiceLocator.cancellationConditionsMapper.mapToModel(
            apiService.getCancellationConditions(bookingId).await()
        )
    }

    override suspend fun fetchBooking(bookingId: String) = apiService.getTicketDetailsFile(bookingId)

    private class BookingItemProperty(
        private val preferenceStore: PreferenceStore,
        private val key: String,
        private val default: TalreTraItem?
    ) : ReadWriteProperty<Any?, TalreTraItem?> {

        // Reads the whole store, looks up the key and casts. A missing key, a value of another
        // type or an exception from the store all fall back to default.
        override fun getValue(thisRef: Any?, property: KProperty<*>): TalreTraItem? {
            return runCatching {
                preferenceStore.all()[key] as? TalreTraItem
            }.getOrNull() ?: default
        }

        // Writes go straight to the store, null included, with no catch, so store failures reach
        // the caller.
        override fun setValue(thisRef: Any?, property: KProperty<*>, value: TalreTraItem?) {
            preferenceStore.put(key = key, value = value)
        }
    }


    private class BookingIdProperty(
        private val preferenceStore: PreferenceStore,
        private val key: String,
        private val default: String?
    ) : ReadWriteProperty<Any?, String?> {

        /**
         * Same fallback as BookingItemProperty: a non-String or unreadable value yields default.
         */
        override fun getValue(thisRef: Any?, property: KProperty<*>): String? {
            return runCatching {
                preferenceStore.all()[key] as? String
            }.getOrNull() ?: default
        }

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: String?) {
            preferenceStore.put(key = key, value = value)
        }
    }
}
