/*
 * Builds a SelectFieldItem from a remote select field and maps each of its options through
 * SelectOptionMapper. The remote direction always throws.
 */
package travel.remote.mapper

import app.mapper3.ItemMapper
import app.mapper3.ServiceLocator
import app.model2.SelectableItem
import app.ui.form.UiFieldItem
import io.galvito.remote.api.models.DynamicUiFieldRemote

class SelectUiFieldMapper : ItemMapper<SelectableItem, Any> {

    fun toRemote(model: UiFieldItem.SelectFieldItem): DynamicUiFieldRemote.SelectUiFieldRemote {
        throw UnsupportedOperationException()
    }

    fun toDomain(model: DynamicUiFieldRemote.SelectUiFieldRemote): UiFieldItem.SelectFieldItem {
        // The first two positional arguments are fixed at -1 and null, as in InputUiFieldMapper.
        // The options are mapped one by one in their remote order, for example three remote
        // options give three SelectOptions, and an empty list gives no options.
        return UiFieldItem.SelectFieldItem(
            -1,
            null,
            nameKey = model.nameKey,
            placeholderKey = model.placeholderKey,
            isRequired = model.isRequired,
            selectOptions = model.selectOptions.map { ServiceLocator.instance.selectOptionMapper().toDomain(it) }
        )
    }

    override fun mapFromItem(item: SelectableItem): Any {
        return toRemote(item as UiFieldItem.SelectFieldItem)
    }
}
