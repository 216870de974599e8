/*
 * Converts voucher validation data both ways between UI and API models; request id and voucher
 * hash are copied, while points go through the shared price mapper.
 */
package app.mapper4

import app.model2.VoucherValidationItem
import app.ui.model.UiModel
import app.ui.model.VoucherValidationUiModel

class PriceMapper : Mapper<UiModel, Any> {
    override fun convert(uiModel: UiModel): Any {
        return toRemote(uiModel as VoucherValidationUiModel)
    }

    fun toRemote(model: VoucherValidationUiModel): VoucherValidationItem {
        return VoucherValidationItem(
            requestId = model.requestId,
            points = ApiMapper.priceMapper().toDto(model.points),
            voucherHash = model.voucherHash
        )
    }

    fun toDomain(model: VoucherValidationItem): VoucherValidationUiModel {
        return VoucherValidationUiModel(
            requestId = model.requestId,
            points = ApiMapper.priceMapper().toModel(model.points),
            voucherHash = model.voucherHash
        )
    }
}
