/*
 * Groups trip parcelables by day in a sorted map and parcels the map by hand. The layout is the
 * entry count, then for each entry the day key written inline, the list length and each item as a
 * parcelable that carries its class name. Reading rebuilds a TreeMap, so the keys come back in the
 * natural order of DateTimeUiModel and not under any comparator the source map had.
 */
package app.ui.model

import android.os.Parcel
import android.os.Parcelable
import java.util.SortedMap
import java.util.TreeMap

data class MappedTripDaysToTripsUiModel(val tripsGroupedByDays: SortedMap<DateTimeUiModel, List<Parcelable>>) :
    UiModel, Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.run {
            // For example, two days holding three trips and one trip read as 2, key, 3, three
            // items, key, 1, one item.
            val size = readInt()
            val map = TreeMap<DateTimeUiModel, List<Parcelable>>()

            repeat(size) {
                val userTripDateUiModel = DateTimeUiModel.CREATOR.createFromParcel(parcel)
                val listSize = readInt()
                val list = mutableListOf<Parcelable>()
                repeat(listSize) {
                    // readParcelable uses this class's loader to resolve each item's class from
                    // the name that writeParcelable stored, and !! throws if a null item was
                    // written.
                    list.add(readParcelable<Parcelable>(MappedTripDaysToTripsUiModel::class.java.classLoader)!!)
                }
                map[userTripDateUiModel] = list
            }

            map
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeInt(tripsGroupedByDays.size)

            tripsGroupedByDays.entries.forEach {
                // The key is written inline with no class name, which matches the
                // DateTimeUiModel.CREATOR read on the other side.
                it.key.writeToParcel(this, flags)
                writeInt(it.value.size)
                it.value.forEach { parcelable -> writeParcelable(parcelable, flags) }
            }
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR :
        Parcelable.Creator<MappedTripDaysToTripsUiModel> {
        override fun createFromParcel(parcel: Parcel): MappedTripDaysToTripsUiModel? =
            parcel.run { MappedTripDaysToTripsUiModel(this) }

        override fun newArray(parcel: Int): Array<MappedTripDaysToTripsUiModel?> = arrayOfNulls(parcel)
    }
}
