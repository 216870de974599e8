package io.galvito.cache.models

internal class CurrencyCacheConverter {

  /**
   * Converts the [PriceCache.CurrencyCacheModel] value to its string equivalent
   * @param currency Logical presentation of data type in memory
   * @return String representation of the [PriceCache.CurrencyCacheModel]
   */
  fun fromCurrency(currency: PriceCache.CurrencyCacheModel): String = currency.name

  /**
   * Converts the [String] to [PriceCache.CurrencyCacheModel]
   * @param currency [PriceCache.CurrencyCacheModel] value string
   * @return Logical presentation of data type in memory
   */
  fun toCurrency(currency: String): PriceCache.CurrencyCacheModel {
    // Only IllegalArgumentException from valueOf is caught, so an unknown or empty name is
    // rethrown with the currency named.
    return try {
      // Lookup is case sensitive and must match the string fromCurrency wrote.
      PriceCache.CurrencyCacheModel.valueOf(currency)
    } catch (e: IllegalArgumentException) {
      throw IllegalArgumentException("$currency value is not supported currency")
    }
  }
}
