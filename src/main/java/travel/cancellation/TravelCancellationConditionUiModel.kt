/*
 * Parcelable UI model that pairs a travel cancellation condition with an optional fee, which may
 * be null.
 */
package travel.cancellation

import android.os.Parcelable
import app.ui.model.PriceUiModel
import app.ui.model.UiModel
import kotlinx.parcelize.Parcelize

@Parcelize
data class TravelCancellationConditionUiModel(
    val condition: CancellationCondition,
    val cancellationFee: PriceUiModel?
) : UiModel, Parcelable {
    enum class CancellationCondition {
        CANCELLABLE,
        NOT_ALLOWED
    }
}
