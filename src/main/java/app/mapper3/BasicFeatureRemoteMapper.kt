/*
 * Builds a BooleanItem from the remote feature response by copying its enabled flag. The reverse
 * direction is not supported: mapFromItem always throws UnsupportedOperationException.
 */
package app.mapper3

import app.model2.BooleanItem
import io.galvito.remote.api.models.responses.BasicFeaturePropertiesRemote

internal class BasicFeatureRemoteMapper : ItemMapper<BooleanItem, BasicFeaturePropertiesRemote> {
    fun toDomain(model: BasicFeaturePropertiesRemote): BooleanItem {
        return BooleanItem(
            value = model.isEnabled,
        )
    }

    override fun mapFromItem(model: BooleanItem): BasicFeaturePropertiesRemote {
        throw UnsupportedOperationException()
    }
}
