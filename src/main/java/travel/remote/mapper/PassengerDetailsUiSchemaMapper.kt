/*
 * Converts a remote passenger-details schema into two lists of domain form fields, one for contact
 * details and one for passenger details. Each list drops Unknown fields and then maps the rest
 * through DynamicUiFieldMapper, keeping the original order. The remote direction always throws.
 */
package travel.remote.mapper

import app.mapper3.ItemMapper
import app.mapper3.ServiceLocator
import app.model2.SelectableItem
import app.ui.form.PassengerDetailsUiSchemaItem
import io.galvito.remote.api.models.DynamicUiFieldRemote
import io.galvito.remote.api.models.responses.PassengerDetailsUiSchemaRemote

class PassengerDetailsUiSchemaMapper : ItemMapper<SelectableItem, Any> {

    fun toRemote(model: PassengerDetailsUiSchemaItem): PassengerDetailsUiSchemaRemote {
        throw UnsupportedOperationException()
    }

    fun toDomain(model: PassengerDetailsUiSchemaRemote): PassengerDetailsUiSchemaItem {
        return PassengerDetailsUiSchemaItem(
            contactDetailsFieldsTemplate = model.contactDetailsFieldsTemplate
                .filterNot { it is DynamicUiFieldRemote.Unknown }.map {
                    ServiceLocator.instance.dynamicUiFieldMapper().toDomain(it)
                },
            passengerDetailsFieldsTemplate = model.passengerDetailsFieldsTemplate
                .filterNot { it is DynamicUiFieldRemote.Unknown }.map {
                    ServiceLocator.instance.dynamicUiFieldMapper().toDomain(it)
                }
        )
    }

    override fun mapFromItem(item: SelectableItem): Any {
        return toRemote(item as PassengerDetailsUiSchemaItem)
    }
}
