/*
 * Translates Gender to GenderCache and back by a one-to-one enum mapping, with MALE, FEMALE and
 * OTHER each going to the constant of the same name.
 */
package app.mapper3

import app.model2.Gender
import app.model2.SelectableItem
import io.galvito.cache.models.GenderCache

/**
 * Converts a Gender from the domain model to cache model and vice versa
 */
internal class GenderCacheMapper : ItemMapper<SelectableItem, Any> {

  fun toCache(model: Gender): GenderCache {
    // The when has no else branch and must be exhaustive, so a new Gender constant fails
    // compilation here until it is mapped.
    return when (model) {
      Gender.MALE -> GenderCache.MALE
      Gender.FEMALE -> GenderCache.FEMALE
      Gender.OTHER -> GenderCache.OTHER
    }
  }

  fun toDomain(model: GenderCache): Gender {
    return when (model) {
      GenderCache.MALE -> Gender.MALE
      GenderCache.FEMALE -> Gender.FEMALE
      GenderCache.OTHER -> Gender.OTHER
    }
  }

  override fun mapFromItem(item: SelectableItem): Any = toCache(item as Gender)
}
