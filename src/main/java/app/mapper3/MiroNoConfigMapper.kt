/*
 * Converts the stored config between MiroNoConfigItem and the cache model MiroNoConfigCache,
 * carrying the terms URL, the privacy-policy URL and the withdraw-consent days across in either
 * direction.
 */
package app.mapper3

import app.model2.MiroNoConfigItem
import app.model2.SelectableItem
import io.galvito.cache.models.MiroNoConfigCache

class MiroNoConfigMapper : ItemMapper<SelectableItem, Any> {

    fun toRemote(model: MiroNoConfigItem): MiroNoConfigCache {
        return MiroNoConfigCache(
            model.termsUrl,
            model.privacyPolicyUrl,
            model.withdrawConsentDays
        )
    }

    fun toDomain(model: MiroNoConfigCache): MiroNoConfigItem {
        // Null URLs read from the cache become empty strings, so the domain item never holds null
        // for them.
        return MiroNoConfigItem(
            termsUrl = model.termsUrl ?: "",
            privacyPolicyUrl = model.privacyPolicyUrl ?: "",
            withdrawConsentDays = model.withdrawConsentDays
        )
    }

    override fun mapFromItem(item: SelectableItem): Any = toRemote(item as MiroNoConfigItem)
}
