/*
 * Holds a bus's plates, model, make and picture as strings and parcels them so the model can
 * travel in a Bundle or Intent. writeToParcel writes the four strings in declaration order, and
 * the parcel constructor must read them back in that same order.
 */
package app.ui.model

import android.os.Parcel
import android.os.Parcelable

data class BusUiModel(
    val plates: String,
    val model: String,
    val make: String,
    val picture: String
) : UiModel, Parcelable {

    /**
     * Each !! throws if a slot holds null, so every string must be non-null when written.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(plates)
        parcel.writeString(model)
        parcel.writeString(make)
        parcel.writeString(picture)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BusUiModel> {
        override fun createFromParcel(parcel: Parcel): BusUiModel? = parcel.run { BusUiModel(this) }

        override fun newArray(parcel: Int): Array<BusUiModel?> = arrayOfNulls(parcel)
    }
}
