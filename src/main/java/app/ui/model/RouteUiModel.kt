/*
 * Holds a polyline of locations and its bounds. It parcels them as a count, each location inline,
 * then the bounds inline. The constructor reads in that same order. The bounds have to come after
 * the list because their position depends on how many locations come before them.
 */
package app.ui.model

import android.os.Parcel
import android.os.Parcelable

class RouteUiModel(
    val route: List<LocationUiModel>,
    val bounds: BoundsUiModel
) : UiModel, Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.run {
            // The size comes from writeInt(route.size). For example, 3 means three lat and lng
            // pairs, six doubles in all, come before the bounds.
            val size = readInt()
            val list = mutableListOf<LocationUiModel>()

            repeat(size) {
                LocationUiModel.createFromParcel(parcel)?.let { list.add(it) }
            }

            list
        },
        parcel.run {
            BoundsUiModel.createFromParcel(parcel)
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeInt(route.size)
            route.forEach { it.writeToParcel(this, flags) }

            bounds.writeToParcel(this, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RouteUiModel> {
        override fun createFromParcel(parcel: Parcel): RouteUiModel? = parcel.run { RouteUiModel(this) }

        override fun newArray(parcel: Int): Array<RouteUiModel?> = arrayOfNulls(parcel)
    }
}
