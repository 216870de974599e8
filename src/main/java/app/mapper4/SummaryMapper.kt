/*
 * Copies country data between CountryItem and Country field for field (name, phoneCode and
 * countryCode) in both directions, so toData and toModel undo each other.
 */
package app.mapper4

import app.model2.CountryItem
import app.ui.model.Country

class SummaryMapper : Mapper<CountryItem, Country> {

    fun convert(model: Country): CountryItem = toData(model)

    fun toData(model: Country): CountryItem =
        with(model) {
            CountryItem(name = name, phoneCode = phoneCode, countryCode = countryCode)
        }

    fun toModel(model: CountryItem): Country =
        with(model) { Country(name = name, phoneCode = phoneCode, countryCode = countryCode) }
}
