/*
 * Holds a commuter package's ids, subscription state, optional subscription data and price, and
 * makes it Parcelable. writeToParcel emits the fields in declaration order, with nested models
 * writing themselves, and the private creator reads them back in the same order through each
 * nested CREATOR.
 */
package app.ui.model

import android.os.Parcel
import android.os.Parcelable

data class CommuterPackageConfigUiModel(
    val subscriptionId: String,
    val packageOptionId: String,
    val subscriptionState: SubscriptionState,
    val packageSubscriptionData: PackageSubscriptionDataUiModel?,
    val packagePrice: PriceUiModel,
) : UiModel, Parcelable {
    private class CommuterPackageConfigUiModelCreator : Parcelable.Creator<CommuterPackageConfigUiModel> {
        override fun createFromParcel(source: Parcel): CommuterPackageConfigUiModel {
            return CommuterPackageConfigUiModel(
                subscriptionId = source.readString()!!,
                packageOptionId = source.readString()!!,
                subscriptionState = enumValueOf(source.readString()!!),
                packageSubscriptionData = if (source.readInt() == 0) null else {
                    PackageSubscriptionDataUiModel.CREATOR.createFromParcel(source)
                },
                packagePrice = PriceUiModel.CREATOR.createFromParcel(source)
            )
        }

        override fun newArray(size: Int): Array<CommuterPackageConfigUiModel?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(subscriptionId)
        out.writeString(packageOptionId)
        // The state travels as its enum name, and enumValueOf on read throws
        // IllegalArgumentException if no constant has that name.
        out.writeString(subscriptionState.name)
        // A 0 or 1 flag comes before the optional data, so createFromParcel knows whether its
        // fields follow.
        if (packageSubscriptionData == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            packageSubscriptionData.writeToParcel(out, flags)
        }
        packagePrice.writeToParcel(out, flags)
    }

    enum class SubscriptionState : UiModel {
        PENDING_PAYMENT, SUBSCRIBED
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommuterPackageConfigUiModel> = CommuterPackageConfigUiModelCreator()
    }
}
