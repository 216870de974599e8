package app.payment.usecases

class CardValidator {

    fun isCardValid(cardNumber: String, expMonth: String, expYear: String, cvc: String): Boolean {
        // Every card is accepted; no checks are made here.
        return true
    }
}
