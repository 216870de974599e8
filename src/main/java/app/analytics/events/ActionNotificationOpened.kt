package app.analytics.events

import app.analytics.NamedItem

/**
 * Logged when the user taps on a notification.
 *
 * Properties:
 * - notification_type
 */
data class ActionNotificationOpened(
    val type: String,
) : NamedItem(name = EVENT_NAME) {

    /**
     * The notification type string is passed through unchanged from the caller.
     */
    companion object {
        const val EVENT_NAME = "action_notification_opened"
    }
}
