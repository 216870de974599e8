/*
 * Models the rows of an event list as a sealed hierarchy: a bare date entry and a featured event,
 * each handing its date to the base class. Only FeaturedEvent is parcelable. It writes its
 * strings, passes the date and images to their own writers, and ends with a count-prefixed list of
 * Parcelables; its creator reads the same sequence back through the matching creators.
 */
package app.ui.model

import android.os.Parcel
import android.os.Parcelable

sealed class EventItem(
    private val date: DateTimeUiModel,

): UiModel {
    data class EventDate(
        val date: DateTimeUiModel,
    ): EventItem(
        date,
    )

    data class FeaturedEvent(
        val id: String,
        val name: String,
        val date: DateTimeUiModel,
        val address : String,
        val imagesUrls : EventImages,
        val stations: List<Parcelable>
    ): Parcelable, EventItem(date) {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(name)
            date.writeToParcel(parcel, flags)
            parcel.writeString(address)
            imagesUrls.writeToParcel(parcel, flags)
            // Each station goes through writeParcelable, which records the element's class name,
            // so the list can hold different Parcelable types and still be rebuilt.
            parcel.writeInt(stations.size)
            for (station in stations) {
                parcel.writeParcelable(station, flags)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun toString(): String {
            return "FeaturedEventUiModel(id=$id, name=$name, date=$date, address=$address, imagesUrls=$imagesUrls, stations=$stations)"
        }

        companion object CREATOR : Parcelable.Creator<FeaturedEvent> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): FeaturedEvent {
                val id = parcel.readString() as String
                val name = parcel.readString() as String
                val date = DateTimeUiModel.CREATOR.createFromParcel(parcel)
                val address = parcel.readString() as String
                val imagesUrls = EventImages.CREATOR.createFromParcel(parcel)
                val stationsSize = parcel.readInt()
                // The list is pre-sized to the known count, and its elements are typed nullable
                // because readParcelable may return null.
                val stations = ArrayList<Parcelable?>(stationsSize)
                repeat(stationsSize) {
                    // FeaturedEvent's class loader resolves the class name recorded for each
                    // station.
                    stations.add(parcel.readParcelable<Parcelable>(FeaturedEvent::class.java.classLoader))
                }
                return FeaturedEvent(
                    id,
                    name,
                    date,
                    address,
                    imagesUrls,
                    stations as List<Parcelable>
                )
            }

            override fun newArray(size: Int): Array<FeaturedEvent?> {
                return arrayOfNulls(size)
            }
        }

    }
}
