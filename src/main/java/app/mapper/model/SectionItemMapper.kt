/*
 * Maps each CancellationItem variant to the matching CancellationPolicyUIModel, converting fees
 * with the price mapper from ServiceLocator. PageMapper uses it for each cancellation policy and
 * then overwrites the cancellable flag itself.
 */
package app.mapper.model

import app.booking5.AlleVoItem.CancellationPolicyUIModel
import app.booking5.AlleVoItem.CancellationPolicyUIModel.CancellableUIModel
import app.booking5.AlleVoItem.CancellationPolicyUIModel.FreeUntilDepartureUIModel
import app.booking5.AlleVoItem.CancellationPolicyUIModel.NotCancellableUIModel
import app.mapper4.Mapper
import app.mapper4.ServiceLocator
import app.ui.model.UiModel
import travel.policies.PolicyItem.CancellationItem
import travel.policies.PolicyItem.CancellationItem.CancellationAllowedAnyTimeItem
import travel.policies.PolicyItem.CancellationItem.CancellationNotAllowedItem
import travel.policies.PolicyItem.CancellationItem.FreeCancellationUntilDepartureItem

class SectionItemMapper : Mapper<UiModel, Any> {

    override fun map(model: UiModel): Any {
        return toDomainSectionItem(model as CancellationPolicyUIModel)
    }

    fun toDomainSectionItem(model: CancellationPolicyUIModel): CancellationItem {
        throw UnsupportedOperationException()
    }

    /**
     * The when expression has no else branch, so it compiles only while it covers every
     * CancellationItem subtype, and a new subtype needs a branch here. A not-allowed item has no
     * fee or cut-off, so it maps to the single NotCancellableUIModel value.
     */
    fun toDataSectionItem(model: CancellationItem): CancellationPolicyUIModel {
        return when (model) {
            is CancellationAllowedAnyTimeItem -> CancellableUIModel(
                cutOff = model.cutOffTime,
                fees = ServiceLocator.priceMapper()
                    .toModel(model.cancellationFee)
            )
            is CancellationNotAllowedItem -> NotCancellableUIModel
            is FreeCancellationUntilDepartureItem -> FreeUntilDepartureUIModel(
                fees = ServiceLocator.priceMapper()
                    .toModel(model.cancellationFee)
            )
        }
    }
}
