/*
 * Holds a change notice with a type, a title, body lines and a list of call-to-action models, and
 * flattens it into an Android Parcel. writeToParcel and CREATOR.createFromParcel must stay mirror
 * images: they write and read the fields in the same fixed order, and a leading count frames the
 * action list.
 */
package app.ui.model

import android.os.Parcel
import android.os.Parcelable

data class ActionableChange(
    val changeType: String,
    val title: String,
    val body:List<String>,
    val callsToAction: List<CallToActionUiModel>
) : UiModel, Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(changeType)
        parcel.writeString(title)
        parcel.writeStringList(body)
        // Each action record is written inline with no length of its own, so the reader needs this
        // count to know how many records follow.
        parcel.writeInt(callsToAction.size)
        for (cta in callsToAction) {
            cta.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "ActionableChangeUiModel(changeType=$changeType, title=$title, body=$body, callsToAction=$callsToAction)"
    }

    companion object CREATOR : Parcelable.Creator<ActionableChange> {
        override fun createFromParcel(parcel: Parcel): ActionableChange {
            val changeType = parcel.readString() as String
            val title = parcel.readString() as String
            val stringList = parcel.createStringArrayList()
            // Exactly ctaSize nested records are rebuilt through CallToActionUiModel's creator,
            // and a count of 0 gives an empty list; a null title or change type makes the non-null
            // cast throw.
            val ctaSize = parcel.readInt()
            val ctas = mutableListOf<CallToActionUiModel>()
            repeat(ctaSize){
                ctas.add(CallToActionUiModel.CREATOR.createFromParcel(parcel))
            }
            return ActionableChange(changeType,title,stringList!!,ctas)
        }

        override fun newArray(size: Int): Array<ActionableChange?> {
            return arrayOfNulls(size)
        }
    }
}
