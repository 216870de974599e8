/*
 * Moves a CancellationPolicy to and from its cache form, and the message is the only field
 * carried, so it round-trips unchanged.
 */
package app.mapper3

import app.model2.CancellationPolicy
import app.model2.SelectableItem
import io.galvito.cache.models.CancellationPolicyCache

class CancellationPolicyCacheMapper : ItemMapper<SelectableItem, Any> {
    /**
     * The item must be a CancellationPolicy, or the cast throws ClassCastException.
     */
    override fun mapFromItem(item: SelectableItem): Any = toCache(item as CancellationPolicy)

    fun toCache(model: CancellationPolicy): CancellationPolicyCache {
        return CancellationPolicyCache(model.message)
    }

    fun toDomain(model: CancellationPolicyCache): CancellationPolicy {
        return CancellationPolicy(model.message)
    }

}
