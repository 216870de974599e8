package app.mapper4

import app.model2.PhoneNumberItem
import app.ui.model.PhoneNumber
import app.ui.model.UiModel

class TransferMapper : Mapper<UiModel, Any> {
    /**
     * Only a PhoneNumber can be passed here; any other UiModel makes the cast throw a
     * ClassCastException.
     */
    override fun map(model: UiModel): Any {
        return toDomain(model as PhoneNumber)
    }

    fun toDomain(model: PhoneNumber): PhoneNumberItem {
        val countryCode = model.countryCode
        val nationalNumber = model.nationalNumber
        val regionCode = model.regionCode
        return PhoneNumberItem(
            nationalNumber = nationalNumber,
            countryCode = countryCode,
            regionCode = regionCode
        )
    }

    fun toModel(model: PhoneNumberItem): PhoneNumber {
        val nationalNumber = model.nationalNumber
        val countryCode = model.countryCode
        val regionCode = model.regionCode
        return PhoneNumber(
            nationalNumber = nationalNumber,
            countryCode = countryCode,
            regionCode = regionCode
        )
    }
}
