/*
 * Holds one subscription package option for display and lets it be stored in an Android Parcel.
 * writeToParcel writes the fields in a fixed order, and CREATOR.createFromParcel reads them back
 * in that same order, so the two lists must change together. Nested price, period, percentage and
 * fee values are written by their own writeToParcel and read by their own CREATOR. isSelected and
 * isRecommended are mutable and are carried through the parcel, so the UI selection survives a
 * round trip.
 */
package app.ui.model

import android.os.Parcel
import android.os.Parcelable

data class PackageOptionDetailsUiModel(
    val id: String,
    val name: String,
    val subscriptionPrice: PriceUiModel,
    val bookingCount: Int,
    val subscriptionPeriod: AmountModel,
    val optionDescription: String,
    val optionType: OptionType,
    val percentage: Percentage?,
    val flatFee: FlatFeeUiModel?,
    val maxBookingPerDay: Int,
    val icon: String,
    val isHighlighted: Boolean,
    var isSelected: Boolean = false,
    var isRecommended: Boolean = false,
) : UiModel, Parcelable {
    /**
     * Each constant is written to the parcel by its name and restored with valueOf, so renaming a
     * constant breaks reading parcels written under the old name.
     */
    enum class OptionType:UiModel {
        FLAT_FEE,
        PERCENTAGE,
    }

    override fun describeContents(): Int {
        return 0;
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        subscriptionPrice.writeToParcel(out, flags)
        out.writeInt(bookingCount)
        subscriptionPeriod.writeToParcel(out, flags)
        out.writeString(optionDescription)
        out.writeString(optionType.name)
        // A leading int marks presence: 0 means null and nothing follows, and 1 means the nested
        // data follows. createFromParcel checks the same flag before reading.
        if (percentage == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            percentage.writeToParcel(out, flags)
        }
        if (flatFee == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            flatFee.writeToParcel(out, flags)
        }
        out.writeInt(maxBookingPerDay)
        out.writeString(icon)
        // Booleans are written as ints, 1 for true and 0 for false, and the reader treats any
        // nonzero value as true.
        out.writeInt(if (isHighlighted) 1 else 0)
        out.writeInt(if (isSelected) 1 else 0)
        out.writeInt(if (isRecommended) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PackageOptionDetailsUiModel> =
            object : Parcelable.Creator<PackageOptionDetailsUiModel> {
                override fun createFromParcel(parcel: Parcel): PackageOptionDetailsUiModel {
                    return PackageOptionDetailsUiModel(
                        id = parcel.readString()!!,
                        name = parcel.readString()!!,
                        subscriptionPrice = PriceUiModel.CREATOR.createFromParcel(parcel),
                        bookingCount = parcel.readInt(),
                        subscriptionPeriod = AmountModel.CREATOR.createFromParcel(parcel),
                        optionDescription = parcel.readString()!!,
                        optionType = OptionType.valueOf(parcel.readString()!!),
                        percentage = if (parcel.readInt() == 0) null else Percentage.CREATOR.createFromParcel(parcel),
                        flatFee = if (parcel.readInt() == 0) null else FlatFeeUiModel.CREATOR.createFromParcel(
                            parcel
                        ),
                        maxBookingPerDay = parcel.readInt(),
                        icon = parcel.readString()!!,
                        isHighlighted = parcel.readInt() != 0,
                        isSelected = parcel.readInt() != 0,
                        isRecommended = parcel.readInt() != 0,
                    )
                }

                override fun newArray(size: Int): Array<PackageOptionDetailsUiModel?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
