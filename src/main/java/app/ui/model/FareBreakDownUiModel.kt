/*
 * Splits a fare into a base part, a distance part, a duration part and a surcharge, and writes the
 * whole tree into an Android Parcel by hand. Each model writes its fields in a fixed order, and
 * its Creator reads them back in that same order from the shared parcel position. Nested prices
 * are handed to PriceUiModel. No field has a null marker, so every value must be present on both
 * sides.
 */
package app.ui.model

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator

data class FareBreakDownUiModel(
    val baseFare: BaseFareUiModel,
    val distanceFare: DistanceFareUiModel,
    val durationFare: DurationFareUiModel,
    val surcharge: Double
) : UiModel, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The layout is base fare, distance fare, duration fare, then surcharge, and
     * FareBreakDownUiModelCreator reads in exactly this order; reordering either side shifts every
     * later value. For example, the base fare takes two ints plus its price, and only then does
     * the distance bucket size start.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        baseFare.writeToParcel(out, flags)
        distanceFare.writeToParcel(out, flags)
        durationFare.writeToParcel(out, flags)
        out.writeDouble(surcharge)

    }

    /**
     * Base part of the fare: distance and duration ints plus a price, written and read in that
     * order.
     */
    data class BaseFareUiModel(
        val distance: Int,
        val duration: Int,
        val cost: PriceUiModel
    ) : UiModel, Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(distance)
            out.writeInt(duration)
            cost.writeToParcel(out, flags)

        }

        /**
         * Reads from the current parcel position, so it only works when the bytes were written by
         * BaseFareUiModel.writeToParcel in the same sequence.
         */
        class BaseFareUiModelCreator : Creator<BaseFareUiModel> {
            override fun createFromParcel(parcel: Parcel): BaseFareUiModel {
                return BaseFareUiModel(
                    distance = parcel.readInt(),
                    duration = parcel.readInt(),
                    cost = PriceUiModel.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<BaseFareUiModel?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Creator<BaseFareUiModel> = BaseFareUiModelCreator()
        }
    }

    data class DistanceFareUiModel(
        val distanceBucketSize: Int,
        val cost: PriceUiModel
    ) : UiModel, Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The bucket size comes before the price, and DistanceFareUiModelCreator relies on that
         * order.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(distanceBucketSize)
            cost.writeToParcel(out, flags)

        }

        class DistanceFareUiModelCreator : Creator<DistanceFareUiModel> {
            override fun createFromParcel(parcel: Parcel): DistanceFareUiModel {
                return DistanceFareUiModel(
                    distanceBucketSize = parcel.readInt(),
                    cost = PriceUiModel.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<DistanceFareUiModel?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Creator<DistanceFareUiModel> = DistanceFareUiModelCreator()
        }
    }

    data class DurationFareUiModel(
        val timeBucketSize: Int,
        val cost: PriceUiModel
    ) : UiModel, Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Same int-then-price layout as the distance part, with timeBucketSize in front.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(timeBucketSize)
            cost.writeToParcel(out, flags)

        }

        class DurationFareUiModelCreator : Creator<DurationFareUiModel> {
            override fun createFromParcel(parcel: Parcel): DurationFareUiModel {
                return DurationFareUiModel(
                    timeBucketSize = parcel.readInt(),
                    cost = PriceUiModel.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<DurationFareUiModel?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Creator<DurationFareUiModel> = DurationFareUiModelCreator()
        }
    }

    class FareBreakDownUiModelCreator : Creator<FareBreakDownUiModel> {
        /**
         * Each nested CREATOR consumes its own bytes and leaves the parcel at the start of the
         * next part. That is why the arguments must stay in write order and surcharge is read
         * last.
         */
        override fun createFromParcel(parcel: Parcel): FareBreakDownUiModel {
            return FareBreakDownUiModel(
                baseFare = BaseFareUiModel.CREATOR.createFromParcel(parcel),
                distanceFare = DistanceFareUiModel.CREATOR.createFromParcel(parcel),
                durationFare = DurationFareUiModel.CREATOR.createFromParcel(parcel),
                surcharge = parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<FareBreakDownUiModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Creator<FareBreakDownUiModel> = FareBreakDownUiModelCreator()
    }
}
