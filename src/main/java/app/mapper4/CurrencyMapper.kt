/*
 * Maps currency codes between the data enum CurrencyCode and the UI enum Currency2, constant for
 * constant by name, with seventeen currencies each way. toData and toModel are inverses, so a
 * round trip returns the input, and convert forwards to toData.
 */
package app.mapper4

import app.model2.CurrencyCode
import app.ui.model.Currency2

class CurrencyMapper : Mapper<CurrencyCode, Currency2> {

    fun convert(model: Currency2): CurrencyCode = toData(model)

    /**
     * The when has no else branch, so it must stay exhaustive: a new Currency2 constant fails
     * compilation here until it is mapped. Example: Currency2.KWD becomes CurrencyCode.KWD, and
     * toModel on that value gives back Currency2.KWD.
     */
    fun toData(model: Currency2): CurrencyCode =
        when (model) {
            Currency2.EGP -> CurrencyCode.EGP
            Currency2.USD -> CurrencyCode.USD
            Currency2.KES -> CurrencyCode.KES
            Currency2.PKR -> CurrencyCode.PKR
            Currency2.AED -> CurrencyCode.AED
            Currency2.JOD -> CurrencyCode.JOD
            Currency2.SAR -> CurrencyCode.SAR
            Currency2.INR -> CurrencyCode.INR
            Currency2.MYR -> CurrencyCode.MYR
            Currency2.IDR -> CurrencyCode.IDR
            Currency2.BRL -> CurrencyCode.BRL
            Currency2.ARS -> CurrencyCode.ARS
            Currency2.CLP -> CurrencyCode.CLP
            Currency2.GBP -> CurrencyCode.GBP
            Currency2.EUR -> CurrencyCode.EUR
            Currency2.MXN -> CurrencyCode.MXN
            Currency2.KWD -> CurrencyCode.KWD
        }

    /**
     * Mirror of toData, so keep both lists with the same members. A constant added to only one
     * enum breaks compilation only in the direction whose when switches on that enum.
     */
    fun toModel(model: CurrencyCode): Currency2 =
        when (model) {
            CurrencyCode.EGP -> Currency2.EGP
            CurrencyCode.USD -> Currency2.USD
            CurrencyCode.KES -> Currency2.KES
            CurrencyCode.PKR -> Currency2.PKR
            CurrencyCode.AED -> Currency2.AED
            CurrencyCode.JOD -> Currency2.JOD
            CurrencyCode.SAR -> Currency2.SAR
            CurrencyCode.INR -> Currency2.INR
            CurrencyCode.MYR -> Currency2.MYR
            CurrencyCode.IDR -> Currency2.IDR
            CurrencyCode.BRL -> Currency2.BRL
            CurrencyCode.ARS -> Currency2.ARS
            CurrencyCode.CLP -> Currency2.CLP
            CurrencyCode.GBP -> Currency2.GBP
            CurrencyCode.EUR -> Currency2.EUR
            CurrencyCode.MXN -> Currency2.MXN
            CurrencyCode.KWD -> Currency2.KWD
        }
}
