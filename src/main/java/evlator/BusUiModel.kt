/*
 * Holds a bus's plates, model, make and photo as a parcelable UI model, with equals and hashCode
 * over all four fields. The parcel constructor reads the four strings in the same order
 * writeToParcel writes them. Android rebuilds instances through the CREATOR companion.
 */
package evlator

import android.os.Parcel
import android.os.Parcelable
import app.ui.model.UiModel

class BusUiModel(val plates: String, val model: String, val make: String, val photo: String) :
  UiModel, Parcelable {
  /**
   * Reads plates, model, make, photo in the order writeToParcel wrote them; a null string read
   * from the parcel makes !! throw.
   */
  private constructor(parcel: Parcel) : this(
      parcel.readString()!!,
      parcel.readString()!!,
      parcel.readString()!!,
      parcel.readString()!!
  )

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(plates)
    parcel.writeString(model)
    parcel.writeString(make)
    parcel.writeString(photo)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<BusUiModel> {
    override fun createFromParcel(parcel: Parcel): BusUiModel {
      return BusUiModel(parcel)
    }

    override fun newArray(size: Int): Array<BusUiModel?> {
      return arrayOfNulls(size)
    }
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is BusUiModel) return false

    if (plates != other.plates) return false
    if (model != other.model) return false
    if (make != other.make) return false
    if (photo != other.photo) return false

    return true
  }

  /**
   * Combines the fields in the same order equals compares them, with multiplier 31, so equal buses
   * always get equal hash codes.
   */
  override fun hashCode(): Int {
    var result = plates.hashCode()
    result = 31 * result + model.hashCode()
    result = 31 * result + make.hashCode()
    result = 31 * result + photo.hashCode()
    return result
  }

  override fun toString(): String {
    return "EvlatorTripBusUiModel(plates=$plates, model=$model, make=$make, photo=$photo)"
  }
}
