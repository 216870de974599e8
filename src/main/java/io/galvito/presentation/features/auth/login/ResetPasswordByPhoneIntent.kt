package io.galvito.presentation.features.auth.login

import app.model2.PhoneNumberItem

/**
 * The log-in screen's "forgot password" for the number typed on it.
 */
data class ResetPasswordByPhoneIntent(override val phoneNumberItem: PhoneNumberItem) : LoginIntent.ResetPasswordByPhone()
