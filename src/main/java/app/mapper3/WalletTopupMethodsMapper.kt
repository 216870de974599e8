/*
 * Builds a WalletTopupMethodsItem from WalletTopupMethodsRemote with the same sub-mappers as
 * MinoVioPaymentMethodsMapper, except that vouchers come from the remote vouchers list rather than
 * services. The reverse direction throws UnsupportedOperationException, and mapFromItem runs
 * through it.
 */
package app.mapper3

import app.model2.SelectableItem
import app.model2.WalletTopupMethodsItem
import io.galvito.remote.api.models.responses.WalletTopupMethodsRemote

/**
 * mapper from [WalletTopupMethodsRemote] to [WalletTopupMethodsItem]
 */
class WalletTopupMethodsMapper: ItemMapper<SelectableItem, Any> {
    fun toWalletTopupMethodsRemote(model: WalletTopupMethodsItem): WalletTopupMethodsRemote = throw UnsupportedOperationException()

    fun toWalletTopupMethodsModel(model: WalletTopupMethodsRemote): WalletTopupMethodsItem = ServiceLocator.instance.run {
        WalletTopupMethodsItem(
            cards = model.cards?.map{paymentCardMapper.toModel(it)},
            vouchers = model.vouchers?.map{ externalPaymentServiceMapper.toDomain(it) },
            others = model.others?.map{ externalPaymentServiceMapper.toDomain(it) }
        )
    }

    override fun mapFromItem(item: SelectableItem): Any {
        return toWalletTopupMethodsRemote(item as WalletTopupMethodsItem)
    }
}
