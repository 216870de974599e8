/*
 * Maps a per-user feature flag between the remote model and the domain item in both directions.
 * mapFromItem builds a real remote object, so the domain value can be turned back into remote
 * form.
 */
package app.mapper3

import app.model2.BasicUserFeatureItem
import io.galvito.remote.api.models.responses.BasicUserFeatureRemote

internal class BasicUserFeatureRemoteMapper : ItemMapper<BasicUserFeatureItem, BasicUserFeatureRemote> {
    fun toDomain(model: BasicUserFeatureRemote): BasicUserFeatureItem =
        BasicUserFeatureItem(
            model.enabled,
        )

    override fun mapFromItem(model: BasicUserFeatureItem): BasicUserFeatureRemote =
        BasicUserFeatureRemote(
            enabled = model.isEnabled,
        )
}
