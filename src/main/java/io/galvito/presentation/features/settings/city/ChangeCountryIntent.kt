/*
 * One command, initialization with a phone number, compared by identity.
 */
package io.galvito.presentation.features.settings.city

import app.state.Named

sealed class ChangeCountryIntent : Named {
    class OnInitialize(val phoneNumber: String) : ChangeCountryIntent()
}
