/*
 * Builds a domain receipt from the remote one, wrapping each amount in a PriceItem. The reverse
 * direction always throws.
 */
package app.mapper3

import app.model2.PriceItem
import app.model2.ReceiptItem
import io.galvito.remote.api.models.ReceiptRemote
import kotlin.math.round

internal class ReceiptMapper (): ItemMapper<ReceiptItem, ReceiptRemote> {
	fun toDomain(model: ReceiptRemote): ReceiptItem {
		// The currency is resolved once here and shared by every PriceItem in the receipt, so all
		// amounts carry the same code.
		val currency = MapperLocator.getCurrencyCodeMapper().toModel(model.currency)
		// A missing extraPaid becomes 0, while a missing serviceFee or packagePrice leaves that
		// field null. Fee amounts are rounded with ties going to the even integer before toInt, so
		// 12.5 gives 12 and 13.5 gives 14.
		return ReceiptItem(
			total = PriceItem(model.total, currency),
			baseFare = PriceItem(model.baseFare, currency),
			promotion = PriceItem(model.promotion, currency),
			credits = PriceItem(model.credits, currency),
			debt = PriceItem(model.debt, currency),
			extraPaid = PriceItem(model.extraPaid ?: 0, currency),
			paymentMethod = MapperLocator.getSavedPaymentTypeMapper().toDomain(model.paymentMethod),
			maskedCardPan = model.maskedCardPan,
			commuterPackageDiscount = PriceItem(model.commuterPackageDiscount, currency),
			rescheduleFee = PriceItem(round(model.rescheduleFee).toInt(), currency),
			serviceFee = model.serviceFee?.let { sf -> PriceItem(round(sf.toDouble()).toInt(), currency) },
			packagePrice = model.packagePrice?.let { PriceItem(round(it.toDouble()).toInt(), currency)}
		)
	}

	override fun mapFromItem(model: ReceiptItem): ReceiptRemote = throw UnsupportedOperationException()
}
