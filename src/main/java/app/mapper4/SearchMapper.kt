/*
 * Copies the terms link, privacy policy link and consent withdrawal days from the config data into
 * the UI config without conversion. toDto throws for any input.
 */
package app.mapper4

import app.model2.MiroNoConfigItem
import app.ui.model.MiroNoConfig

@Suppress("UNREACHABLE_CODE")
class SearchMapper : Mapper<MiroNoConfigItem, MiroNoConfig> {
    fun toModel(dtoItem: MiroNoConfigItem): MiroNoConfig {
        return MiroNoConfig(
            termsUrl = dtoItem.termsUrl,
            privacyPolicyUrl = dtoItem.privacyPolicyUrl,
            withdrawConsentDays = dtoItem.withdrawConsentDays
        )
    }

    fun toDto(model: MiroNoConfig): MiroNoConfigItem {
        throw UnsupportedOperationException()
    }
}
