/*
 * Builds a remote titled location from the domain item by copying latitude, longitude and title
 * unchanged. Only this domain-to-remote direction exists.
 */
package app.mapper3

import app.model2.TitledLocationItem
import io.galvito.remote.api.models.responses.TitledLocationRemote

internal class TitledLocationRemoteMapper : ItemMapper<TitledLocationItem, TitledLocationRemote> {
    override fun mapFromItem(model: TitledLocationItem): TitledLocationRemote {
        return TitledLocationRemote(
            lat = model.lat,
            lng = model.lng,
            title = model.title
        )
    }
}
