/*
 * Card data for one service launcher entry, used as a UI model and sent through Android Parcels.
 * The Parcel constructor, reached through CREATOR, must read fields in the same order that
 * writeToParcel writes them: id, card type name, top title, four nullable flags, seven strings,
 * then the optional icon. A change to one side must be made to the other.
 */
package ui.model

import android.os.Parcel
import android.os.Parcelable
import app.ui.model.ServiceLauncherType
import app.ui.model.UiModel

data class ServiceLauncherItemUiModel(
    val id: String? = "",
    val cardType: ServiceLauncherType,
    val topTitle: String?,
    val isPickUpDropoff: Boolean?,
    val isNewReservation: Boolean? = false,
    val isManageReservations: Boolean? = false,
    val tripInProgress: Boolean? = false,
    val pickupTime: String? = "",
    val pickupTitle: String? = "",
    val dropOffTime: String? = "",
    val dropOffTitle: String? = "",
    val logoUrl: String? = "",
    val bottomTitle: String?,
    val middleText: String? = "",
    val middleTextIcon: Int? = null,
) : UiModel, Parcelable {
    // Nullable values are stored as a presence flag followed by the value
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        ServiceLauncherType.valueOf(parcel.readString()!!),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),

    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(id)
            // The enum is stored by its name, and valueOf throws on read if the name matches no
            // ServiceLauncherType constant, so a renamed constant cannot be read back.
            writeString(cardType.name)
            writeString(topTitle)
            // For example, null writes only 0, false writes 1 then 0, and true writes 1 then 1.
            // The reader checks the first int before it reads a second, so any mismatch shifts
            // every later field.
            if (isPickUpDropoff == null) writeInt(0) else {
                writeInt(1)
                writeInt(if (isPickUpDropoff) 1 else 0)
            }
            if (isNewReservation == null) writeInt(0) else {
                writeInt(1)
                writeInt(if (isNewReservation) 1 else 0)
            }
            if (isManageReservations == null) writeInt(0) else {
                writeInt(1)
                writeInt(if (isManageReservations) 1 else 0)
            }
            if (tripInProgress == null) writeInt(0) else {
                writeInt(1)
                writeInt(if (tripInProgress) 1 else 0)
            }
            writeString(pickupTime)
            writeString(pickupTitle)
            writeString(dropOffTime)
            writeString(dropOffTitle)
            writeString(logoUrl)
            writeString(bottomTitle)
            writeString(middleText)
            // The icon uses the same flag scheme, so an icon id of 5 is written as 1 then 5. It is
            // the last field written and the last one read.
            if (middleTextIcon == null) writeInt(0) else {
                writeInt(1)
                writeInt(middleTextIcon)
            }
        }
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up the Parcelable creator by the name CREATOR, and createFromParcel delegates
     * to the Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<ServiceLauncherItemUiModel> {
        override fun createFromParcel(parcel: Parcel): ServiceLauncherItemUiModel {
            return ServiceLauncherItemUiModel(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null, for the caller to fill.
         */
        override fun newArray(size: Int): Array<ServiceLauncherItemUiModel?> {
            return arrayOfNulls(size)
        }
    }
}
