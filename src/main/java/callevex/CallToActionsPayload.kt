package callevex

import app.model2.CallToActionItem

/**
 * The call-to-action list of a success state, already sorted by the view model.
 */
data class CallToActionsPayload(val callToActions: List<CallToActionItem>)
