/*
 * Combines a debt status with an optional message title and body and carries them through a
 * Parcel. writeToParcel lets DebtStatus write itself first and then writes the two strings. The
 * creator reads in the same order: DebtStatus.CREATOR consumes its part before the title and body
 * are read.
 */
package app.ui.model

import android.os.Parcel
import android.os.Parcelable

class UserDebtUiModel(val debtStatus: DebtStatus, val userMessageTitle: String?, val userMessageBody: String?) :
    UiModel, Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // DebtStatus writes straight into this parcel rather than as a separately marked nested
        // object. Its creator must consume exactly what it writes, or the strings below are read
        // from the wrong position.
        debtStatus.writeToParcel(dest, flags)
        dest.writeString(userMessageTitle)
        dest.writeString(userMessageBody)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserDebtUiModel> = UserDebtCreator()
    }

    class UserDebtCreator : Parcelable.Creator<UserDebtUiModel> {
        /**
         * Kotlin evaluates the arguments left to right, which matches the write order: status,
         * then title, then body.
         */
        override fun createFromParcel(source: Parcel) = UserDebtUiModel(
            DebtStatus.CREATOR.createFromParcel(source),
            source.readString(),
            source.readString()
        )

        override fun newArray(size: Int): Array<UserDebtUiModel?> = arrayOfNulls(size)
    }

    override fun toString(): String {
        return "UserDebtUiModel(debtStatus=$debtStatus, userMessageTitle=$userMessageTitle, userMessageBody=$userMessageBody)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserDebtUiModel) return false

        if (debtStatus != other.debtStatus) return false
        if (userMessageTitle != other.userMessageTitle) return false
        if (userMessageBody != other.userMessageBody) return false

        return true
    }

    override fun hashCode(): Int {
        // The status hash seeds the result, and each null message contributes 0 before the
        // multiply by 31.
        var result = debtStatus.hashCode()
        result = 31 * result + (userMessageTitle?.hashCode() ?: 0)
        result = 31 * result + (userMessageBody?.hashCode() ?: 0)
        return result
    }
}
