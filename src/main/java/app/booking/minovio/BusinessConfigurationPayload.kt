/*
 * Models a configuration load outcome: success carries the configuration and a route that may be
 * null, and both failure kinds carry a title and a message.
 */
package app.booking.minovio

import app.ui.model.BusinessMinoVioConfigurationUiModel
import app.ui.model.TripUiModel

sealed class BusinessConfigurationPayload{
    data class Success(val minoVioConfiguration: BusinessMinoVioConfigurationUiModel, val routeUiModel: TripUiModel?):BusinessConfigurationPayload()
    /**
     * Failure is sealed, so a `when` over it covers uncovered area and unknown error with no else
     * branch.
     */
    sealed class Failure:BusinessConfigurationPayload(){
        data class UncoveredArea(val errorTitle:String, val errorMessage:String):Failure()
        data class UnknownError(val errorTitle:String,val errorMessage:String):Failure()
    }
}
