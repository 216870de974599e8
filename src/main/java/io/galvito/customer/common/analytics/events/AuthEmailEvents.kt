package io.galvito.customer.common.analytics.events

import app.analytics.NamedItem

/** What the rider typed on a sign-up step: a phone number or an email. */
enum class AuthStepType { PHONE, EMAIL }

/** The email step got what the rider typed. */
data class AnalyticsEmailStepViewed(val type: AuthStepType) : NamedItem("screen_auth_email")

/** The email was submitted and the step showed why it stays (invalid, taken or an error). */
data class AnalyticsEmailSubmitted(val type: AuthStepType) : NamedItem("action_auth_email_submitted")

/** The submit ended with a result that leaves the step for the next one. */
data class AnalyticsEmailFailed(val type: AuthStepType) : NamedItem("status_auth_email_failed")
