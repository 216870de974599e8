/*
 * Named intent wrapping a single PhoneNumber; data-class equality compares that number.
 */
package io.galvito.presentation.features.booking.payment.wallet.mpesa

import app.state.Named
import app.ui.model.PhoneNumber

data class ValidatePhoneNumberIntent(val phoneNumber: PhoneNumber): Named
