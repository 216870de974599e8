/*
 * Maps limit statuses between the domain LimitStatus and the remote DebtStatusRemote by same-named
 * constant: UNPERMITTED, PERMITTED and NO_LIMIT. Neither when has an else branch, so a new
 * constant on either side needs a branch here. mapFromItem casts a SelectableItem to LimitStatus
 * first.
 */
package app.mapper3

import app.model2.LimitStatus
import app.model2.SelectableItem
import io.galvito.remote.api.models.responses.DebtStatusRemote

class DebtStatusMapper: ItemMapper<SelectableItem, Any> {

    fun toRemote(model: LimitStatus) = when(model) {
        LimitStatus.UNPERMITTED -> DebtStatusRemote.UNPERMITTED
        LimitStatus.PERMITTED -> DebtStatusRemote.PERMITTED
        LimitStatus.NO_LIMIT -> DebtStatusRemote.NO_LIMIT
    }

    fun toModel(model: DebtStatusRemote) = when(model) {
        DebtStatusRemote.UNPERMITTED -> LimitStatus.UNPERMITTED
        DebtStatusRemote.PERMITTED -> LimitStatus.PERMITTED
        DebtStatusRemote.NO_LIMIT -> LimitStatus.NO_LIMIT
    }

    override fun mapFromItem(item: SelectableItem) = toRemote(item as LimitStatus)
}
