/*
 * Builds domain referral options from the remote model. Both referee and referrer amounts go
 * through the price mapper, and the message is copied. Mapping back to remote form always throws.
 */
package app.mapper3

import app.model2.ReferOptionsItem
import io.galvito.remote.api.models.ReferOptionsRemote

internal class ReferOptionsMapper : ItemMapper<ReferOptionsItem, ReferOptionsRemote> {
	fun toDomain(model: ReferOptionsRemote): ReferOptionsItem =
		ReferOptionsItem(
			refereeAmount = MapperLocator.getPriceMapper().toDomain(model.refereeAmount),
			referrerAmount = MapperLocator.getPriceMapper().toDomain(model.referrerAmount),
			message = model.message,
		)

	override fun mapFromItem(model: ReferOptionsItem): ReferOptionsRemote = throw UnsupportedOperationException()
}
