package app.dispatch

import app.analytics.EventInfo
import app.analytics.events.ActionAddCity
import app.analytics.events.ActionDeleteAccount
import app.analytics.events.ActionEditSavedPlaceEvent
import app.analytics.events.ActionOpenHomeDatePickerEvent
import app.analytics.events.ActionProceedSeatMapSelectionEvent
import app.analytics.events.ActionSelectPackage
import app.analytics.events.ActionSubmitPhoneEvent
import app.analytics.events.ChooseAnotherRideAction
import app.analytics.events.ChangeTripTimeAction
import app.analytics.events.DeselectDepartureWindowAction
import app.analytics.events.DismissSwitchFareclassAction
import app.analytics.events.HomeTravelSuggestionsLoadedStatus
import app.analytics.events.InvertLocationAction
import app.analytics.events.OpenHelpAction
import app.analytics.events.RetailSearchResultsLoaded
import app.analytics.events.ScreenAddNameEvent
import app.analytics.events.ScreenAddPasswordEvent
import app.analytics.events.ScreenChangePaymentEvent
import app.analytics.events.ScreenCountryList
import app.analytics.events.ScreenPromoCodeEvent
import app.analytics.events.ScreenSelectSeatEvent
import app.analytics.events.SelectHomeTimeIntentAction
import app.analytics.events.SettingsScreen
import app.analytics.events.SortingScreen
import app.analytics.events.StatusCancelBookingEvent
import app.analytics.events.StatusCancellationEvent
import app.analytics.events.StatusFeedbackSubmittedEvent
import app.analytics.events.StatusSignUpCompleted
import app.analytics.events.StatusSuccessfullyBookFirstTripEvent
import app.analytics.events.StatusSuccessfullyBookTripEvent
import app.analytics.events.TimeFilterErrorStatus
import app.analytics.events.ViewDrInfoPostbookingAction
import app.analytics.events.ViewPoliciesAction

/**
 * Every event callback first passes its event object to defaultHandler, and the listeners run only
 * when that returns false. defaultHandler is lateinit, so any callback other than clear and onUser
 * throws UninitializedPropertyAccessException if it fires before the handler is assigned.
 */
object EventDispatcher : ServerCallbacks, TalreTraReducer, ConfirmDeleteAccountResult, TalreTraState, ClientCallbacks {
    /**
     * Each listener slot is nullable and read into a local before the null check. A slot that is
     * null is skipped silently, and an event with no listeners set is handed to defaultHandler and
     * then dropped.
     */
    private var primaryListener: ServerCallbacks? = null
    private var secondaryListener: TalreTraReducer? = null
    private var tertiaryListener: ConfirmDeleteAccountResult? = null
    private var fourthListener: TalreTraState? = null
    private var fifthListener: ClientCallbacks? = null

    // Returns true when the event is consumed and must not be forwarded to the listeners.
    private lateinit var defaultHandler: Function1<Any, Boolean>

    /**
     * Events with no payload use a shared singleton event object as the value given to
     * defaultHandler. As a result, the handler sees the same instance every time this callback
     * fires.
     */
    override fun onSelectHomeTime() {
        val state = SelectHomeTimeIntentAction
        if (defaultHandler.invoke(state)) {
            return
        }
        val secondary = secondaryListener
        if (secondary != null) {
            secondary.onSelectHomeTime()
        }
        // A listener that throws stops the rest of the dispatch. The listeners after it in this
        // sequence do not run for that event.
        val primary = primaryListener
        if (primary != null) {
            primary.onSelectHomeTime()
        }
        val tertiary = tertiaryListener
        if (tertiary != null) {
            tertiary.onSelectHomeTime()
        }
    }

    override fun onChooseAnotherRide() {
        val routeFoundState = ChooseAnotherRideAction
        if (defaultHandler.invoke(routeFoundState)) {
            return
        }
        val secondary = secondaryListener
        if (secondary != null) {
            secondary.onChooseAnotherRide()
        }
        val primary = primaryListener
        if (primary != null) {
            primary.onChooseAnotherRide()
        }
        val tertiary = tertiaryListener
        if (tertiary != null) {
            tertiary.onChooseAnotherRide()
        }
    }

