/*
 * Builds a carrier UI model from a carrier item with a phone number, copying name, logo and rating
 * unchanged.
 */
package app.mapper

import app.booking.items.CarrierWithPhoneNumberItem
import app.mapper4.Mapper
import app.mapper4.ServiceLocator
import app.travel.model.CarrierWithPhoneNumberUiModel
import app.ui.model.UiModel

class RatingModelMapper : Mapper<UiModel, Any> {
    fun toDomain(model: CarrierWithPhoneNumberUiModel): CarrierWithPhoneNumberItem {
        throw UnsupportedOperationException()
    }

    fun toModel(model: CarrierWithPhoneNumberItem): CarrierWithPhoneNumberUiModel {
        // A null phone stays null and the phone number mapper is not called. A present phone is
        // converted through ServiceLocator.
        return CarrierWithPhoneNumberUiModel(
            name = model.name,
            logo = model.logo,
            rating = model.rating,
            phone = model.phone?.let { ServiceLocator.phoneNumberMapper().toModel(it) }
        )
    }

    /**
     * The cast throws ClassCastException for other UiModel types.
     */
    override fun map(model: UiModel): CarrierWithPhoneNumberItem {
        return toDomain(model as CarrierWithPhoneNumberUiModel)
    }
}
