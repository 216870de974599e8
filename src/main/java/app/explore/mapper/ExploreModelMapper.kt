/*
 * Converts cancellation condition API items into UI models for the explore screen. Only the
 * item-to-UI direction returns a value: toView maps the condition one to one and passes an
 * optional fee through the shared price mapper.
 */
package app.explore.mapper

import app.mapper4.ApiMapper
import app.mapper4.Mapper
import cancellation2.CancellationConditionsItem
import travel.cancellation.TravelCancellationConditionUiModel as CancellationConditionUiModel

class ExploreModelMapper : Mapper<CancellationConditionUiModel, CancellationConditionsItem> {

    fun toModel(model: CancellationConditionUiModel): CancellationConditionsItem {
        throw UnsupportedOperationException()
    }

    fun toView(model: CancellationConditionsItem): CancellationConditionUiModel {
        return CancellationConditionUiModel(
            when (model.condition) {
                CancellationConditionsItem.CancellationCondition.CANCELLABLE -> CancellationConditionUiModel.CancellationCondition.CANCELLABLE
                CancellationConditionsItem.CancellationCondition.NOT_ALLOWED -> CancellationConditionUiModel.CancellationCondition.NOT_ALLOWED
            },
            model.cancellationFee?.let {
                ApiMapper.priceMapper().toModel(it)
            }
        )
    }

}
