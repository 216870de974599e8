/*
 * Carries a captain's name, id, region, phone and photo as a parcelable UI model. Only name and
 * photo are public, but the private id, region and phone are still parcelled and compared. The
 * parcel constructor and writeToParcel must keep the same five-field order, because a parcel
 * stores no field names.
 */
package evlator

import android.os.Parcel
import android.os.Parcelable
import app.ui.model.UiModel

class CaptainUiModel(
  val name: String,
  private val id: String,
  private val region: String,
  private val phone: String,
  val photo: String
) : UiModel, Parcelable {
  /**
   * Swapping two of these reads would silently swap two string fields rather than fail, since all
   * five are plain strings.
   */
  private constructor(parcel: Parcel) : this(
      parcel.readString()!!,
      parcel.readString()!!,
      parcel.readString()!!,
      parcel.readString()!!,
      parcel.readString()!!
  )

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(name)
    parcel.writeString(id)
    parcel.writeString(region)
    parcel.writeString(phone)
    parcel.writeString(photo)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<CaptainUiModel> {
    override fun createFromParcel(parcel: Parcel): CaptainUiModel {
      return CaptainUiModel(parcel)
    }

    override fun newArray(size: Int): Array<CaptainUiModel?> {
      return arrayOfNulls(size)
    }
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CaptainUiModel) return false

    if (name != other.name) return false
    if (id != other.id) return false
    if (region != other.region) return false
    if (phone != other.phone) return false
    if (photo != other.photo) return false

    return true
  }

  /**
   * Includes the private fields, so two captains with the same name and photo but different phones
   * are unequal and usually hash apart.
   */
  override fun hashCode(): Int {
    var result = name.hashCode()
    result = 31 * result + id.hashCode()
    result = 31 * result + region.hashCode()
    result = 31 * result + phone.hashCode()
    result = 31 * result + photo.hashCode()
    return result
  }

  override fun toString(): String {
    return "EvlatorTripCaptainUiModel(name=$name, id=$id, region=$region, phone=$phone, photo=$photo)"
  }
}
