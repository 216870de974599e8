/*
 * Holds the M-Pesa wallet actions: an initial action with no data and a request to validate a
 * phone number.
 */
package io.galvito.presentation.features.booking.payment.wallet.mpesa

import app.state.Named
import app.ui.model.PhoneNumber

sealed class MpesaIntent : Named {

    object InitialIntent : MpesaIntent()
    data class ValidatePhoneNumberIntent(val phoneNumber: PhoneNumber) : MpesaIntent()
}
