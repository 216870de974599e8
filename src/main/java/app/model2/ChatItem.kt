/*
 * Immutable value pairing a nullable enabled flag with a nullable url.
 */
package app.model2

data class ChatItem(val enabled: Boolean?, val url: String?) : SelectableItem
