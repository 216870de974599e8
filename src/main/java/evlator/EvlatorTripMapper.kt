/*
 * Turns an evlator trip response entity into an EvlatorTripUiModel. Each nested part (ride
 * category, captain, bus, drop-off station) goes to a nested mapper fetched from
 * ServiceLocator.ApiMapper. The ride date, pick-up time and drop-off time become DateTimeUiModel
 * values with one shared pattern. Every mapToEntity casts the generic UiModel to its own type
 * before calling toEntity, so a wrong model type throws ClassCastException first.
 */
package evlator

import app.mapper4.Mapper
import app.mapper4.ServiceLocator
import app.ui.model.DateTimeUiModel
import app.ui.model.UiModel
import io.galvito.remote.api.models.responses.evlator.entity.model.BusEntity
import io.galvito.remote.api.models.responses.evlator.entity.model.CaptainEntity
import io.galvito.remote.api.models.responses.evlator.entity.model.DropOffStationEntity
import io.galvito.remote.api.models.responses.evlator.entity.model.RideCategoryEntity
import io.galvito.remote.api.models.responses.evlator.entity.model.EvlatorTripResponseEntity

/**
 * Maps evlator-trip response entities to UI models; only the drop-off station maps back to an
 * entity, and the other toEntity calls throw.
 */
class EvlatorTripMapper : Mapper {

  class BusMapper : Mapper {
    override fun mapToEntity(uiModel: UiModel): Any {
      return this.toEntity(uiModel as BusUiModel)
    }

    fun toEntity(model: BusUiModel): BusEntity {
      throw UnsupportedOperationException()
    }

    /**
     * Copies the four bus fields across one to one; model1 only keeps the local from shadowing the
     * parameter named model.
     */
    fun toUiModel(model: BusEntity): BusUiModel {
      val plates = model.plates
      val model1 = model.model
      val make = model.make
      val photo = model.photo
      return BusUiModel(plates, model1, make, photo)
    }
  }

  class CaptainMapper : Mapper {
    override fun mapToEntity(uiModel: UiModel): Any {
      return this.toEntity(uiModel as CaptainUiModel)
    }

    fun toEntity(
      model: CaptainUiModel
    ): CaptainEntity {
      throw UnsupportedOperationException()
    }

    fun toUiModel(model: CaptainEntity): CaptainUiModel {
      val  name : String = model.name
      val phone = model.phone
      val photo = model.photo
      val id = model.id
      // The UI model's region is filled from the entity's phoneRegionCode, not from any location
      // field.
      val region = model.phoneRegionCode
      return CaptainUiModel(name, id, region, phone, photo)
    }
  }

  class DropOffStationMapper : Mapper {
    override fun mapToEntity(uiModel: UiModel): Any {
      return this.toEntity(uiModel as StationUiModel)
    }

    fun toEntity(model: StationUiModel): DropOffStationEntity {
      // toEntity and toUiModel both copy just id and name, so a station survives mapping in both
      // directions.
      return DropOffStationEntity(model.id, model.name)
    }

    fun toUiModel(model: DropOffStationEntity): StationUiModel {
      return StationUiModel(id = model.id, name = model.name)
    }
  }

  class RideCategoryMapper : Mapper {
    override fun mapToEntity(uiModel: UiModel): Any {
      return this.toEntity(uiModel as TripCategoryUiModel)
    }

    fun toEntity(model: TripCategoryUiModel): RideCategoryEntity {
      throw UnsupportedOperationException()
    }

    fun toUiModel(
      model: RideCategoryEntity
    ): TripCategoryUiModel {
      // Positional: rideType becomes tripCategoryType and serviceType becomes serviceCategoryType.
      return TripCategoryUiModel(model.rideType, model.serviceType)
    }
  }

  override fun mapToEntity(uiModel: UiModel): Any {
    return this.toEntity(uiModel as EvlatorTripUiModel)
  }

  fun toEntity(model: EvlatorTripUiModel): EvlatorTripResponseEntity {
    throw UnsupportedOperationException()
  }

  fun toUiModel(
    evlator: EvlatorTripResponseEntity): EvlatorTripUiModel {
      // Bus is the only nested ride part handled as nullable; captain, category and date are used
      // without null checks.
      val bus = evlator.ride.bus
      val rideCategory = evlator.ride.rideCategory
      val apiMapper = ServiceLocator.ApiMapper
      val tripCategory = apiMapper.rideCategoryMapper().toUiModel(rideCategory)
      val id = evlator.id
      val rideId = evlator.ride.id
      val type = evlator.type
      val captain = evlator.ride.captain

      val crt = apiMapper.captainMapper().toUiModel(captain)
      // With no bus the ride gets a null bus, and the bus mapper is not called.
      val busT =  bus?.let { apiMapper.busMapper().toUiModel(it) }
      val status = evlator.ride.status
      // Under Java date patterns, "hh:mm a" is 12-hour time with an AM/PM marker, so 14:05 would
      // read 02:05 PM.
      val dt = DateTimeUiModel(
        datetime = evlator.ride.date.datetime(),
        timezone = evlator.ride.date.timezone(),
        format = "hh:mm a"
      )
      val captainUiModel = crt
      val busTUiModel = busT
      // The station is mapped through the ServiceLocator instance, not through a new
      // DropOffStationMapper.
      val st = apiMapper.dropOffStationMapper().toUiModel(evlator.dropOffStation)
      val pickUpTime = DateTimeUiModel(
          datetime = evlator.pickUpTime.datetime(),
          timezone = evlator.pickUpTime.timezone(),
          format = "hh:mm a"
      )
      val dropOffTime = DateTimeUiModel(
          datetime = evlator.dropOffTime.datetime(),
          timezone = evlator.dropOffTime.timezone(),
          format = "hh:mm a"
      )
      // The ride takes its type from evlator.ride.type, while the trip below takes
      // the top-level trip type, so each type value matches its source.
      val rid  = EvlatorTripUiModel.RideUiModel(
          rideId,
          evlator.ride.type,
          captain = captainUiModel,
          bus = busTUiModel,
          status,
          date = dt,
          category = tripCategory
      )
    // The trip's id and type come from the top level of the response, while the ride carries the
    // ride's own id and type.
    return EvlatorTripUiModel(
        id,
        rid,
        type =  type,
      dropOffStation = st, pickUpTime = pickUpTime, dropOffTime = dropOffTime)
  }
}
