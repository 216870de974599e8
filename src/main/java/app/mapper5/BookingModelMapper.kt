/*
 * Builds supported-country UI models from country domain models by copying the id, name,
 * pre-selection flag and code one to one.
 */
package app.mapper5

import app.domain.CountryModel
import app.mapper4.Mapper
import app.model.SupportedCountryUiModel

class BookingModelMapper : Mapper<SupportedCountryUiModel, CountryModel> {
    fun map(model: SupportedCountryUiModel): CountryModel {
        throw UnsupportedOperationException()
    }

    fun fromDomain(model: CountryModel) = SupportedCountryUiModel(
        id = model.id,
        name = model.name,
        isPreSelected = model.isPreSelected,
        code = model.code
    )
}
