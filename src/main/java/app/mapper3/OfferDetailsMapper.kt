/*
 * Registers offer details as an ItemMapper: mapFromItem casts the SelectableItem to AbstractItem
 * and delegates to toRemote.
 */
package app.mapper3

import app.model2.AbstractItem
import app.model2.SelectableItem
import io.galvito.remote.api.models.OfferDetailsRemote

@Suppress("UNUSED_PARAMETER")
class OfferDetailsMapper : ItemMapper<SelectableItem, Any> {

    fun toRemote(model: AbstractItem) : OfferDetailsRemote {
        throw UnsupportedOperationException()
    }

    override fun mapFromItem(item: SelectableItem) : Any {
        return toRemote(item as AbstractItem)
    }
}
