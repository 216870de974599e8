/*
 * Models the booking-details screen as one immutable tree of fourteen independent slices, each
 * carrying a status, an optional payload and an optional error message through ViewState. Every
 * slice defaults to IDLE with no error, so BookingDetailsViewState() is a complete idle screen.
 * Because all types here are data classes, one slice is updated by copying it and then copying the
 * outer state with the new slice, which leaves the other thirteen unchanged. Ten slices are also
 * handed to SearchItemBase; brokenPromiseUpdate, googlePlayRating, coachMarksViewState and
 * getTripConfig are kept only on this class.
 */
package app.booking.details

import app.model2.MessageVisibility
import app.state.ViewState
import app.state.ViewState.ViewStatus
import app.trip.ui.NormeTraUiModel
import app.ui.model.BusUpdateUiModel
import app.ui.model.CancellationPolicyUiModel
import app.ui.model.DeductionFeesUiModel
import app.ui.model.EtaUpdate
import app.ui.model.RideIdUiModel
import app.ui.model.TripUiModel
import io.galvito.remote.api.models.responses.ShareTripTokenRemote
import search.base.SearchItemBase

/**
 * The SearchItemBase arguments are positional and reuse the constructor parameters, so the
 * superclass receives the same slice instances as the properties. Adding or reordering a slice
 * there must follow that constructor's parameter order.
 */
