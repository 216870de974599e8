/*
 * Forwards each phone-step event to EventDispatcher.onHelpEvent as given, adds nothing, and
 * returns the dispatcher's result.
 */
package tracking

import analytics.AuthCountryEvent
import analytics.CountrySelectedEvent
import analytics.InvalidPhoneEvent
import analytics.PhoneSubmittedEvent
import analytics.SocialAccountLinkedEvent
import analytics.VerificationRequestedEvent
import analytics.WithdrawConsentShownEvent
import app.dispatch.EventDispatcher

/** The older phone step's events, handed on to the app's trackers through the dispatcher. */
object Tracker {

    /**
     * Events with fields are built by the caller, and this object only picks the dispatch call.
     */
    fun trackAuthCountry(event: AuthCountryEvent) = EventDispatcher.onHelpEvent(event)

    fun trackCountrySelected(event: CountrySelectedEvent) = EventDispatcher.onHelpEvent(event)

    fun trackPhoneSubmitted(event: PhoneSubmittedEvent) = EventDispatcher.onHelpEvent(event)

    /**
     * An invalid phone carries no details, so the shared InvalidPhoneEvent object is sent.
     */
    fun trackInvalidPhone() = EventDispatcher.onHelpEvent(InvalidPhoneEvent)

    fun trackVerificationRequested(event: VerificationRequestedEvent) = EventDispatcher.onHelpEvent(event)

    /**
     * Sends the same event object that AnalyticsTracker's method of this name sends.
     */
    fun trackWithdrawConsentShown() = EventDispatcher.onHelpEvent(WithdrawConsentShownEvent)

    fun trackSocialAccountLinked(event: SocialAccountLinkedEvent) = EventDispatcher.onHelpEvent(event)
}
