/*
 * Maps a remote select option to a domain SelectOption by copying its identifier and display name
 * key. The remote direction always throws.
 */
package travel.remote.mapper

import app.mapper3.ItemMapper
import app.model2.SelectOption
import app.model2.SelectableItem
import io.galvito.remote.api.models.SelectOptionRemote

class SelectOptionMapper : ItemMapper<SelectableItem, Any> {

    fun toRemote(model: SelectOption): SelectOptionRemote {
        throw UnsupportedOperationException()
    }

    fun toDomain(model: SelectOptionRemote): SelectOption {
        return SelectOption(
            identifier = model.identifier,
            displayedNameKey = model.displayedNameKey
        )
    }

    override fun mapFromItem(item: SelectableItem): Any {
        // An item that is not a SelectOption fails the cast first; otherwise toRemote throws.
        return toRemote(item as SelectOption)
    }
}
