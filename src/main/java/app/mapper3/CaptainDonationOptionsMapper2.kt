/*
 * Builds the domain donation Options from its remote counterpart by copying the url. The reverse
 * direction is not supported, so toRemote and mapFromItem throw UnsupportedOperationException.
 */
package app.mapper3

import app.model2.CaptainDonationFeatureProperties
import app.model2.SelectableItem
import io.galvito.remote.api.models.responses.CaptainDonationFeaturePropertiesRemote

class CaptainDonationOptionsMapper2 : ItemMapper<SelectableItem, Any> {
    fun toRemote(model: CaptainDonationFeatureProperties.Options): CaptainDonationFeaturePropertiesRemote.OptionsRemote {
        throw UnsupportedOperationException()
    }

    fun toModel(model: CaptainDonationFeaturePropertiesRemote.OptionsRemote): CaptainDonationFeatureProperties.Options {
        return CaptainDonationFeatureProperties.Options(
           url = model.url
        )
    }

    /**
     * The cast runs first, so an item that is not Options fails with ClassCastException instead of
     * UnsupportedOperationException.
     */
    override fun mapFromItem(item: SelectableItem): Any {
        return toRemote(item as CaptainDonationFeatureProperties.Options)
    }
}
