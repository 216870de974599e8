/*
 * Analytics event reported as action_popup_app_rating_call, holding one OperationStatus for the
 * rating popup call.
 */
package app.analytics.events

import app.analytics.NamedItem

data class ActionPopupAppRatingCall(
    val status: OperationStatus
) : NamedItem("action_popup_app_rating_call")
