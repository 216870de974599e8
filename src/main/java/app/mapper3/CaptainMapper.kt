/*
 * Builds the domain Captain from CaptainRemote, copying id, name, photo and rating, converting the
 * phone through the phone-number mapper from ServiceLocator, and carrying canCall across as
 * isCanCall.
 */
package app.mapper3

import app.model2.Captain
import app.model2.SelectableItem
import io.galvito.remote.api.models.CaptainRemote

class CaptainMapper : ItemMapper<SelectableItem, Any> {

    fun toRemote(model: Captain): CaptainRemote {
        throw UnsupportedOperationException()
    }

    fun toDomain(model: CaptainRemote) = Captain(
        id = model.id,
        name = model.name,
        photo = model.photo,
        phone = ServiceLocator.instance.phoneNumberMapper().toDomain(model.phone),
        rating = model.rating,
        isCanCall = model.canCall
    )

    override fun mapFromItem(item: SelectableItem): Any = toRemote(item as Captain)
}
