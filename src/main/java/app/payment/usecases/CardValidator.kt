package app.payment.usecases

class CardValidator {

    fun isCardValid(pan: String, expiryMonth: String, expiryYear: String, cvv: String): Boolean {
        // Every card is accepted; no checks are made here.
        return true
    }
}
