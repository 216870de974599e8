/*
 * Deletion error that pins its own constant errorCode; the empty companion object lets callers
 * define companion extensions.
 */
package io.galvito.usecases.miroNo

public data class UserHasUncompletedBookingException(
  override val errorTitle: String,
  override val errorMessage: String
) : DeleteAccountException(
  errorTitle,
  errorMessage,
  "DELETE_ACCOUNT_USER_HAS_UNCOMPLETED_BOOKING"
) {
  public companion object
}
