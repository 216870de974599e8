/*
 * Wraps each ride update item in its matching UiState. The when has no else branch, so any new
 * subtype of RideUpdateItem needs its own branch here.
 */
package app.booking.details

import app.model2.RideUpdateItem

internal fun mapIntent(itemUpdate: RideUpdateItem) = when (itemUpdate) {
    is RideUpdateItem.BusUpdateItem -> UiState.TripLocationUpdate(itemUpdate)
    is RideUpdateItem.ETAUpdateItem -> UiState.ETALocationUpdate(itemUpdate)
    is RideUpdateItem.BrokenPromiseUpdateItem -> UiState.BrokenPromiseSocketUpdate(itemUpdate)
}
