/*
 * Builds the UI payment model for a booking from the data-layer payment item. The price goes
 * through the shared price mapper from ServiceLocator.ApiMapper, and the payment method goes
 * through a new PaymentMethodMapper7Factory instance created on each call. The masked card number
 * is copied as is.
 */
package app.mapper4

import app.model2.BookingItem
import app.ui.model.BookingUiModel

class AccountMapper : Mapper<BookingItem.PaymentItem, BookingUiModel.PaymentUiModel> {

    fun convert(model: BookingUiModel.PaymentUiModel): BookingItem.PaymentItem = toData(model)

    fun toData(model: BookingUiModel.PaymentUiModel): BookingItem.PaymentItem {
        throw UnsupportedOperationException()
    }

    fun toModel(model: BookingItem.PaymentItem): BookingUiModel.PaymentUiModel =
        with(model) {
            BookingUiModel.PaymentUiModel(
                price = ServiceLocator.ApiMapper.priceMapper().toModel(price),
                method = PaymentMethodMapper7Factory().toModel(paymentMethod),
                cardMaskedPan = cardMaskedPan,
            )
        }
}
