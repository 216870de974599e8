/*
 * Holds a station id and name as an open parcelable UI model, written and read as two strings in
 * the same order. It has no equals override, so EvlatorTripUiModel.equals treats stations as equal
 * only when they are the same instance.
 */
package evlator

import android.os.Parcel
import android.os.Parcelable
import app.ui.model.UiModel

open class StationUiModel(val id: String,
  val name: String) : UiModel, Parcelable {
  private constructor(parcel: Parcel) : this(
      parcel.readString()!!,
      parcel.readString()!!
  )

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(id)
    parcel.writeString(name)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<StationUiModel> {
    override fun createFromParcel(parcel: Parcel): StationUiModel {
      return StationUiModel(parcel)
    }

    override fun newArray(size: Int): Array<StationUiModel?> {
      return arrayOfNulls(size)
    }
  }
}
