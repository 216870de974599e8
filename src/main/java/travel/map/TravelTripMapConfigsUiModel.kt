/*
 * Holds five map display flags and makes them Parcelable by hand. Each flag is written as an int,
 * 1 or 0. The creator reads them back in the same order, and any nonzero value counts as true.
 */
package travel.map

import android.os.Parcel
import android.os.Parcelable
import app.ui.model.UiModel

data class TravelTripMapConfigsUiModel(
    val isFullTripOverview: Boolean,
    val isToggleShown: Boolean,
    val isRouteDrawingAnimationEnabled: Boolean,
    val isCameraAnimationEnabled: Boolean,
    val shimmerWhileLoadingWayPoints: Boolean
) : UiModel, Parcelable {

    /**
     * 0 means the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents() = 0

    /**
     * The order of the writes must match the order of the constructor arguments in
     * createFromParcel. Otherwise the flags come back in the wrong fields.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt((if (isFullTripOverview) 1 else 0))
        out.writeInt((if (isToggleShown) 1 else 0))
        out.writeInt((if (isRouteDrawingAnimationEnabled) 1 else 0))
        out.writeInt((if (isCameraAnimationEnabled) 1 else 0))
        out.writeInt((if (shimmerWhileLoadingWayPoints) 1 else 0))
    }

    /**
     * Does the actual reading. Each read takes the next int in write order.
     */
    class TripMapConfigsCreator : Parcelable.Creator<TravelTripMapConfigsUiModel> {

        override fun createFromParcel(parcel: Parcel): TravelTripMapConfigsUiModel {
            return TravelTripMapConfigsUiModel(
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        /**
         * The array starts with every slot null.
         */
        override fun newArray(size: Int): Array<TravelTripMapConfigsUiModel?> {
            return arrayOfNulls(size);
        }
    }

    /**
     * Android looks for a static field named CREATOR. Naming the companion object this way
     * supplies it. Each call creates a new TripMapConfigsCreator and hands the work to it.
     */
    companion object CREATOR : Parcelable.Creator<TravelTripMapConfigsUiModel> {
        override fun createFromParcel(parcel: Parcel): TravelTripMapConfigsUiModel {
            return TripMapConfigsCreator().createFromParcel(parcel)
        }

        override fun newArray(size: Int): Array<TravelTripMapConfigsUiModel?> {
            return TripMapConfigsCreator().newArray(size)
        }
    }
}
