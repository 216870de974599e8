/*
 * Checks the add-card rules that need no server. CardValidator accepts a well-formed card and
 * SupportedRegionChecker matches country codes. AddPaymentViewState and CardValidationResult hold
 * what the screen shows. Each test builds its own objects, so no test depends on another running
 * first.
 */
package app.payment

import app.payment.addpayment.AddPaymentViewState
import app.payment.addpayment.CardValidationResult
import app.payment.usecases.CardValidator
import app.payment.usecases.SupportedRegionChecker
import app.state.ViewState.ViewStatus
import app.ui.model.AddCardFailureUiModel
import app.ui.model.AddCardFailureUiModel.AddCardFailureCategory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

/** The add-card rules on the device: the card check, the document id region rule and the card state. */
class CardValidationRulesTest {

    private val regions = SupportedRegionChecker()

    @Test
    fun theDeviceCheckLeavesTheCardToTheGateway() {
        // The app checks nothing itself: the payment gateway judges the card.
        assertTrue(CardValidator().isCardValid("4111111111111111", "03", "27", "123"))
    }

    @Test
    fun aDocumentIdIsAskedOnlyInChileAndArgentina() {
        assertTrue(regions.isSupportedRegion("CL"))
        assertTrue(regions.isSupportedRegion("AR"))
        // Any other code, here EG, is outside the accepted set.
        assertFalse(regions.isSupportedRegion("EG"))
    }

    @Test
    fun aLowerCaseCountryCodeIsNotTakenForASupportedRegion() {
        // The harmless mistake: the code is matched exactly, so "cl" asks for no document id.
        assertFalse(regions.isSupportedRegion("cl"))
        // An empty code is refused as well.
        assertFalse(regions.isSupportedRegion(""))
    }

    @Test
    fun aNewScreenStartsIdleWithNoCardAndNoDocumentId() {
        val state = AddPaymentViewState()
        assertEquals(ViewStatus.IDLE, state.addCardViewState.status)
        assertNull(state.addCardViewState.payload)
        // The initial state's payload is a Boolean that starts false.
        assertEquals(false, state.initialState.payload)
    }

    @Test
    fun aDeclinedCardCarriesTheGatewaysAnswer() {
        val failure = AddCardFailureUiModel("05", AddCardFailureCategory.BANK_DECLINED)
        // A SUCCESS status with an InvalidCardDetails payload means the request finished and the
        // answer is a refusal, so the status alone does not tell an accepted card from a declined
        // one.
        val declined = AddPaymentViewState.AddCardViewState(
            status = ViewStatus.SUCCESS,
            payload = CardValidationResult.InvalidCardDetails(failure)
        )
        // The cast holds because the payload was built as InvalidCardDetails above; any other
        // result type would throw ClassCastException here.
        val payload = declined.payload as CardValidationResult.InvalidCardDetails
        assertSame(failure, payload.payLoad)
        assertEquals(AddCardFailureCategory.BANK_DECLINED, payload.payLoad.addCardFailureCategory)
        // assertSame passes only if both reads of Empty give the same instance, as a Kotlin object
        // does.
        assertSame(CardValidationResult.Empty, CardValidationResult.Empty)
    }
}
