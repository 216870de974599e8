/*
 * Pairs a trip category with an optional service category string, compares the two field by field,
 * and parcels them as the category's name followed by the string.
 */
package app.ui.model

import android.os.Parcel
import android.os.Parcelable

class TripCategoryInfoUiModel(
    val tripCategoryType: TripCategoryType,
    val serviceCategoryType: String?
) : UiModel, Parcelable {
    /**
     * Uses the same two fields as equals, with a null service category adding 0; for example,
     * REGULAR with null hashes to 31 times REGULAR's hash.
     */
    override fun hashCode(): Int {
        var result = tripCategoryType.hashCode()
        result = 31 * result + (serviceCategoryType?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TripCategoryInfoUiModel) {
            return false
        }
        if (tripCategoryType != other.tripCategoryType) return false
        if (serviceCategoryType != other.serviceCategoryType) return false

        return true
    }

    override fun toString(): String =
        "TripCategoryInfoUiModel(tripCategoryType=$tripCategoryType, serviceCategoryType=$serviceCategoryType)"

    override fun describeContents(): Int = 0

    /**
     * The category writes itself, which puts down its name, so createFromParcel must read it
     * through TripCategoryType.CREATOR before the string.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            tripCategoryType.writeToParcel(this, flags)
            // writeString accepts null and readString hands it back as null, so a missing service
            // category survives the round trip.
            writeString(serviceCategoryType)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TripCategoryInfoUiModel> =
            object : Parcelable.Creator<TripCategoryInfoUiModel> {
                override fun createFromParcel(parcel: Parcel): TripCategoryInfoUiModel {
                    return TripCategoryInfoUiModel(
                        TripCategoryType.CREATOR.createFromParcel(parcel),
                        parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<TripCategoryInfoUiModel?> {
                    return arrayOfNulls(size)
                }
            }
    }

}
