/*
 * The package subscription flow is made of data-class intents. One loads payment methods for an
 * option, one authorizes a card, and the rest subscribe to a package by card, cash or an external
 * option.
 */
package io.galvito.presentation.features.packages

import app.state.Named
import app.ui.model.DetailModel
import app.ui.model.ExternalPaymentOption
import app.ui.model.PaymentMethodType

sealed class PackagesPaymentMethodsIntent : Named {
    override fun name(): String {
        return Named.ClassNames.simpleNameOf(this)
    }

    /**
     * subscriptionData is nullable, so this request can be sent with only an optionId.
     */
    data class GetPackagePaymentMethodsIntent(val subscriptionData: DetailModel?, val optionId: String) :
        PackagesPaymentMethodsIntent()

    data class SubscribeToPackageUsingCardIntent(
        val optionId: String,
        val packageId: String,
        val paymentReference: String,
        val type: PaymentMethodType) :
        PackagesPaymentMethodsIntent()

    data class AuthorizeCardIntent(val cardId: String?) : PackagesPaymentMethodsIntent()

    data class SubscribeToPackageUsingCashIntent(val optionId: String, val packageId: String, val type: PaymentMethodType) :
        PackagesPaymentMethodsIntent()

    /**
     * Like the Mpesa variant and unlike the card one, this takes a nullable paymentReference and
     * an ExternalPaymentOption instead of a PaymentMethodType.
     */
    data class SubscribeToPackageUsingFawryIntent(
        val optionId: String,
        val packageId: String,
        val paymentReference: String?,
        val externalPaymentMethod: ExternalPaymentOption
    ) :
        PackagesPaymentMethodsIntent()

    data class SubscribeToPackageUsingMpesaIntent(
        val optionId: String,
        val packageId: String,
        val paymentReference: String?,
        val externalPaymentMethod: ExternalPaymentOption
    ) : PackagesPaymentMethodsIntent()
}
