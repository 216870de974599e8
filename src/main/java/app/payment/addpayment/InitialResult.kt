package app.payment.addpayment

import app.state.Outcome

/** What the add-card screen starts with: whether the rider's country asks for a document id. */
data class InitialResult(val isDocumentIdRequired: Boolean) : Outcome
