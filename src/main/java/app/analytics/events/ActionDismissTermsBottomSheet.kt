/*
 * Event named action_dismiss_terms_bottom_sheet, carrying only the source of the dismissal.
 */
package app.analytics.events

import app.analytics.NamedItem

data class ActionDismissTermsBottomSheet(
    val method: DismissSource,
) : NamedItem("action_dismiss_terms_bottom_sheet")
