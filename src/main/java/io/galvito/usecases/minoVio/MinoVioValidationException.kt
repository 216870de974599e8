/*
 * Sealed set of two ApiErrorException cases, UncoveredArea and UnkownError, each passing its title
 * and message to the parent. Because they are data classes, two instances compare equal by those
 * two fields.
 */
package io.galvito.usecases.minoVio

import io.galvito.remote.api.errors.ResponseError

public sealed class MinoVioValidationException(
  override val title: String,
  override val message: String
) : ResponseError.ApiErrorException(title, message) {
    
  public data class UncoveredArea(
    override val title: String,
    override val message: String
  ) : MinoVioValidationException(title, message)

  public data class UnkownError(
    override val title: String,
    override val message: String
  ) : MinoVioValidationException(title, message)
}
