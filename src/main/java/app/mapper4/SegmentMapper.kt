/*
 * Builds the UI model for a package's external payment service from its API item, converting the
 * provider through the shared payment provider mapper.
 */
package app.mapper4

import app.model2.PackageExternalPaymentServiceItem
import app.ui.model.PackagesExternalPaymentServiceUiModel
import app.ui.model.UiModel

class SegmentMapper : Mapper<UiModel, Any> {
    override fun convert(uiModel: UiModel): Any {
        return toRemote(uiModel as PackagesExternalPaymentServiceUiModel)
    }

    fun toRemote(model: PackagesExternalPaymentServiceUiModel): PackageExternalPaymentServiceItem {
        throw UnsupportedOperationException()
    }

    fun toDomain(model: PackageExternalPaymentServiceItem): PackagesExternalPaymentServiceUiModel {
        // Every mapped service starts with isSelected false, whatever the API item holds.
        return PackagesExternalPaymentServiceUiModel(
            typeExternal = ApiMapper.paymentProviderMapper().toDomain(model.typeExternal),
            name = model.name,
            isSelected = false
        )
    }
}
