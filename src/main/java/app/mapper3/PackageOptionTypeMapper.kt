/*
 * Maps the remote package option type, FLAT_FEE or PERCENTAGE, onto the same-named
 * PackageOptionDetailsItem.OptionType. toRemote throws UnsupportedOperationException, and
 * mapFromItem, which casts and delegates to it, throws as well.
 */
package app.mapper3

import app.model2.PackageOptionDetailsItem
import app.model2.SelectableItem
import io.galvito.remote.api.models.PackageOptionDetailsRemote

class PackageOptionTypeMapper : ItemMapper<SelectableItem, Any> {

    fun toRemote(model: PackageOptionDetailsItem.OptionType): PackageOptionDetailsRemote.PackageOptionTypeRemote {
        throw UnsupportedOperationException()
    }

    fun toDomain(model: PackageOptionDetailsRemote.PackageOptionTypeRemote): PackageOptionDetailsItem.OptionType {
        return when (model) {
            PackageOptionDetailsRemote.PackageOptionTypeRemote.FLAT_FEE -> PackageOptionDetailsItem.OptionType.FLAT_FEE
            PackageOptionDetailsRemote.PackageOptionTypeRemote.PERCENTAGE -> PackageOptionDetailsItem.OptionType.PERCENTAGE
        }
    }

    /**
     * Any SelectableItem that is not an OptionType fails first at the cast with
     * ClassCastException.
     */
    override fun mapFromItem(item: SelectableItem): Any =
        toRemote(item as PackageOptionDetailsItem.OptionType)
}
