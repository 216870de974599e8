/*
 * Converts addresses both ways between AddressItem and the API model AddressRemote; id and address
 * are copied and the coordinates go through the location mapper from ServiceLocator.
 */
package app.mapper3

import app.model2.AddressItem
import app.model2.SelectableItem
import io.galvito.remote.api.models.AddressRemote

class AddressMapper : ItemMapper<SelectableItem, Any> {

    fun toRemote(model: AddressItem) = AddressRemote(
        id = model.id,
        coords = ServiceLocator.instance.locationMapper().toLocationRemote(model.coords),
        address = model.address
    )

    fun toDomain(model: AddressRemote) = AddressItem(
        id = model.id,
        coords = ServiceLocator.instance.locationMapper().toLocationModel(model.coords),
        address = model.address
    )

    /**
     * Only an AddressItem passes the cast, and it comes back as an AddressRemote typed as Any.
     */
    override fun mapFromItem(item: SelectableItem): Any = toRemote(item as AddressItem)
}
