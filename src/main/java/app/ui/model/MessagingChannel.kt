/*
 * Lists the two messaging channels and parcels a constant by its name, so the creator can restore
 * it with valueOf.
 */
package app.ui.model

import android.os.Parcel
import android.os.Parcelable

enum class MessagingChannel : UiModel, Parcelable {
    SMS,
    WHATSAPP;

    // region Parcelable
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MessagingChannel> = MessagingChannelCreator()
    }

    class MessagingChannelCreator : Parcelable.Creator<MessagingChannel> {
        /**
         * valueOf throws for a name that is not in the enum, and !! throws on a null string.
         * Renaming a constant therefore breaks parcels written under the old name.
         */
        override fun createFromParcel(parcel: Parcel) = MessagingChannel.valueOf(parcel.readString()!!)
        override fun newArray(size: Int): Array<MessagingChannel?> = arrayOfNulls(size)
    }
    // endregion
}
