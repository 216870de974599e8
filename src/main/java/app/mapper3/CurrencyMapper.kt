/*
 * Translates currency codes between the domain CurrencyCode and the remote CurrencyRemote. Each
 * constant maps to the one with the same name, so toModel(toRemote(c)) returns c. mapFromItem
 * casts a selected SelectableItem to CurrencyCode and returns its remote form.
 */
package app.mapper3

import app.model2.CurrencyCode
import app.model2.SelectableItem
import io.galvito.remote.api.models.responses.CurrencyRemote

class CurrencyMapper: ItemMapper<SelectableItem, Any> {

    /**
     * This when is used as an expression and has no else branch, so it must cover every
     * CurrencyCode. A constant added to the domain type will not compile until a branch is added
     * here and in toModel.
     */
    fun toRemote(model: CurrencyCode) = when (model) {
        CurrencyCode.EGP -> CurrencyRemote.EGP
        CurrencyCode.USD -> CurrencyRemote.USD
        CurrencyCode.KES -> CurrencyRemote.KES

        CurrencyCode.PKR -> CurrencyRemote.PKR
        CurrencyCode.AED -> CurrencyRemote.AED
        CurrencyCode.JOD -> CurrencyRemote.JOD

        CurrencyCode.SAR -> CurrencyRemote.SAR
        CurrencyCode.INR -> CurrencyRemote.INR
        CurrencyCode.MYR -> CurrencyRemote.MYR

        CurrencyCode.IDR -> CurrencyRemote.IDR
        CurrencyCode.BRL -> CurrencyRemote.BRL
        CurrencyCode.ARS -> CurrencyRemote.ARS

        CurrencyCode.CLP -> CurrencyRemote.CLP
        CurrencyCode.GBP -> CurrencyRemote.GBP
        CurrencyCode.EUR -> CurrencyRemote.EUR

        CurrencyCode.MXN -> CurrencyRemote.MXN
        CurrencyCode.KWD -> CurrencyRemote.KWD

    }

    /**
     * The same mapping in reverse. Because the branch list must be exhaustive over CurrencyRemote,
     * every remote currency needs a domain counterpart with a branch here.
     */
    fun toModel(model: CurrencyRemote) = when (model) {
        CurrencyRemote.EGP -> CurrencyCode.EGP
        CurrencyRemote.USD -> CurrencyCode.USD
        CurrencyRemote.KES -> CurrencyCode.KES

        CurrencyRemote.PKR -> CurrencyCode.PKR
        CurrencyRemote.AED -> CurrencyCode.AED
        CurrencyRemote.JOD -> CurrencyCode.JOD

        CurrencyRemote.SAR -> CurrencyCode.SAR
        CurrencyRemote.INR -> CurrencyCode.INR
        CurrencyRemote.MYR -> CurrencyCode.MYR

        CurrencyRemote.IDR -> CurrencyCode.IDR
        CurrencyRemote.BRL -> CurrencyCode.BRL
        CurrencyRemote.ARS -> CurrencyCode.ARS

        CurrencyRemote.CLP -> CurrencyCode.CLP
        CurrencyRemote.GBP -> CurrencyCode.GBP
        CurrencyRemote.EUR -> CurrencyCode.EUR

        CurrencyRemote.MXN -> CurrencyCode.MXN
        CurrencyRemote.KWD -> CurrencyCode.KWD
    }

    override fun mapFromItem(item: SelectableItem) = toRemote(item as CurrencyCode)
}
