/*
 * Holds a trip category type and an optional service category type as a parcelable UI model with
 * value equality. writeString and readString carry a null service type through the parcel
 * unchanged.
 */
package evlator

import android.os.Parcel
import android.os.Parcelable
import app.ui.model.UiModel

class TripCategoryUiModel(val tripCategoryType: String, val serviceCategoryType: String?) : UiModel,
    Parcelable {
  /**
   * Only the first read is forced non-null; the second passes through as is because
   * serviceCategoryType accepts null.
   */
  private constructor(parcel: Parcel) : this(parcel.readString()!!, parcel.readString())

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(tripCategoryType)
    parcel.writeString(serviceCategoryType)
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is TripCategoryUiModel) return false

    if (tripCategoryType != other.tripCategoryType) return false
    if (serviceCategoryType != other.serviceCategoryType) return false

    return true
  }

  override fun hashCode(): Int {
    var result = tripCategoryType.hashCode()
    // A null service type contributes 0; for example, two categories with the same trip type and
    // no service type get the same hash and compare equal.
    result = 31 * result + (serviceCategoryType?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "EvlatorTripTripCategoryInfoUiModel(tripCategoryType=$tripCategoryType, serviceCategoryType=$serviceCategoryType)"
  }

  companion object CREATOR : Parcelable.Creator<TripCategoryUiModel> {
    override fun createFromParcel(parcel: Parcel): TripCategoryUiModel {
      return TripCategoryUiModel(parcel)
    }

    override fun newArray(size: Int): Array<TripCategoryUiModel?> {
      return arrayOfNulls(size)
    }
  }
}
