/*
 * Two argument-free singleton commands: initialization and confirming consent withdrawal.
 */
package io.galvito.presentation.features.miroNo

import app.state.Named

sealed class MiroNoIntent :
    Named {
    object InitIntent : MiroNoIntent()
    object OnConfirmWithdrawConsent : MiroNoIntent()
}
