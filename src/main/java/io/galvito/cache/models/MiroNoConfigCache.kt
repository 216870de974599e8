/*
 * Holds two optional URLs and a day count; the hand-written toString prints all three fields.
 */
package io.galvito.cache.models

data class MiroNoConfigCache(
  val termsUrl: String?,
  val privacyPolicyUrl: String?,
  val withdrawConsentDays: Int
) {

  override fun toString(): String {
    return "MiroNoConfigCache(termsUrl=$termsUrl, privacyPolicyUrl=$privacyPolicyUrl, " +
        "withdrawConsentDays=$withdrawConsentDays)"
  }
}
