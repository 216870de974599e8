/*
 * Maps the commuter package subscription state from the API enum to the UI enum, each constant to
 * the one of the same name.
 */
package app.mapper4

import app.model2.CommuterPackageConfigItem
import app.ui.model.CommuterPackageConfigUiModel
import app.ui.model.UiModel

class SubscriptionStatusMapper : Mapper<UiModel, Any> {
    override fun convert(uiModel: UiModel): Any {
        return toRemote(uiModel as CommuterPackageConfigUiModel.SubscriptionState)
    }

    fun toRemote(model: CommuterPackageConfigUiModel.SubscriptionState): CommuterPackageConfigItem.SubscriptionState {
        throw UnsupportedOperationException()
    }

    fun toDomain(model: CommuterPackageConfigItem.SubscriptionState): CommuterPackageConfigUiModel.SubscriptionState {
        // Exhaustive when over both states, PENDING_PAYMENT and SUBSCRIBED; a new API state stops
        // compilation here until it is mapped.
        return when (model) {
            CommuterPackageConfigItem.SubscriptionState.PENDING_PAYMENT ->
                CommuterPackageConfigUiModel.SubscriptionState.PENDING_PAYMENT

            CommuterPackageConfigItem.SubscriptionState.SUBSCRIBED ->
                CommuterPackageConfigUiModel.SubscriptionState.SUBSCRIBED
        }
    }
}
