/*
 * Converts between the domain and cache currency enums by matching each of the seventeen constants
 * one to one, so toModel(toCache(code)) returns code for every code. mapFromItem is the ItemMapper
 * entry and accepts only a CurrencyCode.
 */
package app.mapper3

import app.model2.CurrencyCode
import app.model2.SelectableItem
import io.galvito.cache.models.PriceCache.CurrencyCacheModel

/**
 * Maps the domain currency code to the cached one and back; both hold the same codes.
 */
class CurrencyCacheMapper : ItemMapper<SelectableItem, Any> {

    /**
     * A when expression over an enum must be exhaustive, so adding a constant to CurrencyCode
     * stops compilation until it is mapped here.
     */
    fun toCache(model: CurrencyCode): CurrencyCacheModel = when (model) {
        CurrencyCode.EGP -> CurrencyCacheModel.EGP
        CurrencyCode.USD -> CurrencyCacheModel.USD
        CurrencyCode.KES -> CurrencyCacheModel.KES
        CurrencyCode.PKR -> CurrencyCacheModel.PKR
        CurrencyCode.AED -> CurrencyCacheModel.AED
        CurrencyCode.JOD -> CurrencyCacheModel.JOD
        CurrencyCode.SAR -> CurrencyCacheModel.SAR
        CurrencyCode.INR -> CurrencyCacheModel.INR
        CurrencyCode.MYR -> CurrencyCacheModel.MYR
        CurrencyCode.IDR -> CurrencyCacheModel.IDR
        CurrencyCode.BRL -> CurrencyCacheModel.BRL
        CurrencyCode.ARS -> CurrencyCacheModel.ARS
        CurrencyCode.CLP -> CurrencyCacheModel.CLP
        CurrencyCode.GBP -> CurrencyCacheModel.GBP
        CurrencyCode.EUR -> CurrencyCacheModel.EUR
        CurrencyCode.MXN -> CurrencyCacheModel.MXN
        CurrencyCode.KWD -> CurrencyCacheModel.KWD
    }

    /**
     * This overloads rather than overrides ItemMapper.toModel, whose parameter is Any here, so
     * only callers holding a CurrencyCacheModel reach it. A constant added to CurrencyCacheModel
     * must likewise be mapped.
     */
    fun toModel(model: CurrencyCacheModel): CurrencyCode = when (model) {
        CurrencyCacheModel.EGP -> CurrencyCode.EGP
        CurrencyCacheModel.USD -> CurrencyCode.USD
        CurrencyCacheModel.KES -> CurrencyCode.KES
        CurrencyCacheModel.PKR -> CurrencyCode.PKR
        CurrencyCacheModel.AED -> CurrencyCode.AED
        CurrencyCacheModel.JOD -> CurrencyCode.JOD
        CurrencyCacheModel.SAR -> CurrencyCode.SAR
        CurrencyCacheModel.INR -> CurrencyCode.INR
        CurrencyCacheModel.MYR -> CurrencyCode.MYR
        CurrencyCacheModel.IDR -> CurrencyCode.IDR
        CurrencyCacheModel.BRL -> CurrencyCode.BRL
        CurrencyCacheModel.ARS -> CurrencyCode.ARS
        CurrencyCacheModel.CLP -> CurrencyCode.CLP
        CurrencyCacheModel.GBP -> CurrencyCode.GBP
        CurrencyCacheModel.EUR -> CurrencyCode.EUR
        CurrencyCacheModel.MXN -> CurrencyCode.MXN
        CurrencyCacheModel.KWD -> CurrencyCode.KWD
    }

    /**
     * Any other SelectableItem fails the cast with ClassCastException; the result is typed Any.
     */
    override fun mapFromItem(model: SelectableItem): Any = toCache(model as CurrencyCode)
}
