package app.mapper3

import app.model2.BasicUserFeatureItem
import io.galvito.cache.models.BasicUserFeatureCache

internal class BasicUserFeatureCacheMapper : ItemMapper<BasicUserFeatureItem, BasicUserFeatureCache> {
    /**
     * The cache field enabled maps to isEnabled in the domain item.
     */
    fun toDomain(model: BasicUserFeatureCache): BasicUserFeatureItem =
        BasicUserFeatureItem(
            model.enabled,
        )

    override fun mapFromItem(model: BasicUserFeatureItem): BasicUserFeatureCache =
        BasicUserFeatureCache(
            enabled = model.isEnabled,
        )
}
