/*
 * Builds the packages payment methods UI model from its API item by converting two optional lists,
 * internal methods and external services, element by element.
 */
package app.mapper4

import app.model2.PaymentMethodsItem
import app.ui.model.PackagesPaymentMethodsUiModel
import app.ui.model.UiModel

class TicketMapper : Mapper<UiModel, Any> {
    override fun convert(uiModel: UiModel): Any {
        return toRemote(uiModel as PackagesPaymentMethodsUiModel)
    }

    fun toRemote(model: PackagesPaymentMethodsUiModel): PaymentMethodsItem {
        throw UnsupportedOperationException()
    }

    fun toDomain(model: PaymentMethodsItem): PackagesPaymentMethodsUiModel {
        return PackagesPaymentMethodsUiModel(
            internalPaymentMethod =
                model.internalPaymentMethods?.map {
                    // Internal methods go through ApiMapper's internal payment method mapper; a
                    // null list stays null.
                    ApiMapper.internalPaymentMethodMapper().toDomain(it)
                },
            externalPaymentServices =
                model.externalPaymentServices?.map {
                    // External services use the package external service mapper, keeping their
                    // order and length.
                    ApiMapper.packageExternalPaymentServiceMapper().toDomain(it)
                }
        )
    }
}
