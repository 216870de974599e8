/*
 * Builds a CorporateItem from the UI corporate and back, delegating features, office address and
 * config to three mappers fetched from ServiceLocator.apiMapper on every call, while id and name
 * are copied unchanged.
 */
package app.mapper4

import app.model2.CorporateItem
import app.ui.model.CorporateProfile
import app.ui.model.UiModel

/**
 * Converts CorporateProfile.Corporate to and from CorporateItem. Features and address are always converted; a null
 * config stays null.
 */
class OrderMapper2: Mapper<UiModel, Any> {
    override fun map(model: UiModel): Any {
        // Throws ClassCastException for any UiModel that is not CorporateProfile.Corporate.
        return toDomain(model as CorporateProfile.Corporate)
    }

    fun toDomain(model: CorporateProfile.Corporate): CorporateItem {
        val corporateFeaturesMapper = ServiceLocator.apiMapper.corporateFeaturesMapper
        val addressMapper = ServiceLocator.apiMapper.addressMapper
        val configMapper = ServiceLocator.apiMapper.configMapper

        return CorporateItem(
            id = model.id,
            name = model.name,
            features = corporateFeaturesMapper.toDomain(model.features),
            officeLocation = addressMapper.toDomain(model.office),
            config = model.config?.let {
                configMapper.toRemote(it)
            }
        )
    }

    fun toModel(model: CorporateItem): CorporateProfile.Corporate {
        val corporateFeaturesMapper = ServiceLocator.apiMapper.corporateFeaturesMapper
        val addressMapper = ServiceLocator.apiMapper.addressMapper
        val configMapper = ServiceLocator.apiMapper.configMapper

        return CorporateProfile.Corporate(
            id = model.id,
            name = model.name,
            features = corporateFeaturesMapper.toModel(model.features),
            office = addressMapper.toModel(model.officeLocation),
            config = model.config?.let {
                configMapper.toDomain(it)
            }
        )
    }
}
