/*
 * Holds the pickup and dropoff locations, selected bus type and outbound start for a summary
 * request; inboundStartDate is its only nullable field.
 */
package io.galvito.remote.api.models.requests

import io.galvito.remote.api.models.DateTimeRemote
import io.galvito.remote.api.models.RemoteModel
import io.galvito.remote.api.models.responses.BusTypeRemote
import io.galvito.remote.api.models.responses.LocationRemote

data class MinoVioSummaryRequestRemote(
  val pickupLocation: LocationRemote,
  val dropoffLocation: LocationRemote,
  val selectedBusType: BusTypeRemote,
  val outBoundStartDate: DateTimeRemote,
  val inboundStartDate: DateTimeRemote?
) : RemoteModel
