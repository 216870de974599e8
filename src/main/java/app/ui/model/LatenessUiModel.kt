/*
 * Pairs a lateness in milliseconds with a pickup time, and derives from them a rounded-up minute
 * count and a shifted pickup time. Both derived values are computed lazily on first access and
 * then cached. Parceling writes the long and then the pickup time, and CREATOR reads them in that
 * order. Equality and hashing use only the two constructor values, not the derived ones.
 */
package app.ui.model

import android.os.Parcel
import android.os.Parcelable
import org.joda.time.DateTime
import kotlin.math.ceil

class LatenessUiModel(
    private val rawLateness: Long, private val pickupTime: DateTimeUiModel
) : Parcelable, UiModel {
    companion object CREATOR : Parcelable.Creator<LatenessUiModel> {
        override fun createFromParcel(parcel: Parcel): LatenessUiModel =
            LatenessUiModel(
                parcel.readLong(),
                DateTimeUiModel.CREATOR!!.createFromParcel(parcel)
            )

        override fun newArray(size: Int): Array<LatenessUiModel?> {
            return arrayOfNulls(size)
        }
    }

    // rawLateness is in milliseconds; rounded up to whole minutes
    val latenessMinutes: Int by lazy { ceil(rawLateness / 60_000.0).toInt() }
    /**
     * Adds the same millisecond amount to both the local and the UTC date, so 90_000 moves each
     * 1.5 minutes later while latenessMinutes reports 2. The two shifted dates are then passed to
     * pickupTime.copy.
     */
    val adjustedPickupTime: DateTimeUiModel by lazy {
        val adjustedLocalDate: DateTime = pickupTime.localDate.plus(rawLateness)
        val adjustedUtcDate: DateTime = pickupTime.rawDate.plus(rawLateness)
        pickupTime.copy(adjustedLocalDate, adjustedUtcDate)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LatenessUiModel) return false

        if (rawLateness != other.rawLateness) return false
        if (pickupTime != other.pickupTime) return false

        return true
    }

    override fun hashCode(): Int {
        var result = rawLateness.hashCode()
        result = 31 * result + pickupTime.hashCode()
        return result
    }

    override fun toString(): String {
        return "LatenessUiModel(rawLateness=$rawLateness, pickupTime=$pickupTime)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(rawLateness)
        pickupTime.writeToParcel(out, flags)
    }
}
