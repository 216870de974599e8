package io.galvito.presentation.features.auth.password.social

import app.state.Named

/**
 * The password the user typed on the new-password screen, sent as typed (empty included); the
 * presenter validates it.
 */
data class NewPasswordCreationIntent(val password: String) : Named
