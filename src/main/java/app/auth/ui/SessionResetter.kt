/*
 * Ends the signed-in session and returns the app to its welcome screen. logout runs its steps in a
 * fixed order: it clears the cached user session, dispatches a new anonymous session and clears
 * the reporter's user. Then it restores trip reminders and clears booking info, and it navigates
 * only after all of that stored state has been reset.
 */
package app.auth.ui

import android.content.Context
import app.auth.session.AnonymousUserStateHolder
import app.cache.dao.BookingInfoStore
import app.cache.dao2.UserInfoStore
import app.session.UserSessionReporter
import ui.booking.TripReminderScheduler
import io.galvito.cache.models.AnonymousUserActionCache
import io.galvito.customer.features.auth.phone.welcome.WelcomeActivity

class SessionResetter(
    private val context: Context,
    private val bookingInfoInteractor: BookingInfoStore,
    private val userCacheInteractor: UserInfoStore,
    private val anonymousUserInteractor: AnonymousUserStateHolder,
    private val tripReminderManager: TripReminderScheduler,
) {
    fun logout() {
        userCacheInteractor.clearSession()
        anonymousUserInteractor.dispatch(AnonymousUserActionCache.NewSession)
        UserSessionReporter.clearUser()
        tripReminderManager.restoreReminders()
        bookingInfoInteractor.clearBookingInfo()
        WelcomeActivity.start(context)
    }
}
