/*
 * Copies trip cancellation policy details between the UI and domain models in both directions,
 * keeping the header and the list of sub-entries unchanged.
 */
package app.mapper4

import app.model2.TripCancellationPolicyDetailsItem
import app.ui.model.TripCancellationPolicyDetailsUiModel
import app.ui.model.UiModel

class CoordinatePairMapper : Mapper<UiModel, Any> {

    override fun convert(model: UiModel) = toDomain(model as TripCancellationPolicyDetailsUiModel)

    fun toDomain(model: TripCancellationPolicyDetailsUiModel)
            : TripCancellationPolicyDetailsItem {
        // The arguments are positional, so header and subItems must stay in the order of the
        // domain constructor's parameters.
        return TripCancellationPolicyDetailsItem(
            model.header,
            model.subItems
        )
    }

    fun toApi(model: TripCancellationPolicyDetailsItem)
            : TripCancellationPolicyDetailsUiModel {
        // The domain list is called items, while the UI field is called subItems.
        return TripCancellationPolicyDetailsUiModel(
            header = model.header,
            subItems = model.items
        )
    }

}
