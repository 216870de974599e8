/*
 * Subscribe outcome: Idle, or a Failure holding optional title, message and error code.
 */
package app.subscription

sealed class SubscribeState {
    object Idle : SubscribeState()
    data class Failure(
            val title: String?,
            val message: String?,
            val errorCode: String?
    ) : SubscribeState()
}
