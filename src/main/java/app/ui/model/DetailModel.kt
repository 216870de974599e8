/*
 * A sealed pair of parcelable subscription records, both generated by Parcelize, so callers can
 * match exhaustively on the two subclasses.
 */
package app.ui.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The data of the user's package subscription: the whole of it as the payment screens carry it
 * (an intent extra, hence parcelable), or what the packages list tells of it.
 */
sealed class DetailModel : UiModel, Parcelable {

    /** How the subscription is paid. */
    enum class DetailKind { CARD, FAWRY, MPESA, CASH, OTHER }

    /**
     * Carries the next payment date and the subscription id. referenceId and externalServiceCode
     * may be null.
     */
    @Parcelize
    data class DetailModelWrapper(
        val paymentOption: DetailKind,
        val referenceId: String?,
        val externalServiceCode: String?,
        val nextPaymentDate: DateTimeUiModel,
        val subscriptionId: String
    ) : DetailModel()

    /**
     * Carries the expiry, booking count and remaining days instead. Only referenceId may be null.
     */
    @Parcelize
    data class SubscriptionDetail(
        val kind: DetailKind,
        val referenceId: String?,
        val expirationTime: DateTimeUiModel,
        val bookingCount: Int,
        val remainingDays: Int
    ) : DetailModel()
}
