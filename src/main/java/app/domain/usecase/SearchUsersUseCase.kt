package app.domain.usecase

import app.model2.OfficeDirection
import app.model2.ShiftsDayItem
import app.remote2.RemoteApi

/**
 * Use case for searching users.
 */
class SearchUsersUseCase(private val userRepo: RemoteApi) {
    /**
     * Searches users and returns a list of days with shifts.
     * If current date has no reserved shift, marks it to show deadline banner.
     * @return List of ShiftsDayItem
     */
     suspend fun searchUsers(
        itemId: String,
        token: String,
        directive: OfficeDirection
    ) : List<ShiftsDayItem> {
        // Every day comes back in the order the remote call returns it; only today's item can be
        // changed.
        val shiftDays = userRepo.fetchStationGPS(itemId, token, directive)

        return shiftDays.map { shiftDay ->
            if (shiftDay.date.isToday && shiftDay.shifts.all { shift -> shift.isReserved.not() }) {
                shiftDay.copy(shouldShowDeadlineBanner = true)
            } else {
                shiftDay
            }
        }
    }
}
