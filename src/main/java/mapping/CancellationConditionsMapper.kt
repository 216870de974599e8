/*
 * Converts cancellation conditions from the remote model into CancellationConditionsItem, mapping
 * the condition enum one to one and the optional fee through the shared price mapper from
 * ServiceLocator.
 */
package mapping

import app.mapper3.ItemMapper
import app.mapper3.ServiceLocator
import app.model2.SelectableItem
import cancellation2.CancellationConditionsItem
import io.galvito.remote.api.models.responses.travel.cancel.CancellationConditionsRemote

class CancellationConditionsMapper : ItemMapper<SelectableItem, Any> {
    override fun mapFromItem(item: SelectableItem): Any {
        return mapToRemote(item as CancellationConditionsItem)
    }

    fun mapToRemote(model: CancellationConditionsItem): CancellationConditionsRemote {
        throw UnsupportedOperationException()
    }

    /**
     * The when has no else branch, so the compiler requires every ConditionRemote value to be
     * matched here.
     */
    fun mapToModel(model: CancellationConditionsRemote): CancellationConditionsItem {
        return CancellationConditionsItem(
            when (model.condition) {
                CancellationConditionsRemote.ConditionRemote.CANCELLABLE -> CancellationConditionsItem.CancellationCondition.CANCELLABLE
                CancellationConditionsRemote.ConditionRemote.NOT_ALLOWED -> CancellationConditionsItem.CancellationCondition.NOT_ALLOWED
            },
            model.cancellationFee?.let { ServiceLocator.priceMapper().toDomain(it) }
        )
    }
}