data class BookingDetailsViewState(
  val bookingInfo: BookingInfoViewState = BookingInfoViewState(),
  val wayPoints: WayPointsViewState = WayPointsViewState(),
  val tripUpdate: TripUpdateViewState = TripUpdateViewState(),
  val etaUpdate: ETAUpdateViewState = ETAUpdateViewState(),
  val brokenPromiseUpdate: BrokenPromiseUpdateViewState = BrokenPromiseUpdateViewState(),
  val deductionFee: DeductionFeesViewState = DeductionFeesViewState(),
  val cancelBooking: CancelBookingViewState = CancelBookingViewState(),
  val cancelBookingFeedback: CancelBookingFeedbackViewState = CancelBookingFeedbackViewState(),
  val googlePlayRating: GooglePlayRatingViewState = GooglePlayRatingViewState(),
  val toggleMapView: ToggleMapViewState = ToggleMapViewState(),
  val unAvailableRideLocationBanner: UnAvailableRideLocationBannerConfigViewState = UnAvailableRideLocationBannerConfigViewState(),
  val coachMarksViewState: CoachMarksViewState = CoachMarksViewState(),
  val getTripConfig: NormeTraConfigViewState = NormeTraConfigViewState(),
  val shareTripViewState: ShareTripViewState = ShareTripViewState()
) : SearchItemBase(
  bookingInfo,
  wayPoints,
  tripUpdate,
  etaUpdate,
  deductionFee,
  cancelBooking,
  cancelBookingFeedback,
  toggleMapView,
  unAvailableRideLocationBanner,
  shareTripViewState
) {

  /**
   * Main booking slice; its payload groups the booking model with the display flags that go with
   * it.
   */
  data class BookingInfoViewState(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload: BookingInfoPayload? = null,
    override val errorMessage: String? = null
  ) : ViewState<BookingInfoPayload>(status, payload, errorMessage)

  data class WayPointsViewState(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload: TripUiModel? = null,
    override val errorMessage: String? = null
  ) : ViewState<TripUiModel>(status, payload, errorMessage)

  data class TripUpdateViewState(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload: BusUpdateUiModel? = null,
    override val errorMessage: String? = null
  ) : ViewState<BusUpdateUiModel>(status, payload, errorMessage)

  data class ETAUpdateViewState(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload: EtaUpdate? = null,
    override val errorMessage: String? = null
  ) : ViewState<EtaUpdate>(status, payload, errorMessage)

  data class BrokenPromiseUpdateViewState(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload: RideIdUiModel? = null,
    override val errorMessage: String? = null
  ) : ViewState<RideIdUiModel>(status, payload, errorMessage)

  data class DeductionFeesViewState(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload: DeductionFeesUiModel? = null,
    override val errorMessage: String? = null
  ) : ViewState<DeductionFeesUiModel>(status, payload, errorMessage)

  data class CancelBookingViewState(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload: CancelBookingPayLoad? = null,
    override val errorMessage: String? = null
  ) : ViewState<CancelBookingPayLoad>(status, payload, errorMessage)

  /**
   * Only status and errorMessage carry information here, because the payload can only be null or
   * Unit.
   */
  data class CancelBookingFeedbackViewState(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload: Unit? = null,
    override val errorMessage: String? = null
  ) : ViewState<Unit>(status, payload, errorMessage)

  data class GooglePlayRatingViewState(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload: IsRatedBeforePayload? = null,
    override val errorMessage: String? = null
  ) : ViewState<IsRatedBeforePayload>(status, payload, errorMessage)

  /**
   * Unlike the other slices, the payload defaults to false rather than null, so a fresh state
   * reads as a definite false. The type is still Boolean?, so readers must handle null if a null
   * is set explicitly.
   */
  data class ToggleMapViewState(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload: Boolean? = false,
    override val errorMessage: String? = null
  ) : ViewState<Boolean>(status, payload, errorMessage)

  data class UnAvailableRideLocationBannerConfigViewState(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload: UnAvailableRideLocationBannerPayload? = null,
    override val errorMessage: String? = null
  ) : ViewState<UnAvailableRideLocationBannerPayload>(status, payload, errorMessage)

  /**
   * The payload defaults to null rather than false, so "not yet known" stays distinct from an
   * explicit false.
   */
  data class CoachMarksViewState(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload: Boolean? = null,
    override val errorMessage: String? = null
  ) : ViewState<Boolean>(status, payload, errorMessage)

  data class NormeTraConfigViewState(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload: NormeTraUiModel? = null,
    override val errorMessage: String? = null
  ) : ViewState<NormeTraUiModel>(status, payload, errorMessage)


  /**
   * The payload is the remote response type itself rather than a UI model, so changes to that
   * response type reach this state directly.
   */
  data class ShareTripViewState(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload: ShareTripTokenRemote? = null,
    override val errorMessage: String? = null
  ) : ViewState<ShareTripTokenRemote>(status, payload, errorMessage)

  /**
   * feedBackOptions is a nullable list with untyped, nullable entries, so readers must handle a
   * null list and null items and cast each entry themselves.
   */
  data class CancelBookingPayLoad(val showFeedBack: Boolean, val feedBackOptions: List<Any?>?)

  /**
   * Carries only whether the unavailable-ride-location banner is enabled.
   */
  data class UnAvailableRideLocationBannerPayload(val isBannerEnabled: Boolean)

   /**
    * Holds only whether a rating was recorded before, as the payload of GooglePlayRatingViewState.
    */
   data class IsRatedBeforePayload(
      val isRated: Boolean
  )

  /**
   * Groups the booking model with its display flags. localTripReminderConfigs, cancellationPolicy
   * and isPickUpETATagFlagEnabled are nullable and need a null branch, while the other fields are
   * always present. isCache is stored as given, and no code here reads it.
   */
  data class BookingInfoPayload(
      val bookingInfo: app.ui.model.BookingInfoUiModel
      , val showAroundText: Boolean
      , val isCache: Boolean
      , val captainLocationPingsBuffer: Double
      , val showBrokenPromise: Boolean
      , val localTripReminderConfigs: UiState.LocalTripReminderConfigs?
      , val cancellationPolicy: CancellationPolicyUiModel?
      , val isPickUpETATagFlagEnabled: Boolean?
      , val crossSellBannerStatus: MessageVisibility
      , val isModifyTripTimeFlagEnabled: Boolean)
}
