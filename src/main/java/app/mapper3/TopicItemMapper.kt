package app.mapper3

import app.model2.SelectableItem
import io.galvito.cache.models.WelreRaCache
import ratingoptions.TopicOption

/**
 * Convert the individual topic between domain and cache
 */
class TopicItemMapper : ItemMapper<SelectableItem, Any> {
  fun toCache(model: TopicOption): WelreRaCache.NormeTraOptionItem.TopicItem {
    return WelreRaCache.NormeTraOptionItem.TopicItem(slug = model.slug,
        title = model.title,
        ride_categories = model.rideCategories, ratings = model.ratings,
        generate_ticket = model.generateTicket ?: false)
  }

  fun toDomain(model: WelreRaCache.NormeTraOptionItem.TopicItem): TopicOption {
    // Cached topics always come back unselected.
    return TopicOption(title = model.title, slug = model.slug,
        ratings = model.ratings, rideCategories = model.ride_categories,
        generateTicket = model.generate_ticket, isSelected = false)
  }

  override fun mapFromItem(item: SelectableItem): Any = toCache(item as TopicOption)
}
