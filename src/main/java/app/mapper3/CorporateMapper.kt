/*
 * Converts a corporate account between CorporateItem and CorporateRemote in both directions. Id
 * and name are copied, while features, office location and config pass through mappers from
 * ServiceLocator.instance; mapFromItem returns the remote form.
 */
package app.mapper3

import app.model2.CorporateItem
import app.model2.SelectableItem
import io.galvito.remote.api.models.CorporateRemote

class CorporateMapper : ItemMapper<SelectableItem, Any> {

    fun toRemote(model: CorporateItem): CorporateRemote = CorporateRemote(
        id = model.id,
        name = model.name,
        features = ServiceLocator.instance.corporateFeatures.toRemote(model.features),
        officeLocation = ServiceLocator.instance.address.toRemote(model.officeLocation),
        config = model.config?.let { ServiceLocator.instance.config.mapFromItem(it)}
    )

    fun toDomain(model: CorporateRemote): CorporateItem = CorporateItem(
        id = model.id,
        name = model.name,
        features = ServiceLocator.instance.corporateFeatures.toDomain(model.features),
        officeLocation = ServiceLocator.instance.address.toDomain(model.officeLocation),
        config = model.config?.let { configRemote -> ServiceLocator.instance.config.toDomain(configRemote)}
    )

    override fun mapFromItem(item: SelectableItem): Any = toRemote(item as CorporateItem)
}
