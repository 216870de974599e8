package app.mapper3

import app.model2.ReservationStatusItem
import app.model2.SelectableItem
import io.galvito.cache.models.ReservationSuspentionCache

/**
 * Two-way cache mapper; enabled and expiry are copied unchanged both ways.
 */
class ReservationSuspensionCacheMapper : ItemMapper<SelectableItem, Any> {

    /**
     * The Suspention spelling matches the cache class name and must stay as it is.
     */
    fun toCache(model: ReservationStatusItem): ReservationSuspentionCache = ReservationSuspentionCache(
        enabled = model.enabled,
        expiry = model.expiry
    )

    fun toDomain(model: ReservationSuspentionCache): ReservationStatusItem = ReservationStatusItem(
        enabled = model.enabled,
        expiry = model.expiry
    )

    /**
     * Writes the status to cache; other items fail the cast.
     */
    override fun mapFromItem(item: SelectableItem): Any = toCache(item as ReservationStatusItem)
}
