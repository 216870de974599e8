/*
 * Checks PriceFormatter, built from the Robolectric application context and CurrencyLabels under
 * an en-US configuration, on amounts stored in hundredths.
 */
package app.pricing

import app.resources.Strings
import app.ui.model.Currency2
import app.ui.model.PriceUiModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import travel.labels.CurrencyLabels

/** The prices that the booking, wallet and package screens show. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en-rUS")
class PriceFormatterTest {

    private val context = RuntimeEnvironment.getApplication()
    private val formatter = PriceFormatter.create(context, CurrencyLabels(context))
    /**
     * Read from the same resources the formatter uses, so the expectations do not depend on the
     * label's text.
     */
    private val egp = context.getString(Strings.global_egpCurrency)

    @Test
    fun amountsInHundredthsGetTheCurrencyLabelOnTheChosenSide() {
        // 1250 hundredths is 12.50, shown as 12.5 with the trailing zero dropped; symbolFirst
        // moves the label before the number.
        assertEquals("12.5 $egp", formatter.format(PriceUiModel(1250, Currency2.EGP)))
        assertEquals("$egp 12.5", formatter.format(PriceUiModel(1250, Currency2.EGP), symbolFirst = true))
        // 120005 hundredths is 1200.05, shown with a thousands separator and both decimals.
        assertEquals("1,200.05 $egp", formatter.format(PriceUiModel(120005, Currency2.EGP)))
        // formatAbsolute drops the sign, so -750 becomes 7.5.
        assertEquals("7.5 $egp", formatter.formatAbsolute(PriceUiModel(-750, Currency2.EGP)))
        // formatValue gives the bare number with no label, so 1200 becomes 12.
        assertEquals("12", formatter.formatValue(PriceUiModel(1200, Currency2.EGP)))
    }

    @Test
    fun localeCurrenciesUseTheLocaleCurrencyFormat() {
        // EUR and GBP show a symbol instead of the label, with no space: 1200 becomes €12 and 99
        // becomes £0.99.
        assertEquals("€12", formatter.format(PriceUiModel(1200, Currency2.EUR)))
        assertEquals("£0.99", formatter.format(PriceUiModel(99, Currency2.GBP)))
    }
}
