/*
 * Converts the banner between its domain item and its remote form; parameter passes through
 * unchanged and only type is transformed.
 */
package app.mapper3

import app.model2.MediaType
import app.model2.PackageBannerDataItem
import app.model2.SelectableItem
import io.galvito.remote.api.models.PackageBannerDataRemote

/**
 * Maps the packages banner; the remote type names a MediaType constant in any letter case.
 */
class PackageBannerDataMapper : ItemMapper<SelectableItem, Any> {

    fun toRemote(model: PackageBannerDataItem) = PackageBannerDataRemote(
        type = model.type.name.lowercase(),
        parameter = model.parameter
    )

    /**
     * valueOf throws IllegalArgumentException for a name that matches no constant; the round trip
     * holds for constants named in upper case.
     */
    fun toDomain(model: PackageBannerDataRemote) = PackageBannerDataItem(
        type = MediaType.valueOf(model.type.uppercase()),
        parameter = model.parameter
    )

    override fun mapFromItem(item: SelectableItem): Any = toRemote(item as PackageBannerDataItem)
}
