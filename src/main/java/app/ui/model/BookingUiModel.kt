/*
 * Holds one booking ready for display, with its payment, status, pickup time, stations and
 * optional trip category, plus a nested payment holder. A booking is identified by its id alone:
 * its equals and hashCode ignore every other field. The nested PaymentUiModel compares all four of
 * its own fields.
 */
package app.ui.model

import io.galvito.remote.api.models.BookingStatus

class BookingUiModel(
    val id: String,
    val type: BookingType,
    var isBusiness: Boolean = false,
    val payment: PaymentUiModel,
    val status: BookingStatus,
    val pickupTime: DateTimeUiModel,
    val lineNumber: String?,
    val pickupStationName: String,
    val dropoffStationName: String,
    val tripCategoryInfo: TripCategoryInfoUiModel?
) : UiModel {
    /**
     * Two bookings with the same id are equal even when status, price or pickup time differ, so a
     * comparison of old and new bookings through equals will not show those changes. An argument
     * that is not a booking falls to the inherited equals.
     */
    override fun equals(other: Any?): Boolean {
        return if (other !is BookingUiModel) {
            super.equals(other)
        } else {
            this.id == other.id
        }
    }

    /**
     * Hash takes the id alone, as equals does, so equal bookings hash alike.
     */
    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun toString(): String {
        return "BookingUiModel(id=$id, type=$type, isBusiness=$isBusiness, payment=$payment, status=$status, pickupTime=$pickupTime, lineNumber=$lineNumber, pickupStationName=$pickupStationName, dropoffStationName=$dropoffStationName, tripCategoryInfo=$tripCategoryInfo)"
    }

    enum class BookingType : UiModel {
        FIXED, DYNAMIC, AGGREGATOR
    }

    class PaymentUiModel(
        val price: PriceUiModel,
        val method: PaymentMethod3,
        val cardMaskedPan: String?,
        var isPayOnBus: Boolean = false
    ) : UiModel {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PaymentUiModel) return false

            if (price != other.price) return false
            if (method != other.method) return false
            if (cardMaskedPan != other.cardMaskedPan) return false
            if (isPayOnBus != other.isPayOnBus) return false

            return true
        }

        /**
         * isPayOnBus is a var and is part of this hash, so flipping it on a payment held in a
         * HashSet or used as a map key leaves the payment filed under its old hash.
         */
        override fun hashCode(): Int {
            var result = price.hashCode()
            result = 31 * result + method.hashCode()
            result = 31 * result + (cardMaskedPan?.hashCode() ?: 0)
            result = 31 * result + (if (isPayOnBus) 1 else 0)
            return result
        }

        override fun toString(): String {
            return "PaymentUiModel(price=$price, method=$method, cardMaskedPan=$cardMaskedPan, isPayOnBus=$isPayOnBus)"
        }
    }
}
