/*
 * Converts UserDebtItem to UserDebtRemote and back. The user message title and body are copied,
 * and debtStatus passes through the debt status mapper from ServiceLocator.instance, whose
 * toRemote and toModel handle the two directions.
 */
package app.mapper3

import app.model2.SelectableItem
import app.model2.UserDebtItem
import io.galvito.remote.api.models.responses.UserDebtRemote

/**
 * Converts a UserDebtItem between the domain model and the remote layer.
 */
internal class UserDebtMapper : ItemMapper<SelectableItem, Any> {

  fun toRemote(model: UserDebtItem): UserDebtRemote {
    return UserDebtRemote(
        debtStatus = ServiceLocator.instance.debtStatusMapper()
        .toRemote(model.debtStatus),
        userMessageTitle = model.userMessageTitle,
        userMessageBody = model.userMessageBody
    )
  }

  fun toDomain(model: UserDebtRemote): UserDebtItem {
    return UserDebtItem(
        debtStatus = ServiceLocator.instance.debtStatusMapper()
        .toModel(model.debtStatus),
        userMessageTitle = model.userMessageTitle,
        userMessageBody = model.userMessageBody
    )
  }

  /**
   * The cast runs first, so any other SelectableItem raises ClassCastException.
   */
  override fun mapFromItem(item: SelectableItem): Any = toRemote(item as UserDebtItem)
}
