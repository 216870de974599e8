/*
 * Orders seat map rows by ascending index so that VehicleDeckMapper can flatten the rows in index
 * order.
 */
package app.mapper3

import io.galvito.remote.api.models.travel.SeatsMapRowRemote

class RowIndexComparator : Comparator<SeatsMapRowRemote> {
    override fun compare(o1: SeatsMapRowRemote, o2: SeatsMapRowRemote): Int = compareValues(o1.index, o2.index)
}
