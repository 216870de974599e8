/*
 * Holds the display data for one booking and its trip, and copies it into and out of an Android
 * Parcel by hand. writeToParcel and CREATOR.createFromParcel share one positional layout, so both
 * must keep the same field order. Each nullable field is written as an int flag, 0 for null, or 1
 * followed by the value. Enums travel as their constant name and are rebuilt with valueOf. The
 * nested Trip and TripType use the same scheme and are written inline inside the booking's data.
 */
package app.ui.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import io.galvito.remote.api.models.BookingStatus
import io.galvito.remote.api.models.TripStatus

/**
 * isPayOnBusAvailable defaults to false only when the class is built directly; createFromParcel
 * passes every argument, so the value from the parcel is used.
 */
data class BookingInfoUiModel(
  val id: String,
  val trip: Trip,
  val isRated: Boolean,
  val isRateable: Boolean?,
  val rating: Int?,
  val seatsCount: Int,
  val pickUpStation: NamedLocationUiModel,
  val dropOffStation: NamedLocationUiModel,
  val date: DateTimeUiModel,
  val pickUpTime: DateTimeUiModel,
  val dropOffTime: DateTimeUiModel,
  val status: BookingStatus,
  val receipt: ReceiptUiModel,
  val boardingPass: String,
  val captainLocationPings: CaptainLocationPingsUiModel,
  val actionableChange: ActionableChange?,
  val cancellationPolicy: CancellationPolicyUiModel?,
  val isRescheduled: Boolean,
  val isPayOnBusAvailable: Boolean = false,
  val isReschedulingAvailable: Boolean,
  val chatUiModel: ChatUiModel?
) : UiModel, Parcelable {

  /**
   * The order of writes here is the layout; for example, rating = 4 writes the ints 1 and then 4,
   * while rating = null writes a single 0.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(id)
    trip.writeToParcel(parcel, flags)
    parcel.writeInt(if (isRated) 1 else 0)//true -> 1, any other value -> 0
    // A nullable Boolean takes one or two ints: null gives 0, false gives 1 then 0, and true gives
    // 1 then 1.
    if (isRateable == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(if (isRateable) 1 else 0)//true -> 1, any other value -> 0
    }
    if (rating == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(rating)
    }
    parcel.writeInt(seatsCount)
    // writeParcelable records the object's class before its contents, unlike the inline
    // writeToParcel calls, so the reader needs readParcelable with a class loader.
    parcel.writeParcelable(pickUpStation, flags)
    parcel.writeParcelable(dropOffStation, flags)
    date.writeToParcel(parcel, flags)
    pickUpTime.writeToParcel(parcel, flags)
    dropOffTime.writeToParcel(parcel, flags)
    // Stored by constant name, so on reading, a name with no matching BookingStatus constant makes
    // valueOf throw.
    parcel.writeString(status.name)
    receipt.writeToParcel(parcel, flags)
    parcel.writeString(boardingPass)
    captainLocationPings.writeToParcel(parcel, flags)
    if (actionableChange == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      actionableChange.writeToParcel(parcel, flags)
    }
    if (cancellationPolicy == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      cancellationPolicy.writeToParcel(parcel, flags)
    }
    // These three booleans are read back by position, so swapping two writes would swap their
    // values without any error.
    parcel.writeInt(if (isRescheduled) 1 else 0)//true -> 1, any other value -> 0
    parcel.writeInt(if (isPayOnBusAvailable) 1 else 0)//true -> 1, any other value -> 0
    parcel.writeInt(if (isReschedulingAvailable) 1 else 0)//true -> 1, any other value -> 0
    if (chatUiModel == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      chatUiModel.writeToParcel(parcel, flags)
    }
  }

  /**
   * Zero means the contents hold no file descriptors.
   */
  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<BookingInfoUiModel> {
    /**
     * Kotlin evaluates arguments left to right, so each flag int is consumed before the value it
     * guards, which matches the write order above.
     */
    override fun createFromParcel(parcel: Parcel): BookingInfoUiModel = BookingInfoUiModel(
      parcel.readString(),
      Trip.CREATOR.createFromParcel(parcel),
      parcel.readInt() != 0,//true -> 1, any other value -> 0
      if (parcel.readInt() == 0) null else parcel.readInt() != 0,
      if (parcel.readInt() == 0) null else parcel.readInt(),
      parcel.readInt(),
      parcel.readParcelable(BookingInfoUiModel::class.java.classLoader),
      parcel.readParcelable(BookingInfoUiModel::class.java.classLoader),
      DateTimeUiModel.CREATOR.createFromParcel(parcel),
      DateTimeUiModel.CREATOR.createFromParcel(parcel),
      DateTimeUiModel.CREATOR.createFromParcel(parcel),
      BookingStatus.valueOf(parcel.readString()),
      ReceiptUiModel.CREATOR.createFromParcel(parcel),
      parcel.readString(),
      CaptainLocationPingsUiModel.CREATOR.createFromParcel(parcel),
      if (parcel.readInt() == 0) null else ActionableChange.CREATOR.createFromParcel(parcel),
      if (parcel.readInt() == 0) null else CancellationPolicyUiModel.CREATOR.createFromParcel(parcel),
      parcel.readInt() != 0,//true -> 1, any other value -> 0
      parcel.readInt() != 0,//true -> 1, any other value -> 0
      parcel.readInt() != 0,//true -> 1, any other value -> 0
      if (parcel.readInt() == 0) null else parcelableCreator<ChatUiModel>().createFromParcel(parcel)
    )

    /**
     * Elements start as null; the framework fills them.
     */
    override fun newArray(size: Int): Array<BookingInfoUiModel?> = arrayOfNulls(size)
  }


  /**
   * Written inline without a class header, so the booking's reader calls Trip.CREATOR directly
   * rather than readParcelable.
   */
  data class Trip(
    val id: String,
    val type: TripType,
    val isLocked: Boolean?,
    val captain: CaptainUiModel?,
    val socketChannelID: String,
    val bus: BusUiModel?,
    val status: TripStatus,
    val canTrack: Boolean,
    val category: TripCategoryInfoUiModel?,
    val lineNumber: String,
    val dynamicRideLockTime: DateTimeUiModel?
  ) : UiModel, Parcelable {

    /**
     * Derived from type and not parcelled; it is recomputed after unparcelling.
     */
    val isDynamic: Boolean
      get() = type == TripType.DYNAMIC

    override fun writeToParcel(parcel: Parcel, flags: Int) {
      parcel.writeString(id)
      // TripType writes only its name string, so this takes one string slot.
      type.writeToParcel(parcel, flags)
      if (isLocked == null) {
        parcel.writeInt(0)
      } else {
        parcel.writeInt(1)
        parcel.writeInt(if (isLocked) 1 else 0)//true -> 1, any other value -> 0
      }
      if (captain == null) {
        parcel.writeInt(0)
      } else {
        parcel.writeInt(1)
        captain.writeToParcel(parcel, flags)
      }
      parcel.writeString(socketChannelID)
      if (bus == null) {
        parcel.writeInt(0)
      } else {
        parcel.writeInt(1)
        bus.writeToParcel(parcel, flags)
      }
      parcel.writeString(status.name)
      parcel.writeInt(if (canTrack) 1 else 0)//true -> 1, any other value -> 0
      if (category == null) {
        parcel.writeInt(0)
      } else {
        parcel.writeInt(1)
        category.writeToParcel(parcel, flags)
      }
      parcel.writeString(lineNumber)
      if (dynamicRideLockTime == null) {
        parcel.writeInt(0)
      } else {
        parcel.writeInt(1)
        dynamicRideLockTime.writeToParcel(parcel, flags)
      }
    }

    override fun describeContents(): Int {
      return 0
    }

    companion object CREATOR : Parcelable.Creator<Trip> {
      /**
       * Mirrors writeToParcel field for field; a null captain, for example, is one 0 int, and the
       * next read is socketChannelID.
       */
      override fun createFromParcel(parcel: Parcel): Trip = Trip(
        parcel.readString(),
        TripType.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,//true -> 1, any other value -> 0
        if (parcel.readInt() == 0) null else parcelableCreator<CaptainUiModel>().createFromParcel(parcel),
        parcel.readString(),
        if (parcel.readInt() == 0) null else BusUiModel.CREATOR.createFromParcel(parcel),
        TripStatus.valueOf(parcel.readString()),
        parcel.readInt() != 0,//true -> 1, any other value -> 0
        if (parcel.readInt() == 0) null else TripCategoryInfoUiModel.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        if (parcel.readInt() == 0) null else DateTimeUiModel.CREATOR.createFromParcel(parcel)
      )

      override fun newArray(size: Int): Array<Trip?> = arrayOfNulls(size)
    }

    /**
     * Parcels itself as its name alone, so there is no flag or ordinal.
     */
    enum class TripType : UiModel, Parcelable {
      FIXED, DYNAMIC, TRAVEL;

      override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
      }

      override fun describeContents(): Int {
        return 0
      }

      companion object CREATOR : Parcelable.Creator<TripType> {
        /**
         * valueOf throws IllegalArgumentException if the string does not match FIXED, DYNAMIC or
         * TRAVEL.
         */
        override fun createFromParcel(parcel: Parcel): TripType = TripType.valueOf(parcel.readString())
        override fun newArray(size: Int): Array<TripType?> = arrayOfNulls(size)
      }
    }
  }
}
