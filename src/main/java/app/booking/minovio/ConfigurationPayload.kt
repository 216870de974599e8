/*
 * Models a configuration load result: success holds the configuration and a route that may be
 * null, and each failure kind holds a title and a message.
 */
package app.booking.minovio

import app.ui.model.MinoVioConfiguration
import app.ui.model.TripUiModel

sealed class ConfigurationPayload{
    data class Success(val minoVioConfiguration: MinoVioConfiguration, val routeUiModel: TripUiModel?):ConfigurationPayload()
    sealed class Failure:ConfigurationPayload(){
        data class UncoveredArea(val errorTitle:String, val errorMessage:String):Failure()
        data class UnknownError(val errorTitle:String,val errorMessage:String):Failure()
    }
}
