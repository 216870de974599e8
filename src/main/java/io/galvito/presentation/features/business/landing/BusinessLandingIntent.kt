/*
 * Lists the intents for the business landing flow; all but two carry no data, so each of those is
 * a single shared object.
 */
package io.galvito.presentation.features.business.landing

import app.state.Named

sealed class BusinessLandingIntent : Named {

    object GetUserInfoIntent : BusinessLandingIntent()
    object GetFeatureFlagsIntent : BusinessLandingIntent()
    object CheckForUnratedBookingIntent: BusinessLandingIntent()
    /**
     * Being abstract, this cannot be created itself; a value must come from a subclass.
     */
    abstract class UpdateFcmTokenIntent : BusinessLandingIntent()
    data class GetMostUpcomingBusinessBookingIntent(val corporateId: String) : BusinessLandingIntent()
    object ListReservationsIntent : BusinessLandingIntent()
}
