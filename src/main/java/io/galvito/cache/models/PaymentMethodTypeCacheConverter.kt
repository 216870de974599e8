/*
 * Room type converter that maps a PaymentMethodTypeCache to its constant name for storage and
 * parses a stored string back into it.
 */
package io.galvito.cache.models

import androidx.room.TypeConverter

class PaymentMethodTypeCacheConverter {

	@TypeConverter
	fun fromJson(paymentMethodTypeCache: BookingInfoCache.ReceiptCache.PaymentMethodTypeCache): String =
		paymentMethodTypeCache.name

	@TypeConverter
	fun toJson(paymentMethodTypeCache: String): BookingInfoCache.ReceiptCache.PaymentMethodTypeCache =
		when (paymentMethodTypeCache.lowercase()) {
			"fawry" -> BookingInfoCache.ReceiptCache.PaymentMethodTypeCache.FAWRY
			"cash" -> BookingInfoCache.ReceiptCache.PaymentMethodTypeCache.CASH
			"card" -> BookingInfoCache.ReceiptCache.PaymentMethodTypeCache.CARD
			"mpesa" -> BookingInfoCache.ReceiptCache.PaymentMethodTypeCache.MPESA
			else -> throw IllegalStateException("Can't handle this type: $paymentMethodTypeCache")
		}
}
