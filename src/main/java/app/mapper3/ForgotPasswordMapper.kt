/*
 * Builds the remote password-reset payload from a ForgotPasswordItem by copying token, password
 * and confirm by name; the class has no mapping back to the domain.
 */
package app.mapper3

import app.model2.ForgotPasswordItem
import app.model2.SelectableItem
import io.galvito.remote.api.models.ForgotPasswordRemote

class ForgotPasswordMapper : ItemMapper<SelectableItem, Any> {
    override fun mapFromItem(item: SelectableItem): Any = toRemote(item as ForgotPasswordItem)

    fun toRemote(model: ForgotPasswordItem): ForgotPasswordRemote {
        return ForgotPasswordRemote(
            token = model.token,
            password = model.password,
            confirm = model.confirm
        )
    }

}
