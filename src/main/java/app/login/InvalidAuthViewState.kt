/*
 * Holds an invalid-authentication state as a status, a Unit payload and an optional message. Its
 * hand-written copy, equals, hashCode and toString follow the same scheme as
 * ForgetPasswordViewState.
 */
package app.login

import app.state.ViewState
import app.state.ViewState.ViewStatus

internal class InvalidAuthViewState(
    override val status: ViewStatus = ViewStatus.IDLE,
    val data: Unit? = null,
    val message: String? = null
) : ViewState<Unit>(status, data, message) {

    fun copy(
        status: ViewStatus = this.status,
        data: Unit? = this.data,
        message: String? = this.message
    ): InvalidAuthViewState {
        return InvalidAuthViewState(status, data, message)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only another InvalidAuthViewState can be equal; auth.signup.InvalidAuthStateViewState is
        // a different type.
        if (other !is InvalidAuthViewState) return false

        if (status != other.status) return false
        if (data != other.data) return false
        if (message != other.message) return false

        return true
    }

    override fun hashCode(): Int {
        var result = status.hashCode()
        result = 31 * result + (data?.hashCode() ?: 0)
        result = 31 * result + (message?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "InvalidAuthStateViewState(status=$status, payload=$data, errorMessage=$message)"
    }

}
