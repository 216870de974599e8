package app.booking.details

import app.model2.RideUpdateItem

/**
 * The when is exhaustive, so adding a RideUpdateItem subtype stops compilation until it is mapped
 * here.
 */
private fun mapIntent(itemUpdate: RideUpdateItem) = when (itemUpdate) {
    is RideUpdateItem.BusUpdateItem -> TripLocationUpdate(itemUpdate)
    is RideUpdateItem.ETAUpdateItem -> EtaLocationUpdate(itemUpdate)
    is RideUpdateItem.BrokenPromiseUpdateItem -> BrokenPromiseSocketUpdate(itemUpdate)
}
