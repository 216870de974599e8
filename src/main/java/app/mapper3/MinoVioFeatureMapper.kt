/*
 * Reads the remote MinoVio feature's enabled state, taken by calling isEnabled(), and its image
 * url into an item. Converting back throws UnsupportedOperationException.
 */
package app.mapper3

import app.model2.MinoVioFeatureItem
import io.galvito.remote.api.models.responses.MinoVioFeatureRemote

class MinoVioFeatureMapper: ItemMapper<MinoVioFeatureItem, MinoVioFeatureRemote> {

    override fun mapFromItem(model: MinoVioFeatureItem): MinoVioFeatureRemote = throw UnsupportedOperationException()

    override fun toModel(model: MinoVioFeatureRemote) = MinoVioFeatureItem(
            isEnabled = model.isEnabled(),
            imageUrl = model.imageUrl
    )

}
