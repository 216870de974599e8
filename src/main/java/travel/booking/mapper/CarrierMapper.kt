/*
 * Converts a remote carrier response into its booking UI item, in one direction only: mapFromItem
 * always throws UnsupportedOperationException.
 */
package travel.booking.mapper

import app.booking.items.CarrierWithPhoneNumberItem
import app.mapper3.ItemMapper
import app.mapper3.ServiceLocator
import io.galvito.remote.api.models.responses.travel.booking.CarrierWithPhoneNumberRemote

class CarrierMapper : ItemMapper<CarrierWithPhoneNumberItem, CarrierWithPhoneNumberRemote> {
    override fun mapFromItem(model: CarrierWithPhoneNumberItem): CarrierWithPhoneNumberRemote {
        throw UnsupportedOperationException()
    }

    /**
     * Name, logo and rating are copied as they are. A null phone stays null, and otherwise the
     * shared phone number mapper from ServiceLocator converts it.
     */
    fun mapToUiModel(model: CarrierWithPhoneNumberRemote): CarrierWithPhoneNumberItem {
        return CarrierWithPhoneNumberItem(
            model.name,
            model.logo,
            model.rating,
            model.phone?.let { ServiceLocator.phoneNumberMapper.toDomain(it) }
        )
    }
}
