/*
 * Builds the commuter package configuration UI model from its API item, copying the identifiers
 * and delegating package data, subscription state and price to mappers from ApiMapper.
 */
package app.mapper4

import app.model2.CommuterPackageConfigItem
import app.ui.model.CommuterPackageConfigUiModel
import app.ui.model.UiModel

class StopMapper : Mapper<UiModel, Any> {
    override fun convert(uiModel: UiModel): Any {
        return toRemote(uiModel as CommuterPackageConfigUiModel)
    }

    fun toRemote(model: CommuterPackageConfigUiModel): CommuterPackageConfigItem {
        throw UnsupportedOperationException()
    }

    fun toDomain(model: CommuterPackageConfigItem): CommuterPackageConfigUiModel {
        return CommuterPackageConfigUiModel(
            packageSubscriptionData =
                model.packageSubscriptionData?.let {
                    // Missing subscription data stays null; the state and price are passed to
                    // their mappers without a null check.
                    ApiMapper.packageSubscriptionDataMapper().toModel(it)
                },
            subscriptionId = model.subscriptionId,
            packageOptionId = model.packageOptionId,
            subscriptionState =
                ApiMapper.subscriptionStateMapper
                    .toDomain(model.subscriptionState),
            packagePrice = ApiMapper.priceMapper().toModel(model.packagePrice)
        )
    }
}
