package app.mapper4

import app.model2.AddressItem
import app.ui.model.AddressUiModel
import app.ui.model.UiModel

class CustomerMapper2 : Mapper<UiModel, Any> {
    /**
     * The cast to AddressUiModel means any other UiModel passed here fails with a
     * ClassCastException before any mapping runs.
     */
    override fun map(model: UiModel): Any {
        return toDomain(model as AddressUiModel)
    }

    fun toDomain(model: AddressUiModel): AddressItem {
        val addressId = model.id
        val address = model.address
        val coordinates = ServiceLocator.ApiMapper.locationMapper().toDomain(model.coords)
        return AddressItem(
            id = addressId,
            address = address,
            coords = coordinates
        )
    }

    fun toModel(model: AddressItem): AddressUiModel {
        val addressId = model.id
        val address = model.address
        val coordinates = ServiceLocator.ApiMapper.locationMapper().toModel(model.coords)
        return AddressUiModel(
            id = addressId,
            address = address,
            coords = coordinates
        )
    }
}
