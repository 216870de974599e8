/*
 * Builds a WalletItem from WalletRemote, sending the balance through priceMapper and the optional
 * expiration details through walletExpirationDetailsMapper. Building a WalletRemote is unsupported
 * and throws UnsupportedOperationException, which mapFromItem also hits.
 */
package app.mapper3

import app.model2.SelectableItem
import app.model2.WalletItem
import io.galvito.remote.api.models.responses.WalletRemote

/**
 * mapper from [WalletRemote] to [WalletItem]
 */
class WalletMapper: ItemMapper<SelectableItem, Any> {
    fun toWalletRemote(model: WalletItem): WalletRemote = throw UnsupportedOperationException()

    fun toWalletModel(model: WalletRemote): WalletItem = ServiceLocator.instance.run {
        WalletItem(
            wallet = priceMapper.toDomain(model.wallet),
            expirationDetails = model.expirationDetails?.let { walletExpirationDetailsMapper.toWalletExpirationDetails(it) },
        )
    }
    override fun mapFromItem(item: SelectableItem): Any {
        return toWalletRemote(item as WalletItem)
    }
}