    override fun onSelectPackage(event: ActionSelectPackage) {
        if (defaultHandler.invoke(event)) {
            return
        }
        // primaryListener is called before secondaryListener here. This is the reverse of most
        // payload callbacks, such as onCancellation.
        val primary = primaryListener
        if (primary != null) {
            primary.onSelectPackage(event)
        }
        val secondary = secondaryListener
        if (secondary != null) {
            secondary.onSelectPackage(event)
        }
        val tertiary = tertiaryListener
        if (tertiary != null) {
            tertiary.onSelectPackage(event)
        }
    }

    /**
     * clear and onUser are the only callbacks that skip defaultHandler, so they always reach every
     * non-null listener. They run in the fixed order primary through fifth.
     */
    override fun clear() {
        val primary = primaryListener
        if (primary != null) {
            primary.clear()
        }
        val secondary = secondaryListener
        if (secondary != null) {
            secondary.clear()
        }
        val tertiary = tertiaryListener
        if (tertiary != null) {
            tertiary.clear()
        }
        val fourth = fourthListener
        if (fourth != null) {
            fourth.clear()
        }
        val fifth = fifthListener
        if (fifth != null) {
            fifth.clear()
        }
    }

    override fun onInvertLocation() {
        val type = InvertLocationAction
        if (defaultHandler.invoke(type)) {
            return
        }
        // Only two listeners receive this action: secondary first, then primary.
        val secondary = secondaryListener
        if (secondary != null) {
            secondary.onInvertLocation()
        }
        val primary = primaryListener
        if (primary != null) {
            primary.onInvertLocation()
        }
    }

    override fun onSortingScreen() {
        val screenState = SortingScreen
        if (defaultHandler.invoke(screenState)) {
            return
        }
        val secondary = secondaryListener
        if (secondary != null) {
            secondary.onSortingScreen()
        }
        val primary = primaryListener
        if (primary != null) {
            primary.onSortingScreen()
        }
        val tertiary = tertiaryListener
        if (tertiary != null) {
            tertiary.onSortingScreen()
        }
    }

    override fun onCancellation(event: StatusCancellationEvent) {
        if (defaultHandler.invoke(event)) {
            return
        }
        val secondary = secondaryListener
        if (secondary != null) {
            secondary.onCancellation(event)
        }
        val primary = primaryListener
        if (primary != null) {
            primary.onCancellation(event)
        }
        val tertiary = tertiaryListener
        if (tertiary != null) {
            tertiary.onCancellation(event)
        }
    }

    /**
     * tertiaryListener runs before primaryListener here, and secondaryListener is never called for
     * this event.
     */
    override fun onOpenHomeDatePicker(event: ActionOpenHomeDatePickerEvent) {
        if (defaultHandler.invoke(event)) {
            return
        }
        val tertiary = tertiaryListener
        if (tertiary != null) {
            tertiary.onOpenHomeDatePicker(event)
        }
        val primary = primaryListener
        if (primary != null) {
            primary.onOpenHomeDatePicker(event)
        }
    }

    override fun onPromoCode(event: ScreenPromoCodeEvent) {
        if (defaultHandler.invoke(event)) {
            return
        }
        val secondary = secondaryListener
        if (secondary != null) {
            secondary.onPromoCode(event)
        }
        val primary = primaryListener
        if (primary != null) {
            primary.onPromoCode(event)
        }
        val tertiary = tertiaryListener
        if (tertiary != null) {
            tertiary.onPromoCode(event)
        }
    }

    override fun onViewDrInfo() {
        val type = ViewDrInfoPostbookingAction
        if (defaultHandler.invoke(type)) {
            return
        }
        val secondary = secondaryListener
        if (secondary != null) {
            secondary.onViewDrInfo()
        }
        val primary = primaryListener
        if (primary != null) {
            primary.onViewDrInfo()
        }
        val tertiary = tertiaryListener
        if (tertiary != null) {
            tertiary.onViewDrInfo()
        }
    }

    override fun onBookFirstTripSuccess(event: StatusSuccessfullyBookFirstTripEvent) {
        if (defaultHandler.invoke(event)) {
            return
        }
        // The local called primary holds secondaryListener, and the one called secondary holds
        // primaryListener. The secondary listener therefore runs first. Renaming these locals to
        // match their fields does not change the order, but swapping the reads does.
        val primary = secondaryListener
        if (primary != null) {
            primary.onBookFirstTripSuccess(event)
        }
        val secondary = primaryListener
        if (secondary != null) {
            secondary.onBookFirstTripSuccess(event)
        }
        val fourth = fifthListener
        if (fourth != null) {
            fourth.onBookFirstTripSuccess(event)
        }
        // The local names here do not match the fields they read. The local called fifth holds
        // fourthListener, and it runs after fifthListener. In this callback the order is
        // secondary, primary, fifth, fourth, then tertiary.
        val fifth = fourthListener
        if (fifth != null) {
            fifth.onBookFirstTripSuccess(event)
        }
        val tertiary = tertiaryListener
        if (tertiary != null) {
            tertiary.onBookFirstTripSuccess(event)
        }
    }

