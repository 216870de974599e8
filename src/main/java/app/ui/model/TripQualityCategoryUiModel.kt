/*
 * Parcelable model joining a list of quality tags with a service category and a trip category. The
 * tag list is written as its size followed by each tag's enum name. The service category name
 * comes next, then the trip category inline, and the creator reads them back in that order.
 */
package app.ui.model

import android.os.Parcel
import android.os.Parcelable

data class TripQualityCategoryUiModel(
    val qualityTags: List<QualityTag>,
    val serviceCategoryType: ServiceCategoryType,
    val tripCategoryType: TripCategoryType
) : UiModel, Parcelable {
    companion object {
        @JvmField
        val CREATOR = TripQualityCategoryCreator()
    }

    class TripQualityCategoryCreator : Parcelable.Creator<TripQualityCategoryUiModel> {
        override fun createFromParcel(p0: Parcel): TripQualityCategoryUiModel {
            // The count written first says how many tag names follow; a count of 0 gives an empty
            // list, and the ArrayList is presized to the count.
            val tagCount = p0.readInt()
            val qualityTags: MutableList<QualityTag> = ArrayList(tagCount)
            for (i in 0 until tagCount) {
                // valueOf throws IllegalArgumentException if a stored name matches no QualityTag
                // constant.
                qualityTags.add(QualityTag.valueOf(p0.readString()!!))
            }
            return TripQualityCategoryUiModel(
                qualityTags,
                ServiceCategoryType.valueOf(p0.readString()!!),
                TripCategoryType.CREATOR.createFromParcel(p0)
            )
        }

        override fun newArray(p0: Int): Array<TripQualityCategoryUiModel?> {
            return arrayOfNulls(p0)
        }
    }

    override fun describeContents() = 0
    override fun writeToParcel(p0: Parcel, p1: Int) {
        p0.writeInt(qualityTags.size)
        for (qualityTag in qualityTags) {
            p0.writeString(qualityTag.name)
        }
        p0.writeString(serviceCategoryType.name)
        // The trip category is written last and has no marker, so the creator reads it after the
        // service category name through TripCategoryType.CREATOR.
        tripCategoryType.writeToParcel(p0, p1)
    }
}
