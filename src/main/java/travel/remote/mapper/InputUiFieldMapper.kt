/*
 * Builds an InputFieldItem from a remote input field. It copies the text keys, the required flag
 * and the length limit, and converts the input type through InputTypeMapper. The remote direction
 * always throws.
 */
package travel.remote.mapper

import app.mapper3.ItemMapper
import app.mapper3.ServiceLocator
import app.model2.SelectableItem
import app.ui.form.UiFieldItem
import io.galvito.remote.api.models.DynamicUiFieldRemote

class InputUiFieldMapper : ItemMapper<SelectableItem, Any> {

    fun toRemote(model: UiFieldItem.InputFieldItem): DynamicUiFieldRemote.InputUiFieldRemote {
        throw UnsupportedOperationException()
    }

    fun toDomain(model: DynamicUiFieldRemote.InputUiFieldRemote): UiFieldItem.InputFieldItem {
        // The first two positional arguments are fixed at -1 and null for every field built here
        // rather than taken from the remote model. An unrecognised remote input type becomes
        // ContactChannel.UNKNOWN and does not fail.
        return UiFieldItem.InputFieldItem(
            -1,
            null,
            nameKey = model.nameKey,
            placeholderKey = model.placeholderKey,
            isRequired = model.isRequired,
            maxLength = model.maxLength,
            inputType = ServiceLocator.instance.inputTypeMapper().toDomain(model.inputType),
        )
    }

    override fun mapFromItem(item: SelectableItem): Any {
        return toRemote(item as UiFieldItem.InputFieldItem)
    }
}
