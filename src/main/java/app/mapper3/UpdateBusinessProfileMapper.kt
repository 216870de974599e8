/*
 * Builds an UpdateBusinessProfileRequestRemote from the domain request. employeeName and email are
 * copied, while gender and pickup are converted through ServiceLocator.gender and
 * ServiceLocator.address.
 */
package app.mapper3

import app.model2.SelectableItem
import app.model2.UpdateBusinessProfileRequestItem
import io.galvito.remote.api.models.requests.UpdateBusinessProfileRequestRemote

internal class UpdateBusinessProfileMapper : ItemMapper<SelectableItem, Any> {

  fun toRemote(model: UpdateBusinessProfileRequestItem): UpdateBusinessProfileRequestRemote {
    // Gender and pickup are converted only when non-null; a null value stays null in the request.
    return UpdateBusinessProfileRequestRemote(
        employeeName = model.employeeName, gender = model.gender?.let { ServiceLocator.gender.toRemote(it) },
        pickup = model.pickup?.let { ServiceLocator.address.toRemote(it) }, email = model.email
    )
  }

  override fun mapFromItem(item: SelectableItem): Any = toRemote(item as UpdateBusinessProfileRequestItem)
}
