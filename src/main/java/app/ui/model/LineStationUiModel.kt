/*
 * Holds a station's id, name and delivery mode, and writes them to a Parcel as three strings, with
 * the mode stored by its enum constant name.
 */
package app.ui.model

import android.os.Parcel
import android.os.Parcelable

data class LineStationUiModel(
    val id: String,
    val name: String,
    val type: DeliveryModeModel
) : UiModel, Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(id)
            writeString(name)
            writeString(type.name)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<LineStationUiModel> {
            override fun createFromParcel(source: Parcel): LineStationUiModel {
                // Each read is forced non-null with !!, so a null string in the parcel throws;
                // valueOf also throws if the stored name matches no DeliveryModeModel constant.
                return LineStationUiModel(
                    source.readString()!!,
                    source.readString()!!,
                    DeliveryModeModel.valueOf(source.readString()!!)
                )
            }

            override fun newArray(size: Int): Array<LineStationUiModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
