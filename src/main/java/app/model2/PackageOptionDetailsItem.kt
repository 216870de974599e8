/*
 * One package option: its price, booking count, daily booking limit, subscription period, icon,
 * highlight flag and a percentage or flat-fee discount.
 */
package app.model2

data class PackageOptionDetailsItem(
    val id: String,
    val name: String,
    val subscriptionPrice: app.model2.PriceItem,
    val bookingCount: Int,
    val subscriptionPeriod: app.model2.PeriodItem,
    val optionDescription: String,
    val optionType: OptionType,
    val percentage: app.model2.PercentageDiscountItem?,
    val flatFee: app.model2.FlatFeeItem?,
    val maxBookingPerDay: Int,
    val icon: String,
    val isHighlighted: Boolean
) : SelectableItem {

    /**
     * Names the discount kind; the matching percentage or flatFee field is nullable, so check it
     * before use.
     */
    enum class OptionType : SelectableItem {
        FLAT_FEE, PERCENTAGE;
    }
}
