/*
 * Data classes that Moshi maps from a snake_case fare breakdown response. The top-level model
 * holds three nested fare parts and a surcharge. Each nested part carries its own cost as a
 * PriceRemote.
 */
package io.galvito.remote.api.models.responses

import com.squareup.moshi.Json
import io.galvito.remote.api.models.PriceRemote
import io.galvito.remote.api.models.RemoteModel

/**
 * The surcharge is a bare Double, whereas every other amount in this file is a PriceRemote.
 */
data class FareBreakdownRemote (
   @Json(name = "base_fare")
   val baseFare: BaseFareRemoteRemote,

   @Json(name = "distance_fare")
   val distanceFare: DistanceFareRemote,
   @Json(name = "duration_fare")
   val durationFare: DurationFareRemote,
   @Json(name = "surcharge")
   val surcharge: Double
) : RemoteModel {


   data class BaseFareRemoteRemote(
      @Json(name = "distance")
      val distance: Int,
      @Json(name = "duration")
      val duration: Int,
      @Json(name = "cost")
      val cost: PriceRemote
   ) : RemoteModel


   /**
    * This pairs a cost with a distance bucket size; nothing here combines the two.
    */
   data class DistanceFareRemote(
      @Json(name = "distance_bucket_size")
      val distanceBucketSize: Int,
      @Json(name = "cost")
      val cost: PriceRemote
   ) : RemoteModel

   /**
    * This has the same shape as DistanceFareRemote, but is keyed on time_bucket_size.
    */
   data class DurationFareRemote(
      @Json(name = "time_bucket_size")
      val timeBucketSize: Int,
      @Json(name = "cost")
      val cost: PriceRemote
   ) : RemoteModel

}
