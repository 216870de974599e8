/*
 * Sealed hierarchy shaped like DeleteAccountException but unrelated to it, so a handler for one
 * never catches the other. Each nested data case pins a WITHDRAW_CONSENT errorCode, which stays
 * private, and passes errorMessage on as the RuntimeException message.
 */
package io.galvito.usecases.miroNo

public sealed class WithdrawConsentException(
  public open val errorTitle: String,
  public open val errorMessage: String,
  private val errorCode: String
) : RuntimeException(errorMessage) {
  public data class UserHasUncompletedBooking(
    override val errorTitle: String,
    override val errorMessage: String
  ) : WithdrawConsentException(
    errorTitle,
    errorMessage,
    "WITHDRAW_CONSENT_USER_HAS_UNCOMPLETED_BOOKING"
  ) {
    public companion object
  }

  /**
   * A separate type from the top-level miroNo exception of the same name.
   */
  public data class UserHasNegativeBalanceException(
    override val errorTitle: String,
    override val errorMessage: String
  ) : WithdrawConsentException(
    errorTitle,
    errorMessage,
    "WITHDRAW_CONSENT_USER_HAS_NEGATIVE_BALANCE"
  ) {
    public companion object
  }
}