    /**
     * The user info goes straight to all five listener slots, and no handler can consume it. It is
     * never wrapped in an event object.
     */
    override fun onUser(user: EventInfo) {
        val primary = primaryListener
        if (primary != null) {
            primary.onUser(user)
        }
        val secondary = secondaryListener
        if (secondary != null) {
            secondary.onUser(user)
        }
        val tertiary = tertiaryListener
        if (tertiary != null) {
            tertiary.onUser(user)
        }
        val fourth = fourthListener
        if (fourth != null) {
            fourth.onUser(user)
        }
        val fifth = fifthListener
        if (fifth != null) {
            fifth.onUser(user)
        }
    }

    override fun onCancelBooking(event: StatusCancelBookingEvent) {
        if (defaultHandler.invoke(event)) {
            return
        }
        // Only the secondary and primary listeners receive a cancelled booking, and the secondary
        // listener is called first.
        val primary = secondaryListener
        if (primary != null) {
            primary.onCancelBooking(event)
        }
        val secondary = primaryListener
        if (secondary != null) {
            secondary.onCancelBooking(event)
        }
    }

    override fun onAddPassword(event: ScreenAddPasswordEvent) {
        if (defaultHandler.invoke(event)) {
            return
        }
        val primary = secondaryListener
        if (primary != null) {
            primary.onAddPassword(event)
        }
        val secondary = primaryListener
        if (secondary != null) {
            secondary.onAddPassword(event)
        }
        val tertiary = tertiaryListener
        if (tertiary != null) {
            tertiary.onAddPassword(event)
        }
    }

    override fun onChangePayment(event: ScreenChangePaymentEvent) {
        if (defaultHandler.invoke(event)) {
            return
        }
        val secondary = secondaryListener
        if (secondary != null) {
            secondary.onChangePayment(event)
        }
        val primary = primaryListener
        if (primary != null) {
            primary.onChangePayment(event)
        }
        val tertiary = tertiaryListener
        if (tertiary != null) {
            tertiary.onChangePayment(event)
        }
    }

    /**
     * ActionAddCity reaches only the secondary and primary listeners, in that order.
     */
    override fun onAddCity(event: ActionAddCity) {
        if (defaultHandler.invoke(event)) {
            return
        }
        val secondary = secondaryListener
        if (secondary != null) {
            secondary.onAddCity(event)
        }
        val primary = primaryListener
        if (primary != null) {
            primary.onAddCity(event)
        }
    }

    /**
     * ScreenAddNameEvent reaches only secondary, then primary. The swapped local names do not
     * change that order.
     */
    override fun onAddName(event: ScreenAddNameEvent) {
        if (defaultHandler.invoke(event)) {
            return
        }
        val primary = secondaryListener
        if (primary != null) {
            primary.onAddName(event)
        }
        val secondary = primaryListener
        if (secondary != null) {
            secondary.onAddName(event)
        }
    }

    override fun onDismissSwitchFareclass() {
        val type = DismissSwitchFareclassAction
        if (defaultHandler.invoke(type)) {
            return
        }
        val secondary = secondaryListener
        if (secondary != null) {
            secondary.onDismissSwitchFareclass()
        }
        val primary = primaryListener
        if (primary != null) {
            primary.onDismissSwitchFareclass()
        }
        val tertiary = tertiaryListener
        if (tertiary != null) {
            tertiary.onDismissSwitchFareclass()
        }
    }

    /**
     * primaryListener runs before secondaryListener, and tertiaryListener is not called.
     */
    override fun onTimeFilterError() {
        val state = TimeFilterErrorStatus
        if (defaultHandler.invoke(state)) {
            return
        }
        val primary = primaryListener
        if (primary != null) {
            primary.onTimeFilterError()
        }
        val secondary = secondaryListener
        if (secondary != null) {
            secondary.onTimeFilterError()
        }
    }

