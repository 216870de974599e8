/*
 * Builds the wallet expiration UI model from its API item; both fields are required and converted
 * by shared mappers from ApiMapper.
 */
package app.mapper4

import app.model2.WalletExpirationDetailsItem
import app.ui.model.UiModel
import app.ui.model.WalletExpirationDetailsUiModel

class RouteMapper3 : Mapper<UiModel, Any> {
    override fun convert(uiModel: UiModel): Any {
        return toRemote(uiModel as WalletExpirationDetailsUiModel)
    }

    fun toRemote(model: WalletExpirationDetailsUiModel): WalletExpirationDetailsItem {
        throw UnsupportedOperationException()
    }

    fun toDomain(model: WalletExpirationDetailsItem): WalletExpirationDetailsUiModel {
        // amount goes through the price mapper and expiryDate through the date-time mapper, with
        // no null handling.
        return WalletExpirationDetailsUiModel(
            amount = ApiMapper.priceMapper().toModel(model.amount),
            expiryDate = ApiMapper.dateTimeMapper().toModel(model.expiryDate)
        )
    }
}
