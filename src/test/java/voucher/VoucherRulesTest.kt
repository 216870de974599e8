/*
 * Drives ValidateVoucherViewState and RedeemVoucherViewState through chains of toLoading,
 * toSuccess and toFailure, each call acting on the state the previous one returned, then checks
 * the end state's status, its payload or data, and its message. All tests share one PriceUiModel
 * of rawAmount 2500 in EGP, which the voucher also carries.
 */
package voucher

import app.state.ViewState.ViewStatus
import app.ui.model.Currency2
import app.ui.model.PriceUiModel
import app.ui.model.VoucherValidationUiModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

/** The voucher states: validating a voucher number, then redeeming it with the pin. */
class VoucherRulesTest {

    private val points = PriceUiModel(rawAmount = 2500, currency = Currency2.EGP)
    private val voucher = VoucherValidationUiModel("request-1", points, "hash-1")

    @Test
    fun aValidVoucherShowsItsPoints() {
        val state = ValidateVoucherViewState().toLoading().toSuccess(voucher)
        assertEquals(ViewStatus.SUCCESS, state.status)
        // A rawAmount of 2500 reads back as an amount of 25.0, so the amount is the raw value
        // divided by 100; the zero delta demands that exact value.
        assertEquals(25.0, state.payload!!.points.amount, 0.0)
        assertNull(state.errorMessage)
    }

    @Test
    fun aWrongVoucherNumberFailsAndKeepsTheLastValidatedVoucher() {
        // The harmless mistake: the server refuses a wrong number; the screen shows its message.
        val shown = ValidateVoucherViewState().toSuccess(voucher)
        val refused = shown.toLoading().toFailure("Invalid voucher")
        assertEquals(ViewStatus.FAILURE, refused.status)
        assertEquals("Invalid voucher", refused.errorMessage)
        // assertSame demands the very VoucherValidationUiModel given to toSuccess, not an equal
        // copy, so the failure keeps the payload object itself.
        assertSame(voucher, refused.payload)
        // A retry clears the message while it loads.
        assertNull(refused.toLoading().errorMessage)
    }

    @Test
    fun redeemingReportsTheCreditedPoints() {
        val redeemed = RedeemVoucherViewState().toLoading().toSuccess(points)
        assertEquals(ViewStatus.SUCCESS, redeemed.status)
        assertSame(points, redeemed.data)
        assertNull(redeemed.message)
    }

    @Test
    fun aWrongPinFailsWithTheServersMessage() {
        val failed = RedeemVoucherViewState().toLoading().toFailure("Wrong pin")
        assertEquals(ViewStatus.FAILURE, failed.status)
        assertEquals("Wrong pin", failed.message)
        assertNull(failed.data)
    }
}
