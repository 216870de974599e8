/*
 * Deletion error with errorCode fixed to a constant; data-class equality uses only the title and
 * message.
 */
package io.galvito.usecases.miroNo

public data class UserHasNegativeBalanceException(
  override val errorTitle: String,
  override val errorMessage: String
) : DeleteAccountException(errorTitle, errorMessage, "DELETE_ACCOUNT_USER_HAS_NEGATIVE_BALANCE") {
  public companion object
}
