/*
 * Builds a domain CountryModel from a remote supported country, copying id, name, code and the
 * pre-selected flag field for field.
 */
package trips.mapping

import app.mapper3.ItemMapper
import io.galvito.remote.api.models.responses.auth.country.SupportedCountryRemote
import app.domain.CountryModel

class SupportedCountryMapper : ItemMapper<CountryModel, SupportedCountryRemote> {
    override fun mapFromItem(model: CountryModel): SupportedCountryRemote {
        // Mapping a CountryModel back to the remote form is unsupported and always throws.
        throw UnsupportedOperationException()
    }

    fun fromRemote(model: SupportedCountryRemote): CountryModel {
        return CountryModel(
            id = model.id,
            name = model.name,
            isPreSelected = model.isPreSelected,
            code = model.code
        )
    }
}
