/*
 * Reduces a package subscription response to the UI PaymentResponse by copying only its external
 * reference number and external service code. Both fields keep their names and values.
 */
package app.mapper4

import app.model2.SubscribeToPackageResponse2
import app.ui.model.PaymentResponse

class ResultMapper : Mapper<SubscribeToPackageResponse2, PaymentResponse> {

    fun convert(model: PaymentResponse): SubscribeToPackageResponse2 = toData(model)

    fun toData(model: PaymentResponse): SubscribeToPackageResponse2 {
        throw UnsupportedOperationException()
    }

    fun toModel(model: SubscribeToPackageResponse2): PaymentResponse =
        with(model) {
            PaymentResponse(
                externalReferenceNumber = externalReferenceNumber,
                externalServiceCode = externalServiceCode,
            )
        }
}
