/*
 * Pairs an integer amount with one of a fixed set of currency codes.
 */
package io.galvito.cache.models

data class PriceCache(val amount: Int, val currency: CurrencyCacheModel) : CacheModel {

    enum class CurrencyCacheModel : CacheModel { EGP, USD, KES, PKR, AED, JOD, SAR, INR, MYR, IDR, BRL, ARS, CLP, GBP, EUR, MXN, KWD }
}
