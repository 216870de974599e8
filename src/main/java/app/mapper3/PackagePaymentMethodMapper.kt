/*
 * Turns a package payment-method response into PaymentMethodsItem, converting internal methods and
 * external services each with its own mapper from ServiceLocator. toRemote and mapFromItem throw
 * UnsupportedOperationException.
 */
package app.mapper3

import app.model2.PaymentMethodsItem
import app.model2.SelectableItem
import io.galvito.remote.api.models.responses.PackagePaymentMethodResponse

class PackagePaymentMethodMapper : ItemMapper<SelectableItem, Any> {
    fun toRemote(model: PaymentMethodsItem): PackagePaymentMethodResponse {
        throw UnsupportedOperationException()
    }

    fun toModel(model: PackagePaymentMethodResponse): PaymentMethodsItem {
        return PaymentMethodsItem(
            internalPaymentMethods = model.internalPaymentMethods?.map {
                ServiceLocator.instance.getPackageInternalPaymentMethodMapper().toModel(it)
            },
            externalPaymentServices = model.externalPaymentServices?.map {
                ServiceLocator.instance.getPackageExternalPaymentServiceMapper().toModel(it)
            }
        )
    }

    override fun mapFromItem(item: SelectableItem): Any {
        val value = toRemote(item as PaymentMethodsItem)
        return value
    }
}
