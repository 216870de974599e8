package app.model2

/**
 * The cancellation terms of a trip or booking, as the message the server words for the rider.
 */
data class CancellationPolicy(val message: String) : SelectableItem
