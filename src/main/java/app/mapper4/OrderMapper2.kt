package app.mapper4

import app.model2.CorporateItem
import app.ui.model.CityModel
import app.ui.model.UiModel

/**
 * Converts CityModel to and from CorporateItem. Features and address are always converted; a null
 * config stays null.
 */
class OrderMapper2: Mapper<UiModel, Any> {
    override fun map(model: UiModel): Any {
        return toDomain(model as CityModel)
    }

    fun toDomain(model: CityModel): CorporateItem {
        val corporateFeaturesMapper = ServiceLocator.apiMapper.corporateFeaturesMapper
        val addressMapper = ServiceLocator.apiMapper.addressMapper
        val configMapper = ServiceLocator.apiMapper.configMapper

        return CorporateItem(
            id = model.id,
            name = model.name,
            features = corporateFeaturesMapper.toDomain(model.corporateFeatures),
            officeLocation = addressMapper.toDomain(model.address),
            config = model.config?.let {
                configMapper.toDomain(it)
            }
        )
    }

    fun toModel(model: CorporateItem): CityModel {
        val corporateFeaturesMapper = ServiceLocator.apiMapper.corporateFeaturesMapper
        val addressMapper = ServiceLocator.apiMapper.addressMapper
        val configMapper = ServiceLocator.apiMapper.configMapper

        return CityModel(
            id = model.id,
            name = model.name,
            corporateFeatures = corporateFeaturesMapper.toModel(model.features),
            address = addressMapper.toModel(model.officeLocation),
            config = model.config?.let {
                configMapper.toModel(it)
            }
        )
    }
}
