/*
 * Lists the updates that each carry one nullable booking parameter: passenger details, fare
 * classes, seat fare, seat count or seat map. They match the fields of TalreTraParametersItem one
 * for one, and a null value is allowed in each.
 */
package talretra

import app.model2.PriceItem
import app.model2.SelectableItem
import app.model2.VehicleSeatsMapItem

sealed class BookingParametersUpdate: SelectableItem {
    data class UpdatePassengersDetails(val passengersDetailsList: List<app.ui.form.BookingDomain>?) : BookingParametersUpdate()
    data class UpdateFareClassList(val fareClassList: List<app.model2.TripFareClassItem>?) : BookingParametersUpdate()
    data class UpdateSeatsFare(val seatsFare: PriceItem?) : BookingParametersUpdate()
    data class UpdateSeatsCount(val seatsCount: Int?) : BookingParametersUpdate()
    data class UpdateSeatMapWithSelections(val seatMap: VehicleSeatsMapItem?) : BookingParametersUpdate()
}
