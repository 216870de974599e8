package app.mapper3

import app.model2.LanguageItem
import app.model2.SelectableItem
import io.galvito.cache.models.SupportedLanguageCache

class CountryCodeMapper : ItemMapper<SelectableItem, Any> {

    fun toCache(model: LanguageItem.CountryCode): SupportedLanguageCache.CountryCode {
        // The when is an expression with no else branch, so it must list every domain constant;
        // adding a country to LanguageItem.CountryCode stops compilation until a branch is added
        // here.
        return when(model) {
            LanguageItem.CountryCode.US -> SupportedLanguageCache.CountryCode.US
            LanguageItem.CountryCode.EG -> SupportedLanguageCache.CountryCode.EG
            LanguageItem.CountryCode.JO -> SupportedLanguageCache.CountryCode.JO
            LanguageItem.CountryCode.MX -> SupportedLanguageCache.CountryCode.MX
            LanguageItem.CountryCode.BR -> SupportedLanguageCache.CountryCode.BR
            LanguageItem.CountryCode.SA -> SupportedLanguageCache.CountryCode.SA
            LanguageItem.CountryCode.UG -> SupportedLanguageCache.CountryCode.UG
            LanguageItem.CountryCode.PK -> SupportedLanguageCache.CountryCode.PK
            LanguageItem.CountryCode.ES -> SupportedLanguageCache.CountryCode.ES
            LanguageItem.CountryCode.DE -> SupportedLanguageCache.CountryCode.DE
            LanguageItem.CountryCode.FR -> SupportedLanguageCache.CountryCode.FR
            LanguageItem.CountryCode.IT -> SupportedLanguageCache.CountryCode.IT
        }
    }

    fun toDomain(model: SupportedLanguageCache.CountryCode): LanguageItem.CountryCode {
        // The branches run in a different order from toCache (BR before MX, FR and IT before DE),
        // but each still pairs same-named constants. A new cache constant likewise needs a branch
        // here.
        return when (model) {
            SupportedLanguageCache.CountryCode.US -> LanguageItem.CountryCode.US
            SupportedLanguageCache.CountryCode.EG -> LanguageItem.CountryCode.EG
            SupportedLanguageCache.CountryCode.JO -> LanguageItem.CountryCode.JO
            SupportedLanguageCache.CountryCode.BR -> LanguageItem.CountryCode.BR
            SupportedLanguageCache.CountryCode.MX -> LanguageItem.CountryCode.MX
            SupportedLanguageCache.CountryCode.SA -> LanguageItem.CountryCode.SA
            SupportedLanguageCache.CountryCode.UG -> LanguageItem.CountryCode.UG
            SupportedLanguageCache.CountryCode.PK -> LanguageItem.CountryCode.PK
            SupportedLanguageCache.CountryCode.ES -> LanguageItem.CountryCode.ES
            SupportedLanguageCache.CountryCode.FR -> LanguageItem.CountryCode.FR
            SupportedLanguageCache.CountryCode.IT -> LanguageItem.CountryCode.IT
            SupportedLanguageCache.CountryCode.DE -> LanguageItem.CountryCode.DE
        }
    }

    override fun mapFromItem(item: SelectableItem): Any = toCache(item as LanguageItem.CountryCode)
}
