/*
 * Holds a named place and parcels it field by field. The location is written with its own
 * writeToParcel and read back with LocationUiModel's creator. Equality and hashing cover id, name
 * and location together.
 */
package app.ui.model

import android.os.Parcel
import android.os.Parcelable

open class NamedLocationUiModel(
    open val id: String,
    open var name: String,
    open val location: LocationUiModel
) : Parcelable, UiModel {

    override fun describeContents() = 0

    /**
     * Any NamedLocationUiModel, subclasses included, is equal when all three fields match.
     */
    override fun equals(other: Any?): Boolean {
        return when (other){
            is NamedLocationUiModel ->
                other.id == this.id
                        && other.name == this.name
                        && other.location == this.location
            else -> false
        }
    }

    /**
     * name is a var, so renaming an instance changes its hash code after it has been stored in a
     * hash-based collection.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + location.hashCode()
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString (id)
        parcel.writeString (name)
        location.writeToParcel(parcel, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NamedLocationUiModel> = NamedLocationCreator()

    }

    class NamedLocationCreator : Parcelable.Creator<NamedLocationUiModel>{
        override fun createFromParcel(parcel: Parcel): NamedLocationUiModel {
            // Always builds a plain NamedLocationUiModel, reading id, name and then the location
            // in write order.
            return NamedLocationUiModel(
                parcel.readString()!!,
                parcel.readString()!!,
                LocationUiModel.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<NamedLocationUiModel?> {
            return arrayOfNulls(size)
        }
    }
}