    /**
     * The phone submission reaches only secondary, then primary.
     */
    override fun onSubmitPhone(event: ActionSubmitPhoneEvent) {
        if (defaultHandler.invoke(event)) {
            return
        }
        val primary = secondaryListener
        if (primary != null) {
            primary.onSubmitPhone(event)
        }
        val secondary = primaryListener
        if (secondary != null) {
            secondary.onSubmitPhone(event)
        }
    }

    override fun onDeselectDepartureWindow() {
        val type = DeselectDepartureWindowAction
        if (defaultHandler.invoke(type)) {
            return
        }
        val secondary = secondaryListener
        if (secondary != null) {
            secondary.onDeselectDepartureWindow()
        }
        val primary = primaryListener
        if (primary != null) {
            primary.onDeselectDepartureWindow()
        }
        val tertiary = tertiaryListener
        if (tertiary != null) {
            tertiary.onDeselectDepartureWindow()
        }
    }

    /**
     * A successful booking is fanned out to all five slots, in the same order as
     * onBookFirstTripSuccess: secondary, primary, fifth, fourth, tertiary.
     */
    override fun onBookTripSuccess(event: StatusSuccessfullyBookTripEvent) {
        if (defaultHandler.invoke(event)) {
            return
        }
        val primary = secondaryListener
        if (primary != null) {
            primary.onBookTripSuccess(event)
        }
        val secondary = primaryListener
        if (secondary != null) {
            secondary.onBookTripSuccess(event)
        }
        val fifth = fifthListener
        if (fifth != null) {
            fifth.onBookTripSuccess(event)
        }
        val fourth = fourthListener
        if (fourth != null) {
            fourth.onBookTripSuccess(event)
        }
        val tertiary = tertiaryListener
        if (tertiary != null) {
            tertiary.onBookTripSuccess(event)
        }
    }

    /**
     * secondaryListener is skipped, so only primary and then tertiary receive the submitted
     * feedback.
     */
    override fun onFeedbackSubmitted(event: StatusFeedbackSubmittedEvent) {
        if (defaultHandler.invoke(event)) {
            return
        }
        val primary = primaryListener
        if (primary != null) {
            primary.onFeedbackSubmitted(event)
        }
        val tertiary = tertiaryListener
        if (tertiary != null) {
            tertiary.onFeedbackSubmitted(event)
        }
    }

    override fun onCountryList(event: ScreenCountryList) {
        if (defaultHandler.invoke(event)) {
            return
        }
        val secondary = secondaryListener
        if (secondary != null) {
            secondary.onCountryList(event)
        }
        val primary = primaryListener
        if (primary != null) {
            primary.onCountryList(event)
        }
        val tertiary = tertiaryListener
        if (tertiary != null) {
            tertiary.onCountryList(event)
        }
    }

    override fun onRetailSearchResultsLoaded() {
        val state = RetailSearchResultsLoaded
        if (defaultHandler.invoke(state)) {
            return
        }
        // The local called primary holds fifthListener, so the order here is fifth, secondary,
        // then primary. This is the only callback that reaches fifthListener without also reaching
        // fourthListener, and tertiaryListener is not called here.
        val primary = fifthListener
        if (primary != null) {
            primary.onRetailSearchResultsLoaded()
        }
        val secondary = secondaryListener
        if (secondary != null) {
            secondary.onRetailSearchResultsLoaded()
        }
        val tertiary = primaryListener
        if (tertiary != null) {
            tertiary.onRetailSearchResultsLoaded()
        }
    }

    /**
     * Only secondary and then primary are notified, and tertiaryListener is not used here.
     */
    override fun onOpenHelp() {
        val type = OpenHelpAction
        if (defaultHandler.invoke(type)) {
            return
        }
        val secondary = secondaryListener
        if (secondary != null) {
            secondary.onOpenHelp()
        }
        val primary = primaryListener
        if (primary != null) {
            primary.onOpenHelp()
        }
    }

    /**
     * Only primary and then tertiary are called, and secondaryListener is skipped.
     */
    override fun onSettingsScreen() {
        val type = SettingsScreen
        if (defaultHandler.invoke(type)) {
            return
        }
        val primary = primaryListener
        if (primary != null) {
            primary.onSettingsScreen()
        }
        val tertiary = tertiaryListener
        if (tertiary != null) {
            tertiary.onSettingsScreen()
        }
    }

