/*
 * Picks the mapper for a remote UI field by its subtype. Input fields go to inputUiFieldMapper and
 * select fields go to selectUiFieldMapper, and both are fetched from ServiceLocator.instance on
 * each call.
 */
package travel.remote.mapper

import app.mapper3.ItemMapper
import app.mapper3.ServiceLocator
import app.model2.SelectableItem
import app.ui.form.UiFieldItem
import io.galvito.remote.api.models.DynamicUiFieldRemote

class DynamicUiFieldMapper : ItemMapper<SelectableItem, Any> {

    fun toRemote(model: UiFieldItem): DynamicUiFieldRemote {
        throw UnsupportedOperationException()
    }

    fun toDomain(model: DynamicUiFieldRemote): UiFieldItem {
       // Any subtype other than input or select throws. PassengerDetailsUiSchemaMapper removes
       // Unknown fields before calling this, so it never sends those here.
       return when (model){
           is DynamicUiFieldRemote.InputUiFieldRemote -> ServiceLocator.instance.inputUiFieldMapper().toDomain(model)
           is DynamicUiFieldRemote.SelectUiFieldRemote -> ServiceLocator.instance.selectUiFieldMapper().toDomain(model)
           else -> throw UnsupportedOperationException("Unknown types should be filtered by now")
       }
    }

    override fun mapFromItem(item: SelectableItem): Any {
        return toRemote(item as UiFieldItem)
    }
}
