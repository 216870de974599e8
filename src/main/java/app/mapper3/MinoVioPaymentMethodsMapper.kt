/*
 * Builds a WalletTopupMethodsItem from a MinoVioPaymentMethodsRemote, mapping cards through
 * paymentCardMapper and service entries through externalPaymentServiceMapper. Only the
 * remote-to-domain direction works: the reverse throws UnsupportedOperationException, so
 * mapFromItem throws as well.
 */
package app.mapper3

import app.model2.SelectableItem
import app.model2.WalletTopupMethodsItem
import io.galvito.remote.api.models.responses.MinoVioPaymentMethodsRemote

/**
 * mapper from [MinoVioPaymentMethodsRemote] to [WalletTopupMethodsItem]
 */
class MinoVioPaymentMethodsMapper: ItemMapper<SelectableItem, Any> {
    fun toMinoVioPaymentMethodsRemote(model: WalletTopupMethodsItem): MinoVioPaymentMethodsRemote = throw UnsupportedOperationException()

    fun toPaymentMethodsModel(model: MinoVioPaymentMethodsRemote): WalletTopupMethodsItem = ServiceLocator.instance.run {
        WalletTopupMethodsItem(
            cards = model.cards?.map{paymentCardMapper.toModel(it)},
            vouchers = model.services?.map{ externalPaymentServiceMapper.toDomain(it) },
            others = model.others?.map{ externalPaymentServiceMapper.toDomain(it) }
        )
    }

    override fun mapFromItem(item: SelectableItem): Any {
        return toMinoVioPaymentMethodsRemote(item as WalletTopupMethodsItem)
    }
}
