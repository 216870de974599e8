/*
 * Sealed hierarchy of outcomes from shift-related work, grouped into reservation, shift days,
 * profile, user info, selection and day change. Because it is sealed, a `when` over it can be
 * exhaustive. Each nested group has success and error variants, and three of them also add an
 * Empty object that carries no data.
 */
package app.shift

import app.state.Outcome
import app.ui.model.CorporateProfile
import app.ui.model.Direction
import app.ui.model.ShiftDay
import app.ui.model.ShiftUiModel
import app.ui.model.UserInfoUiModel

sealed class ShiftResult : Outcome {
    sealed class ReserveShiftResult(
    ) : ShiftResult() {
        /**
         * Carries the shift along with the cause, so a failed reservation still identifies which
         * shift was attempted.
         */
        data class ReserveShiftResultError(
            val throwable: Throwable,
            val shift: ShiftUiModel,
        ) : ReserveShiftResult()

        object ReserveShiftResultEmpty : ReserveShiftResult()

        data class ReserveShiftResultSuccess(
            val reservedShift: ShiftUiModel,
        ) : ReserveShiftResult()
    }

    object ShiftResultEmpty : ShiftResult()

    /**
     * Signals a direction swap but carries no data, so the new direction is not held here.
     */
    object SwapShiftDirectionResult : ShiftResult()

    sealed class ShiftDaysResult : ShiftResult() {
        data class ShiftDaysResultError(
            val throwable: Throwable,
        ) : ShiftDaysResult()

        object ShiftDaysResultEmpty : ShiftDaysResult()

        /**
         * Same shape as ChangeShiftDayResult; the deadline is optional and stays null when not
         * supplied.
         */
        data class ShiftDaysResultSuccess(
            val shiftsDays: List<ShiftDay>,
            val deadline: Long? = null,
        ) : ShiftDaysResult()
    }

    sealed class ProfileResult : ShiftResult() {
        data class ProfileResultSuccess(
            val corporateProfile: CorporateProfile,
            val direction: Direction,
        ) : ProfileResult()

        data class ProfileResultError(
            val throwable: Throwable,
        ) : ProfileResult()

        object ProfileResultEmpty : ProfileResult()
    }

    sealed class UserInfoResult : ShiftResult() {
        data class UserInfoResultSuccess(
            val userInfoUiModel: UserInfoUiModel,
        ) : UserInfoResult()

        data class UserInfoResultError(
            val throwable: Throwable,
        ) : UserInfoResult()
    }

    data class SelectShiftResult(
        val shift: ShiftUiModel,
    ) : ShiftResult()

    data class ChangeShiftDayResult(
        val shiftsDays: List<ShiftDay>,
        val deadline: Long? = null,
    ) : ShiftResult()
}
