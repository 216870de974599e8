/*
 * Builds a WalletUiModel from a WalletItem, passing the wallet balance through the shared price
 * mapper from ApiMapper.
 */
package app.mapper4

import app.model2.WalletItem
import app.ui.model.UiModel
import app.ui.model.WalletUiModel

class BookingMapper2 : Mapper<UiModel, Any> {
    override fun convert(uiModel: UiModel): Any {
        return toRemote(uiModel as WalletUiModel)
    }

    fun toRemote(model: WalletUiModel): WalletItem {
        throw UnsupportedOperationException()
    }

    fun toDomain(model: WalletItem): WalletUiModel {
        return WalletUiModel(
            wallet = ApiMapper.priceMapper().toModel(model.wallet),
            expirationDetails =
                model.expirationDetails?.let {
                    // Absent expiration details stay null; only a present value goes through the
                    // wallet expiration details mapper.
                    ApiMapper.walletExpirationDetailsMapper().toDomain(it)
                }
        )
    }
}
