/*
 * Sealed base whose errorMessage becomes the RuntimeException message; errorCode stays private to
 * it.
 */
package io.galvito.usecases.miroNo

public sealed class DeleteAccountException(
  public open val errorTitle: String,
  public open val errorMessage: String,
  private val errorCode: String
) : RuntimeException(errorMessage)
