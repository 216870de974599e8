/*
 * Builds a TripQualityCategoryItem from a TripQualityCategoryRemote, converting the quality tags,
 * service category and trip category through sub-mappers from ServiceLocator2.instance.
 */
package app.mapper3

import app.model2.SelectableItem
import app.model2.TripQualityCategoryItem
import io.galvito.remote.api.models.QualityTagRemote
import io.galvito.remote.api.models.TripQualityCategoryRemote

class TripQualityCategoryMapper : ItemMapper<SelectableItem, Any> {

    fun toRemote(item: TripQualityCategoryItem): TripQualityCategoryRemote {
        throw UnsupportedOperationException()
    }

    fun toDomain(remote: TripQualityCategoryRemote): TripQualityCategoryItem {
        val serviceLocator = ServiceLocator2.instance
        // UNKNOWN quality tags are dropped before mapping, so the tag sub-mapper never sees them.
        // For example, three tags of which one is UNKNOWN give two domain tags, and a list of only
        // UNKNOWN tags gives an empty list.
        return TripQualityCategoryItem(
            qualityTags = remote.qualityTags.filter { it != QualityTagRemote.UNKNOWN }
                .map { serviceLocator.qualityTagRemoteMapper().toDomain(it) },
            serviceCategoryType = serviceLocator.serviceCategoryTypeRemoteMapper().toDomain(remote.serviceCategoryType),
            tripCategoryType = serviceLocator.tripCategoryTypeRemoteMapper().toModel(remote.tripCategoryType)
        )
    }

    override fun mapFromItem(item: SelectableItem): Any {
        return toRemote(item as TripQualityCategoryItem)
    }
}
