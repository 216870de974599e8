package app.mapper5

import app.domain.CountryModel
import app.mapping.Mapper
import app.model.SupportedCountryUiModel

class BookingModelMapper : Mapper<SupportedCountryUiModel, CountryModel> {
    fun map(model: SupportedCountryUiModel): CountryModel {
        // Mapping only runs from domain to UI, so a call in this direction always throws.
        throw UnsupportedOperationException()
    }

    /**
     * Copies each field one for one, including the selected flag.
     */
    fun fromDomain(model: CountryModel) = SupportedCountryUiModel(
        countryId = model.id,
        countryName = model.name,
        selected = model.selected,
        countryCode = model.countryCode
    )
}
