/*
 * Holds a cancellation policy header with its list of item strings.
 */
package app.model2

data class TripCancellationPolicyDetailsItem(val header: String, val items: List<String>) : SelectableItem
