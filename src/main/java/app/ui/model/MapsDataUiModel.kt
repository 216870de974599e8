/*
 * Holds the map data for a trip: route points, optional approach and exit legs, and bounds, passed
 * up to TripUiModel. It adds mutable camera state: current bounds, zoom, and whether and how the
 * full trip overview is shown. It writes itself to a Parcel by hand in a fixed order: route count
 * and points, then each field, with every nullable field led by an int flag. createFromParcel must
 * read exactly that order, so any field added or moved has to change both methods together.
 */
package app.ui.model

import android.os.Parcel
import android.os.Parcelable
import app.booking.confirm.FullTripOverview

class MapsDataUiModel(

    override val route: List<LocationUiModel>,
    private val originToPickup: RouteUiModel?,
    private val dropoffToDestination: RouteUiModel?,
    override val bounds: BoundsUiModel,
    var currentBounds: LocationUiModel? = null,
    var zoom : Float? = null,
    var fullTripOverView: Boolean? = null,
    var tripRouteOverViewType: FullTripOverview? = null

) : TripUiModel(route, originToPickup, dropoffToDestination, bounds), Parcelable {


    /**
     * The order here is the wire format; createFromParcel reads field by field in this same
     * sequence.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // The count comes first so the reader knows how many LocationUiModel records follow; an
        // empty route writes only 0.
        out.writeInt(route.size)
        route.forEach {
            it.writeToParcel(out, flags)
        }

        // Flag 0 means absent and nothing more is written; flag 1 means the value follows.
        if (originToPickup == null) out.writeInt(0)
        else {
            out.writeInt(1)
            originToPickup.writeToParcel(out, flags)
        }

        if (dropoffToDestination == null) out.writeInt(0)
        else {
            out.writeInt(1)
            dropoffToDestination.writeToParcel(out, flags)
        }

        bounds.writeToParcel(out, flags)

        if (currentBounds == null) out.writeInt(0)
        else {
            out.writeInt(1)
            // currentBounds is a mutable property, so Kotlin cannot smart-cast it after the null
            // check, hence the safe call.
            currentBounds?.writeToParcel(out, flags)
        }

        if (zoom == null) out.writeInt(0)
        else {
            out.writeInt(1)
            // For example, a zoom of 12.5 writes int 1 and then float 12.5, while null writes only
            // int 0.
            zoom?.let { out.writeFloat(it) }
        }

        if (fullTripOverView == null) out.writeInt(0)
        else {
            out.writeInt(1)
            // The Boolean is written as an int after its presence flag: true gives 1 then 1, false
            // gives 1 then 0.
            fullTripOverView?.let {
                if (it) out.writeInt(1)
                else out.writeInt(0)
            }
        }

        if (tripRouteOverViewType == null) out.writeInt(0)
        else {
            out.writeInt(1)
            // The enum is stored by name, so reading depends on the constant names, not their
            // declared order.
            out.writeString(tripRouteOverViewType?.name)
        }


    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MapsDataUiModel) return false

        if (route != other.route) return false
        if (originToPickup != other.originToPickup) return false
        if (dropoffToDestination != other.dropoffToDestination) return false
        if (bounds != other.bounds) return false
        if (currentBounds != other.currentBounds) return false
        if (zoom != other.zoom) return false
        if (fullTripOverView != other.fullTripOverView) return false
        if (tripRouteOverViewType != other.tripRouteOverViewType) return false


        return true
    }

    override fun hashCode(): Int {
        var result = route.hashCode()
        // Nullable fields use Kotlin's Any?.hashCode extension, which yields 0 for null, so absent
        // legs and settings still hash consistently with equals.
        result = 31 * result + originToPickup.hashCode()
        result = 31 * result + dropoffToDestination.hashCode()
        result = 31 * result + bounds.hashCode()
        result = 31 * result + currentBounds.hashCode()
        result = 31 * result + zoom.hashCode()
        result = 31 * result + fullTripOverView.hashCode()
        result = 31 * result + tripRouteOverViewType.hashCode()
        return result
    }

    override fun toString(): String {
        return "MapsDataUiModel(route=$route, originToPickup=$originToPickup, dropoffToDestination=$dropoffToDestination, bounds=$bounds, currentBounds=$currentBounds, zoom=$zoom, fullTripOverView=$fullTripOverView, " +
                "TripRouteOverViewType=$tripRouteOverViewType)"
    }

    companion object CREATOR : Parcelable.Creator<MapsDataUiModel> {
        override fun createFromParcel(parcel: Parcel): MapsDataUiModel {
            // For example, a count of 3 is followed by three location records read into a list
            // sized to match.
            val size = parcel.readInt()
            val route = ArrayList<LocationUiModel>(size)
            for (index in 0 until size) {
                route.add(LocationUiModel.CREATOR.createFromParcel(parcel))
            }
            // Each nullable value is preceded by a presence flag
            val originToPickup = if (parcel.readInt() == 0) null else RouteUiModel.CREATOR.createFromParcel(parcel)
            val dropoffToDestination = if (parcel.readInt() == 0) null else RouteUiModel.CREATOR.createFromParcel(parcel)
            val bounds = BoundsUiModel.CREATOR.createFromParcel(parcel)
            val currentBounds = if (parcel.readInt() == 0) null else LocationUiModel.CREATOR.createFromParcel(parcel)
            val zoom = if (parcel.readInt() == 0) null else parcel.readFloat()
            // The second int is the Boolean itself, where any nonzero value reads as true.
            val fullTripOverView = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val tripRouteOverViewType =
                if (parcel.readInt() == 0) null else FullTripOverview.valueOf(parcel.readString()!!)
            return MapsDataUiModel(
                route,
                originToPickup,
                dropoffToDestination,
                bounds,
                currentBounds,
                zoom,
                fullTripOverView,
                tripRouteOverViewType
            )
        }

        override fun newArray(size: Int): Array<MapsDataUiModel?> {
            return arrayOfNulls(size)
        }
    }
}
