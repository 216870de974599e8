/*
 * Builds a WalletExpirationDetailsItem from WalletExpirationDetailsRemote, turning the amount into
 * a domain price with priceMapper and the expiry date with dateTimeMapper. WalletMapper reaches
 * toWalletExpirationDetails through walletExpirationDetailsMapper for a wallet's optional
 * expiration details. The reverse direction throws UnsupportedOperationException, and so does
 * mapFromItem.
 */
package app.mapper3

import app.model2.SelectableItem
import app.model2.WalletExpirationDetailsItem
import io.galvito.remote.api.models.responses.WalletExpirationDetailsRemote

/**
 * mapper from [WalletExpirationDetailsRemote] to [WalletExpirationDetailsItem]
 */
class WalletExpirationDetailsMapper: ItemMapper<SelectableItem, Any> {
    fun toWalletExpirationDetailsRemote(model: WalletExpirationDetailsItem): WalletExpirationDetailsRemote = throw UnsupportedOperationException()

    fun toWalletExpirationDetails(model: WalletExpirationDetailsRemote): WalletExpirationDetailsItem = ServiceLocator.instance.run {
        WalletExpirationDetailsItem(
            amount = priceMapper.toDomain(model.amount),
            expiryDate = dateTimeMapper.toModel(model.expiryDate)
        )
    }
    override fun mapFromItem(item: SelectableItem): Any {
        return toWalletExpirationDetailsRemote(item as WalletExpirationDetailsItem)
    }
}
