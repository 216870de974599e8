/*
 * Converts user feature flags between domain and remote form. Both directions hand the single
 * packageFeature field to basicUserFeatureMapper, and mapFromItem takes the domain-to-remote path.
 */
package app.mapper3

import app.model2.SelectableItem
import app.model2.UserFeatureFlagsModel
import io.galvito.remote.api.models.responses.UserFeatureFlagsRemote

class UserFeatureFlagsMapper2 : ItemMapper<SelectableItem, Any> {
    fun toRemote(model: UserFeatureFlagsModel): UserFeatureFlagsRemote {
        return UserFeatureFlagsRemote(
            packageFeature = ServiceLocator.instance.basicUserFeatureMapper().mapFromItem(model.packageFeature)
        )
    }

    fun toModel(model: UserFeatureFlagsRemote): UserFeatureFlagsModel {
        return UserFeatureFlagsModel(
            packageFeature = ServiceLocator.instance.basicUserFeatureMapper().toDomain(model.packageFeature)
        )
    }

    override fun mapFromItem(item: SelectableItem): Any {
        return toRemote(item as UserFeatureFlagsModel)
    }
}
