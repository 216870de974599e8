/*
 * Builds the domain CaptainDonationFeatureProperties from its remote form. isEnabled is copied
 * into value, and options go through the captain donation options remote mapper from
 * ServiceLocator.instance. Only remote-to-domain yields a value; toRemote throws
 * UnsupportedOperationException.
 */
package app.mapper3

import app.model2.CaptainDonationFeatureProperties
import app.model2.SelectableItem
import io.galvito.remote.api.models.responses.CaptainDonationFeaturePropertiesRemote

/**
 * Converts a CaptainDonationFeatureProperties between the domain model and the remote layer
 */
internal class CaptainDonationFeaturesMapper : ItemMapper<SelectableItem, Any> {

  fun toRemote(model: CaptainDonationFeatureProperties): CaptainDonationFeaturePropertiesRemote {
    throw UnsupportedOperationException()
  }

  fun toDomain(model: CaptainDonationFeaturePropertiesRemote): CaptainDonationFeatureProperties {
    return CaptainDonationFeatureProperties(
        value = model.isEnabled,
        options = ServiceLocator.instance.captainDonationOptionsRemoteMapper().toModel(model.options)
    )
  }

  /**
   * The cast runs first, so an item of any other SelectableItem type raises ClassCastException
   * before toRemote is reached.
   */
  override fun mapFromItem(item: SelectableItem): Any = toRemote(item as CaptainDonationFeatureProperties)
}
