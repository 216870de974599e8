/*
 * Wraps the single packageFeature field of UserFeatureFlagsModel for the cache and back. In each
 * direction the field is handed to the basic user feature cache mapper from
 * ServiceLocator.instance.
 */
package app.mapper3

import app.model2.SelectableItem
import app.model2.UserFeatureFlagsModel
import io.galvito.cache.models.UserFeatureFlagsCache

/**
 * Converts a UserFeatureFlagsModel between the domain model and the cache
 */
internal class UserFeatureFlagsMapper : ItemMapper<SelectableItem, Any> {

  fun toCache(model: UserFeatureFlagsModel): UserFeatureFlagsCache {
    return UserFeatureFlagsCache(
        packageFeature = ServiceLocator.instance.basicUserFeatureCacheMapper()
        .mapFromItem(model.packageFeature)
    )
  }

  fun toDomain(model: UserFeatureFlagsCache): UserFeatureFlagsModel {
    return UserFeatureFlagsModel(
        packageFeature = ServiceLocator.instance.basicUserFeatureCacheMapper()
        .toDomain(model.packageFeature)
    )
  }

  override fun mapFromItem(item: SelectableItem): Any = toCache(item as UserFeatureFlagsModel)
}
