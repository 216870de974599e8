/*
 * Analytics event types for the phone sign-up and sign-in screens. Each one extends NamedItem with
 * a fixed event name. The data classes add the values an event reports, such as country, phone or
 * method, and the objects stand for events that report nothing. SignUpMethod and LoginMethod are
 * the method values those events carry.
 */
package analytics

import app.analytics.NamedItem

// The events of the older phone step, handed to the trackers by [tracking.Tracker].

/** How a rider signs up: by phone (an SMS or WhatsApp code) or through a social account. */
enum class SignUpMethod { PHONE, PHONE_SMS, PHONE_WHATSAPP, GOOGLE, FACEBOOK, APPLE }

/** The country the phone step starts with, and the method the rider is signing up by. */
data class AuthCountryEvent(val country: String, val method: SignUpMethod) : NamedItem("auth_country")

/** The rider picked a country in the picker. */
data class CountrySelectedEvent(val country: String) : NamedItem("country_selected")

/** The rider submitted a number. */
data class PhoneSubmittedEvent(val country: String, val phone: String) : NamedItem("phone_submitted")

/** The number belongs to an account that signs in only through a social provider. */
data class SocialAccountLinkedEvent(val method: SignUpMethod) : NamedItem("social_account_linked")

/** A verification code is asked for the number. */
data class VerificationRequestedEvent(val method: SignUpMethod) : NamedItem("verification_requested")

/**
 * One shared instance, logged under invalid_phone; it carries no values.
 */
object InvalidPhoneEvent : NamedItem("invalid_phone")

object WithdrawConsentShownEvent : NamedItem("withdraw_consent_shown")

/** How a rider chose to sign in on the older sign-in screen. */
enum class LoginMethod { PHONE, FACEBOOK, GOOGLE }

/**
 * The method is a property, so clicks on all three login methods share one event name.
 */
data class LoginMethodClickedEvent(val method: LoginMethod) : NamedItem("login_method_clicked")

data class LoginSucceededEvent(val method: LoginMethod) : NamedItem("login_succeeded")

object AuthPhoneViewedEvent : NamedItem("auth_phone_viewed")

object DeactivationNoticeShownEvent : NamedItem("deactivation_notice_shown")
