/*
 * Sealed Named intent hierarchy with three data-free singletons and one parameterised case.
 */
package io.galvito.presentation.features.help.general

import app.state.Named

sealed class HelpIntent : Named {
    object GetLastBookingIntent : HelpIntent()
    object GetLastCommentedTicketIntent : HelpIntent()
    /**
     * A null bookingId means the request carries no booking.
     */
    data class GetHelpItemsIntent(val bookingId: String?) : HelpIntent()
    object GetFreshchatIntegrationData : HelpIntent()

}
