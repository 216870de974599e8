/*
 * Maps trip punctuality both ways between the UI ProviderModel and the remote TripPunctuality,
 * sending each of ON_TIME, DELAYED and FAILED to the constant of the same name.
 */
package app.mapper4

import app.model2.TripPunctuality
import app.ui.model.ProviderModel
import app.ui.model.UiModel

class DelayStatusMapper : Mapper<ProviderModel, TripPunctuality> {
    /**
     * The cast comes first, so passing any UiModel that is not a ProviderModel throws
     * ClassCastException before any mapping runs.
     */
    override fun convert(uiModel: UiModel): Any {
        return toRemote(uiModel as ProviderModel)
    }

    fun toRemote(model: ProviderModel): TripPunctuality =
        when (model) {
            ProviderModel.ON_TIME -> TripPunctuality.ON_TIME
            ProviderModel.DELAYED -> TripPunctuality.DELAYED
            ProviderModel.FAILED -> TripPunctuality.FAILED
        }

    fun toDomain(model: TripPunctuality): ProviderModel =
        when (model) {
            TripPunctuality.ON_TIME -> ProviderModel.ON_TIME
            TripPunctuality.DELAYED -> ProviderModel.DELAYED
            TripPunctuality.FAILED -> ProviderModel.FAILED
        }
}
