/*
 * Translates Gender to GenderRemote and back, matching each of the three constants to its
 * same-named counterpart, so a value survives a round trip unchanged.
 */
package app.mapper3

import app.model2.Gender
import app.model2.SelectableItem
import io.galvito.remote.api.models.GenderRemote

/**
 * Converts a Gender from the domain model to the remote layer and vice versa
 */
internal class GenderRemoteMapper: ItemMapper<SelectableItem, Any> {

    fun toRemote(model: Gender): GenderRemote {
        return when (model) {
            Gender.MALE -> GenderRemote.MALE
            Gender.FEMALE -> GenderRemote.FEMALE
            Gender.OTHER -> GenderRemote.OTHER
        }
    }

    /**
     * Being exhaustive without else, this when breaks the build if GenderRemote gains a constant,
     * rather than sending it to a default.
     */
    fun toDomain(model: GenderRemote): Gender {
        return when (model) {
            GenderRemote.MALE -> Gender.MALE
            GenderRemote.FEMALE -> Gender.FEMALE
            GenderRemote.OTHER -> Gender.OTHER
        }
    }

    override fun mapFromItem(item: SelectableItem): Any = toRemote(item as Gender)
}
