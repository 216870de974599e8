/*
 * Lists the three gender values and parcels each one as its constant name.
 */
package app.ui.model

import android.os.Parcel
import android.os.Parcelable

enum class Gender : UiModel, Parcelable {
  MALE, FEMALE, OTHER;

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(name)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<Gender> {
    /**
     * The !! throws on a null string, and valueOf throws on an unknown name.
     */
    override fun createFromParcel(parcel: Parcel): Gender = Gender.valueOf(parcel.readString()!!)
    override fun newArray(size: Int): Array<Gender?> = arrayOfNulls(size)
  }
}
