/*
 * Orders vehicle cells by ascending index; VehicleDeckMapper uses it to lay out the cells within
 * each row.
 */
package app.mapper3

import io.galvito.remote.api.models.travel.VehicleCellRemote

class CellIndexComparator : Comparator<VehicleCellRemote> {
    override fun compare(o1: VehicleCellRemote, o2: VehicleCellRemote): Int = compareValues(o1.index, o2.index)
}
