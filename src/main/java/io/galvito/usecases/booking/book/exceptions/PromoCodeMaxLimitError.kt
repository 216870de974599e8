/*
 * Signals an API failure identified only by an error code, with equality, hashing and text all
 * based on that code alone.
 */
package io.galvito.usecases.booking.book.exceptions

import io.galvito.remote.api.errors.ResponseError

class PromoCodeMaxLimitError(override val errorCode: String) :
  ResponseError.ApiErrorException(errorCode) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PromoCodeMaxLimitError) return false
    if (errorCode != other.errorCode) return false
    return true
  }

  /**
   * Hashes only errorCode, matching equals, which compares nothing else.
   */
  override fun hashCode() = errorCode.hashCode()

  override fun toString(): String {
    return "PromoCodeMaxLimitError(errorCode=$errorCode)"
  }
}
