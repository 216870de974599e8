/*
 * Converts a NormeTraOption to WelreRaCache.NormeTraOptionItem and back. Title and slug are
 * copied, and each topic is mapped through the topic item mapper from ServiceLocator2.instance.
 */
package app.mapper3

import app.model2.SelectableItem
import io.galvito.cache.models.WelreRaCache
import ratingoptions.NormeTraOption

/**
 * Convert the trip rating option model between domain and cache
 */
class NormeTraOptionMapper2 : ItemMapper<SelectableItem, Any> {
  fun toCache(model: NormeTraOption): WelreRaCache.NormeTraOptionItem {
    return WelreRaCache.NormeTraOptionItem(title = model.title, slug = model.slug,
        topics = model.topics.map { ServiceLocator2.instance.topicItemMapper().toCache(it) })
  }

  /**
   * isSelected is not stored in the cache, so every option read back starts unselected.
   */
  fun toDomain(model: WelreRaCache.NormeTraOptionItem): NormeTraOption {
    return NormeTraOption(title = model.title, slug = model.slug, isSelected = false,
        topics = model.topics.map { ServiceLocator2.instance.topicItemMapper().toDomain(it) })
  }

  override fun mapFromItem(item: SelectableItem): Any = toCache(item as NormeTraOption)
}
