/*
 * Copies a Captain into the nested BookingInfoCache.TripCache.CaptainCache and back, field by
 * field. Only the phone number is handed to another mapper, the phone number cache mapper from
 * ServiceLocator.instance; mapFromItem casts its item to Captain and caches it.
 */
package app.mapper3

import app.model2.Captain
import app.model2.SelectableItem
import io.galvito.cache.models.BookingInfoCache

/**
 * Converts a Captain from domain to cache and vice versa
 */
class CaptainCacheMapper : ItemMapper<SelectableItem, Any> {

  fun toCache(model: Captain): BookingInfoCache.TripCache.CaptainCache {
    return BookingInfoCache.TripCache.CaptainCache(
        model.id, model.name, model.photo, ServiceLocator.instance.phoneNumberCacheMapper()
        .toCache(model.phone), model.rating, model.isCanCall
    )
  }

  /**
   * Arguments bind by position, so their order has to follow the Captain constructor's parameter
   * order.
   */
  fun toDomain(model: BookingInfoCache.TripCache.CaptainCache): Captain {
    return Captain(
        model.id, model.name, model.photo, ServiceLocator.instance.phoneNumberCacheMapper()
        .toDomain(model.phone), model.rating, model.canCall
    )
  }

  override fun mapFromItem(item: SelectableItem): Any = toCache(item as Captain)
}
