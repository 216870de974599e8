/*
 * Builds the UI model for an internal package payment method from its API item, delegating the
 * payment type and each card to mappers from ApiMapper.
 */
package app.mapper4

import app.model2.PackageInternalPaymentMethodItem
import app.ui.model.PackagesInternalPaymentMethodUiModel
import app.ui.model.UiModel

class FareMapper : Mapper<UiModel, Any> {
    override fun convert(uiModel: UiModel): Any {
        return toRemote(uiModel as PackagesInternalPaymentMethodUiModel)
    }

    fun toRemote(model: PackagesInternalPaymentMethodUiModel): PackageInternalPaymentMethodItem {
        throw UnsupportedOperationException()
    }

    fun toDomain(model: PackageInternalPaymentMethodItem): PackagesInternalPaymentMethodUiModel {
        // A null card list stays null; a present list is mapped item by item, keeping its order
        // and size.
        return PackagesInternalPaymentMethodUiModel(
            type =
                ApiMapper.paymentMethodMapper2.toDomain(model.typeExternal),
            name = model.name,
            cards = model.cards?.map { ApiMapper.cardMapper().toModel(it) }
        )
    }
}
