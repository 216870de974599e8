/*
 * Models one cell of a vehicle seat map as either a seat or an unsupported placeholder, each
 * carrying its position index.
 */
package io.galvito.remote.api.models.travel

import io.galvito.remote.api.models.RemoteModel

sealed class VehicleCellRemote(open val index: Int) : RemoteModel {

    data class Seat(
        override val index: Int,
        val id: String,
        val label: String,
        val isVacant: Boolean,
        val fareClassId: String?
    ) : VehicleCellRemote(index)

    data class UnSupportedCell(override val index: Int) : VehicleCellRemote(index)

}
