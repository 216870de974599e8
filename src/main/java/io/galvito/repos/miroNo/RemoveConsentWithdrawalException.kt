/*
 * A single shared RuntimeException instance, with no message or cause.
 */
package io.galvito.repos.miroNo

object RemoveConsentWithdrawalException : RuntimeException()
