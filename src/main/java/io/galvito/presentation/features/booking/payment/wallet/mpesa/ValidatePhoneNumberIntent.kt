package io.galvito.presentation.features.booking.payment.wallet.mpesa

import base.core.mvi.Intent2
import base.core.domain.model.entity.PhoneNumber

/**
 * Carries a PhoneNumber entity rather than a string, so callers build it first.
 */
data class ValidatePhoneNumberIntent(val phoneNumber: PhoneNumber): Intent2
