/*
 * Describes one fare class of a trip with its price, amenities and default flag, and parcels it
 * field by field. writeToParcel and CREATOR.createFromParcel must keep the same order: id, name,
 * price, the amenity count followed by each amenity, and then the default flag as an int.
 * findDefault picks the default class from a list and throws when none is flagged.
 */
package app.ui.model

import android.os.Parcel
import android.os.Parcelable
import app.seating.TripAmenityUiModel

data class TripFareClassUiModel(
    val id: String,
    val name: String,
    val price: PriceUiModel,
    val amenities: List<TripAmenityUiModel>,
    val isDefault: Boolean
) : UiModel, Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(id)
            writeString(name)
            price.writeToParcel(dest, flags)
            // The count is written before the amenities so the reader knows how many records to
            // read back; for example, 2 is followed by two amenity records.
            writeInt(amenities.size)
            amenities.forEach { amenity ->
                amenity.writeToParcel(dest, flags)
            }
            writeInt(if (isDefault) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        /**
         * Returns the first class flagged as default, so duplicates resolve to the earliest; an
         * empty list or a list with no default throws IllegalStateException.
         */
        fun List<TripFareClassUiModel>.findDefault(): TripFareClassUiModel {
            return find { it.isDefault }
                ?: throw IllegalStateException("At least one fare class must be marked as default")
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<TripFareClassUiModel> {
            override fun createFromParcel(source: Parcel): TripFareClassUiModel {
                val id = source.readString()!!
                val name = source.readString()!!
                val price = PriceUiModel.CREATOR.createFromParcel(source)

                val amenitiesSize = source.readInt()
                val amenities = mutableListOf<TripAmenityUiModel>()
                // A zero or negative count leaves the list empty and reads no amenity records.
                if (amenitiesSize > 0) {
                    repeat(amenitiesSize) {
                        amenities.add(TripAmenityUiModel.CREATOR.createFromParcel(source))
                    }
                }

                // Any nonzero int reads as true, which matches the 1 or 0 written for isDefault.
                val isDefault = source.readInt() != 0

                return TripFareClassUiModel(
                    id,
                    name,
                    price,
                    amenities,
                    isDefault
                )
            }

            override fun newArray(size: Int): Array<TripFareClassUiModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
