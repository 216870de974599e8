/*
 * Data class named status_sign_in_error whose only field is the AuthMethod that was used.
 */
package app.analytics.events

import app.analytics.NamedItem

data class StatusSignInErrorEvent(
    val type: AuthMethod
): NamedItem(name = "status_sign_in_error")
