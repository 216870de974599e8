/*
 * Data class that passes status_sign_up_completed to NamedItem, with an id string and the
 * AuthMethod.
 */
package app.analytics.events

import app.analytics.NamedItem

data class StatusSignUpCompleted(
    val id:String,
    val type:AuthMethod
):NamedItem(name = "status_sign_up_completed")
