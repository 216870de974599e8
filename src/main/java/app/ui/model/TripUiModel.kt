/*
 * An open trip model that holds the full route, optional outbound and return routes and the
 * bounds. It parcels them by hand and can be copied into a TripDetailsUiModel. The layout is the
 * route count and its inline locations, then a 0 or 1 flag plus an inline RouteUiModel for each
 * optional route, then the inline bounds. The constructor reads the parts back in exactly that
 * order.
 */
package app.ui.model

import android.os.Parcel
import android.os.Parcelable

open class TripUiModel(
    open val route: List<LocationUiModel>,
    open val outboundRoute: RouteUiModel?,
    open val returnRoute: RouteUiModel?,
    open val bounds: BoundsUiModel
) : UiModel, Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.run {
            val size = readInt()
            val list = mutableListOf<LocationUiModel>()

            repeat(size) {
                LocationUiModel.createFromParcel(parcel)?.let { list.add(it) }
            }

            list
        },
        parcel.run {
            // A 0 flag means nothing else was written for the outbound route, so the next int read
            // is the return-route flag.
            if (readInt() == 0) null else RouteUiModel.createFromParcel(parcel)
        },
        parcel.run {
            if (readInt() == 0) null else RouteUiModel.createFromParcel(parcel)
        },
        parcel.run {
            BoundsUiModel.createFromParcel(parcel)
        }
    )

    /**
     * The values are read through the open getters, but CREATOR always rebuilds a plain
     * TripUiModel. For example, an outbound route with no return route writes 1, the route, 0,
     * then the bounds.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeInt(route.size)
            route.forEach { it.writeToParcel(this, flags) }

            if (outboundRoute == null) {
                writeInt(0)
            } else {
                writeInt(1)
                outboundRoute?.writeToParcel(this, flags)
            }

            if (returnRoute == null) {
                writeInt(0)
            } else {
                writeInt(1)
                returnRoute?.writeToParcel(this, flags)
            }

            bounds.writeToParcel(this, flags)
        }
    }


    override fun describeContents(): Int {
        return 0
    }

    /**
     * Passes the current property values, including any overridden ones, to TripDetailsUiModel in
     * constructor order.
     */
    fun toDetailsUiModel(): TripDetailsUiModel = TripDetailsUiModel(route, outboundRoute, returnRoute, bounds)

    companion object CREATOR : Parcelable.Creator<TripUiModel> {
        override fun createFromParcel(parcel: Parcel): TripUiModel? = parcel.run { TripUiModel(this) }

        override fun newArray(parcel: Int): Array<TripUiModel?> = arrayOfNulls(parcel)
    }

}
