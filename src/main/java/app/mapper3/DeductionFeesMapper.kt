/*
 * Builds domain deduction fees from the remote response. Only this direction produces a value,
 * since toRemote and mapFromItem throw UnsupportedOperationException.
 */
package app.mapper3

import app.model2.DeductionFeesItem
import app.model2.SelectableItem
import io.galvito.remote.api.models.responses.DeductionFeesResponse

class DeductionFeesMapper : ItemMapper<SelectableItem, Any> {

    fun toRemote(model: DeductionFeesItem): DeductionFeesResponse = throw UnsupportedOperationException()

    /**
     * Cancellation fees and reschedule fees each go through their own mapper from ServiceLocator,
     * and the reschedule CTA flag is copied as is.
     */
    fun toDomain(model: DeductionFeesResponse): DeductionFeesItem {
        return DeductionFeesItem(
            cancellationFees = ServiceLocator.instance.cancellationFeesMapper().toDomain(model.cancellationFees),
            rescheduleFees = ServiceLocator.instance.priceMapper().toDomain(model.rescheduleFees),
            showRescheduleCTA = model.showRescheduleCTA
        )
    }

    override fun mapFromItem(item: SelectableItem): Any = toRemote(item as DeductionFeesItem)
}
