/*
 * Translates language codes between LanguageItem.LanguageCode and
 * SupportedLanguageCache.LanguageCode, matching each constant to the one of the same name in both
 * directions. Both when expressions list the nine codes with no else branch, so a code added to
 * either type stops compilation until a branch is added here. The two functions are exact
 * inverses: for example, AR goes to the cache AR and back to the domain AR. mapFromItem uses the
 * cache direction and fails with ClassCastException on any other item.
 */
package app.mapper3

import app.model2.LanguageItem
import app.model2.SelectableItem
import io.galvito.cache.models.SupportedLanguageCache

class SupportedLanguageMapper : ItemMapper<SelectableItem, Any> {
    fun toCache(model: LanguageItem.LanguageCode): SupportedLanguageCache.LanguageCode {
        return when (model) {
            LanguageItem.LanguageCode.AR -> SupportedLanguageCache.LanguageCode.AR
            LanguageItem.LanguageCode.EN -> SupportedLanguageCache.LanguageCode.EN
            LanguageItem.LanguageCode.PT -> SupportedLanguageCache.LanguageCode.PT
            LanguageItem.LanguageCode.ES -> SupportedLanguageCache.LanguageCode.ES
            LanguageItem.LanguageCode.SW -> SupportedLanguageCache.LanguageCode.SW
            LanguageItem.LanguageCode.UR -> SupportedLanguageCache.LanguageCode.UR
            LanguageItem.LanguageCode.DE -> SupportedLanguageCache.LanguageCode.DE
            LanguageItem.LanguageCode.FR -> SupportedLanguageCache.LanguageCode.FR
            LanguageItem.LanguageCode.IT -> SupportedLanguageCache.LanguageCode.IT
        }
    }

    /**
     * Mirror of toCache; keep both lists in step when codes change.
     */
    fun toModel(model: SupportedLanguageCache.LanguageCode): LanguageItem.LanguageCode {
        return when (model) {
            SupportedLanguageCache.LanguageCode.AR -> LanguageItem.LanguageCode.AR
            SupportedLanguageCache.LanguageCode.EN -> LanguageItem.LanguageCode.EN
            SupportedLanguageCache.LanguageCode.PT -> LanguageItem.LanguageCode.PT
            SupportedLanguageCache.LanguageCode.ES -> LanguageItem.LanguageCode.ES
            SupportedLanguageCache.LanguageCode.SW -> LanguageItem.LanguageCode.SW
            SupportedLanguageCache.LanguageCode.UR -> LanguageItem.LanguageCode.UR
            SupportedLanguageCache.LanguageCode.DE -> LanguageItem.LanguageCode.DE
            SupportedLanguageCache.LanguageCode.FR -> LanguageItem.LanguageCode.FR
            SupportedLanguageCache.LanguageCode.IT -> LanguageItem.LanguageCode.IT
        }
    }

    override fun mapFromItem(item: SelectableItem): Any {
        return toCache(item as LanguageItem.LanguageCode)
    }
}
