/*
 * Maps a cancellation policy both ways by moving its single text field: the UI messageText becomes
 * the remote message, and the remote message becomes the only argument of the UI constructor.
 */
package app.mapper4

import app.model2.CancellationPolicy
import app.ui.model.CancellationPolicyUiModel
import app.ui.model.UiModel

class ReferenceMapper : Mapper<CancellationPolicyUiModel, CancellationPolicy> {
    override fun convert(uiModel: UiModel): Any {
        return toRemote(uiModel as CancellationPolicyUiModel)
    }

    fun toRemote(model: CancellationPolicyUiModel) =
        CancellationPolicy(message = model.messageText)

    fun toDomain(model: CancellationPolicy) =
        CancellationPolicyUiModel(model.message)
}
