/*
 * Holds two corner locations, northeast and southwest, and lets them be passed across Android
 * components as a Parcelable. writeToParcel writes northeast and then southwest by calling
 * LocationUiModel's own writer, and CREATOR reads them back in that same order, so the two sides
 * must stay in step. Equality and hashing use both corners.
 */
package app.ui.model

import android.os.Parcel
import android.os.Parcelable

class BoundsUiModel(
    val northeast: LocationUiModel,
    val southwest: LocationUiModel
) : UiModel, Parcelable {
    companion object CREATOR : Parcelable.Creator<BoundsUiModel> {
        override fun createFromParcel(parcel: Parcel): BoundsUiModel {
            // Kotlin evaluates arguments left to right, so the first location read becomes
            // northeast, which matches the write order.
            return BoundsUiModel(
                LocationUiModel.CREATOR!!.createFromParcel(parcel),
                LocationUiModel.CREATOR!!.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<BoundsUiModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BoundsUiModel) return false

        if (northeast != other.northeast) return false
        if (southwest != other.southwest) return false

        return true
    }

    override fun hashCode(): Int {
        var result = northeast.hashCode()
        result = 31 * result + southwest.hashCode()
        return result
    }

    override fun toString(): String {
        return "BoundsUiModel(northeast=$northeast, southwest=$southwest)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        northeast.writeToParcel(out, flags)
        southwest.writeToParcel(out, flags)
    }
}
