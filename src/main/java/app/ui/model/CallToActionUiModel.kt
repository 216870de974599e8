/*
 * Carries one button's action and label between UI layers, and writes both to an Android Parcel as
 * two strings. The action is stored by its enum name, so reading it back rebuilds it with a name
 * lookup rather than an ordinal.
 */
package app.ui.model

import android.os.Parcel
import android.os.Parcelable

class CallToActionUiModel(
    val action: Action,
    val title: String
) : UiModel, Parcelable {

    enum class Action : UiModel {
        CONTINUE,
        CANCEL,
        BOOK_ALTERNATE
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(action.name)
        dest.writeString(title)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CallToActionUiModel> {
        override fun createFromParcel(parcel: Parcel): CallToActionUiModel {
            // Reads the action name before the title, in the same order writeToParcel wrote them.
            // A name that matches no Action constant makes valueOf throw, and a missing string
            // fails the !! check.
            return CallToActionUiModel(
                Action.valueOf(parcel.readString()!!),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<CallToActionUiModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CallToActionUiModel) return false

        if (action != other.action) return false
        if (title != other.title) return false

        return true
    }

    override fun hashCode(): Int {
        var result = action.hashCode()
        result = 31 * result + title.hashCode()
        return result
    }

    override fun toString(): String {
        return "CallToActionUiModel(action=$action, title=$title)"
    }


}