    override fun onChangeTripTime() {
        val type = ChangeTripTimeAction
        if (defaultHandler.invoke(type)) {
            return
        }
        val secondary = secondaryListener
        if (secondary != null) {
            secondary.onChangeTripTime()
        }
        val primary = primaryListener
        if (primary != null) {
            primary.onChangeTripTime()
        }
        val tertiary = tertiaryListener
        if (tertiary != null) {
            tertiary.onChangeTripTime()
        }
    }

    /**
     * Sign-up completion uses the same five-slot order as the booking-success callbacks:
     * secondary, primary, fifth, fourth, tertiary.
     */
    override fun onSignUpCompleted(event: StatusSignUpCompleted) {
        if (defaultHandler.invoke(event)) {
            return
        }
        val primary = secondaryListener
        if (primary != null) {
            primary.onSignUpCompleted(event)
        }
        val secondary = primaryListener
        if (secondary != null) {
            secondary.onSignUpCompleted(event)
        }
        val fifth = fifthListener
        if (fifth != null) {
            fifth.onSignUpCompleted(event)
        }
        val fourth = fourthListener
        if (fourth != null) {
            fourth.onSignUpCompleted(event)
        }
        val tertiary = tertiaryListener
        if (tertiary != null) {
            tertiary.onSignUpCompleted(event)
        }
    }

    override fun onSelectSeat(event: ScreenSelectSeatEvent) {
        if (defaultHandler.invoke(event)) {
            return
        }
        val secondary = secondaryListener
        if (secondary != null) {
            secondary.onSelectSeat(event)
        }
        val primary = primaryListener
        if (primary != null) {
            primary.onSelectSeat(event)
        }
        val tertiary = tertiaryListener
        if (tertiary != null) {
            tertiary.onSelectSeat(event)
        }
    }

    override fun onProceedSeatMap(event: ActionProceedSeatMapSelectionEvent) {
        if (defaultHandler.invoke(event)) {
            return
        }
        val secondary = secondaryListener
        if (secondary != null) {
            secondary.onProceedSeatMap(event)
        }
        val primary = primaryListener
        if (primary != null) {
            primary.onProceedSeatMap(event)
        }
        val tertiary = tertiaryListener
        if (tertiary != null) {
            tertiary.onProceedSeatMap(event)
        }
    }

    /**
     * primaryListener is called first here, unlike the neighbouring no-payload callbacks, which
     * start with secondaryListener.
     */
    override fun onHomeTravelSuggestionsLoaded() {
        val state = HomeTravelSuggestionsLoadedStatus
        if (defaultHandler.invoke(state)) {
            return
        }
        val primary = primaryListener
        if (primary != null) {
            primary.onHomeTravelSuggestionsLoaded()
        }
        val secondary = secondaryListener
        if (secondary != null) {
            secondary.onHomeTravelSuggestionsLoaded()
        }
        val tertiary = tertiaryListener
        if (tertiary != null) {
            tertiary.onHomeTravelSuggestionsLoaded()
        }
    }

    /**
     * The order is primary, secondary, tertiary, matching onHomeTravelSuggestionsLoaded.
     */
    override fun onViewPolicies() {
        val state = ViewPoliciesAction
        if (defaultHandler.invoke(state)) {
            return
        }
        val primary = primaryListener
        if (primary != null) {
            primary.onViewPolicies()
        }
        val secondary = secondaryListener
        if (secondary != null) {
            secondary.onViewPolicies()
        }
        val tertiary = tertiaryListener
        if (tertiary != null) {
            tertiary.onViewPolicies()
        }
    }

    /**
     * defaultHandler can consume an account deletion event. If it returns true, no listener sees
     * it.
     */
    override fun onDeleteAccount(event: ActionDeleteAccount) {
        if (defaultHandler.invoke(event)) {
            return
        }
        val secondary = secondaryListener
        if (secondary != null) {
            secondary.onDeleteAccount(event)
        }
        val primary = primaryListener
        if (primary != null) {
            primary.onDeleteAccount(event)
        }
        val tertiary = tertiaryListener
        if (tertiary != null) {
            tertiary.onDeleteAccount(event)
        }
    }

    override fun onEditSavedPlace(event: ActionEditSavedPlaceEvent) {
        if (defaultHandler.invoke(event)) {
            return
        }
        val secondary = secondaryListener
        if (secondary != null) {
            secondary.onEditSavedPlace(event)
        }
        val primary = primaryListener
        if (primary != null) {
            primary.onEditSavedPlace(event)
        }
        val tertiary = tertiaryListener
        if (tertiary != null) {
            tertiary.onEditSavedPlace(event)
        }
    }
}
