/*
 * Holds a package subscription's remaining booking count, end date and whether it applies by
 * default, and makes it Parcelable. CommuterPackageConfigUiModel embeds this parcel data inside
 * its own, so the write order here and the read order in createFromParcel must stay identical.
 */
package app.ui.model

import android.os.Parcel
import android.os.Parcelable

data class PackageSubscriptionDataUiModel(
    val remainingBookings: Int,
    val endDate: DateTimeUiModel,
    val appliedByDefault: Boolean
) : UiModel, Parcelable {
    private class PackageSubscriptionDataUiModelCreator : Parcelable.Creator<PackageSubscriptionDataUiModel> {
        override fun createFromParcel(source: Parcel): PackageSubscriptionDataUiModel {
            return PackageSubscriptionDataUiModel(
                remainingBookings = source.readInt(),
                endDate = DateTimeUiModel.CREATOR.createFromParcel(source),
                appliedByDefault = source.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<PackageSubscriptionDataUiModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(remainingBookings)
        endDate.writeToParcel(out, flags)
        // The flag goes out as 1 or 0 after the end date's parcel data, and it is read back as
        // true for any nonzero int.
        out.writeInt(if (appliedByDefault) 1 else 0)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PackageSubscriptionDataUiModel> = PackageSubscriptionDataUiModelCreator()
    }
}
