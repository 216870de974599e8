/*
 * Copies slug, title, ride_categories and ratings both ways between TopicOption and the cached
 * WelreRaCache.NormeTraOptionItem.TopicItem.
 */
package app.mapper3

import app.model2.SelectableItem
import io.galvito.cache.models.WelreRaCache
import ratingoptions.TopicOption

/**
 * Convert the individual topic between domain and cache
 */
class TopicItemMapper : ItemMapper<SelectableItem, Any> {
  /**
   * A null generate_ticket is stored as false, so after a round trip null and false can no longer
   * be told apart.
   */
  fun toCache(model: TopicOption): WelreRaCache.NormeTraOptionItem.TopicItem {
    return WelreRaCache.NormeTraOptionItem.TopicItem(slug = model.slug,
        title = model.title,
        ride_categories = model.ride_categories, ratings = model.ratings,
        generate_ticket = model.generate_ticket ?: false)
  }

  /**
   * Selection state is not cached, so every topic read back has isSelected false.
   */
  fun toDomain(model: WelreRaCache.NormeTraOptionItem.TopicItem): TopicOption {
    return TopicOption(title = model.title, slug = model.slug,
        ratings = model.ratings, ride_categories = model.ride_categories,
        generate_ticket = model.generate_ticket, isSelected = false)
  }

  override fun mapFromItem(item: SelectableItem): Any = toCache(item as TopicOption)
}
