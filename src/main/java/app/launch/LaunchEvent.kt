/*
 * Defines the outcomes the launch flow can emit, grouped into sealed families for user lookup and
 * booking state, plus an idle marker and the language-selection result.
 */
package app.launch

import app.model2.BookingInfoItem
import app.model2.UserInfoItem
import app.state.Outcome
import app.ui.model.SupportedLanguageUiModel

sealed class LaunchEvent : Outcome {

  /**
   * Sealed, so a when over these cases can be exhaustive without an else branch.
   */
  sealed class UserLookupEvent : LaunchEvent() {
    object LoadingUser : UserLookupEvent()
    data class UserFound(val user: UserInfoItem) : UserLookupEvent()
    data class CachedUserFound(val user: UserInfoItem) : UserLookupEvent()
    object UserNotFound : UserLookupEvent()
  }

  sealed class BookingEvent : LaunchEvent() {
    data class UserHasActiveCurrentBooking(val currentBooking: BookingInfoItem) : BookingEvent()
    data class UserHasChangedCurrentBooking(val currentBooking: BookingInfoItem) : BookingEvent()
    data class UserHasChangedUpcomingBooking(val changedBooking: BookingInfoItem) : BookingEvent()
    object NoCurrentBooking : BookingEvent()
    object ClearedBooking : BookingEvent()
    /**
     * Carries the failing throwable itself rather than a message string like the view states'
     * errorMessage.
     */
    data class Error(val throwable: Throwable) : BookingEvent()
  }

  object Idle : LaunchEvent()

  data class SelectedLanguageResult(
    val supportedLang: SupportedLanguageUiModel?
  ) : LaunchEvent()
}
