/*
 * Wraps one cancellation-policy message for the UI and carries it through an Android Parcel as a
 * single string, which the creator reads back. Equality, hashing and toString all depend on the
 * message alone, so two instances with the same text are interchangeable.
 */
package app.ui.model

import android.os.Parcel
import android.os.Parcelable

class CancellationPolicyUiModel(val message: String) : UiModel, Parcelable {

    // region User Experience
    val messageText
        get() = message
    // endregion

    // region Parcelable
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(message)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CancellationPolicyUiModel> = CancellationPolicyCreator()
    }

    class CancellationPolicyCreator : Parcelable.Creator<CancellationPolicyUiModel> {
        /**
         * readString can return null, and the !! makes a parcel with no string throw instead of
         * producing a model with a null message.
         */
        override fun createFromParcel(source: Parcel) = CancellationPolicyUiModel(source.readString()!!)
        override fun newArray(size: Int): Array<CancellationPolicyUiModel?> = arrayOfNulls(size)

    }
    // endregion

    override fun toString(): String {
        return "CancellationPolicyUiModel(message=$message)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CancellationPolicyUiModel) return false

        if (message != other.message) return false

        return true
    }

    override fun hashCode(): Int {
        return message.hashCode()
    }
}
