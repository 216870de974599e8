/*
 * Models one evlator trip for the UI: the trip id and type, a nested RideUiModel (captain, bus,
 * status, date, category), the drop-off station, and the pick-up and drop-off times. Parcelling is
 * hand-ordered. The ride is written inline through its own writeToParcel and read back through
 * RideUiModel.createFromParcel. The station goes through writeParcelable and readParcelable.
 * equals and hashCode cover every field, so two trips that differ only in the ride's status
 * compare unequal.
 */
package evlator

import android.os.Parcel
import android.os.Parcelable
import app.ui.model.DateTimeUiModel
import app.ui.model.UiModel

class EvlatorTripUiModel(private val id: String,
  val ride: RideUiModel,
  private val type: String,
  val dropOffStation: StationUiModel,
  val pickUpTime: DateTimeUiModel,
  private val dropOffTime: DateTimeUiModel,
  ) : UiModel,
    Parcelable {

  /**
   * Reads id, ride, type, station, pick-up time, drop-off time, matching writeToParcel; the two
   * DateTimeUiModel reads are told apart only by position.
   */
  private constructor(parcel: Parcel) : this(
      parcel.readString()!!,
         RideUiModel.createFromParcel(parcel),
          parcel.readString()!! ,
         parcel.readParcelable<StationUiModel>(EvlatorTripUiModel::class.java.classLoader)!!, DateTimeUiModel.CREATOR.createFromParcel(parcel), DateTimeUiModel.CREATOR.createFromParcel(parcel))

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(id)
    // Writes the ride's fields inline with no type marker, so the reader must call
    // RideUiModel.createFromParcel at exactly this point.
    ride.writeToParcel(parcel, flags)
    parcel.writeString(type)
    // The station alone is written with writeParcelable, which puts its class name ahead of the
    // fields, so it must be read with readParcelable rather than createFromParcel.
    parcel.writeParcelable(dropOffStation, flags)
    pickUpTime.writeToParcel(parcel, flags)
    dropOffTime.writeToParcel(parcel, flags)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<EvlatorTripUiModel> {
    override fun createFromParcel(parcel: Parcel): EvlatorTripUiModel {
      return EvlatorTripUiModel(parcel)
    }

    override fun newArray(size: Int): Array<EvlatorTripUiModel?> {
      return arrayOfNulls(size)
    }
  }

  /**
   * Ride part of the trip; captain, bus and category may be null, while id, type, status and date
   * may not.
   */
  class RideUiModel(val id: String,
    private val type: String,
    val captain: CaptainUiModel?,
    val bus: BusUiModel?,
    private val status: String,
    private val date: DateTimeUiModel,
    val category: TripCategoryUiModel?) : UiModel, Parcelable {
    /**
     * Each readInt consumes a presence flag, and only a nonzero flag reads the nested model, so a
     * null field keeps the next read aligned on the following value.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt().takeIf { it != 0 }?.let { CaptainUiModel.createFromParcel(parcel) },
        parcel.readInt().takeIf { it != 0 }?.let { BusUiModel.createFromParcel(parcel) },
        parcel.readString()!!,
        DateTimeUiModel.CREATOR.createFromParcel(parcel),
            parcel.readInt().takeIf { it != 0 }?.let { TripCategoryUiModel.createFromParcel(parcel) }

    )

    // Each nullable field is preceded by a presence flag: 1 if written, 0 if null
    override fun writeToParcel(parcel: Parcel, flags: Int) {
      parcel.writeString(id)
      parcel.writeString(type)
      // Example: a ride with a captain but no bus writes 1, the captain's five strings, then 0,
      // then status, so the reader sees 0 and goes straight to status.
      captain?.let {
        parcel.writeInt(1)
        it.writeToParcel(parcel, flags)
      } ?: parcel.writeInt(0)
      bus?.let {
        parcel.writeInt(1)
        it.writeToParcel(parcel, flags)
      } ?: parcel.writeInt(0)
      parcel.writeString(status)
      date.writeToParcel(parcel, flags)
      category?.let {
        parcel.writeInt(1)
        it.writeToParcel(parcel, flags)
      } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
      return 0
    }

    companion object CREATOR : Parcelable.Creator<RideUiModel> {
      override fun createFromParcel(parcel: Parcel): RideUiModel {
        return RideUiModel(parcel)
      }

      override fun newArray(size: Int): Array<RideUiModel?> {
        return arrayOfNulls(size)
      }
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is RideUiModel) return false

      if (id != other.id) return false
      if (type != other.type) return false
      if (captain != other.captain) return false
      if (bus != other.bus) return false
      if (status != other.status) return false
      if (date != other.date) return false
      if (category != other.category) return false

      return true
    }

    /**
     * A null captain, bus or category contributes 0, consistent with equals treating two nulls as
     * equal.
     */
    override fun hashCode(): Int {
      var result = id.hashCode()
      result = 31 * result + type.hashCode()
      result = 31 * result + (captain?.hashCode() ?: 0)
      result = 31 * result + (bus?.hashCode() ?: 0)
      result = 31 * result + status.hashCode()
      result = 31 * result + date.hashCode()
      result = 31 * result + (category?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String {
      return "Ride(id=$id, type=$type, captain=$captain, bus=$bus, status=$status, date=$date, category=$category)"
    }
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is EvlatorTripUiModel) return false

    if (id != other.id) return false
    // Uses RideUiModel.equals, so the comparison reaches down into captain, bus and category
    // fields.
    if (ride != other.ride) return false
    if (type != other.type) return false
    if (dropOffStation != other.dropOffStation) return false
    if (pickUpTime != other.pickUpTime) return false
    if (dropOffTime != other.dropOffTime) return false

    return true
  }

  override fun hashCode(): Int {
    var result = id.hashCode()
    result = 31 * result + ride.hashCode()
    result = 31 * result + type.hashCode()
    result = 31 * result + dropOffStation.hashCode()
    result = 31 * result + pickUpTime.hashCode()
    result = 31 * result + dropOffTime.hashCode()
    return result
  }

  override fun toString(): String {
    return "EvlatorTripUiModel(id=$id, ride=$ride, type=$type, dropOffStation=$dropOffStation, pickUpTime=$pickUpTime, dropOffTime=$dropOffTime)"
  }
}
