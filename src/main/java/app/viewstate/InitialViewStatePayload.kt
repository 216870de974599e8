/*
 * Payload for the initial view state, holding a phone number that may be absent.
 */
package app.viewstate

data class InitialViewStatePayload(
    val phoneNumber: String?,
)
