package io.galvito.presentation.features.auth.forget.phone

import arch.mvi.core.Intent

/**
 * Singleton with no payload, so every dispatch of this intent is identical.
 */
object GetForgetPasswordUserDataIntent : Intent
