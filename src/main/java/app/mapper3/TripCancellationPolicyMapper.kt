/*
 * Builds a TripCancellationPolicyDetailsItem by assigning the remote header and items directly,
 * with no mapper call for the individual items. toRemote throws UnsupportedOperationException, and
 * mapFromItem casts its argument and calls it, so it throws too.
 */
package app.mapper3

import app.model2.SelectableItem
import app.model2.TripCancellationPolicyDetailsItem
import io.galvito.remote.api.models.responses.TripCancellationPolicyDetailsRemote

class TripCancellationPolicyMapper : ItemMapper<SelectableItem, Any> {

    fun toRemote(model: TripCancellationPolicyDetailsItem): TripCancellationPolicyDetailsRemote {
        throw UnsupportedOperationException()
    }

    fun toDomain(model: TripCancellationPolicyDetailsRemote): TripCancellationPolicyDetailsItem {
        return TripCancellationPolicyDetailsItem(
            header = model.header,
            items = model.items
        )
    }

    override fun mapFromItem(item: SelectableItem): Any {
        return toRemote(item as TripCancellationPolicyDetailsItem)
    }
}
