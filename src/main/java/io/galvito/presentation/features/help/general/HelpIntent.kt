package io.galvito.presentation.features.help.general

import base.core.mvi.Intent2

/**
 * Sealed so a when over help intents can be exhaustive.
 */
sealed class HelpIntent : Intent2 {
    object GetLastBookingIntent : HelpIntent()
    object GetLastCommentedTicketIntent : HelpIntent()
    /**
     * A null bookingId requests help items without tying them to any booking.
     */
    data class GetHelpItemsIntent(val bookingId: String?) : HelpIntent()
    object GetFreshchatIntegrationData : HelpIntent()

}
