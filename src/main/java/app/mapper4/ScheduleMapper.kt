/*
 * Builds the wallet top-up methods UI model from its API item by mapping three optional lists
 * element by element.
 */
package app.mapper4

import app.model2.WalletTopupMethodsItem
import app.ui.model.UiModel
import app.ui.model.WalletTopupMethodsUiModel

class ScheduleMapper : Mapper<UiModel, Any> {
    override fun convert(uiModel: UiModel): Any {
        return toRemote(uiModel as WalletTopupMethodsUiModel)
    }

    fun toRemote(model: WalletTopupMethodsUiModel): WalletTopupMethodsItem {
        throw UnsupportedOperationException()
    }

    fun toDomain(model: WalletTopupMethodsItem): WalletTopupMethodsUiModel {
        return WalletTopupMethodsUiModel(
            cards = model.cards?.map { ApiMapper.cardMapper().toModel(it) },
            services =
                model.vouchers?.map {
                    // The API's vouchers list becomes the UI's services list, using the external
                    // payment service mapper.
                    ApiMapper.externalPaymentServiceMapper().toModel(it)
                },
            others =
                model.others?.map {
                    // others shares that mapper; any null list stays null rather than becoming
                    // empty.
                    ApiMapper.externalPaymentServiceMapper().toModel(it)
                }
        )
    }
}
