package app.mapper3

import app.model2.CancellationPolicy
import app.model2.SelectableItem
import io.galvito.remote.api.models.CancellationPolicyRemote

/**
 * Converts a CancellationPolicy from the domain model to the remote layer and vice versa
 */
internal class CancellationPolicyMapper : ItemMapper<SelectableItem, Any> {

    fun toRemote(model: CancellationPolicy): CancellationPolicyRemote {
        return CancellationPolicyRemote(message = model.message)
    }

    fun toDomain(model: CancellationPolicyRemote): CancellationPolicy {
        return CancellationPolicy(message = model.message)
    }

    /**
     * The cast requires a CancellationPolicy, and any other item throws ClassCastException.
     */
    override fun mapFromItem(item: SelectableItem): Any = toRemote(item as CancellationPolicy)
}
