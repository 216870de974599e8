/*
 * serialize() lowercases the constant name, so SIGNUP_FLOW gives signup_flow.
 */
package app.analytics.events

import java.util.Locale

enum class AuthFlowType {
    SOCIAL_DISCONNECT,
    SIGNUP_FLOW;

    fun serialize() = name.lowercase(Locale.ENGLISH)
}
