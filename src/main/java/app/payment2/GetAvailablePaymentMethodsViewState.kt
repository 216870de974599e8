/*
 * Immutable state whose payload is a WalletTopupMethodsUiModel, with a status and an optional
 * error message; the matching Kt setters derive new states via copy.
 */
package app.payment2

import app.state.ViewState
import app.ui.model.WalletTopupMethodsUiModel

class GetAvailablePaymentMethodsViewState(
    override val status: ViewState.ViewStatus = ViewState.ViewStatus.IDLE,
    override val payload: WalletTopupMethodsUiModel? = null,
    override val errorMessage: String? = null
) : ViewState<WalletTopupMethodsUiModel>(status, payload, errorMessage) {

    fun copy(
        status: ViewStatus,
        payload: WalletTopupMethodsUiModel?,
        errorMessage: String?
    ) = GetAvailablePaymentMethodsViewState(status, payload, errorMessage)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetAvailablePaymentMethodsViewState) return false

        if (status !== other.status) return false
        // Delegates to WalletTopupMethodsUiModel.equals, so whether two loaded states match
        // depends on that type's own equality.
        if (payload != other.payload) return false
        if (errorMessage != other.errorMessage) return false

        return true
    }

    override fun hashCode(): Int {
        var result = status.hashCode()
        // A null payload adds 0, so with both nullable fields null the result is 31 * 31 *
        // status.hashCode(), for example 961 for a status hash of 1.
        result = 31 * result + (payload?.hashCode() ?: 0)
        result = 31 * result + (errorMessage?.hashCode() ?: 0)

        return result
    }

    override fun toString(): String {
        return "GetAvailablePaymentMethodsViewState(status=$status, payload=$payload, errorMessage=$errorMessage)"
    }
}
