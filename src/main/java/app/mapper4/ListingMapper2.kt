package app.mapper4

import app.model2.ActionableChangeItem
import app.ui.model.ActionableChange

/**
 * Both directions work because ActionMapper supports both ways for each call to action.
 */
class ListingMapper2 : Mapper<ActionableChangeItem, ActionableChange> {

    fun convert(model: ActionableChange): ActionableChangeItem = toData(model)

    /**
     * changeType, title and body are copied as they are; only the calls to action need per-item
     * mapping.
     */
    fun toData(model: ActionableChange): ActionableChangeItem =
        with(model) {
            ActionableChangeItem(
                changeType = changeType,
                title = title,
                body = body,
                callsToAction = callsToAction.map {
                    // Relies on ActionMapper.toData, which would throw if it were ever made
                    // one-way like the other mappers.
                    ServiceLocator.ApiMapper.callToActionMapper().toRemote(it)
                },
            )
        }

    fun toModel(model: ActionableChangeItem): ActionableChange =
        with(model) {
            ActionableChange(
                changeType = changeType,
                title = title,
                body = body,
                callsToAction = callsToAction.map {
                    // An empty list of calls to action maps to an empty list.
                    ServiceLocator.ApiMapper.callToActionMapper().toDomain(it)
                },
            )
        }
}
