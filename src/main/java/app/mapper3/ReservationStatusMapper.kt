/*
 * Overrides both directions, so mapToItem works here instead of throwing; mapFromItem and toModel
 * are exact inverses.
 */
package app.mapper3

import app.model2.ReservationStatusItem
import io.galvito.remote.api.models.widgets.ReservationStatusRemote

/**
 * Two-way remote mapper of the user's reservations status; enabled and expiry are copied unchanged.
 */
class ReservationStatusMapper : ItemMapper<ReservationStatusItem, ReservationStatusRemote> {

    /**
     * Builds a new remote object from the two fields; nothing else is carried.
     */
    override fun mapFromItem(model: ReservationStatusItem): ReservationStatusRemote = ReservationStatusRemote(
        enabled = model.enabled,
        expiry = model.expiry
    )

    override fun toModel(model: ReservationStatusRemote): ReservationStatusItem = ReservationStatusItem(
        enabled = model.enabled,
        expiry = model.expiry
    )
}
