package app.mapper3

import app.model2.VoucherValidationItem
import io.galvito.remote.api.models.responses.VoucherValidationRemote

/**
 * Two-way mapper; points go through the price mapper both ways while request id and voucher hash
 * are copied as they are.
 */
class VoucherValidationMapper: ItemMapper<VoucherValidationItem, VoucherValidationRemote> {

    override fun mapFromItem(model: VoucherValidationItem) = VoucherValidationRemote(
        requestId = model.requestId,
        points = ServiceLocator.instance.priceMapper().toRemote(model.points),
        voucherHash = model.voucherHash
    )

    override fun toModel(model: VoucherValidationRemote) = VoucherValidationItem(
        requestId = model.requestId,
        points = ServiceLocator.instance.priceMapper().toDomain(model.points),
        voucherHash = model.voucherHash
    )

}
