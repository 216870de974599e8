/*
 * Maps each saved payment type to the same-named remote top-up method. The exhaustive when forces
 * any new SavedPaymentType value to be handled here.
 */
package app.mapper3

import app.model2.SavedPaymentType
import io.galvito.remote.api.models.TopUpMethodRemote

internal class TopUpMethodMapper : ItemMapper<SavedPaymentType, TopUpMethodRemote> {
	override fun mapFromItem(model: SavedPaymentType): TopUpMethodRemote =
		when (model) {
			SavedPaymentType.CARD -> TopUpMethodRemote.CARD
			SavedPaymentType.MPESA -> TopUpMethodRemote.MPESA
		}
}
