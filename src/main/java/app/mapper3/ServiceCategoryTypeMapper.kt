/*
 * Reads the remote ServiceCategoryTypeRemote into the domain ServiceTier, with PREMIUM going to
 * PREMIUM and ECONOMY to ECONOMY. toRemote throws UnsupportedOperationException instead of
 * converting back.
 */
package app.mapper3

import app.model2.SelectableItem
import app.model2.ServiceTier
import io.galvito.remote.api.models.ServiceCategoryTypeRemote

/**
 * Converts a ServiceCategoryType between the domain model and the remote layer
 */
internal class ServiceCategoryTypeMapper : ItemMapper<SelectableItem, Any> {

  fun toRemote(model: ServiceTier): ServiceCategoryTypeRemote {
    throw UnsupportedOperationException()
  }

  fun toDomain(model: ServiceCategoryTypeRemote): ServiceTier {
    // There is no else branch, so a new remote category fails compilation until it is mapped.
    return when (model) {
      ServiceCategoryTypeRemote.PREMIUM -> ServiceTier.PREMIUM
      ServiceCategoryTypeRemote.ECONOMY -> ServiceTier.ECONOMY
    }
  }

  override fun mapFromItem(item: SelectableItem): Any = toRemote(item as ServiceTier)
}
