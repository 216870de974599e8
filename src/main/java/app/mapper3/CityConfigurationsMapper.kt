/*
 * Turns a CityConfigurationsRemote response into a CityConfigurationsItem. Each nested part goes
 * to its own sub-mapper, taken from ServiceLocator.instance, and plain fields are copied as they
 * are. Only the remote-to-domain direction works, because mapFromItem delegates to toRemote, which
 * throws UnsupportedOperationException.
 */
package app.mapper3

import app.model2.CityConfigurationsItem
import app.model2.MiroNoConfigItem
import io.galvito.remote.api.models.responses.CityConfigurationsRemote

class CityConfigurationsMapper : ItemMapper<CityConfigurationsItem, CityConfigurationsRemote> {

    /**
     * The locator is read once, when the mapper is constructed; each sub-mapper is then fetched
     * from it at the point of use.
     */
    private val mapperLocator = ServiceLocator.instance

    fun toRemote(model: CityConfigurationsItem): CityConfigurationsRemote {
        throw UnsupportedOperationException()
    }

    fun toDomain(model: CityConfigurationsRemote): CityConfigurationsItem {
        val features = mapperLocator.featuresRemoteMapper()
            .toDomain(model.features)
        // Keeps the remote order and asks the locator for the payment-option mapper again for
        // every element; an empty list gives an empty list.
        val supportedPaymentOptions = model.supportedPaymentOptions
            .map { mapperLocator.supportedPaymentOptionsRemoteMapper().toDomain(it) }
        val bounds = mapperLocator.boundsRemoteMapper().toDomain(model.bounds)
        // A null terms or privacy URL becomes an empty string, while withdrawConsentDays and
        // isTwelveHourFormat are passed through unchanged.
        return CityConfigurationsItem(
            id = model.id,
            name = model.name,
            features = features,
            supportedPaymentOptions = supportedPaymentOptions,
            bounds = bounds,
            tripCategoriesConfigs = mapperLocator.tripCategoriesConfigsRemoteMapper().toModel(model.tripCategoriesConfigs),
            selectedCountryInfoItem = mapperLocator.countryRemoteMapper().toDomain(model.country),
            miroNoConfigItem = MiroNoConfigItem(
                termsUrl = model.termsUrl ?: "",
                privacyPolicyUrl = model.privacyPolicyUrl ?: "",
                withdrawConsentDays = model.withdrawConsentDays
            ),
            isTwelveHourFormat = model.isTwelveHourFormat
        )
    }

    override fun mapFromItem(item: CityConfigurationsItem): CityConfigurationsRemote {
        return toRemote(item)
    }
}
